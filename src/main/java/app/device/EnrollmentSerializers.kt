/*
 * Hands out CustomEventSerializer as the serializer for CustomEvent values.
 */
package app.device

import kotlinx.serialization.KSerializer

object EnrollmentSerializers {
    fun getSerializer(): KSerializer<CustomEvent> {
        return CustomEventSerializer
    }
}
