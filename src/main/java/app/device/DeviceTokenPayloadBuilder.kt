/*
 * Asks MME to build the update-device-token payload bytes for the key given at construction, which
 * may be null.
 */
package app.device

import com.belnevio.MME
import kotlinx.coroutines.CoroutineScope

class DeviceTokenPayloadBuilder(private val mme: MME, private val key: String?) {
    suspend operator fun invoke(scope: CoroutineScope): ByteArray = mme.generateUpdateDeviceTokenPayload(key)
}
