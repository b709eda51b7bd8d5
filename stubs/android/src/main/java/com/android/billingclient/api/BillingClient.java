// Stand-in for Play Billing's BillingClient: the Maven registry here does not serve com.android.billingclient.
package com.android.billingclient.api;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * A billing client with no store behind it, so nothing is ever paid for. The connection always
 * comes up; a product query reports every requested product id as a product with no price; a purchase flow launches but the user never pays, so the
 * {@link PurchasesUpdatedListener} hears USER_CANCELED; the user owns no purchases. Listeners are
 * called on the main thread.
 *
 * <p>{@link #testPurchases} is the one way to get paid purchases, for tests only.
 */
public final class BillingClient {
    /**
     * Test-only switch, set by no app code and no setting: while true, every purchase flow ends in
     * a purchase of its product (unacknowledged, with a fresh purchase token), and
     * {@link #queryPurchasesAsync} reports the purchases made so far in this process.
     */
    public static volatile boolean testPurchases = false;

    /**
     * Test-only, like {@link #testPurchases}: told of each purchase made while that is on, before
     * the purchases listener hears of it (so a test can mark it paid on the Play stand-in server).
     */
    public static volatile java.util.function.Consumer<Purchase> testPurchaseMade = null;

    /** Purchases made while {@link #testPurchases} was on, by purchase token. */
    private static final Map<String, Purchase> OWNED = new LinkedHashMap<>();

    private final PurchasesUpdatedListener purchasesUpdatedListener;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private boolean ready;

    private BillingClient(PurchasesUpdatedListener purchasesUpdatedListener) {
        this.purchasesUpdatedListener = purchasesUpdatedListener;
    }

    public static Builder newBuilder(Context context) {
        return new Builder();
    }

    public boolean isReady() {
        return ready;
    }

    public void startConnection(BillingClientStateListener listener) {
        ready = true;
        mainHandler.post(() -> listener.onBillingSetupFinished(new BillingResult(BillingResponseCode.OK)));
    }

    public void endConnection() {
        ready = false;
    }

    public void querySkuDetailsAsync(SkuDetailsParams params, SkuDetailsResponseListener listener) {
        List<SkuDetails> details = new ArrayList<>();
        try {
            for (String sku : params.getSkusList()) {
                details.add(new SkuDetails(new JSONObject().put("productId", sku).toString()));
            }
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
        mainHandler.post(() -> listener.onSkuDetailsResponse(new BillingResult(BillingResponseCode.OK), details));
    }

    /**
     * Returns OK (the flow was launched), then tells the purchases listener how it ended:
     * USER_CANCELED with no purchases, or, while {@link #testPurchases} is on, OK with the new
     * purchase.
     */
    public BillingResult launchBillingFlow(Activity activity, BillingFlowParams params) {
        if (!testPurchases) {
            mainHandler.post(() -> purchasesUpdatedListener.onPurchasesUpdated(new BillingResult(BillingResponseCode.USER_CANCELED), null));
            return new BillingResult(BillingResponseCode.OK);
        }
        Purchase purchase = purchase(params.getSkuDetails().getSku(), UUID.randomUUID().toString(), false);
        synchronized (OWNED) {
            OWNED.put(purchase.getPurchaseToken(), purchase);
        }
        java.util.function.Consumer<Purchase> made = testPurchaseMade;
        if (made != null) {
            made.accept(purchase);
        }
        List<Purchase> purchases = new ArrayList<>();
        purchases.add(purchase);
        mainHandler.post(() -> purchasesUpdatedListener.onPurchasesUpdated(new BillingResult(BillingResponseCode.OK), purchases));
        return new BillingResult(BillingResponseCode.OK);
    }

    /** Marks a purchase this process made under {@link #testPurchases} acknowledged. */
    public void acknowledgePurchase(AcknowledgePurchaseParams params, AcknowledgePurchaseResponseListener listener) {
        String token = params.getPurchaseToken();
        synchronized (OWNED) {
            Purchase purchase = OWNED.get(token);
            if (purchase != null) {
                OWNED.put(token, purchase(purchase.getSkus().get(0), token, true));
            }
        }
        mainHandler.post(() -> listener.onAcknowledgePurchaseResponse(new BillingResult(BillingResponseCode.OK)));
    }

    /** The purchases that the user owns: none, unless {@link #testPurchases} is on. */
    public void queryPurchasesAsync(String skuType, PurchasesResponseListener listener) {
        List<Purchase> purchases = new ArrayList<>();
        if (testPurchases) {
            synchronized (OWNED) {
                purchases.addAll(OWNED.values());
            }
        }
        mainHandler.post(() -> listener.onQueryPurchasesResponse(new BillingResult(BillingResponseCode.OK), purchases));
    }

    private static Purchase purchase(String sku, String token, boolean acknowledged) {
        try {
            JSONObject json = new JSONObject()
                    .put("productIds", new JSONArray().put(sku))
                    .put("purchaseToken", token)
                    .put("acknowledged", acknowledged);
            return new Purchase(json.toString(), "");
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }

    public static final class Builder {
        private PurchasesUpdatedListener listener;

        private Builder() {
        }

        public Builder setListener(PurchasesUpdatedListener listener) {
            this.listener = listener;
            return this;
        }

        public Builder enablePendingPurchases() {
            return this;
        }

        public BillingClient build() {
            return new BillingClient(listener);
        }
    }

    public static final class SkuType {
        public static final String SUBS = "subs";

        private SkuType() {
        }
    }

    public static final class BillingResponseCode {
        public static final int OK = 0;
        public static final int USER_CANCELED = 1;

        private BillingResponseCode() {
        }
    }
}
