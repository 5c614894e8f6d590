package app.taltavan.ui.home.fragments

import android.app.Activity
import android.content.Context
import android.content.pm.PackageManager
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import com.permissionx.guolindev.PermissionX

/** The home's chat tab; here only its permission helper, which the call buttons use. */
class ChatTabFragment : Fragment() {
    companion object {
        /**
         * Runs onPermissionsGranted(allGranted, granted, denied) once every permission is granted:
         * at once when they already are, else after the user grants them (PermissionX).
         */
        @JvmStatic
        fun requestPermissionIfNeeded(
            context: Context,
            activity: Activity,
            permissions: List<String>,
            onPermissionsGranted: (Boolean, List<String>, List<String>) -> Unit
        ) {
            if (permissions.all { ContextCompat.checkSelfPermission(context, it) == PackageManager.PERMISSION_GRANTED }) {
                onPermissionsGranted(true, permissions, emptyList())
                return
            }
            PermissionX.init(activity as FragmentActivity).permissions(permissions).request { allGranted, granted, denied ->
                if (allGranted) onPermissionsGranted(true, granted, denied)
            }
        }
    }
}
