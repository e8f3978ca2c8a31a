/*
 * Uploads stored payloads for a set of tags under one log name. MW_SIG is uploaded on its own
 * first, and the remaining tags follow in one batch.
 */
package app.device

internal class SignedLogUploader(
    private val tags: MutableSet<String>,
    private val logStore: TelemetryManager,
    private val logName: String
) {
    suspend fun upload() {
        // This is computed before MW_SIG is removed, so clearing depends on the tags as first
        // passed.
        val shouldClean = tags.containsAll(listOf("MW_SIG", "ROOT_SIG", "LOG_CONFIG"))

        if (tags.contains("MW_SIG")) {
            val mwLogs = logStore.payloads.fetchCollectionAsync(listOf("MW_SIG"))
            val mwUploaded = logStore.network.uploadBytes(logName, checkNotNull(mwLogs))
            logStore.payloads.fetchOpaqueSuspend(mwUploaded)
            // This removes MW_SIG from the caller's own set. If it was the only tag, the early
            // return below skips the batch upload.
            tags.remove("MW_SIG")
        }

        if (tags.isEmpty()) return

        val allLogs = logStore.payloads.fetchCollectionOnce(tags)
        val allUploaded = logStore.network.uploadBytes(logName, checkNotNull(allLogs))
        logStore.payloads.fetchOpaqueSuspend(allUploaded)

        if (shouldClean) {
            logStore.stateManager.clearCaches()
        }
    }
}
