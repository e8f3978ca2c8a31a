/*
 * Declares typed keys for collected device data, each pairing a string name with a runtime KType.
 * Every key is made through one factory that also appends it to a private list.
 */
package app.device

import com.belnevio.MalwareLog
import kotlin.reflect.KType
import kotlin.reflect.typeOf

/**
 * Typed keys for collected device data. Every key created here is kept in a registry.
 */
@Suppress("SpellCheckingInspection")
object DataKeys {
    /**
     * Must stay declared before the keys, because object properties initialize top to bottom and
     * createKey writes here. Entries follow declaration order.
     */
    private val keyRegistry = mutableListOf<DataIdentifier<*>>()

    /**
     * Nothing checks T against type, so callers must pass the matching typeOf, as each key below
     * does.
     */
    fun <T> createKey(
        name: String,
        type: KType
    ): DataIdentifier<T> =
        DataIdentifier<T>(name, type).also { keyRegistry.add(it) }

    val accelerometerSnapshotKey = createKey<AccelerometerModel>(
        "accelerometer_snapshot",
        typeOf<AccelerometerModel>()
    )

    val gyroDataKey = createKey<AccelerometerData>(
        "accelerometer_gyro_data",
        typeOf<AccelerometerData>()
    )
    val displayInfoKey = createKey<List<DisplayInfo>>(
        "display_info",
        typeOf<List<DisplayInfo>>()
    )

    val fridaDetectedKey =
        createKey<Boolean>("frida_detected", typeOf<Boolean>())

    val malwareReportKey = createKey<MalwareLog>("malware_report", typeOf<MalwareLog>())
    /**
     * Nullable value type: a stored null is a legitimate value for these keys.
     */
    val cellTowerIdKey = createKey<Int?>("cell_tower_id", typeOf<Int?>())
    val localAreaCodeKey = createKey<Int?>("local_area_code", typeOf<Int?>())
    val cellTowerLatLongKey =
        createKey<Pair<Int, Int>?>("cell_tower_latlong", typeOf<Pair<Int, Int>?>())

}
