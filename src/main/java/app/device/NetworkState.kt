package app.device

import com.belnevio.InMobileRuntimeVersionService
import com.belnevio.InMobileVersionInfo

/**
 * The library variant that is running, as its runtime version info names it under
 * [InMobileVersionInfo.EXTRA_BUILD_FLAVOR] (biometrics needs [Full]).
 */
enum class NetworkState {
    Full;

    fun matches(other: NetworkState): Boolean = this == other

    companion object {
        /**
         * Read from the runtime version info on each call.
         */
        fun defaultState(): NetworkState {
            val flavor = InMobileRuntimeVersionService().runtimeVersionInfo.extras[InMobileVersionInfo.EXTRA_BUILD_FLAVOR]
            return values().first { it.name.equals(flavor, ignoreCase = true) }
        }

        fun current(): NetworkState = StateChecker.current()

        fun includes(state: NetworkState): Boolean = StateChecker.matches(state)
    }
}
