package app.device

import android.util.Log
import com.belnevio.MMEConstants
import com.belnevio.MMEUtilities
import kotlinx.serialization.json.JsonArray

/**
 * LogConfigManager - log configuration and log data collection
 *
 * Responsibilities:
 * - Log configuration management (enabled log names, config versions)
 * - Signature file processing and log config list management
 * - Log data collection for the configured logs
 */
class LogConfigManager(
    private val clearBox: StorageStore,
    private val dataManager: DataResolver,
    private val stateManager: SdkInitializer,
    private val sigfileStorage: EncryptedStorage
) {
    
    // -- Log Configuration Management ----------------------------------------------------
    
    /**
     * Check if a log is enabled in the current configuration
     */
    fun isLogEnabled(logName: String): Boolean {
        val logConfigList = getEnabledLogNames()
        return logConfigList.contains(logName)
    }
    
    /**
     * Read the configured log names from the stored comma separated list
     */
    private fun getEnabledLogNames(): Set<String> {
        val logConfigList = sigfileStorage.getString(logConfigListKey)
        // A missing or blank stored list yields an empty set, so isLogEnabled returns false for
        // every name.
        return logConfigList?.split(",")?.map { it.trim() }?.filter { it.isNotBlank() }?.toSet() ?: emptySet()
    }
    
    /**
     * Process and save log configuration from signature data
     */
    fun saveLogConfig(data: SignatureData) {
        // joinToString separates with ", " by default; getEnabledLogNames splits on "," and trims,
        // so the extra space is dropped on read.
        val logNamesList = data.entry.joinToString { it.toString() }
        sigfileStorage.putString(logConfigListKey, logNamesList)
        // The same signature version is stored under both remoteLogConfigVersionKey (via this setter)
        // and logConfigListVersionKey.
        setLogConfigListVersion(data.version)
        clearBox.putString(logConfigListVersionKey, data.version)
    }
    
    /**
     * Get the stored log config list version
     */
    fun getLogConfigListVersion(): String? {
        return clearBox.getString(logConfigListVersionKey)
    }
    
    /**
     * Get the stored remote log config version
     */
    fun getRemoteLogConfigVersion(): String? {
        return clearBox.getString(remoteLogConfigVersionKey)
    }
    
    /**
     * Store the remote log config version
     */
    fun setLogConfigListVersion(version: String) {
        clearBox.putString(remoteLogConfigVersionKey, version)
    }
    
    /**
     * Filter logs based on configuration and optional additional log list
     */
    fun filterEnabledLogs(listOfAdditionalLogs: Collection<MMEConstants.Logs>?): Set<String> {
        // Start from the configured logs, narrowed to the given logs when a list is provided
        val filteredLogs = getEnabledLogNames().let { configuredLogs ->
            listOfAdditionalLogs?.map { it.logName }?.intersect(configuredLogs) ?: configuredLogs
        }

        return if (stateManager.hasEntitlement(Entitlement.INMOBILE)) {
            filteredLogs
        } else {
            // Without the INMOBILE entitlement only these logs are collected
            val restrictedLogs = setOf(
                "root_check_logs",
                "malware_info_logs",
                "polling_gps_location_logs",
                "device_info_logs"
            )
            // E.g. configured {device_info_logs, app_list_logs} gives {device_info_logs}.
            filteredLogs.intersect(restrictedLogs)
        }
    }
    
    // -- Log Data Generation ---------------------------------------------------------
    
    /**
     * Generate log data from the specified logs
     * @param logs List of logs to generate data from
     * @param fetchComplementaryLogs Whether to use the complementary data sources for GPS location and system settings logs
     * @return LogGenerationResults containing log JSON data and metadata
     */
    suspend fun collectLogData(
        logs: Collection<String>, 
        fetchComplementaryLogs: Boolean = false
    ): LogGenerationResults {
        
        // Prepare the list of logs to process
        val logsToProcess = logs.toMutableSet()
        val modulesLogs = ModuleRegistry.getLogTags().mapTo(mutableSetOf()) { tag -> tag.logName }
        
        // Names with no tag registered in ModuleRegistry are dropped before any lookup.
        logsToProcess.retainAll(modulesLogs)
        // Drop ROOT_INFO when ROOT_DEEP_INFO is requested
        if (logsToProcess.contains(MMEConstants.Logs.ROOT_DEEP_INFO.logName)) {
            // ROOT_INFO and ROOT_DEEP_INFO are never collected together; the deep variant wins.
            logsToProcess.remove(MMEConstants.Logs.ROOT_INFO.logName)
        }
        
        // Resolve the log configs; unknown names are skipped
        val validLogs = logsToProcess.mapNotNull { LogConfig.fromLogName(it) }

        val startTime = System.currentTimeMillis()

        // Map each log to its data source, swapping in the complementary source when requested
        val jobs = validLogs.associate { 
            // associate keeps the last entry when two logs share a logKey.
            it.logKey() to (
                if (fetchComplementaryLogs) {
                    when (it.dataSource()) {
                        LogTables.gpsLocationLogs -> LogTables.augmentedDeviceInfoLogs
                        LogTables.systemSettingsLogs -> LogTables.netDataUsageLogs
                        else -> it.dataSource()
                    }
                } else {
                    it.dataSource()
                }
            )
        }
        // All data sources are resolved in one batch call rather than per log.
        val batchResults = dataManager.resolveAll((jobs.values).toList())

        // A lookup that throws is logged and stored as null, so one failed log never aborts the
        // others.
        val finalResults = jobs.map { (id, job) ->
            val json = try {
                batchResults.findDatum(job)
            } catch (t: Throwable) {
                PayloadRegistry.logError("${job.name} capture failed: $t")
                null
            }
            id to json
        }.toMap()
        
        val endTime = System.currentTimeMillis()
        val duration = endTime - startTime
        PayloadRegistry.log(Log.DEBUG, "GEN_LOG", "Log collection took: ${duration}ms")

        // Logs without data get an empty JSON array
        val finalMap = finalResults
            .mapValues { (_, json) -> json?.objectsJson ?: JsonArray(emptyList()) }
            .toMap()

        val endDateTime = MMEUtilities.getFormattedDateTime(endTime)

        // Both the JSON map and the raw results, with null for failed logs, are returned; the
        // duration spans the batch resolve and lookups.
        return LogGenerationResults(
            finalMap,
            endDateTime,
            endTime - startTime,
            finalResults
        )
    }

    companion object {
        /**
         * These are persisted key names; renaming one loses previously stored values.
         */
        private const val logConfigListVersionKey = "logConfigListVersion"
        private const val logConfigListKey = "logConfigList"
        private const val remoteLogConfigVersionKey = "remoteLogConfigVersion"
    }
}
