/*
 * Extension helpers that open a process stream, file reader or file writer, pass it to a block and
 * close it afterwards through useAndClose. Each helper returns the block's result. The line
 * helpers hand over a lazy sequence that must be consumed inside the block, because the reader is
 * closed as soon as the block returns.
 */
package app.device

import java.io.BufferedReader
import java.io.Closeable
import java.io.File
import java.io.InputStream
import java.io.PrintWriter
import java.nio.charset.Charset
import kotlin.text.Charsets

/** Runs [block] on this resource and closes it; a failure while closing after [block] threw is added as suppressed */
fun <T : Closeable, R> T.useAndClose(block: (T) -> R): R {

	val result = try {
		block(this)
	} catch (e: Throwable) {
		try {
			close()
		} catch (closeException: Throwable) {
			e.addSuppressed(closeException)
		}
		throw e
	}
	// Closing after success runs outside the try, so a failure here propagates directly and is not
	// handled by the catch above.
	close()
	return result
}

fun <T> Process.useProcessReader(charset: Charset = Charsets.UTF_8, block: (BufferedReader) -> T):
		T =

	inputStream.useAndClose { stream -> stream.reader(charset).buffered().use { reader -> block(reader) } }

fun <T> File.useFileWriter(charset: Charset = Charsets.UTF_8, block: (PrintWriter) -> T):
		T =

	outputStream().useAndClose { stream -> PrintWriter(stream.writer(charset).buffered()).use(block) }

fun <T> File.useFileLines(charset: Charset = Charsets.UTF_8, block: (Sequence<String>) -> T):
		T =

	bufferedReader(charset).useAndClose { reader -> block(reader.lineSequence()) }

fun <T> InputStream.useStreamLines(charset: Charset = Charsets.UTF_8, block: (Sequence<String>) -> T):
		T =

	bufferedReader(charset).useAndClose { reader -> block(reader.lineSequence()) }
