package app.device

import com.belnevio.MalwareLog

/**
 * Delegates to the receiver's getSdkVersion; a null result passes straight through.
 */
internal suspend fun MalwareLog.readSdkVersion(): String? = getSdkVersion()
