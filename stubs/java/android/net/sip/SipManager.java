// Stand-in for android.net.sip.SipManager, which Android 15's framework jar (android-all, the
// build's Android API) no longer holds. Only the member the SDK calls.
package android.net.sip;

import android.content.Context;
import android.content.pm.PackageManager;

public final class SipManager {

    private SipManager() {
    }

    /** VoIP over SIP is supported where the device declares both the SIP and the SIP VoIP features. */
    public static boolean isVoipSupported(Context context) {
        PackageManager packageManager = context.getPackageManager();
        return packageManager.hasSystemFeature(PackageManager.FEATURE_SIP)
                && packageManager.hasSystemFeature(PackageManager.FEATURE_SIP_VOIP);
    }
}
