package com.belnevio

class InMobileRuntimeVersionService : InMobileVersionInfoService {
    /**
     * Built anew on each read, always from the same fixed literals.
     */
    override val runtimeVersionInfo: InMobileVersionInfo
        get() = InMobileVersionInfo(
            artifactID = "inmobile-runtime",
            version = "2025.1.1",
            versionStr = "InMobile 2025.1.1",
            extra = mapOf("buildFlavor" to "FULL")
        )
}
