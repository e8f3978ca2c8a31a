/*
 * Writes to a file stream through an OutputStreamWriter of the given charset, running
 * BufferedWriterAction over block; use then closes the writer and with it the stream.
 */
package app.device

import java.io.FileOutputStream
import java.io.OutputStreamWriter
import java.io.Writer
import java.nio.charset.Charset

class FileWriterLambda(private val charset: Charset, private val block: (Writer) -> Unit) : (FileOutputStream) -> Any? {
    override fun invoke(stream: FileOutputStream): Any? {
        return OutputStreamWriter(stream, charset).use(BufferedWriterAction(block))
    }
}
