/*
 * Reports whether a Frida server seems present by trying three signals in order: known server
 * files under /data/local/tmp, netstat output naming frida or port 27042, then failure to bind
 * that port. Exceptions in the file and netstat steps are logged and do not stop later steps.
 */
package app.device

import java.io.File
import java.net.BindException
import java.net.ServerSocket

class FridaDetector : DataProvider {
  private val port = 27042
  private val checks = listOf(DataKeys.fridaDetectedKey)

  override val providers: List<DataIdentifier<Boolean>> = checks

  override suspend fun provide(identifier: DataIdentifier<*>): Any? {
    return when (identifier) {
      DataKeys.fridaDetectedKey -> isFridaPresent()
      else -> null
    }
  }

  private fun isFridaPresent(): Boolean {
    try {
      val fridaFiles = File("/data/local/tmp/frida-server")
      if (fridaFiles.exists()) return true
      val fridaFiles2 = File("/data/local/tmp/re.frida.server")
      if (fridaFiles2.exists()) return true
    } catch (e: Exception) {
      e.logException()
    }

    var isFridaConnected = false
    try {
      val process = Runtime.getRuntime().exec("netstat -ln")
      // The output is read in full before waitFor, so a filled pipe cannot stall the child
      // process.
      val netstatOutput = process.inputStream.bufferedReader().use { it.readText() }
      isFridaConnected = netstatOutput.contains("frida") || netstatOutput.contains("$port")
      process.waitFor()
      process.destroy()
    } catch (e: Exception) {
      e.logException()
    }

    if (!isFridaConnected) {
      // A port that is already bound by another process counts as a running server.
      try {
        ServerSocket(port).close()
      } catch (ex: BindException) {
        // Only a bind failure whose message says the address is in use counts; a bind that
        // succeeds means not present.
        return ex.message?.contains("Address already in use") == true
      }
    }

    return isFridaConnected
  }
}
