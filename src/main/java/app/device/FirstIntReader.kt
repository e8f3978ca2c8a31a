/*
 * Rethrows the wrapped failure, or returns the pair's first Int, or 0 when the pair is null.
 */
package app.device

internal class FirstIntReader(private val result: Result<Pair<Int, *>?>) {
    suspend operator fun invoke(): Number {
        val pair = result.getOrThrow()
        return pair?.first ?: 0
    }
}
