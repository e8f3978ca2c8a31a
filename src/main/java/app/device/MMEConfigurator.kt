/*
 * Checks that the server URL and custom log are set, points the controller's state manager at the
 * URL, then awaits logs for the account. Both checks run before any controller call, so bad input
 * leaves the configuration unchanged.
 */
package app.device

import com.belnevio.InvalidParameterException
import com.belnevio.MMEController

class MMEConfigurator
(
  private val serverUrl: String?,
  private val customLog: Map<String, String>?,
  private val controller: MMEController,
  private val accountGuid: String,
)
{
  suspend operator fun invoke(): Map<String, Any>
  {
    if (serverUrl.isNullOrEmpty())
    {
      throw InvalidParameterException("ServerURL parameter is null or empty")
    }

    if (customLog.isNullOrEmpty())
    {
      throw InvalidParameterException("CustomLog parameter is null or empty")
    }

    controller.stateManager.updateConfig(ConfigCopier(serverUrl))

    return controller.inMobile.awaitLogs(emptySet(), customLog, accountGuid)
  }
}
