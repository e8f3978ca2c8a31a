package app.device

import kotlinx.serialization.KSerializer

object SettingsSerializerHolder {
    /**
     * Gives callers a factory function that returns SettingsSerializer for Settings.
     */
    fun serializer(): KSerializer<Settings> = SettingsSerializer
}
