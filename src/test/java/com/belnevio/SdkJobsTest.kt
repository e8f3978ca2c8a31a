package com.belnevio

import androidx.biometric.BiometricPrompt
import androidx.fragment.app.FragmentActivity
import com.solvatra.chilis.Waits
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/**
 * Device data, burst logs, registration and payloads, and biometric authentication after the host
 * has set the SDK up. Set-up stops at the server key check (keys made here), so the device is
 * never initialized: each call runs to the SDK's own answer.
 */
@RunWith(RobolectricTestRunner::class)
class SdkJobsTest {
    private val context get() = RuntimeEnvironment.getApplication()

    /** The host's set-up; its answer is SdkSetupTest's. */
    @Before
    fun setUp() {
        DeviceKeyStore.install()
        runCatching { runBlocking { MMEWrapper.setup(context, Sdk.config().accountID("account-1").build()) } }
    }

    private fun answer(block: suspend () -> Any?): String? =
        runCatching { runBlocking { block() } }.exceptionOrNull()?.message

    @Test
    fun deviceDataWithDisclosuresAndATransactionIdGetsTheSdksAnswer() {
        var done: Pair<Boolean, InMobileException?>? = null
        MMEWrapper.sendDeviceData(context, "tx-1", mapOf(MMEConstants.DISCLOSURES.LOCATION to true), null) { status, _, error ->
            done = status to error
        }
        assertTrue(Waits.until { done != null })
        assertFalse(done!!.first)
        assertEquals("The device is not initialized", done!!.second?.message)
    }

    @Test
    fun burstDataForChosenLogsGetsTheSdksAnswer() {
        var error: InMobileException? = null
        MMEWrapper.sendBurstData("tx-1", listOf(MMEConstants.Logs.DEVICE_INFO), null) { _, e -> error = e }
        assertTrue(Waits.until { error != null })
        assertEquals("The device is not initialized", error?.message)
    }

    @Test
    fun registrationAndPayloadsNeedAnInitializedDevice() {
        val mme = MME.getInstance()
        assertFalse(mme.isRegistered())
        assertEquals("The device is not initialized", answer { mme.generateRegistrationPayload() })
        assertEquals("The device is not initialized", answer { mme.generatePendingMessagesRequest("token") })
        assertEquals("The device is not initialized", answer { mme.getListVersionSuspendable("root") })
        // The registration refresh comes before the payload check, so an empty payload gets its answer too.
        assertEquals("The device is not initialized", answer { mme.handlePayload(ByteArray(0)) })
        // Unregistering resets the SDK whatever the server step gives.
        assertNull(runBlocking { mme.unRegister(context) })
    }

    @Test
    fun aPayloadAskedForByACancelledHostEndsCancelledNotFailed() {
        val mme = MME.getInstance()
        // The host's coroutine is cancelled (its screen closed, say) as it asks for the payload.
        val asked = runBlocking { launch { cancel(); mme.generateRegistrationPayload() }.apply { join() } }
        assertTrue(asked.isCancelled)
    }

    @Test
    fun biometricAuthenticationGetsTheSdksAnswer() {
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val prompt = BiometricPrompt.PromptInfo.Builder().setTitle("Sign in").setNegativeButtonText("Cancel").build()
        val refusal = runCatching { MME.getInstance().authenticate(activity, prompt, object : BiometricPrompt.AuthenticationCallback() {}) }
        assertEquals("The device is not initialized", refusal.exceptionOrNull()?.message)
    }
}
