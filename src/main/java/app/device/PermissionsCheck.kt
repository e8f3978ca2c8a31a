package app.device

import android.content.Context

class PermissionsCheck(
    val appContext: Context,
    evaluator: ConstraintResolver,
) : AbstractLogProvider(LogTables.wifiNeighborLogs, evaluator) {
    // Permission names read by the collection lambda.
    internal val requiredPermissions = buildList {
        // Names are plain strings kept in insertion order and built once per instance.
        add("android.permission.READ_PHONE_STATE")
        add("android.permission.ACCESS_WIFI_STATE")
        add("android.permission.ACCESS_NETWORK_STATE")
        add("android.permission.INTERNET")
        add("android.permission.CHANGE_WIFI_STATE")
        add("android.permission.GET_ACCOUNTS")
        add("android.permission.GET_PACKAGE_SIZE")
        add("android.permission.GET_TASKS")
        add("android.permission.ACCESS_FINE_LOCATION")
        add("android.permission.ACCESS_BACKGROUND_LOCATION")
        add("android.permission.ACCESS_COARSE_LOCATION")
        add("android.permission.BLUETOOTH")
        add("android.permission.BLUETOOTH_ADMIN")
        add("android.permission.BLUETOOTH_SCAN")
        add("android.permission.BLUETOOTH_CONNECT")
        add("android.permission.READ_CALENDAR")
        add("android.permission.READ_CONTACTS")
        add("android.permission.READ_SMS")
        add("android.permission.READ_EXTERNAL_STORAGE")
        add("android.permission.READ_CALL_LOG")
        add("android.permission.QUERY_ALL_PACKAGES")
        add("com.google.android.providers.gsf.permission.READ_GSERVICES")
        add("android.permission.USE_FINGERPRINT")
    }

    override suspend fun submitLog(dispatcher: ReportBuilder) {
        // Collection runs inside the dispatcher through scoreAttributes, bound to this instance.
        dispatcher.collect(scoreAttributes())
    }

    /**
     * Always returns UnconstrainedMode, whatever the context holds.
     */
    override fun createSession(): AbstractNamedValue {
        return UnconstrainedMode
    }
}
