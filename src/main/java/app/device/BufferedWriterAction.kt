/*
 * Buffers the given writer, then passes it to useAndClose with the print action wrapped in
 * WriteLogLambda, returning that call's result.
 */
package app.device

import java.io.OutputStreamWriter
import java.io.PrintWriter

internal class BufferedWriterAction(
    private val action: (PrintWriter) -> Unit
) : Function1<OutputStreamWriter, Any?> {
    override fun invoke(writer: OutputStreamWriter): Any? { return writer.buffered().useAndClose(WriteLogLambda( action)) }
}
