package app.device

import com.belnevio.MME

/**
 * Returns whether the device token is updated. Any failure of the check yields `false`.
 */
fun deviceTokenStatus(mme: MME, token: String): Boolean = runCatching {
    // runCatching catches every Throwable, so any failure, including an Error, yields false.
    mme.isDeviceTokenUpdated(token)
}.getOrElse {
    Logger.warn("An error occurred when attempting to determine whether the device token is updated. Precedent and documentation for the MME demand that we return `false` in this case, even if that is inaccurate.")
    Logger.logThrowable(it)
    false
}
