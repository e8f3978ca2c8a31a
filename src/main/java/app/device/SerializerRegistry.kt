package app.device

import kotlinx.serialization.KSerializer

/**
 * Provides the serializer for [DisabledLogs].
 */
object SerializerRegistry {

    /**
     * @see DisabledLogsSerializer
     */
    fun serializer(): KSerializer<DisabledLogs> = DisabledLogsSerializer
}
