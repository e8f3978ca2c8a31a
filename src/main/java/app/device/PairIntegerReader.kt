package app.device

/**
 * A successful result holding a null pair yields null rather than throwing.
 */
class PairIntegerReader(private val result: Result<Pair<Int, *>?>) {
    // Rethrows a captured failure before reading the pair
    suspend operator fun invoke(): Number? = result.getOrThrow()?.first
}
