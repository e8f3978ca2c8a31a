/*
 * Initializes the MME client with the application's context, the account GUID, the server keys and
 * the client name, and returns "SUCCESS" once init returns without throwing.
 */
package app.device

import android.app.Application
import android.content.Context
import com.belnevio.InvalidParameterException
import com.belnevio.MME

class MmeInitCoroutine(
    private val mmeClient: MME,
    private val application: Application,
    private val accountGuid: String?,
    private val serverKeys: ByteArray?,
    private val clientName: String?
) {
    suspend operator fun invoke(): String {
        val context = asContext(application)
        // Both account GUID and server keys must be non-null or InvalidParameterException is
        // thrown before init, while the client name may be null.
        if (accountGuid == null) {
            throw InvalidParameterException("AccountGUID is null or empty during initialize")
        }
        if (serverKeys == null) {
            throw InvalidParameterException("ServerKeysMessage is null or empty during initialize")
        }

        // The last init argument is always passed as null.
        mmeClient.init(context, accountGuid, serverKeys, clientName, null)
        return "SUCCESS"
    }
}
