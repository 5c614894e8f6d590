/*
 * Context shortcuts for short toasts and a connectivity check.
 */
package app.taltavan.common.utils.extensions

import android.content.Context
import android.net.ConnectivityManager
import android.widget.Toast

fun Context.toast(message: String) = Toast.makeText(this, message, Toast.LENGTH_SHORT).show()

/**
 * True only when an active network exists and reports connected; no active network gives false.
 */
@Suppress("DEPRECATION")
val Context.isConnected: Boolean
    get() = (getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager).activeNetworkInfo?.isConnected == true

/**
 * Throws if the fragment is not attached, as requireContext does.
 */
fun androidx.fragment.app.Fragment.toast(message: String) = requireContext().toast(message)

/** "MALE" -> "Male", "LOW_RATE" -> "Low_rate"; null gives "". */
fun String?.capitalizeFirstLetter(): String = this.orEmpty().lowercase().replaceFirstChar { it.titlecase() }
