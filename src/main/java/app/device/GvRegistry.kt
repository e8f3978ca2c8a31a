package app.device

/**
 * Holds no state. Each accessor just forwards to one NetworkStateReporter getter.
 */
object GvRegistry {
    fun primary(): CameraCoroutineScope {
        return NetworkStateReporter.getWifiStatePermission()
    }

    fun secondary(): CameraCoroutineScope {
        return NetworkStateReporter.getNetworkStatePermission()
    }

    fun tertiary(): CameraCoroutineScope {
        return NetworkStateReporter.getApiLevel31Requirement()
    }

    fun quaternary(): CameraCoroutineScope {
        return NetworkStateReporter.getApiLevel29Requirement()
    }
}
