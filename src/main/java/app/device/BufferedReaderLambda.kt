package app.device

import java.io.BufferedReader
import java.io.InputStreamReader
import java.io.Reader

internal class BufferedReaderLambda<R>(
    private val block: (BufferedReader) -> R
) : (InputStreamReader) -> R {
    override fun invoke(reader: InputStreamReader): R {
        val source: Reader = reader
        // The reader goes to block through use, which closes it once block returns or throws.
        return (if (source is BufferedReader) source else BufferedReader(source, 8192)).use(block)
    }
}
