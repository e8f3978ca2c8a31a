package app.device

import java.io.BufferedReader

import kotlin.jvm.internal.Ref

/**
 * Reads a fixed number of lines from [BufferedReader] and stores them, each
 * followed by a newline, in [result].
 */
internal class ReaderLinesCollector(
    private val lineCount: Int,
    private val result: Ref.ObjectRef<String?>,
) : Function1<BufferedReader, Unit> {
    override operator fun invoke(reader: BufferedReader) {
        val text = StringBuilder()

        for (i in 0 until lineCount) {
            // At end of stream readLine returns null and reading stops early.
            val line = reader.readLine() ?: break
            text.append(line)
            text.append('\n')
        }

        // If reading throws, result keeps its previous value.
        result.element = text.toString()
    }
}
