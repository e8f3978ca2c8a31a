package app.device

import kotlin.reflect.typeOf

/**
 * Each key pairs a stored name with its value type; only the anomaly and resilient keys are
 * non-null String.
 */
object StorageKeys {
    val afaTokenKey = DataKeys.createKey("id_afa_token", typeOf<String?>())
    val advertisingKey = DataKeys.createKey("id_advertising", typeOf<String?>())
    val androidIdKey = DataKeys.createKey("id_android_id", typeOf<String?>())
    val anomalyKey = DataKeys.createKey("id_anomaly", typeOf<String>())
    val drmKey = DataKeys.createKey("id_drm", typeOf<String?>())
    val gsfKey = DataKeys.createKey("id_gsf", typeOf<String?>())
    val resilientKey = DataKeys.createKey("id_resilient", typeOf<String>())
}
