package app.device

import kotlinx.serialization.KSerializer

object MlModelSerializerHolder {
    /**
     * Gives callers a factory function that returns MLModelSerializer for MLModel.
     */
    fun serializer(): KSerializer<MLModel> = MLModelSerializer
}
