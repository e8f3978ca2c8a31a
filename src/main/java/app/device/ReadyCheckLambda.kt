package app.device

/**
 * 挂起 lambda：每次调用读取 [holder] 的当前值并返回其 isDst() 的结果。
 */
private class ReadyCheckLambda(private val holder: SafeLazy<TimezoneInfo>) : suspend () -> Boolean {
    /**
     * holder.value is read inside invoke, on every call, not when the lambda is built.
     */
    override suspend fun invoke(): Boolean =
        holder.value.inDst
}
