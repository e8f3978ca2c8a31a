/*
 * Calls InMobileModule's @ReactMethods under Robolectric with hand-made ReadableMap, ReadableArray
 * and Promise values. Every call goes through call, which waits until the promise is settled, so a
 * test can check either the resolved value or the rejection message. Before each test, the key
 * provider is installed and the module is started with a config whose server keys come fresh from
 * Sdk. Start is therefore rejected at the key check, and every later call meets a device that is
 * not initialized. One test points sendPayload at a local HTTP server that answers with a 500.
 */
package com.belnevio

import com.belnevio.rn.InMobileModule
import com.facebook.react.bridge.Promise
import com.facebook.react.bridge.ReactApplicationContext
import com.facebook.react.bridge.ReadableArray
import com.facebook.react.bridge.ReadableMap
import com.facebook.react.bridge.ReadableMapKeySetIterator
import com.facebook.react.bridge.ReadableType
import com.solvatra.chilis.Waits
import com.sun.net.httpserver.HttpServer
import java.net.InetSocketAddress
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/**
 * The @ReactMethods of InMobileModule, and the example of the React Native host's part (the
 * host itself can't run here): it makes the context, the module, the map, array and promise
 * values the bridge hands over, and calls the @ReactMethods as the bridge does, each group of
 * them (set-up, device data and logs, payloads, sending a payload) once.
 */
@RunWith(RobolectricTestRunner::class)
class InMobileModuleTest {
    /** A JavaScript object as the bridge hands it over. */
    private class MapArgument(private val values: Map<String, Any?>) : ReadableMap {
        /**
         * hasKey is true for a key that maps to null, while isNull is true both for such a key and
         * for an absent one; config(mapOf("accountID" to null)) yields exactly that
         * present-but-null case.
         */
        override fun hasKey(name: String) = name in values
        override fun isNull(name: String) = values[name] == null
        /**
         * A missing or wrongly typed value fails the cast and throws, the way a wrong read fails
         * on the bridge.
         */
        override fun getBoolean(name: String) = values[name] as Boolean
        override fun getDouble(name: String) = values[name] as Double
        override fun getInt(name: String) = values[name] as Int
        /**
         * A nullable cast, so a missing or null string comes back as null.
         */
        override fun getString(name: String) = values[name] as String?
        override fun getArray(name: String) = values[name] as ReadableArray?
        override fun getMap(name: String) = values[name] as ReadableMap?
        override fun getType(name: String) = when (values[name]) {
            is String -> ReadableType.String
            is Double -> ReadableType.Number
            else -> ReadableType.Map
        }
        /**
         * Keys come out in the map's order, and mapOf and + keep insertion order.
         */
        override fun keySetIterator() = object : ReadableMapKeySetIterator {
            private val keys = values.keys.iterator()
            override fun hasNextKey() = keys.hasNext()
            override fun nextKey() = keys.next()
        }
        override fun toString() = values.toString()
    }

    /** A JavaScript array of strings. */
    private class ArrayArgument(private val values: List<String>) : ReadableArray {
        override fun size() = values.size
        /**
         * No element is ever null.
         */
        override fun isNull(index: Int) = false
        /**
         * Every element is a string, so each non-string getter throws a ClassCastException.
         */
        override fun getBoolean(index: Int) = throw ClassCastException()
        override fun getDouble(index: Int) = throw ClassCastException()
        override fun getInt(index: Int) = throw ClassCastException()
        override fun getString(index: Int) = values[index]
        override fun getArray(index: Int) = throw ClassCastException()
        override fun getMap(index: Int) = throw ClassCastException()
        override fun getType(index: Int) = ReadableType.String
    }

    /** The promise JavaScript awaits: it keeps the value or the rejection message. */
    private class Answer : Promise {
        /**
         * Volatile because the promise may be settled on another thread while Waits.until polls on
         * the test thread. value and rejection are written before settled, so they are visible
         * once settled reads true.
         */
        @Volatile var settled = false
        var value: Any? = null
        var rejection: String? = null
        override fun resolve(value: Any?) { this.value = value; settled = true }
        /**
         * Every reject overload ends here and keeps only the message; the code is dropped.
         */
        override fun reject(code: String?, message: String?) { rejection = message; settled = true }
        /**
         * The Throwable forms keep the exception's message, or null when there is none.
         */
        override fun reject(code: String?, e: Throwable?) = reject(code, e?.message)
        override fun reject(code: String?, message: String?, e: Throwable?) = reject(code, message)
        override fun reject(message: String?) = reject(null, message)
        override fun reject(reason: Throwable?) = reject(null, reason?.message)
    }

