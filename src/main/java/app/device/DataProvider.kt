package app.device

interface DataProvider {
    /**
     * The result is Any?, so callers must cast it themselves; null fits only a nullable datum.
     */
    suspend fun provide(datum: DataIdentifier<*>): Any?
    val providers: List<DataIdentifier<*>>
}
