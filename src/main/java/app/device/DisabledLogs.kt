package app.device

/**
 * Names of the logs left out of a payload (wire name "disabled_logs"); see [DisabledLogsSerializer].
 */
data class DisabledLogs(
    val disabledLogs: List<String> = emptyList()
)
