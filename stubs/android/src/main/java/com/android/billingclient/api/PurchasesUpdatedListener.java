// Stand-in for Play Billing's PurchasesUpdatedListener: the Maven registry here does not serve com.android.billingclient.
package com.android.billingclient.api;

import java.util.List;

/** Told the outcome of each purchase flow; purchases is null unless a purchase was made. */
public interface PurchasesUpdatedListener {
    void onPurchasesUpdated(BillingResult billingResult, List<Purchase> purchases);
}
