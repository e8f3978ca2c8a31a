/*
 * Builds a device identifier by joining two stored values with this app's UID and passing the
 * joined text to TextCodec.base64Decode. Both stored values come from a single DataResolver call.
 * The superclass receives the android ID storage key.
 */
package app.device

import android.content.Context
import android.content.pm.PackageManager
import android.os.Build

/**
 * Provides the device ID, built from the stored resilient ID, the afa token and
 * this application's UID, passed through [TextCodec.base64Decode].
 */
class DeviceIdProvider(
  private val appContext: Context,
  private val dataManager: DataResolver
) : SoleIdProvider<String?>(StorageKeys.androidIdKey) {

  override suspend fun provide(): String {
    val reqKeys = listOf(StorageKeys.resilientKey, StorageKeys.afaTokenKey)
    val data = dataManager.resolveAll(reqKeys)

    // API 33 added the overload that takes a flags object; older releases need the deprecated
    // int-flag overload.
    val uid = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
      appContext.packageManager.getApplicationInfo(
        appContext.packageName,
        PackageManager.ApplicationInfoFlags.of(0L)
      ).uid
    } else {
      @Suppress("DEPRECATION")
      appContext.packageManager.getApplicationInfo(appContext.packageName, 0).uid
    }

    // If a key resolves to null, Kotlin's nullable string concatenation inserts the text "null" in
    // its place.
    val stringToEncode = (data.findDatum(StorageKeys.resilientKey) as String?) +
      (data.findDatum(StorageKeys.afaTokenKey) as String?) +
      uid

    return TextCodec.base64Decode(stringToEncode)
  }
}
