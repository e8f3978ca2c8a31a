/*
 * Builds and sends log requests for the given log type names. Types that remote config disables
 * are dropped, and aliases are mapped to request names. A model request is added when some local
 * model versions differ from the remote ones. All requests go out in one sendPayloads call, whose
 * bytes are returned.
 */
package app.device

class SendLogsContinuation(
    private val logs: List<String>,
    private val apiCore: SecurityFacade,
    private val sessionId: String?
) {
    suspend operator fun invoke(): ByteArray {
        val actualLogTypes = logs.toMutableList()

        // A null disabled list leaves every requested type in place.
        apiCore.remoteConfigRepo.getDisabledLogs()?.also {
            if (it.contains("root_check_logs"))
                actualLogTypes.remove("ROOT_SIG")
            if (it.contains("malware_info_logs"))
                actualLogTypes.remove("MW_SIG")
        }

        // Map log type aliases to request names; unknown types are skipped
        val simplifiedRequestString = actualLogTypes.mapNotNull {
            when (it) {
                "root", "ROOT_SIG" -> "root"
                "malware", "MW_SIG" -> "malware"
                "LOG_CONFIG"        -> "log_config"
                else                -> null
            }
        }

        val requestFactory = apiCore.requestFactory

        // Only a lone request carries sessionId. With zero, two or more names, each request gets
        // null.
        val logRequests = (if (simplifiedRequestString.size == 1) {
            listOf(requestFactory.createLogRequest(simplifiedRequestString.first(), sessionId))
        } else
            simplifiedRequestString.map {
                requestFactory.createLogRequest(it, null)
            })
        .toMutableList()

        if (actualLogTypes.contains("model")) {
            val modelVersions = apiCore.mlService.models().values.filter {
                it.versionLabel != it.remoteVersionLabel
            }.map { it.numericId }

            if (modelVersions.isNotEmpty()) logRequests.add(requestFactory.createModelLogRequest(modelVersions))
        }

        return apiCore.opaqueObjectService.sendPayloads(logRequests)
    }
}
