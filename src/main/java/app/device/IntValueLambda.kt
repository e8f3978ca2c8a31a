package app.device

private class IntValueLambda(private val holder: SafeLazy<TimezoneInfo>) {
    /**
     * Reads offsetMinutes through the holder's value on every invocation.
     */
    suspend operator fun invoke() = holder.value.offsetMinutes
}
