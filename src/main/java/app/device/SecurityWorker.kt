package app.device

import android.content.Context
import java.io.File

/**
 * Payload debugger: notes each step of one request/response exchange with the server and appends
 * the notes to payload_debug.log in the app's cache folder when the exchange ends.
 */
class SecurityWorker(private val context: Context) {
    private val pending = ArrayList<String>()

    /** Starts a new exchange; notes not yet written are dropped. */
    fun stopWork() = synchronized(pending) { pending.clear() }

    fun recordRequest(request: ByteArray) = note("request", request.decodeToString())

    fun uploadBytes(request: ByteArray) = note("request uncompressed", request.decodeToString())

    /** The header, integrity block and clear payload of a sent request; ends the exchange. */
    fun processRecord(header: Any?, integrity: Any?, clearBytes: ByteArray) {
        note("header", header.toString())
        note("integrity", integrity.toString())
        note("payload", clearBytes.decodeToString())
        flushPending()
    }

    fun writeBytes(response: ByteArray) = note("response", response.decodeToString())

    fun handleRequest(header: Any?) = note("response header", header.toString())

    fun reportError(error: Throwable) = note("error", error.toString())

    /** Appends the notes of the exchange to the log file; a write that fails is only logged. */
    fun flushPending() {
        val text = synchronized(pending) { pending.joinToString("\n", postfix = "\n").also { pending.clear() } }
        if (text.isBlank()) return
        runCatching { File(context.cacheDir, "payload_debug.log").appendText(text) }
            .onFailure { PayloadRegistry.logError("Payload debug log not written: $it") }
    }

    private fun note(step: String, value: String) {
        synchronized(pending) { pending.add("${System.currentTimeMillis()} $step: $value") }
    }
}
