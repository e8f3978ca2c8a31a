// Stand-in for Google Play services wallet (com.google.android.gms.wallet), because
// play-services-wallet is not served by the registry. A payment stand-in written from the
// project's callers: it answers not ready to pay and takes no payment.
package com.google.android.gms.wallet;

/** The JSON request of PaymentsClient.loadPaymentData. */
public final class PaymentDataRequest {

    private final String json;

    private PaymentDataRequest(String json) {
        this.json = json;
    }

    public static PaymentDataRequest fromJson(String json) {
        return new PaymentDataRequest(json);
    }
}
