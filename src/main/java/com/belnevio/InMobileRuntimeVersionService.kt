/*
 * Reports fixed version details for the runtime module, tagging its build flavor in extras.
 */
package com.belnevio

class InMobileRuntimeVersionService : InMobileVersionInfoService {
    /**
     * Built afresh on every read, never cached.
     */
    override val runtimeVersionInfo: InMobileVersionInfo
        get() = InMobileVersionInfo(
            moduleId = "inmobile-runtime",
            versionNum = "2025.1.1",
            versionDescription = "InMobile 2025.1.1",
            extras = mapOf("buildFlavor" to "FULL")
        )
}
