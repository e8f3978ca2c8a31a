/*
 * Request body carrying one LogEvent; CustomEventSerializer encodes the whole request and
 * CustomApplicationObjectDataSerializer its data.
 */
package app.device

import kotlinx.serialization.Serializable

@Serializable(with = CustomEventSerializer::class)
data class CustomEvent(
    @Serializable(with = CustomApplicationObjectDataSerializer::class)
    var data: LogEvent
) : ApiRequest {

    override fun toString(): String {
        return "CustomApplicationObject(data=$data)"
    }
}
