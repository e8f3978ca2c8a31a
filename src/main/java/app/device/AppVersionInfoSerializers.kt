/*
 * Returns ModelVersionSerializer as the serializer for AppVersionInfo values.
 */
package app.device

import kotlinx.serialization.KSerializer

class AppVersionInfoSerializers {
    fun getAppVersionInfoSerializer(): KSerializer<AppVersionInfo> {
        return ModelVersionSerializer
    }
}
