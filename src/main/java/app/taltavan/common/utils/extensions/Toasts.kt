package app.taltavan.common.utils.extensions

import android.content.Context
import android.widget.Toast

/** A short toast; the form with the context as argument. */
fun toast(context: Context, message: String) = Toast.makeText(context, message, Toast.LENGTH_SHORT).show()
