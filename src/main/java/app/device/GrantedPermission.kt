package app.device

import android.content.Context

/**
 * Requires that the app holds [permission]; built by [ConstraintFactory.byPermission].
 */
data class GrantedPermission(
    private val permission: String,
) : AbstractNamedValue() {
    override val name: String = "Permission granted: $permission"

    /**
     * Null means the permission is granted; otherwise a violation reports ANDROID_PERMISSION
     * with name.
     */
    fun toDenial(context: Context): ConstraintViolation2? =
        if (PermissionChecker.check(context, permission)) null
        else ConstraintViolation2(ConsentType.ANDROID_PERMISSION, this, name)

    override fun toString(): String = name
}
