package app.device

/**
 * Datum result indicating a permission was denied.
 *
 * @property permission The permission that was denied.
 */
class PermissionDenial(val permission: String) : ColorBoxConstants {

    /**
     * Provides a human-readable representation of the permission denial result.
     *
     * @return The permission denial message.
     */
    override fun toString(): String = "Permission denied: $permission"
}
