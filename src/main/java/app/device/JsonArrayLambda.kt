/*
 * Invoking this builds a JSON array describing the provider's required permissions, one object per
 * permission.
 */
package app.device

import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.addJsonObject
import kotlinx.serialization.json.buildJsonArray

internal class JsonArrayLambda(
    private val provider: PermissionsCheck,
) : suspend () -> JsonArray {
    override suspend fun invoke(): JsonArray {
        return buildJsonArray {
            // Array order follows requiredPermissions, and an empty list yields an empty array.
            provider.requiredPermissions.forEach { permission ->
                addJsonObject(PermissionJsonBuilder(permission, provider))
            }
        }
    }
}
