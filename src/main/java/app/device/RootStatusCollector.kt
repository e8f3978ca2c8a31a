/*
 * Runs one root check on the checker, chosen by useFirstCheck and given strict, then registers six
 * attributes that all read the same RootLog. The check runs once, before any registration, so
 * every producer sees one shared outcome.
 */
package app.device

import com.belnevio.RootLog

class RootStatusCollector(
    private val useFirstCheck: Boolean,
    private val checker: RootDetector,
    private val strict: Boolean
) {

    suspend operator fun invoke(scope: AttributeCollector) {
        // runCatching catches any Throwable from the check, so a failure yields the fallback log
        // below instead of propagating.
        val rootLog: RootLog = runCatching {
            if (this.useFirstCheck) this.checker.runPrimaryCheck(this.strict) else this.checker.runSecondaryCheck(this.strict)
        }.getOrElse {
            // The fallback carries the checker's version values, with sdkVersion() filling both of
            // the first two arguments, a COMPROMISED status and an empty root list.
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
        // The collectors read the log through a Result; the fallback above means it never fails.
        val result = Result.success(rootLog)

        // root status & reason
        scope.collectAttribute(
            name = "root_status_code",
            attributeCollector = { RootStatusProbe(result).probe() }
        )
        scope.collectAttribute(
            name = "root_status_reason_code",
            attributeCollector = { RootReasonSuspendLambda(result).invoke() }
        )

        // versions
        scope.collectAttribute(
            name = "sdk_version",
            attributeCollector = { SdkVersionFetcher(result).fetch() }
        )
        scope.collectAttribute(
            name = "root_version",
            attributeCollector = RootVersionLambda(result)
        )
        scope.collectAttribute(
            name = "sigfile_version",
            attributeCollector = { SigFileVersionFetcher(result).invoke() }
        )
        scope.collectAttribute(
            name = "root_list",
            attributeCollector = RootListCoroutine(result)
        )
    }
}
