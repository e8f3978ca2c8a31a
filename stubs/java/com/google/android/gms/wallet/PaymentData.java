// Stand-in for Google Play services wallet (com.google.android.gms.wallet), because
// play-services-wallet is not served by the registry. A payment stand-in written from the
// project's callers: it answers not ready to pay and takes no payment.
package com.google.android.gms.wallet;

/** The result of PaymentsClient.loadPaymentData; this stand-in never gives one. */
public final class PaymentData {

    private PaymentData() {
    }
}
