/*
 * The VIP purchase screen: the account (nickname, avatar, VIP text and time), the plans with the
 * prices the billing client or the store's product list gives, and the purchase of the picked
 * plan. The server first checks the plan (a plan that is not open shows its reason), then the
 * billing client runs the purchase; a completed purchase goes to the server for validation, after
 * which the account shows its VIP time and the screen answers RESULT_OK. Resume purchase sends the
 * owned subscriptions the server has not yet accepted; the other buttons open the Play
 * subscriptions page and the rule pages.
 */
package gardatro.com.ilisten.kotlin.ui.Setting.Payment

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import androidx.activity.viewModels
import androidx.core.view.isVisible
import coil.load
import coil.transform.CircleCropTransformation
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.SkuDetails
import com.google.android.material.snackbar.Snackbar
import dagger.hilt.android.AndroidEntryPoint
import gardatro.com.ilisten.R
import gardatro.com.ilisten.databinding.ActivityPaymentBinding
import gardatro.com.ilisten.googleplay.NativeBillingClientManager
import gardatro.com.ilisten.kotlin.model.entities.ApiState
import gardatro.com.ilisten.kotlin.ui.WebView.WebViewActivity
import gardatro.com.ilisten.kotlin.ui.setActionBarCenterTitle
import gardatro.com.ilisten.kotlin.ui.setWindowInsets
import org.json.JSONObject

/**
 * Starts three chains from onCreate. getUserInfo fills the account header. getOrderList fills the
 * plan list and then asks the billing client about those codes. getAccess_token leads to
 * queryAllPurchase, whose products replace PaymentAdapter.skuDetailsList. A purchase runs
 * submitBtn, checkOrder, billing.launch, onPurchases, validate, buy, then acknowledge.
 * purchaseToken is the only state carried between validate and the buyitem observer, and billing
 * is ended in onDestroy.
 */
@AndroidEntryPoint(androidx.appcompat.app.AppCompatActivity::class)
class PaymentActivity : Hilt_PaymentActivity(R.layout.activity_payment) {
    private lateinit var binding: ActivityPaymentBinding
    private val mViewModel: PaymentViewModel by viewModels()
    private val mAdapter = PaymentAdapter()
    /**
     * lateinit because it is built in onCreate with this activity. Touching it earlier throws.
     */
    private lateinit var billing: NativeBillingClientManager

    // The purchase the server is validating, acknowledged once the server accepts it.
    private var purchaseToken = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityPaymentBinding.inflate(layoutInflater)
        setContentView(binding.root)
        setWindowInsets(binding.root)
        setActionBarCenterTitle(getString(R.string.setting_buy))
        // Every purchase result this manager reports goes to onPurchases, not back to the caller
        // of launch.
        billing = NativeBillingClientManager(this) { result, purchases -> onPurchases(result, purchases) }

        mAdapter.setOnItemClickListener(object : PaymentAdapter.OnClickListener {
            override fun onClick(position: Int) {
                mAdapter.setSelcetPosition(position)
                // notifyDataSetChanged rebinds every row, so both the newly picked and the
                // previously picked rows redraw.
                mAdapter.notifyDataSetChanged()
            }
        })
        binding.vipRecyclerviewItem.adapter = mAdapter

