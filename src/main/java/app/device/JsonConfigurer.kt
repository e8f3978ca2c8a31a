/*
 * Configures a Json builder so that API request and result values can be written and read through
 * their base types. Because it is a Function1 over JsonBuilder, it can serve as the builder block
 * of Json. It turns on default encoding and lenient key handling, then builds one serializers
 * module registering the ApiRequest and ApiResult subclasses.
 */
package app.device

import kotlinx.serialization.json.JsonBuilder
import kotlinx.serialization.modules.SerializersModule
import kotlinx.serialization.modules.polymorphic

/**
 * Configures a Json builder: encodes defaults, ignores unknown keys and registers the polymorphic types.
 */
internal object JsonConfigurer : Function1<JsonBuilder, Unit> {
    override fun invoke(builder: JsonBuilder) {
        // With defaults encoded, properties that still hold their default values are written out
        // instead of being omitted, so the produced JSON always carries every field.
        builder.encodeDefaults = true
        // Keys in incoming JSON that match no property are skipped rather than making decoding
        // throw.
        builder.ignoreUnknownKeys = true

        // Registering each subclass under its base lets a value typed as ApiRequest or
        // ApiResult be encoded with a type discriminator and decoded back to the concrete class.
        builder.serializersModule = SerializersModule {
            // There is no default deserializer here, so an ApiRequest discriminator matching
            // none of these subclasses fails decoding.
            polymorphic(ApiRequest::class) {
                subclass(AcknowledgeInAuthenticateMessage::class, AcknowledgeInAuthenticateMessage.serializer())
                subclass(AFATokenApplicationObject::class, AFATokenApplicationObject.serializer())
                subclass(TokenApplicationObject::class, TokenApplicationObject.serializer())
                subclass(AmdApplicationObject::class, AmdApplicationObject.serializer())
                subclass(CustomerMessagesGet::class, CustomerMessagesGet.serializer())
                subclass(CustomEvent::class, CustomEvent.serializer())
                subclass(DeltaRequest::class, DeltaRequest.serializer())
                subclass(GdisApplicationObject::class, GdisApplicationObject.serializer())
                subclass(InAuthenticateEnrollment::class, InAuthenticateEnrollment.serializer())
                subclass(LogsApplicationObject::class, LogsApplicationObject.serializer())
                subclass(MobileRiskModelRequest::class, MobileRiskModelRequest.serializer())
                subclass(RegistrationRequest::class, RegistrationRequest.serializer())
                subclass(SigFileRequest::class, SigFileRequest.serializer())
                subclass(UnregisterRequest::class, UnregisterRequest.serializer())
                subclass(UpdateInAuthenticateEnrollment::class, UpdateInAuthenticateEnrollment.serializer())
            }

            // Each class registered here is written with a type discriminator and read back as
            // that class; registering the same class twice under one base makes building the
            // module fail.
            polymorphic(ApiResult::class) {
                subclass(CustomerMessages::class, CustomerMessages.serializer())
                subclass(ErrorResponse::class, ErrorResponse.serializer())
                subclass(LogResponse::class, LogResponse.serializer())
                subclass(MobileRiskModelResponse::class, MobileRiskModelResponse.serializer())
                subclass(MobileRiskModelVersionResponse::class, MobileRiskModelVersionResponse.serializer())
                subclass(RegistrationResponse::class, RegistrationResponse.serializer())
                subclass(ResponseDelta::class, ResponseDelta.serializer())
                subclass(ServerInstructionSet::class, ServerInstructionSet.serializer())
                subclass(SigFileVersions::class, SigFileVersions.serializer())
                subclass(SignatureList::class, SignatureList.serializer())
                // Unlike ApiRequest, a result whose discriminator matches none of the listed
                // subclasses does not fail immediately: StringDeserializerLambda receives that
                // class name and can supply the deserializer to use.
                defaultDeserializer(StringDeserializerLambda)
            }
        }
    }
}
