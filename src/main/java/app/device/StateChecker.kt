package app.device

/**
 * Compares a NetworkState with the default state, which current() builds afresh on every call.
 */
object StateChecker {

    fun current(): NetworkState {
        return NetworkState.defaultState()
    }

    fun matches(other: NetworkState): Boolean {
        return this.current().matches(other)
    }
}