    /**
     * Runs the method with a new Answer and then asserts on Waits.until, so a promise that never
     * settles fails the test instead of handing back an unsettled Answer.
     */
    private fun call(method: (Promise) -> Unit): Answer =
        Answer().also { method(it); assertTrue(Waits.until { it.settled }) }

    private fun config(values: Map<String, Any?>): MapArgument {
        // The server keys come from Sdk.config, so they are signed by a freshly made key and not
        // by the SDK's trusted one.
        val keys = Sdk.config().accountID("account-1").build().serverKeyData
        // The caller's values are added last, so an entry replaces the default with the same key;
        // for example, "serverKeys" to null removes the keys.
        return MapArgument(mapOf(
            "accountID" to "account-1", "registrationURL" to "http://localhost:9/register", "logURL" to "http://localhost:9/log",
            "serverKeys" to MapArgument(mapOf(
                "encryptionPubKey" to keys.encryptionPubKey, "encryptionPubKeyType" to keys.encryptionPubKeyType,
                "signature" to keys.signature, "signatureType" to keys.signatureType,
                "signingPubKey" to keys.signingPubKey, "signingPubKeyType" to keys.signingPubKeyType,
            )),
        ) + values)
    }

    /** An InAuthenticate message as JavaScript hands it over. */
    private fun message() = MapArgument(mapOf(
        "messageId" to "m-1", "ts" to 1.7e12,
        "message" to MapArgument(mapOf("priority" to "high", "type" to "confirmation",
            "data" to MapArgument(mapOf("contentType" to "text/plain",
                "data" to MapArgument(mapOf("message" to "Sign in?", "confirmationId" to "c-1", "type" to "yesno")))))),
    ))

    private lateinit var module: InMobileModule
    private lateinit var started: Answer

    @Before
    fun startTheModule() {
        // The provider is installed before the module is made and started.
        DeviceKeyStore.install()
        module = InMobileModule(ReactApplicationContext(RuntimeEnvironment.getApplication()))
        // The start answer is kept so that a test can check it after set-up.
        started = call { module.start(config(emptyMap()), it) }
    }

    @Test
    fun eachMethodGroupAnswersThePromise() {
        assertEquals("Failed to verify the server keys", started.rejection)

        // The methods that hand the bridge's values on to the SDK; the SDK's own answers for the
        // rest of its payload calls are SdkJobsTest's.
        val notInitialized = listOf<(Promise) -> Unit>(
            { module.sendDeviceData("tx-1", MapArgument(mapOf("0" to true)), it) },
            { module.generateLogPayload("tx-1", null, it) },
            { module.generateListRequestPayload(ArrayArgument(listOf("root")), it) },
            { module.generateUpdateDeviceTokenPayload("token", it) },
            { module.generateCustomerResponsePayload(message(), "event-1", null, "yes", it) },
        )
        // Each of the five calls must reject with the same message.
        for (method in notInitialized) assertEquals("The device is not initialized", call(method).rejection)

        // This call resolves with a value, not a rejection, even though the device is not
        // initialized.
        assertEquals(true, call { module.isDeviceTokenUpdated("token", it) }.value)
        // initialize meets the same server key check as start.
        assertEquals("Failed to verify the server keys", call { module.initialize(config(emptyMap()), null, it) }.rejection)
    }

    @Test
    fun aServerErrorAnswerRejectsThePayload() {
        // Port 0 lets the system pick a free port, which is read back from server.address.port.
        val server = HttpServer.create(InetSocketAddress("localhost", 0), 0)
        // Every request to /payload gets status 500 with the body "down", and the expected message
        // joins that status and body.
        server.createContext("/payload") { exchange ->
            val body = "down".toByteArray()
            exchange.sendResponseHeaders(500, body.size.toLong())
            exchange.responseBody.use { it.write(body) }
        }
        server.start()
        try {
            assertEquals("Invalid response from the server: Code 500: down",
                call { module.sendPayload("AQI=", "http://localhost:${server.address.port}/payload", it) }.rejection)
        } finally {
            // Stopping in finally frees the port even when the assertion fails.
            server.stop(0)
        }
    }

    @Test
    fun badArgumentsAreRefused() {
        // initialize and start check their config inside the promise.
        assertEquals("Invalid config json, accountID is required",
            call { module.initialize(config(mapOf("accountID" to null)), null, it) }.rejection)
        // start words a missing field differently from initialize.
        assertEquals("InMobile config is invalid: serverKeys is required",
            call { module.start(config(mapOf("serverKeys" to null)), it) }.rejection)
        // An empty message map is refused with the message from the missing "message" key.
        assertEquals("No value for message",
            call { module.generateCustomerResponsePayload(MapArgument(emptyMap()), null, null, "yes", it) }.rejection)
    }
}
