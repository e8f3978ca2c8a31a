/*
 * Maps any type string, including null, to the UnrecognizedApplicationObject deserializer without
 * reading the argument.
 */
package app.device

import kotlinx.serialization.DeserializationStrategy

object StringDeserializerLambda : Function1<String?, DeserializationStrategy<out ApiResult>> {
    override fun invoke(type: String?): DeserializationStrategy<out ApiResult> {
        return UnrecognizedApplicationObject.Companion.serializer()
    }
}
