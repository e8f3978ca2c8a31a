package com.belnevio;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.solvatra.chilis.Waits;

import java.util.concurrent.atomic.AtomicReference;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The SDK is set up from a configuration. It accepts only server keys that its own trusted
 * key has signed; keys made here are not, so set-up ends at that check with the SDK's answer.
 */
@RunWith(RobolectricTestRunner.class)
public class SdkSetupTest {

    @Test
    public void setupFromAConfigurationStopsAtTheServerKeyCheck() throws Exception {
        DeviceKeyStore.install();
        Context context = RuntimeEnvironment.getApplication();
        AtomicReference<InMobileException> error = new AtomicReference<>();
        boolean[] status = {true};
        MMEWrapper.INSTANCE.setup(context, Sdk.config().accountID("account-1").build(), (ok, result, e) -> {
            status[0] = ok;
            error.set(e);
        });

        assertTrue(Waits.until(() -> error.get() != null));
        assertFalse(status[0]);
        assertEquals("Failed to verify the server keys", error.get().getMessage());
    }

    @Test
    public void setupWithoutAConfigurationReadsTheConfigFile() throws Exception {
        DeviceKeyStore.install();
        InMobileException error = assertThrows(InMobileException.class,
                () -> BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE,
                        (scope, continuation) -> MMEWrapper.INSTANCE.setup(RuntimeEnvironment.getApplication(), null, continuation)));
        // The settings file is read; its server keys are empty until the account's keys are put in.
        assertEquals("Failed to verify the server keys", error.getMessage());
    }

    @Test
    public void aNullContextIsHandedOnToTheSdksCheck() throws Exception {
        MMEWrapperConfiguration config = Sdk.config().accountID("account-1").build();
        InMobileException error = assertThrows(InMobileException.class,
                () -> BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE,
                        (scope, continuation) -> MMEWrapper.INSTANCE.setup(null, config, continuation)));
        assertEquals("Context is null during initialize", error.getMessage());
    }

    @Test
    public void aConfigurationWithoutAnAccountIdIsRefused() {
        IllegalArgumentException e = assertThrows(IllegalArgumentException.class, () -> Sdk.config().build());
        assertEquals("accountID must be provided", e.getMessage());
    }
}
