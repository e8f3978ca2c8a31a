/*
 * Runs SdkInitializer.initDevice with all five arguments null and returns its result untyped.
 */
package app.device

class MultiFieldContinuation(private val coordinator: SdkInitializer) {
    suspend fun run(): Any? = coordinator.initDevice(null, null, null, null, null)
}
