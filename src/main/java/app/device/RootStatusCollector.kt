package app.device

import com.belnevio.RootLog

class RootStatusCollector(
    private val useFirstCheck: Boolean,
    private val checker: RootDetector,
    private val strict: Boolean
) {

    suspend operator fun invoke(scope: AttributeCollector) {
        // useFirstCheck selects the primary or the secondary root check; strict is passed
        // unchanged to whichever runs.
        val rootLog: RootLog = runCatching {
            if (this.useFirstCheck) this.checker.runPrimaryCheck(this.strict) else this.checker.runSecondaryCheck(this.strict)
        }.getOrElse {
            // If the chosen check throws, the attributes below still get values: a COMPROMISED
            // record with reason DECRYPTION_FAILURE and an empty root list, carrying the SDK
            // version in its first two fields.
            RootLog(
                this.checker.sdkVersion(),
                this.checker.sdkVersion(),
                this.checker.sigfileVersion()
            ).apply {
                rootStatus = "COMPROMISED"
                rootReasonCode = "DECRYPTION_FAILURE"
                rootList = emptyList<String>()
            }
        }

        // root status & reason
        scope.collectAttributeAsync(
            key = "root_status_code",
            collector = RootStatusProbe(rootLog)
        )
        scope.collectAttributeAsync(
            key = "root_status_reason_code",
            collector = RootReasonSuspendLambda(rootLog)
        )

        // versions
        scope.collectAttributeAsync(
            key = "sdk_version",
            collector = SdkVersionFetcher(rootLog)
        )
        scope.collectAttributeAsync(
            key = "root_version",
            collector = RootVersionLambda(rootLog)
        )
        scope.collectAttributeAsync(
            key = "sigfile_version",
            collector = SigFileVersionFetcher(rootLog)
        )
        scope.collectAttributeWithFallback(
            key = "root_list",
            collector = RootListCoroutine(rootLog)
        )
    }
}
