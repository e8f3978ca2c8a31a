/*
 * Checks ACCESS_MOCK_LOCATION against the config's app context and returns the result through
 * BooleanStrings.toLowerBoolString.
 */
package app.device

class FetchStringContinuation(private val config: SystemPropertyReader) {
    suspend operator fun invoke() : String {
        return BooleanStrings.toLowerBoolString(PermissionChecker.check(config.appContext, android.Manifest.permission.ACCESS_MOCK_LOCATION))
    }
}
