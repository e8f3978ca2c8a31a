/*
 * Keeps a capped JSON list of biometric results in greyBox storage and runs the checks that must
 * pass before a BiometricPrompt is shown. The prompt is built with a wrapper around the caller's
 * callback, and that wrapper is given this instance. appendEntry adds entries under a mutex. On
 * releases before Android P, a string built from the enrolled fingerprint IDs is stored under its
 * own key. cancel stores it once as a baseline. getPromptState compares it with the current value
 * to report whether the enrolled set has changed.
 */
package app.device

import android.Manifest
import android.app.KeyguardManager
import android.content.Context
import android.hardware.fingerprint.FingerprintManager
import android.os.Build
import androidx.biometric.BiometricManager
import androidx.biometric.BiometricPrompt
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentActivity
import com.belnevio.InMobileFailedException
import com.belnevio.MMEUtilities
import java.util.concurrent.Executors
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.json.Json

class BiometricServiceImpl(
  private val appContext: Context,
  private val greyBox: GreyColorBoxStorage,
  val scope: CoroutineScope
) : BiometricService {
  private val biometricManager = BiometricManager.from(appContext)

  /**
   * Guards the load, modify and save in appendEntry, so that concurrent coroutines cannot
   * overwrite each other's added entries.
   */
  private val mutex = Mutex()

  /**
   * BiometricPrompt delivers its callbacks on this single background thread, for every prompt this
   * instance builds.
   */
  private val executor = Executors.newSingleThreadExecutor()

  companion object {
    private const val FP_RESULT_KEY = "a_fpResult"
    private const val FINGERPRINT_LIST_KEY = "a_fingerprintList"
    private const val MAX_ENTRIES = 20
  }

  internal suspend fun appendEntry(result: String) {
    mutex.withLock {
      val entries = loadEntries().toMutableList()
      // Once 20 entries are stored, new results are dropped rather than replacing old ones;
      // nothing here trims the list.
      if (entries.size >= MAX_ENTRIES) return
      val timestamp = MMEUtilities.getFormattedDateTime(System.currentTimeMillis())
      entries.add(BiometricResult(result, timestamp))
      saveEntries(entries)
    }
  }

  private fun loadEntries(): List<BiometricResult> {
    // A missing key gives an empty list; stored text that is not valid JSON makes decodeFromString
    // throw.
    return greyBox.getString(FP_RESULT_KEY)?.let {
      Json.Default.decodeFromString(ListSerializer(BiometricResult.serializer()), it)
    } ?: emptyList()
  }

  private fun saveEntries(list: List<BiometricResult>) {
    greyBox.putString(FP_RESULT_KEY, Json.Default.encodeToString(ListSerializer(BiometricResult.serializer()), list))
  }

  override fun isAvailable(): Boolean {
    val canAuth = biometricManager.canAuthenticate(BiometricManager.Authenticators.BIOMETRIC_WEAK)
    return canAuth == BiometricManager.BIOMETRIC_SUCCESS
  }

  override fun authenticate(
    activity: FragmentActivity,
    promptInfo: BiometricPrompt.PromptInfo,
    callback: BiometricPrompt.AuthenticationCallback
  ) {
    val biometricPrompt = BiometricPrompt(
      activity,
      executor,
      BiometricCallbackWrapper(this, callback)
    )

    val biometricManager = BiometricManager.from(appContext)
    val canAuthenticate = biometricManager.canAuthenticate(BiometricManager.Authenticators.BIOMETRIC_WEAK)
    // The checks run in the order hardware, lock screen, enrollment, so a device with no hardware
    // reports that first even if it also has no secure lock screen.
    if (canAuthenticate == BiometricManager.BIOMETRIC_ERROR_HW_UNAVAILABLE ||
      canAuthenticate == BiometricManager.BIOMETRIC_ERROR_NO_HARDWARE
    ) {
      throw InMobileFailedException("Biometric hardware is not available")
    }

    val keyguardManager = appContext.getSystemService(Context.KEYGUARD_SERVICE)
      ?: throw InMobileFailedException("Lock screen is not enabled")
    if (!(keyguardManager as KeyguardManager).isKeyguardSecure) {
      throw InMobileFailedException("Lock screen is not enabled")
    }

    if (canAuthenticate == BiometricManager.BIOMETRIC_ERROR_NONE_ENROLLED) {
      throw InMobileFailedException("There is no enrolled supported biometrics on the device")
    }

    // BiometricPrompt.authenticate must be called on the main thread, so it is launched on
    // Dispatchers.Main; this method returns before the prompt appears.
    scope.launch(Dispatchers.Main) {
      biometricPrompt.authenticate(promptInfo)
    }
  }


  override fun cancel() {
    val existing = greyBox.getString(FINGERPRINT_LIST_KEY)
    // The baseline is written only once. If a value is already stored or the permission is
    // missing, nothing changes, and an empty status is never stored.
    if (existing == null &&
      PermissionChecker.check(appContext, Manifest.permission.USE_FINGERPRINT)
    ) {
      val value = getDeviceAccessStatus()
      if (value.isNotEmpty()) {
        greyBox.putString(FINGERPRINT_LIST_KEY, value)
      }
    }
  }

  override fun getPromptState(): AuthEventInfo {
    val entries = loadEntries()

    var fingerprintChanged: Boolean? = null

    // On P and later, or without USE_FINGERPRINT, fingerprintChanged stays null rather than false.
    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.P &&
      PermissionChecker.check(appContext, Manifest.permission.USE_FINGERPRINT)
    ) {
      val storedValue = greyBox.getString(FINGERPRINT_LIST_KEY)
      val currentValue = getDeviceAccessStatus()
      // A null stored value differs from any current string, so the first call with no baseline
      // reports true and stores one.
      val changed = currentValue != storedValue
      if (changed) {
        greyBox.putString(FINGERPRINT_LIST_KEY, currentValue)
      }
      fingerprintChanged = changed
    }

    return AuthEventInfo(recordedResults = entries, fingerprintSetChanged = fingerprintChanged)
  }

  /**
   * Gives an empty string on P and later, when the service or hardware is absent, or when any
   * reflective step throws, which runCatching catches.
   */
  private fun getDeviceAccessStatus(): String = if (Build.VERSION.SDK_INT < Build.VERSION_CODES.P) {
    runCatching {
      val fingerprintManager =
        ContextCompat.getSystemService(appContext, FingerprintManager::class.java)
      if (fingerprintManager != null && fingerprintManager.isHardwareDetected) {
        val fgObject = fingerprintManager.javaClass.getMethod("getEnrolledFingerprints")

        val methodInvoke = fgObject.invoke(fingerprintManager)

        val fingerprints = methodInvoke as? List<*>
        // stays null when the list is missing or empty, which is hashed as "null"
        val intList = if (fingerprints != null) {
          // getFingerId is looked up on the first element's class and reused for all elements;
          // results that are not Int are skipped.
          val getFingerId = fingerprints.firstOrNull()?.javaClass?.getMethod("getFingerId")
          getFingerId?.let { method -> fingerprints.mapNotNull { method.invoke(it) as? Int } }
        } else {
          null
        }
        // For example, IDs 3 and 7 give the text "[3, 7]" before it passes through
        // TextCodec.base64Decode.
        TextCodec.base64Decode(intList.toString())
      } else {
        ""
      }
    }.getOrDefault("")
  } else {
    ""
  }
}
