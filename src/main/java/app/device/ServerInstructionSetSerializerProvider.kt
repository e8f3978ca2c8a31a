/*
 * Exposes ServerInstructionSetSerializer as a KSerializer; the private constructor blocks outside
 * instantiation.
 */
package app.device

import kotlinx.serialization.KSerializer

class ServerInstructionSetSerializerProvider private constructor() {
    val serializer: KSerializer<ServerInstructionSet>
        get() = ServerInstructionSetSerializer
}
