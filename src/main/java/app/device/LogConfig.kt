package app.device

/**
 * A log that LogConfigManager can collect: the name it is reported under and the [LogTables] key
 * whose provider collects it.
 */
class LogConfig(private val table: DataIdentifier<LogCollectionResults>) {
    fun logKey(): String = table.name

    fun dataSource(): DataIdentifier<LogCollectionResults> = table

    companion object {
        /** Null for a log name that no table serves. */
        fun fromLogName(logName: String): LogConfig? =
            LogTables.all.firstOrNull { it.name == logName }?.let { LogConfig(it) }
    }
}
