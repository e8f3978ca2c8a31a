/*
 * Runs the controller's root detection, passing forceCheck through, and returns the resulting
 * RootLog.
 */
package app.device

import com.belnevio.MMEController
import com.belnevio.RootLog

class RootDetectionTask(
    private val controller: MMEController,
    private val forceCheck: Boolean
) {
    suspend operator fun invoke(): RootLog = controller.inMobile.apiCore.detectRoot(forceCheck)
}
