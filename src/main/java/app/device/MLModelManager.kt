package app.device

import com.belnevio.MLScoringLog
import com.belnevio.MMEConstants

import kotlinx.serialization.builtins.ListSerializer

/**
 * On-device store of the server's risk models. Models are kept sealed in [SecureStorage] (black
 * box) as JSON; the versions the server last announced are kept beside them so a log request can
 * ask for the models whose local and remote versions differ.
 */
class MLModelManager(private val jsonCodec: JsonCodec, private val secureStorage: SecureStorage) {
    /**
     * One stored model as seen by the log sender: its id, the version held locally and the
     * version the server last announced (the local one while none was announced).
     */
    data class ModelInfo(val numericId: Int, val versionLabel: String, val remoteVersionLabel: String)

    private val listSerializer = ListSerializer(MLModelSerializer)

    private fun read(key: String): List<MLModel> =
        secureStorage.getEncryptedString(ColorBox.COLORBOX_BLACK, key)
            ?.let { jsonCodec.decodeFromString(it, listSerializer) }
            .orEmpty()

    private fun write(key: String, models: List<MLModel>) {
        secureStorage.putEncryptedString(ColorBox.COLORBOX_BLACK, key, jsonCodec.encodeToString(models, listSerializer))
    }

    /** Stored models by model id. */
    fun getModelInfos(): Map<Int, MLModel> = read(MODELS_KEY).associateBy { it.model_id }

    /** Local and announced version of every stored model, by model id. */
    fun models(): Map<Int, ModelInfo> {
        val remote = read(REMOTE_VERSIONS_KEY).associate { it.model_id to it.model_version }
        return read(MODELS_KEY).associate {
            it.model_id to ModelInfo(it.model_id, it.model_version, remote[it.model_id] ?: it.model_version)
        }
    }

    /** Stores [models], replacing stored models with the same id and keeping the others. */
    @Synchronized
    fun applyModels(models: List<MLModel>) {
        val merged = getModelInfos().toMutableMap()
        for (model in models) merged[model.model_id] = model
        write(MODELS_KEY, merged.values.toList())
    }

    /** A risk model reply carries full models: they are stored. */
    fun setModelsFromReply(model: MobileRiskModelResponse) {
        applyModels(model.data.models)
    }

    /** A version reply only announces versions: they are kept to compare with the stored models. */
    @Synchronized
    fun updateFromPayload(models: MobileRiskModelVersionResponse) {
        write(REMOTE_VERSIONS_KEY, models.data.models)
    }

    /**
     * The scoring log of the stored models for [eventType]. MMEConstants.MLEventType names no event
     * type, so no event has been scored.
     */
    fun getScoringLog(eventType: MMEConstants.MLEventType): MLScoringLog? = null

    private companion object {
        const val MODELS_KEY = "ml_models"
        const val REMOTE_VERSIONS_KEY = "ml_model_versions"
    }
}
