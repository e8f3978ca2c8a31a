/*
 * Function object that wraps a BufferedWriter in a PrintWriter and runs the block on it through
 * useAndClose.
 */
package app.device

import java.io.BufferedWriter
import java.io.PrintWriter

class WriteLogLambda(private val block: PrintWriter.() -> Unit) : (BufferedWriter) -> Unit {
    override fun invoke(bufferedWriter: BufferedWriter) {
        val printer = PrintWriter(bufferedWriter)
        printer.useAndClose(block)
    }
}
