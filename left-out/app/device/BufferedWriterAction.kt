package app.device

import java.io.OutputStreamWriter

internal class BufferedWriterAction(
    private val action: (Any?) -> Any?
) : Function1<OutputStreamWriter, Any?> {
    /**
     * Wraps the writer in a BufferedWriter before passing it to useAndClose.
     */
    override fun invoke(writer: OutputStreamWriter): Any? { return IoHelper.useAndClose(writer.buffered(), WriteLogLambda( action)) }
}
