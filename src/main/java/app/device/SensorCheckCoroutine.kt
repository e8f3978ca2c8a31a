/*
 * Resolves one accelerometer snapshot, then records total_acceleration and is_moving attributes
 * from that single shared result.
 */
package app.device

internal class SensorCheckCoroutine(private val owner: DataRefreshUseCase) {
    suspend operator fun invoke(savedScope: AttributeCollector) {
        // runCatching keeps a failed lookup as a Result so both attributes still get collected
        // from it.
        val pendingResult = runCatching {
            val dataManager = owner.dataManager
            val list = listOf<DataIdentifier<*>>(DataKeys.accelerometerSnapshotKey)
            val resolved = dataManager.resolveAll(list)
            resolved.requireDatum(DataKeys.accelerometerSnapshotKey)
        }
        savedScope.collectAttribute("total_acceleration") { ValueFetchStep(pendingResult).invoke() }
        savedScope.collectAttribute("is_moving") { ResultLambda(pendingResult).invoke() }
    }

}
