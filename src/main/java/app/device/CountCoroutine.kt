package app.device

/**
 * Coroutine wrapper that reads [TimezoneInfo.stdOffset] from a [SafeLazy] source
 * when invoked.
 *
 * @property source The lazy provider of [TimezoneInfo].
 */
internal class CountCoroutine(
    private val source: SafeLazy<TimezoneInfo>
) : suspend () -> Number {
    /** Returns the standard offset value from the lazily-evaluated [TimezoneInfo]. */
    override suspend fun invoke(): Number = source.value.stdOffset
}
