/*
 * Exposes a React Native native module whose promise-based methods forward JavaScript calls to the
 * MME singleton and to MMEWrapper. Each @ReactMethod launches a coroutine on one shared scope,
 * converts bridge types such as ReadableMap, ReadableArray and base64 strings into native values,
 * and calls the library. The result goes back through the promise as a base64 string without line
 * breaks, a boolean, a plain value or a Gson JSON string. Every throwable is caught in its
 * coroutine and passed to handleError, which logs it and rejects the promise. Two setup paths
 * exist: start builds a fully checked MMEWrapperConfiguration, while initialize passes accountID
 * and raw key bytes straight to MME.
 */
package com.belnevio.rn

import android.util.Base64
import com.facebook.react.bridge.Promise
import com.facebook.react.bridge.ReactApplicationContext
import com.facebook.react.bridge.ReactContextBaseJavaModule
import com.facebook.react.bridge.ReactMethod
import com.facebook.react.bridge.ReadableArray
import com.facebook.react.bridge.ReadableMap
import com.facebook.react.bridge.ReadableType
import com.google.gson.Gson
import com.belnevio.InAuthenticateMessage
import com.belnevio.InMobileException
import com.belnevio.MME
import com.belnevio.MMEConstants
import com.belnevio.MMEWrapper
import com.belnevio.MMEWrapperConfiguration
import com.belnevio.sse.models.ConfirmationData
import com.belnevio.sse.models.CustomerMessage
import com.belnevio.sse.models.CustomerMessageData
import com.newrelic.agent.android.instrumentation.LogInstrumentation
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import org.json.JSONObject

/**
 * Holds no per-call state apart from the shared coroutine scope, so concurrent JavaScript calls
 * run independently and each settles only its own promise.
 */
