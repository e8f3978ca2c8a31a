/*
 * Initializes the MME instance with the context, account GUID, server keys, device ID and app
 * name, and returns "SUCCESS" once init returns. The account GUID and server keys must be
 * non-null, while device ID and app name may be null and pass through unchanged.
 */
package app.device

import android.content.Context
import com.belnevio.InvalidParameterException
import com.belnevio.MME

class MMEInitTask
(
  private val mme: MME,
  private val context: Context,
  private val accountGuid: String?,
  private val serverKeys: ByteArray?,
  private val deviceId: String?,
  private val appName: String?,
)
{
  suspend operator fun invoke(): String
  {
    val ctx = asContext(context)

    if (null == accountGuid)
    {
      throw InvalidParameterException("AccountGUID is null or empty during initialize")
    }

    if (null == serverKeys)
    {
      throw InvalidParameterException("ServerKeysMessage is null or empty during initialize")
    }

    mme.init(ctx, accountGuid, serverKeys, deviceId, appName)

    return "SUCCESS"
  }
}
