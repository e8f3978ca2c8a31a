package app.device

import android.net.sip.SipManager

/**
 * Abstraction for IP connections for voip supported.
 *
 * @property deviceLogExtender - extension wrapper for extracting context.
 */

class VoipSupportTask(private val deviceLogExtender: DeviceLogExtender) {

    /**
     * Detects whether IP connections for VoIP using the SIP are supported
     *
     * @see [SipManager.isVoipSupported]
     * @return String/bool - value for whether VoIP is supported
     */

    suspend fun isVoipSupported(): String = BooleanStrings.toUpperBoolString(SipManager.isVoipSupported(
        deviceLogExtender.appContext
    ))
}
