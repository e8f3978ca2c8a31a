/*
 * Reads the whole reader and stores its trimmed text in the shared ref for the caller to read.
 */
package app.device

import java.io.BufferedReader
import kotlin.jvm.internal.Ref

internal class ReadTrimmedLambda(private val value: Ref.ObjectRef<String?>) : Function1<BufferedReader, Unit> {
    override operator fun invoke(reader: BufferedReader) {
        value.element = reader.readText().trim()
    }
}
