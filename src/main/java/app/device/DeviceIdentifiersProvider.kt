package app.device

import android.content.Context
import android.media.MediaDrm
import android.media.UnsupportedSchemeException
import android.net.Uri
import android.provider.Settings
import app.device.TextCodec.stripControlChars
import app.device.TextCodec.xorWithPattern
import com.belnevio.InMobileFailedException
import java.util.Locale
import java.util.UUID

/**
 * Provides device identifiers from multiple sources using the [DataProvider] interface.
 *
 * Each supported [DataIdentifier] maps to a specific source:
 * - [StorageKeys.gsfKey] — advertising ID from the stored SDK configuration.
 * - [StorageKeys.advertisingKey] — value supplied by [afaTokenService].
 * - [StorageKeys.resilientKey] — Android ID from Settings.Secure.
 * - [StorageKeys.afaTokenKey] — DRM unique device ID (Widevine).
 * - [StorageKeys.drmKey] — Android ID from the Google Services provider.
 * - [StorageKeys.anomalyKey] — resilient ID from [resilientIdService].
 *
 * @property appContext Android application context.
 * @property afaTokenService Supplies the AFA token value.
 * @property resilientIdService Provides the resilient ID.
 * @property stateStorage Holds the SDK configuration.
 */
class DeviceIdentifiersProvider(
    private val appContext: Context,
    private val afaTokenService: DeviceIdStore,
    private val resilientIdService: InstallIdStore,
    private val stateStorage: SessionStore
) : DataProvider {
    /**
     * Widevine DRM scheme UUID; parsed anew on each getDrmDeviceId call.
     */
    companion object {
        private const val widevineUuid = "EDEF8BA9-79D6-4ACE-A3C8-27DCD51D21ED"
    }

    /**
     * Retrieves the Android ID stored by Google Services (GServices provider).
     * Requires `READ_GSERVICES` permission. The value is converted to hex and transformed before being returned.
     */
    private fun getGservicesAndroidId(): String? {
        val contentUri = "content://com.google.android.gsf.gservices"
        val columnName = "android_id"

        val permission = "com.google.android.providers.gsf.permission.READ_GSERVICES"

        val androidId = run {
            // Without the permission no query is made and the ID is null.
            if (PermissionChecker.check(appContext, permission)) {
                val uri = Uri.parse(contentUri)
                // A null cursor from the resolver also gives a null ID.
                appContext.contentResolver.query(
                    uri,
                    null, // All columns.
                    null, // All rows.
                    arrayOf(columnName),
                    null
                )?.use { cursor ->
                    if (cursor.moveToFirst() && !cursor.isNull(1)) {
                        // Reads column index 1; the cursor is closed by use either way.
                        return@use cursor.getString(1)
                    }
                    // An empty cursor or a null value at index 1 gives null.
                    null
                }
            } else {
                null
            }
        }

        // Example: "12345" becomes hex "3039" before xorWithPattern; a non-numeric value makes
        // toLong throw NumberFormatException, which is not caught here.
        val effectiveId = androidId
            ?.toLong()
            ?.let { java.lang.Long.toHexString(it) }
            ?.let { xorWithPattern(it, intArrayOf(0x59, 0xe7, 0xe1, 0x37)) }
            ?.let { stripControlChars(it) }
        return effectiveId
    }

    /**
     * Retrieves the DRM unique device ID via Widevine MediaDrm.
     * Returns `null` if Widevine is not supported.
     */
    private fun getDrmDeviceId(): String? {
        val uuid = UUID.fromString(widevineUuid)
        var drm: MediaDrm? = null
        return try {
            drm = MediaDrm(uuid)
            val byteArray = drm.getPropertyByteArray("deviceUniqueId")
            byteArray.toHex()
        } catch (ex: UnsupportedSchemeException) {
            Logger.log("DRM ID is not supported by this device: ${ex.message}")
            null
        } finally {
            // Runs even when reading the property throws, so the MediaDrm instance is always
            // released.
            drm?.release()
        }
    }

    /**
     * Retrieves the Android ID from `Settings.Secure`, lowercased.
     */
    private fun getSettingsAndroidId(): String? {
        val contentResolver = appContext.contentResolver
        // Root locale keeps the lowercasing independent of the device language.
        return Settings.Secure.getString(
            contentResolver,
            Settings.Secure.ANDROID_ID
        )?.lowercase(Locale.ROOT)
    }

    /** Retrieves the resilient ID from [resilientIdService], throwing if unavailable. */
    @Throws(IllegalStateException::class)
    private fun getResilientId(): String {
        // A null install ID becomes an IllegalStateException naming the key.
        return resilientIdService.getInstallId()
            ?: throw IllegalStateException("${StorageKeys.anomalyKey.name} not found")
    }

    /**
     * Lists exactly the identifiers that provide handles; any other identifier gets null.
     */
    override val providers: List<DataIdentifier<*>> =
        listOf(
            StorageKeys.gsfKey,
            StorageKeys.advertisingKey,
            StorageKeys.resilientKey,
            StorageKeys.afaTokenKey,
            StorageKeys.drmKey,
            StorageKeys.anomalyKey,
        )

    override suspend fun provide(
        identifier: DataIdentifier<*>
    ): String? {
        // Branches compare by equality and the first match wins, so these keys must stay distinct.
        return when {
            // Throws InMobileFailedException rather than returning null when no init params are
            // stored.
            identifier == StorageKeys.gsfKey -> {
                (stateStorage.getInitParams() ?: throw InMobileFailedException("The device is not initialized"))
                    .advertisingID
            }
            identifier == StorageKeys.advertisingKey -> {
                afaTokenService.getDeviceId()
            }
            identifier == StorageKeys.resilientKey -> {
                getSettingsAndroidId()
            }
            identifier == StorageKeys.afaTokenKey -> {
                getDrmDeviceId()
            }
            identifier == StorageKeys.drmKey -> {
                getGservicesAndroidId()
            }
            identifier == StorageKeys.anomalyKey -> {
                getResilientId()
            }
            else -> null
        }
    }
}
