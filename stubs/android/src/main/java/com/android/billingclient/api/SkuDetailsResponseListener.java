// Stand-in for Play Billing's SkuDetailsResponseListener: the Maven registry here does not serve com.android.billingclient.
package com.android.billingclient.api;

import java.util.List;

/** Answers {@link BillingClient#querySkuDetailsAsync}; the list is null unless the result is OK. */
public interface SkuDetailsResponseListener {
    void onSkuDetailsResponse(BillingResult billingResult, List<SkuDetails> skuDetailsList);
}
