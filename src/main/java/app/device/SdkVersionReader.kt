package app.device

import com.belnevio.MalwareLog

/**
 * Reads the receiver's sdkVersion; a null result passes straight through.
 */
internal suspend fun MalwareLog.readSdkVersion(): String? = sdkVersion
