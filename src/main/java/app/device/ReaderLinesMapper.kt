/*
 * Function object that passes a reader's lines, as a lazy sequence, to the supplied transform and
 * returns its result.
 */
package app.device

import java.io.BufferedReader

internal class ReaderLinesMapper(private val transform: (Sequence<String>) -> Any) :
    (BufferedReader) -> Any {
    override fun invoke(bufferedReader: BufferedReader) = transform(bufferedReader.lineSequence())
}
