/*
 * Returns the ScanResult's level as a decimal string, so -65 becomes "-65".
 */
package app.device

import android.net.wifi.ScanResult

class ScanLevelLambda(private val result: ScanResult) {
    suspend operator fun invoke(): String {
        return result.level.toString()
    }
}
