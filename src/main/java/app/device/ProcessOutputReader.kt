/*
 * Returns the first line of a process's standard output, decoded as UTF-8.
 */
package app.device

import java.io.InputStreamReader
import kotlin.collections.first
import kotlin.io.readLines
import kotlin.jvm.functions.Function1
import kotlin.jvm.internal.Lambda
import kotlin.text.Charsets

internal object ProcessOutputReader : Lambda<String>(1), Function1<Process, String> {
    override fun invoke(process: Process): String {
        // readLines drains the whole stream before first() picks line one; empty output makes
        // first() throw NoSuchElementException.
        return InputStreamReader(process.inputStream, Charsets.UTF_8)
            .readLines()
            .first()
    }
}
