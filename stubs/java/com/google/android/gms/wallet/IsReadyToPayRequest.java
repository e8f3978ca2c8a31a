// Stand-in for Google Play services wallet (com.google.android.gms.wallet), because
// play-services-wallet is not served by the registry. A payment stand-in written from the
// project's callers: it answers not ready to pay and takes no payment.
package com.google.android.gms.wallet;

/** The JSON request of PaymentsClient.isReadyToPay. */
public final class IsReadyToPayRequest {

    private final String json;

    private IsReadyToPayRequest(String json) {
        this.json = json;
    }

    public static IsReadyToPayRequest fromJson(String json) {
        return new IsReadyToPayRequest(json);
    }
}
