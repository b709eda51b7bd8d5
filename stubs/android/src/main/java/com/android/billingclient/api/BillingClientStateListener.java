// Stand-in for Play Billing's BillingClientStateListener: the Maven registry here does not serve com.android.billingclient.
package com.android.billingclient.api;

/** Told when a connection started with {@link BillingClient#startConnection} is set up or lost. */
public interface BillingClientStateListener {
    void onBillingSetupFinished(BillingResult billingResult);

    void onBillingServiceDisconnected();
}
