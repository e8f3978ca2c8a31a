// Stand-in for Google Play services wallet (com.google.android.gms.wallet), because
// play-services-wallet is not served by the registry. A payment stand-in written from the
// project's callers: it answers not ready to pay and takes no payment.
package com.google.android.gms.wallet;

/** Payment environments. */
public final class WalletConstants {

    public static final int ENVIRONMENT_PRODUCTION = 1;

    public static final int ENVIRONMENT_TEST = 3;

    private WalletConstants() {
    }
}
