/*
 * Reads the global http_proxy setting when invoked; the result may be null.
 */
package app.device

class HttpProxyLambda(
  private val settings: SystemPropertyReader
) : suspend () -> String? {
  override suspend operator fun invoke(): String? {
    return settings.settings.getGlobalString(
      "http_proxy"
    )
  }
}
