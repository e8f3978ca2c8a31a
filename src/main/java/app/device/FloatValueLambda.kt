package app.device

internal class FloatValueLambda(private val result: Result<Any?>) {
    // Looks up a float for the captured value, falling back to 0 when none is found.
    suspend fun invoke(): Number {
        // A failed result rethrows its exception here instead of yielding 0.
        val value = result.getOrThrow()
        val found = ValueLookup.get(ValueSource.from(value), LookupKeys.defaultKey()) as Float?
        return found ?: 0.0f
    }
}
