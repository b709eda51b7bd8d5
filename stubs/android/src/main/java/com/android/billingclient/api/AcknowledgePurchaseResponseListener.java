// Stand-in for Play Billing's AcknowledgePurchaseResponseListener: the Maven registry here does not serve com.android.billingclient.
package com.android.billingclient.api;

/** Answers {@link BillingClient#acknowledgePurchase}. */
public interface AcknowledgePurchaseResponseListener {
    void onAcknowledgePurchaseResponse(BillingResult billingResult);
}
