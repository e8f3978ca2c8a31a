/*
 * Invoking it asks the device info collector for its emulator detection and returns that
 * detection's result.
 */
package app.device

import kotlinx.coroutines.CoroutineScope

internal class MetadataFetchLambda(
    private val metadataService: DeviceInfoCollector,
) {
    suspend operator fun invoke(scope: CoroutineScope): DetectionResult {
        return metadataService.getEmulatorDetection().detect()
    }
}
