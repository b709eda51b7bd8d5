/*
 * The app's Play Billing client for one screen: connects before each call, looks up the plans'
 * subscription products (priceList, which the plan list reads its prices from), launches a
 * purchase and hands how it ended to the screen's listener, lists the subscriptions the user owns
 * and acknowledges one the server has accepted.
 */
package gardatro.com.ilisten.googleplay

import android.app.Activity
import android.content.Context
import com.android.billingclient.api.AcknowledgePurchaseParams
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingClientStateListener
import com.android.billingclient.api.BillingFlowParams
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.SkuDetails
import com.android.billingclient.api.SkuDetailsParams

class NativeBillingClientManager(context: Context, onPurchases: (BillingResult, List<Purchase>?) -> Unit) {

    companion object {
        /** The products last looked up, shared with the plan list's adapter. */
        var priceList: List<SkuDetails> = emptyList()
    }

    private val billingClient = BillingClient.newBuilder(context)
        .setListener { result, purchases -> onPurchases(result, purchases) }
        .enablePendingPurchases()
        .build()

    private fun whenReady(action: () -> Unit) {
        if (billingClient.isReady) {
            action()
            return
        }
        billingClient.startConnection(object : BillingClientStateListener {
            override fun onBillingSetupFinished(billingResult: BillingResult) {
                if (billingResult.responseCode == BillingClient.BillingResponseCode.OK) action()
            }

            override fun onBillingServiceDisconnected() {}
        })
    }

    fun querySkuDetails(skus: List<String>, onDone: () -> Unit) = whenReady {
        val params = SkuDetailsParams.newBuilder().setSkusList(skus).setType(BillingClient.SkuType.SUBS).build()
        billingClient.querySkuDetailsAsync(params) { result, list ->
            if (result.responseCode == BillingClient.BillingResponseCode.OK && list != null) priceList = list
            onDone()
        }
    }

    /** False when the product was not among those looked up, so no purchase can start. */
    fun launch(activity: Activity, sku: String): Boolean {
        val details = priceList.find { it.sku == sku } ?: return false
        billingClient.launchBillingFlow(activity, BillingFlowParams.newBuilder().setSkuDetails(details).build())
        return true
    }

    fun queryPurchases(onResult: (List<Purchase>) -> Unit) = whenReady {
        billingClient.queryPurchasesAsync(BillingClient.SkuType.SUBS) { _, purchases -> onResult(purchases) }
    }

    fun acknowledge(purchaseToken: String) = whenReady {
        billingClient.acknowledgePurchase(AcknowledgePurchaseParams.newBuilder().setPurchaseToken(purchaseToken).build()) {}
    }

    fun end() = billingClient.endConnection()
}
