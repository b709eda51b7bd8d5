// Stand-in for Play Billing's PurchasesResponseListener: the Maven registry here does not serve com.android.billingclient.
package com.android.billingclient.api;

import java.util.List;

/** Answers {@link BillingClient#queryPurchasesAsync} with the purchases the user owns. */
public interface PurchasesResponseListener {
    void onQueryPurchasesResponse(BillingResult billingResult, List<Purchase> purchases);
}
