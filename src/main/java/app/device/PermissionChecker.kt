package app.device

import android.content.Context
import android.content.pm.PackageManager
import androidx.core.content.ContextCompat
import kotlin.reflect.KClass

/**
 * Permission and system service look-ups shared by the collectors.
 */
class PermissionChecker {
    companion object {
        /** True when [permission] is granted to this app. */
        fun check(context: Context, permission: String): Boolean =
            ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_GRANTED

        /** The system service of [serviceClass]; throws when the device does not offer it. */
        fun <T : Any> getSystemService(context: Context, serviceClass: KClass<T>): T =
            requireNotNull(ContextCompat.getSystemService(context, serviceClass.java)) {
                "Unable to access " + serviceClass.qualifiedName
            }

        fun <T : Any> systemService(context: Context, serviceClass: KClass<T>): T =
            getSystemService(context, serviceClass)
    }
}
