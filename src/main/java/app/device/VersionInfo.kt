/*
 * Serializable record of the latest root, malware and log-config version strings; all three are
 * required because none has a default value.
 */
package app.device

import kotlinx.serialization.Serializable

@Serializable
data class VersionInfo(val latestRootVersion: String, val latestMalwareVersion: String, val latestLogConfigVersion: String) {
    /**
     * Prints with a "Data" prefix instead of the class name.
     */
    override fun toString(): String {
        return "Data(latestRootVersion=" + latestRootVersion + ", latestMalwareVersion=" + latestMalwareVersion +
            ", latestLogConfigVersion=" + latestLogConfigVersion + ")"
    }

    companion object {
        @JvmStatic
        fun preloadRoot() {
        }

        @JvmStatic
        fun preloadMalware() {
        }

        @JvmStatic
        fun preloadLogConfig() {
        }
    }
}
