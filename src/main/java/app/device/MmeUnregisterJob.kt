/*
 * Calling the job unregisters from MME, handing it the stored Context.
 */
package app.device

import android.content.Context
import com.belnevio.MME

class MmeUnregisterJob(
    private val mme: MME,
    private val context: Context,
) {
    suspend operator fun invoke() = mme.unRegister(context)
}