        mViewModel.userInfodata.observe(this) {
            if (it is ApiState.Success) {
                val profile = it.item.profile
                binding.vipMineAccount.text = profile.user_nickname
                binding.userVipText.text = profile.user_vip_text
                binding.userVipTime.text = profile.user_vip_time
                binding.imageview.load(profile.user_image) {
                    placeholder(R.drawable.ilisten_default_photo)
                    error(R.drawable.ilisten_default_photo)
                    transformations(CircleCropTransformation())
                }
            }
        }
        mViewModel.orderlist.observe(this) {
            if (it is ApiState.Success) {
                mAdapter.submitList(it.item.data)
                // Plan codes double as store product ids here, in launch and in validate, so a
                // plan shows a price only if its code matches a product.
                billing.querySkuDetails(it.item.data.map { order -> order.code }) { mAdapter.notifyDataSetChanged() }
            }
        }
        mViewModel.access_token.observe(this) {
            // body() is null on an unsuccessful HTTP response, in which case no product query
            // runs.
            if (it is ApiState.Success) it.item.body()?.let { token -> mViewModel.queryAllPurchase(token.access_token) }
        }
        // The store's product list: its default prices take the place of the billing client's.
        mViewModel.queryAllPurchase.observe(this) {
            // Each product becomes a SkuDetails built from a JSON holding only productId,
            // price_amount_micros and price_currency_code. When defaultPrice is null,
            // JSONObject.put with null leaves that key out.
            if (it is ApiState.Success) it.item.body()?.let { products ->
                PaymentAdapter.skuDetailsList = products.inappproduct.map { product ->
                    SkuDetails(
                        JSONObject().put("productId", product.sku)
                            .put("price_amount_micros", product.defaultPrice?.priceMicros)
                            .put("price_currency_code", product.defaultPrice?.currency).toString()
                    )
                }
                mAdapter.notifyDataSetChanged()
            }
        }
        mViewModel.checkOrder.observe(this) {
            // Loading shows the overlay, and every other state, Success included, hides it.
            showLoading(it is ApiState.Loading)
            when (it) {
                is ApiState.Success -> {
                    // open must be exactly 1. Example: an open of 0 shows the server's reason and
                    // starts no purchase.
                    if (it.item.data.open != 1) {
                        Snackbar.make(binding.root, it.item.data.reason, Snackbar.LENGTH_LONG).show()
                    } else if (!billing.launch(this, it.item.data.code)) {
                        Snackbar.make(binding.root, "查無此方案的商品", Snackbar.LENGTH_LONG).show()
                    }
                }
                is ApiState.Failure -> Snackbar.make(binding.root, it.msg, Snackbar.LENGTH_LONG).show()
                else -> {}
            }
        }
        mViewModel.buyitem.observe(this) {
            showLoading(it is ApiState.Loading)
            when (it) {
                is ApiState.Success -> {
                    // The purchase is acknowledged only after the server accepts it, using the
                    // token validate stored last.
                    billing.acknowledge(purchaseToken)
                    Snackbar.make(binding.root, it.item.message, Snackbar.LENGTH_LONG).show()
                    setResult(RESULT_OK)
                    // Reloads the account so the header shows the new VIP time.
                    mViewModel.getUserInfo()
                }
                is ApiState.Failure -> Snackbar.make(binding.root, it.msg, Snackbar.LENGTH_LONG).show()
                else -> {}
            }
        }

        binding.submitBtn.setOnClickListener {
            val position = mAdapter.getSelcetPosition()
            // -1 means no plan has been picked yet.
            if (position == -1) {
                Snackbar.make(binding.root, "請選擇方案", Snackbar.LENGTH_LONG).show()
            } else {
                // The server check comes first; billing launches only from the checkOrder
                // observer.
                mViewModel.checkOrder(mAdapter.currentList[position].code)
            }
        }
        binding.resumePurchaseBtn.setOnClickListener {
            billing.queryPurchases { purchases ->
                val pending = purchases.filter { !it.isAcknowledged }
                if (pending.isEmpty()) Snackbar.make(binding.root, "沒有可恢復的購買", Snackbar.LENGTH_LONG).show()
                // When nothing is pending, the message shows and this loop runs over an empty
                // list.
                pending.forEach { validate(it) }
            }
        }
        binding.unsubscribeBtn.setOnClickListener {
            startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/account/subscriptions?package=$packageName")))
        }
        binding.ruleBtn.setOnClickListener { openPage("https://www.app-site.example/vip-rule") }
        binding.autoRuleBtn.setOnClickListener { openPage("https://www.app-site.example/auto-renew") }

        // All three requests start after the observers are registered, and their answers arrive
        // through those observers.
        mViewModel.getUserInfo()
        mViewModel.getOrderList()
        // Exchanges the stored refresh token for an access token, with refresh_token as the grant
        // type.
        mViewModel.getAccess_token(
            getString(R.string.google_play_client_id), "refresh_token",
            getString(R.string.google_play_client_secret), getString(R.string.google_play_refresh_token)
        )
    }

    override fun onDestroy() {
        super.onDestroy()
        // Releases the billing connection together with the activity.
        billing.end()
    }

    // A completed purchase goes to the server; any other ending leaves the account as it was.
    private fun onPurchases(result: BillingResult, purchases: List<Purchase>?) {
        // Any other response code, such as a cancel, or a null list ends in the same message.
        if (result.responseCode == BillingClient.BillingResponseCode.OK && purchases != null) {
            purchases.forEach { validate(it) }
        } else {
            Snackbar.make(binding.root, "購買未完成", Snackbar.LENGTH_LONG).show()
        }
    }

    private fun validate(purchase: Purchase) {
        // Only the purchase's first product id is used.
        val sku = purchase.skus.first()
        // A purchase whose product is not in the loaded plan list is skipped silently, as is any
        // purchase arriving before getOrderList answers.
        val order = mAdapter.currentList.find { it.code == sku } ?: return
        // This is overwritten on each call, so it holds the token of the last purchase sent.
        purchaseToken = purchase.purchaseToken
        // The product id goes both as the plan code and as the sku, and the two are equal by the
        // find above.
        mViewModel.buy(order.code, order.team, sku, purchase.purchaseToken)
    }

    private fun openPage(url: String) {
        startActivity(Intent(this, WebViewActivity::class.java).putExtra("url", url))
    }

    private fun showLoading(show: Boolean) {
        binding.llProgressBar.root.isVisible = show
    }
}
