/*
 * Returns AggregateLogSerializer as the serializer for LogsApplicationObject values.
 */
package app.device

import kotlinx.serialization.KSerializer

class AggregateLogSerializerHolder private constructor() {

    fun serializer(): KSerializer<LogsApplicationObject> {
        return AggregateLogSerializer
    }
}
