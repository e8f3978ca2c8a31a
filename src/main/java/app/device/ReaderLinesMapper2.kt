/*
 * Turns a block over lines into a BufferedReader function by giving it the reader's lazy line
 * sequence.
 */
package app.device

import java.io.BufferedReader

private class ReaderLinesMapper2(private val block: (Sequence<String>) -> Any?) : (BufferedReader) -> Any? {
    override fun invoke(bufferedReader: BufferedReader): Any? = block(bufferedReader.lineSequence())
}
