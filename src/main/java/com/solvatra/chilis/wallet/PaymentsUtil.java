/*
 * Builds the Google Pay client and the JSON requests it takes. getBaseRequest gives the version
 * fields that both requests start from, and getBaseCardPaymentMethod gives the card block that
 * both requests share. getIsReadyToPayRequest adds only that card block. getPaymentDataRequest
 * also adds tokenization read from the default preferences, plus the transaction and merchant
 * info. Neither public builder throws on a JSONException; each returns an empty Optional instead.
 */
package com.solvatra.chilis.wallet;

import android.app.Activity;
import android.content.SharedPreferences;
import android.os.Build;
import android.preference.PreferenceManager;

import androidx.annotation.RequiresApi;

import com.solvatra.chilis.ChilisApp;
import com.google.android.gms.wallet.PaymentsClient;
import com.google.android.gms.wallet.Wallet;
import com.google.android.gms.wallet.WalletConstants;

import java.math.BigDecimal;
import java.util.Optional;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Builds the Google Pay (API version 2) requests of the order screen. The gateway and merchant ids
 * are those HomeDashboardModelImpl stores from api/payment/gpay-config.
 */
public class PaymentsUtil {

    /**
     * One hundred as a BigDecimal, so an amount in cents divided by it gives dollars, e.g. 1250 /
     * 100 = 12.50.
     */
    public static final BigDecimal CENTS_IN_A_UNIT = new BigDecimal(100d);

    /**
     * Every transaction built here is priced in US dollars, so the price string passed in is read
     * in that currency.
     */
    private static final String CURRENCY_CODE = "USD";

    public static PaymentsClient createPaymentsClient(Activity activity) {
        // The production environment makes the client work with live payment data rather than the
        // test environment.
        Wallet.WalletOptions walletOptions = new Wallet.WalletOptions.Builder()
                .setEnvironment(WalletConstants.ENVIRONMENT_PRODUCTION)
                .build();
        return Wallet.getPaymentsClient(activity, walletOptions);
    }

    /**
     * A new object is made on each call because callers put their own fields into it, and a shared
     * instance would carry one request's fields into the next.
     */
    private static JSONObject getBaseRequest() throws JSONException {
        return new JSONObject().put("apiVersion", 2).put("apiVersionMinor", 0);
    }

    private static JSONObject getBaseCardPaymentMethod() throws JSONException {
        // Both plain card numbers and device-token cryptograms are accepted, for the four listed
        // networks.
        JSONObject parameters = new JSONObject()
                .put("allowedAuthMethods", new JSONArray().put("PAN_ONLY").put("CRYPTOGRAM_3DS"))
                .put("allowedCardNetworks", new JSONArray().put("AMEX").put("DISCOVER").put("MASTERCARD").put("VISA"));
        // This is also new on each call: getPaymentDataRequest puts a tokenizationSpecification
        // into the object it gets back, which must not leak into the ready-to-pay request.
        return new JSONObject().put("type", "CARD").put("parameters", parameters);
    }

    /**
     * Empty if the request cannot be built.
     */
    @RequiresApi(api = Build.VERSION_CODES.N)
    public static Optional<JSONObject> getIsReadyToPayRequest() {
        try {
            // The ready-to-pay request has no tokenization, price or merchant info; it only names
            // the card methods to check.
            JSONObject request = getBaseRequest()
                    .put("allowedPaymentMethods", new JSONArray().put(getBaseCardPaymentMethod()));
            return Optional.of(request);
        } catch (JSONException e) {
            return Optional.empty();
        }
    }

    /**
     * Asks for a card tokenized by the configured gateway, for price in dollars (e.g. "12.50").
     * Empty while no gateway configuration has been stored.
     */
    @RequiresApi(api = Build.VERSION_CODES.N)
    public static Optional<JSONObject> getPaymentDataRequest(String price) {
        // Reading the app-wide context's default preferences lets this static method run without
        // the caller's Activity.
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(ChilisApp.getAppContext());
        String gateway = preferences.getString("GATEWAY", null);
        String gatewayMerchantId = preferences.getString("GATEWAY_MERCHANT_ID", null);
        // If either gateway value is missing, the method returns empty and no request is built
        // with half a gateway setup.
        if (gateway == null || gatewayMerchantId == null) {
            return Optional.empty();
        }
        try {
            // PAYMENT_GATEWAY tokenization asks for the card to be tokenized by the stored gateway
            // under its merchant id.
            JSONObject tokenization = new JSONObject()
                    .put("type", "PAYMENT_GATEWAY")
                    .put("parameters", new JSONObject()
                            .put("gateway", gateway)
                            .put("gatewayMerchantId", gatewayMerchantId));
            JSONObject cardPaymentMethod = getBaseCardPaymentMethod()
                    .put("tokenizationSpecification", tokenization);
            // The price goes in as given, with no parsing or formatting here; "FINAL" marks the
            // total as not changing after the sheet is shown.
            JSONObject transactionInfo = new JSONObject()
                    .put("totalPrice", price)
                    .put("totalPriceStatus", "FINAL")
                    .put("currencyCode", CURRENCY_CODE);
            // putOpt skips a null value, so with no stored GOOGLE_MERCHANT_ID, merchantInfo is an
            // empty object rather than holding a null entry.
            JSONObject merchantInfo = new JSONObject()
                    .putOpt("merchantId", preferences.getString("GOOGLE_MERCHANT_ID", null));
            JSONObject request = getBaseRequest()
                    .put("allowedPaymentMethods", new JSONArray().put(cardPaymentMethod))
                    .put("transactionInfo", transactionInfo)
                    .put("merchantInfo", merchantInfo);
            return Optional.of(request);
        } catch (JSONException e) {
            return Optional.empty();
        }
    }
}
