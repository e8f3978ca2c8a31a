package app.device

import kotlinx.serialization.json.JsonObjectBuilder
import kotlinx.serialization.json.put

/**
 * Populates a JsonObjectBuilder with a permission name and whether it is granted.
 *
 * @param permissionName  The permission string (passed to JsonObjectBuilder.put)
 * @param source          Supplies the context used by [PermissionChecker]
 */
internal class PermissionJsonBuilder(
    private val permissionName: String,
    private val source: PermissionsCheck
) : Function1<JsonObjectBuilder, Unit> {

    override fun invoke(builder: JsonObjectBuilder) {
        builder.put("permission", permissionName)
        // Grant state is checked each time this runs, not when the object is built, so reused
        // builders see current state.
        builder.put("is_granted", PermissionChecker.check(source.appContext, permissionName))
    }
}
