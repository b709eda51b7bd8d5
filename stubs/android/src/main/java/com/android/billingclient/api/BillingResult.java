// Stand-in for Play Billing's BillingResult: the Maven registry here does not serve com.android.billingclient.
package com.android.billingclient.api;

/** The outcome of a billing call: a {@link BillingClient.BillingResponseCode}. */
public final class BillingResult {
    private final int responseCode;

    BillingResult(int responseCode) {
        this.responseCode = responseCode;
    }

    public int getResponseCode() {
        return responseCode;
    }
}
