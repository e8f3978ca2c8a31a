/*
 * Hands out the serializer object used for MalwareSigFile values.
 */
package app.device

import kotlinx.serialization.KSerializer

object SerializerProvider8 {

    fun serializer(): KSerializer<MalwareSigFile> =
        MalwareSigFileSerializer
}