class InMobileModule(private val reactContext: ReactApplicationContext) :
  ReactContextBaseJavaModule(reactContext) {
  /**
   * SupervisorJob keeps one failed child coroutine from cancelling the scope for later calls, and
   * Dispatchers.Default moves the library work off the thread that invoked the method.
   */
  private val scope = CoroutineScope(Dispatchers.Default + SupervisorJob())
  override fun getName(): String {
    // JavaScript looks the module up under this exact string, so renaming it breaks every caller.
    return "InMobile"
  }

  @ReactMethod
  fun start(inMobileConfigJson: ReadableMap, promise: Promise) {
    // Parsing runs inside the coroutine's try, so an invalid config rejects the promise.
    scope.launch {
      try {
        val config = getConfigFromJson(inMobileConfigJson)
        MMEWrapper.start(reactContext, config)
        promise.resolve(null)
      } catch (e: Throwable) {
        handleError(e, promise)
      }
    }
  }

  @ReactMethod
  fun sendDeviceData(
    transactionId: String?, disclosures: ReadableMap?, promise: Promise
  ) {
    scope.launch {
      try {
        val disclosuresMap = disclosuresReadableMapToMap(disclosures)
        val result = MMEWrapper.sendDeviceData(
          reactContext, transactionId, disclosuresMap
        )
        // The result is cast to a map and its transactionId entry is stringified. A missing entry
        // yields the text "null", and a result that is not a Map throws ClassCastException, which
        // rejects the promise.
        promise.resolve((result as Map<*, *>)["transactionId"].toString())
      } catch (e: Throwable) {
        handleError(e, promise)
      }
    }
  }

  @ReactMethod
  fun initialize(inMobileConfigJson: ReadableMap, advertisingID: String?, promise: Promise) {
    scope.launch {
      try {
        // A null from getString becomes an IllegalArgumentException, which the catch below turns
        // into a rejection.
        val accountID = inMobileConfigJson.getString("accountID") ?: throw IllegalArgumentException(
          "Invalid config json, accountID is required"
        )
        // The key bytes are the map's entries as JSON, not its individual fields as in
        // getConfigFromJson.
        val serverKeys = inMobileConfigJson.getMap("serverKeys")?.let { readableMapToJson(it).toString().toByteArray() }
          ?: throw IllegalArgumentException("Invalid config json, serverKeys is required")
        // applicationId is optional here: any throw while reading it, or a null, gives null.
        // accountID and serverKeys, by contrast, reject the call when absent.
        val applicationId = try {
          inMobileConfigJson.getString("applicationId")
        } catch (e: Throwable) {
          null
        }
        MME.getInstance()
          .init(reactContext, accountID, serverKeys, applicationId, advertisingID)
        promise.resolve(null)
      } catch (e: Throwable) {
        handleError(e, promise)
      }
    }
  }

  @ReactMethod
  fun generateRegistrationPayload(promise: Promise) {
    scope.launch {
      try {
        val result =
          MME.getInstance().generateRegistrationPayload()
        // A null payload resolves the JavaScript promise with null rather than with an empty
        // string.
        promise.resolve(result?.let { base64Encode(it) })
      } catch (e: Throwable) {
        handleError(e, promise)
      }
    }
  }

  @ReactMethod
  fun generateLogPayload(
    transactionID: String?, disclosures: ReadableMap?, promise: Promise
  ) {
    this.scope.launch {
      try {
        val disclosuresMap = disclosuresReadableMapToMap(disclosures)
        val result =
          MME.getInstance()
            .generateLogPayload(null, null, transactionID, disclosuresMap)
        promise.resolve(base64Encode(result))
      } catch (e: Throwable) {
        handleError(e, promise)
      }
    }
  }

  @ReactMethod
  fun generateListRequestPayload(requestList: ReadableArray, promise: Promise) {
    scope.launch {
      try {
        val requestListStr = readableArrayToStringList(requestList)
        val result = MME.getInstance().generateListRequestPayload(requestListStr)
        promise.resolve(result?.let { base64Encode(it) })
      } catch (e: Throwable) {
        handleError(e, promise)
      }
    }
  }

  @ReactMethod
  fun handlePayload(encodedPayload: String, promise: Promise) {
    scope.launch {
      try {
        val instance = MME.getInstance()
        val payload = base64Decode(encodedPayload)
        val result = instance.handlePayload(payload)
        // Gson serializes whatever object handlePayload returns, so JavaScript receives a JSON
        // string it must parse itself.
        val resultString = Gson().toJson(result)
        promise.resolve(resultString)
      } catch (e: Throwable) {
        handleError(e, promise)
      }
    }
  }

  @ReactMethod
  fun unRegister(promise: Promise) {
    scope.launch {
      try {
        val result = MME.getInstance().unRegister(reactContext)
        promise.resolve(result?.let { base64Encode(it) })
      } catch (e: Throwable) {
        handleError(e, promise)
      }
    }
  }

  @ReactMethod
  fun isRegistered(promise: Promise) {
    scope.launch {
      try {
        promise.resolve(MME.getInstance().isRegistered())
      } catch (e: Throwable) {
        handleError(e, promise)
      }
    }
  }

  @ReactMethod
  fun listVersion(listType: String, promise: Promise) {
    scope.launch {
      try {
        val result =
          MME.getInstance().getListVersionSuspendable(listType)
        promise.resolve(result)
      } catch (e: Throwable) {
        handleError(e, promise)
      }
    }
  }

  @ReactMethod
  fun sendPayload(encodedPayload: String, serverURL: String, promise: Promise) {
    scope.launch {
      try {
        // The request body arrives base64-encoded and is decoded before sending, and the response
        // bytes are re-encoded the same way.
        val networking = MME.getInstance().networking
        val payload = base64Decode(encodedPayload)
        val responseString =
          networking.sendPayloadMultipartSuspendable(payload, serverURL)
        promise.resolve(responseString?.let { base64Encode(it) })
      } catch (e: Throwable) {
        handleError(e, promise)
      }
    }
  }

  @ReactMethod
  fun generateIARegistrationPayload(deviceToken: String, promise: Promise) {
    scope.launch {
      try {
        val result = MME.getInstance()
          .generateRegistrationPayload(deviceToken, null, true)
        promise.resolve(result?.let { base64Encode(it) })
      } catch (e: Throwable) {
        handleError(e, promise)
      }
    }
  }

  @ReactMethod
  fun generatePendingMessagesRequest(uID: String?, promise: Promise) {
    scope.launch {
      try {
        val result = MME.getInstance().generatePendingMessagesRequest(uID)
        promise.resolve(base64Encode(result))
      } catch (e: Throwable) {
        this@InMobileModule.handleError(e, promise)
      }
    }
  }

  @ReactMethod
  fun generateCustomerResponsePayload(
    messageJson: ReadableMap,
    eventId: String?,
    priority: String?,
    response: String,
    promise: Promise
  ) {
    scope.launch {
      try {
        // The message map is turned into JSON text and parsed back. Numbers arrive as doubles, so
        // a JavaScript ts of 1234 becomes 1234.0, and getLong in parseInAuthenticateMessageJson
        // reads it back as 1234.
        val message = parseInAuthenticateMessageJson(readableMapToJson(messageJson).toString())
        val result =
          MME.getInstance()
            .generateCustomerResponsePayload(message, response, eventId, priority)
        promise.resolve(base64Encode(result))
      } catch (e: Throwable) {
        handleError(e, promise)
      }
    }
  }

  @ReactMethod
  fun generateUpdateDeviceTokenPayload(deviceToken: String, promise: Promise) {
    scope.launch {
      try {
        val result = MME.getInstance().generateUpdateDeviceTokenPayload(deviceToken)
        promise.resolve(base64Encode(result))
      } catch (e: Throwable) {
        handleError(e, promise)
      }
    }
  }

  @ReactMethod
  fun isDeviceTokenUpdated(deviceToken: String, promise: Promise) {
    scope.launch {
      try {
        promise.resolve(MME.getInstance().isDeviceTokenUpdated(deviceToken))
      } catch (e: Throwable) {
        handleError(e, promise)
      }
    }
  }

  /**
   * InMobileException carries its own debugMessage, which takes the place of the generic message.
   * The error is logged under the module name and rejected with a null error code.
   */
  private fun handleError(error: Throwable, promise: Promise) {
    val errorMessage = if (error is InMobileException) error.debugMessage else error.message
    LogInstrumentation.e(name, errorMessage, error)
    promise.reject(null,errorMessage, error)
  }

  /**
   * Each required string that is missing throws. Any exception is rethrown as a plain Exception
   * whose message is "InMobile config is invalid: " followed by the original message, so start
   * rejects with that text.
   */
  private fun getConfigFromJson(inMobileConfigJson: ReadableMap): MMEWrapperConfiguration {
    return try {
      val serverKeysMap = inMobileConfigJson.getMap("serverKeys")
        ?: throw IllegalArgumentException("serverKeys is required")
      val serverKeys = MMEWrapperConfiguration.ServerKeyData(
        encryptionPubKey = serverKeysMap.getString("encryptionPubKey")
          ?: throw IllegalArgumentException("encryptionPubKey required"),
        encryptionPubKeyType = serverKeysMap.getString("encryptionPubKeyType")
          ?: throw IllegalArgumentException("encryptionPubKeyType required"),
        signature = serverKeysMap.getString("signature")
          ?: throw IllegalArgumentException("signature required"),
        signatureType = serverKeysMap.getString("signatureType")
          ?: throw IllegalArgumentException("signatureType required"),
        signingPubKey = serverKeysMap.getString("signingPubKey")
          ?: throw IllegalArgumentException("signingPubKey required"),
        signingPubKeyType = serverKeysMap.getString("signingPubKeyType")
          ?: throw IllegalArgumentException("signingPubKeyType required"),
      )
      // Precedence is a top-level applicationId, then one inside serverKeys, else null. For
      // example, top-level "a" with serverKeys "b" gives "a", and only serverKeys "b" gives "b".
      val applicationId = if (inMobileConfigJson.hasKey("applicationId")) {
        inMobileConfigJson.getString("applicationId")
      } else {
        if (serverKeysMap.hasKey("applicationId")) {
          serverKeysMap.getString("applicationId")
        } else {
          null
        }
      }
      return MMEWrapperConfiguration(
        accountID = inMobileConfigJson.getString("accountID")
          ?: throw IllegalArgumentException("accountID required"),
        serverKeys,
        registrationURL = inMobileConfigJson.getString("registrationURL")
          ?: throw IllegalArgumentException("registrationURL required"),
        logURL = inMobileConfigJson.getString("logURL")
          ?: throw IllegalArgumentException("logURL required"),
        applicationID = applicationId
      )
    } catch (e: Exception) {
      throw Exception("InMobile config is invalid: ${e.message}")
    }
  }

  /**
   * Null and non-string entries are dropped, so the list can be shorter than the input; for
   * example, ["a", 1, null, "b"] yields ["a", "b"].
   */
  private fun readableArrayToStringList(readableArray: ReadableArray): List<String> {
    val list = mutableListOf<String>()
    val size = readableArray.size()
    for (i in 0 until size) {
      if (!readableArray.isNull(i)) {
        when (readableArray.getType(i)) {
          ReadableType.String -> {
            list.add(readableArray.getString(i) ?: "")
          }

          else -> {}
        }
      }
    }
    return list
  }

  // Keys are ordinals of MMEConstants.DISCLOSURES given as strings
  private fun disclosuresReadableMapToMap(disclosures: ReadableMap?): Map<MMEConstants.DISCLOSURES, Boolean>? {
    // A null disclosures map gives null, which is passed on to the library unchanged. An empty map
    // gives an empty map.
    return disclosures?.let {
      it.keySetIterator().run {
        val map = mutableMapOf<MMEConstants.DISCLOSURES, Boolean>()
        while (hasNextKey()) {
          val key = nextKey()
          // Each key is parsed as an index into DISCLOSURES.values(), so {"0": true, "2": false}
          // maps the first constant to true and the third to false. A non-numeric key throws
          // NumberFormatException and an out-of-range key throws ArrayIndexOutOfBoundsException,
          // and either one rejects the caller's promise.
          map[MMEConstants.DISCLOSURES.values()[key.toInt()]] =
            it.getBoolean(key)
        }
        map
      }
    }
  }

  // The map's entries as JSON; the map's own toString is a debug form, not plain JSON.
  private fun readableMapToJson(readableMap: ReadableMap): JSONObject {
    val json = JSONObject()
    val keys = readableMap.keySetIterator()
    while (keys.hasNextKey()) {
      val key = keys.nextKey()
      // Arrays and null values fall into the empty branch, so those keys are absent from the JSON.
      // Nested maps are converted recursively. Every number is written as a double, so 5 becomes
      // 5.0.
      when (readableMap.getType(key)) {
        ReadableType.Map -> json.put(key, readableMapToJson(readableMap.getMap(key)))
        ReadableType.String -> json.put(key, readableMap.getString(key))
        ReadableType.Number -> json.put(key, readableMap.getDouble(key))
        ReadableType.Boolean -> json.put(key, readableMap.getBoolean(key))
        else -> {}
      }
    }
    return json
  }

  /**
   * Expects messageId, ts and message, where message holds priority, type and data. That data
   * holds contentType and a further data object with message, confirmationId and type. Any missing
   * key or wrong type throws JSONException, which rejects generateCustomerResponsePayload.
   */
  private fun parseInAuthenticateMessageJson(jsonString: String): InAuthenticateMessage {
    val jsonObject = JSONObject(jsonString)
    val messageJsonObj = jsonObject.getJSONObject("message")
    val dataJsonObj = messageJsonObj.getJSONObject("data")
    val dataDataObj = dataJsonObj.getJSONObject("data")
    val confirmationData = ConfirmationData(
      message = dataDataObj.getString("message"),
      confirmationId = dataDataObj.getString("confirmationId"),
      type = dataDataObj.getString("type"),
    )
    val customerMessageData = CustomerMessageData(
      contentType = dataJsonObj.getString("contentType"),
      data = confirmationData,
    )
    val customerMessage = CustomerMessage(
      priority = messageJsonObj.getString("priority"),
      type = messageJsonObj.getString("type"),
      data = customerMessageData,
    )

    return InAuthenticateMessage(
      messageId = jsonObject.getString("messageId"),
      ts = jsonObject.getLong("ts"),
      message = customerMessage
    )
  }
}

/**
 * NO_WRAP accepts input without line breaks. Malformed base64 makes Android's decoder throw
 * IllegalArgumentException, which the calling coroutine turns into a rejection.
 */
fun base64Decode(encoded: String): ByteArray {
    return Base64.decode(encoded, Base64.NO_WRAP)
}

/**
 * NO_WRAP leaves out line breaks, so JavaScript gets one continuous string that base64Decode
 * accepts unchanged.
 */
fun base64Encode(bytes: ByteArray): String {
    return Base64.encodeToString(bytes, Base64.NO_WRAP)
}
