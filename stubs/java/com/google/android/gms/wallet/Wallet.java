// Stand-in for Google Play services wallet (com.google.android.gms.wallet), because
// play-services-wallet is not served by the registry. A payment stand-in written from the
// project's callers: it answers not ready to pay and takes no payment.
package com.google.android.gms.wallet;

import android.app.Activity;

/** Entry point to the payments client. */
public final class Wallet {

    private Wallet() {
    }

    public static PaymentsClient getPaymentsClient(Activity activity, WalletOptions options) {
        return new PaymentsClient();
    }

    /** Options of a payments client. */
    public static final class WalletOptions {

        final int environment;

        private WalletOptions(int environment) {
            this.environment = environment;
        }

        public static final class Builder {

            private int environment = WalletConstants.ENVIRONMENT_PRODUCTION;

            public Builder setEnvironment(int environment) {
                this.environment = environment;
                return this;
            }

            public WalletOptions build() {
                return new WalletOptions(environment);
            }
        }
    }
}
