/*
 * Defines typed storage keys for device identifiers, each built by DataKeys.createKey from a
 * string name and the matching reflected type.
 */
package app.device

import kotlin.reflect.typeOf

object StorageKeys {
    val afaTokenKey = DataKeys.createKey<String?>("id_afa_token", typeOf<String?>())
    val advertisingKey = DataKeys.createKey<String?>("id_advertising", typeOf<String?>())
    val androidIdKey = DataKeys.createKey<String?>("id_android_id", typeOf<String?>())
    /**
     * Only the anomaly and resilient keys use non-null String, while the other five allow null.
     */
    val anomalyKey = DataKeys.createKey<String>("id_anomaly", typeOf<String>())
    val drmKey = DataKeys.createKey<String?>("id_drm", typeOf<String?>())
    val gsfKey = DataKeys.createKey<String?>("id_gsf", typeOf<String?>())
    val resilientKey = DataKeys.createKey<String>("id_resilient", typeOf<String>())
}
