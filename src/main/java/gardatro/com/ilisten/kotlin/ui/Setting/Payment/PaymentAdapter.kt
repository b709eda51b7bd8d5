/*
 * Shows subscription plans as selectable cards, with each card's price taken from Play Billing SKU
 * details. onCreateViewHolder inflates the card layout, and onBindViewHolder passes the item, its
 * position, the click listener and the current selection to ViewHolder.bind. Price data comes from
 * the shared companion skuDetailsList or, when that is null, from
 * NativeBillingClientManager.priceList. Changing the selection with setSelcetPosition does not
 * rebind any rows, so the caller must refresh them before the borders change.
 */
package gardatro.com.ilisten.kotlin.ui.Setting.Payment

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.text.SpannableString
import android.text.style.RelativeSizeSpan
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.android.billingclient.api.SkuDetails
import gardatro.com.ilisten.R
import gardatro.com.ilisten.googleplay.NativeBillingClientManager
import gardatro.com.ilisten.kotlin.model.entities.OrderListData

/**
 * submitList diffs new lists through DiffCallback before updating rows.
 */
class PaymentAdapter : ListAdapter<OrderListData, RecyclerView.ViewHolder>(PaymentAdapter.DiffCallback()) {
    companion object{
        /**
         * Every adapter instance shares this list, because it lives in the companion object.
         */
        var skuDetailsList : List<SkuDetails>? = null
    }
    /**
     * Set from the parent in onCreateViewHolder, so it stays null until the first row is created.
     */
    private var context: Context? = null
    var clickListener: PaymentAdapter.OnClickListener? = null
    /**
     * -1 means no card is selected.
     */
    var selcetPosition : Int? = -1

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        context = parent.context
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_viplist, parent, false)
        return PaymentAdapter.ViewHolder(view)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (holder) {
            is PaymentAdapter.ViewHolder -> {
                val item = getItem(position)
                // The selection is read at bind time, so a row shows the value that was current
                // when it was last bound.
                holder.bind(item, position, clickListener,getSelcetPosition())
            }
        }
    }

    //ClickListener
    fun setOnItemClickListener(listener: PaymentAdapter.OnClickListener) {
        this.clickListener = listener
    }

    interface OnClickListener {
        fun onClick(position: Int)
    }

    fun setSelcetPosition(position : Int){
        selcetPosition = position
    }
    fun getSelcetPosition() : Int{
        // Null is mapped to -1, so bind always gets an Int that it can treat as "nothing
        // selected".
        return when(selcetPosition == null) {
            true -> -1
            false -> selcetPosition!!
        }
    }

    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        companion object {
            fun from(parent: ViewGroup): RecyclerView.ViewHolder {
                val view = LayoutInflater.from(parent.context).inflate(R.layout.item_home, parent, false)
                return ViewHolder(view)
            }
        }

        private val vipItem: ConstraintLayout = itemView.findViewById(R.id.vip_item)
        private val titleText : TextView
        private val priceText : TextView
        private val subscribeButton : Button

        init {
            titleText = itemView.findViewById(R.id.title_text)
            priceText = itemView.findViewById(R.id.price_text)
            subscribeButton = itemView.findViewById(R.id.subscribe_button)
        }
        /**
         * The card border reflects the selection, the whole card reports clicks with this
         * position, and the title, button and price text are built from the matching SKU.
         */
        fun  bind(item: OrderListData, position: Int, clickListener : PaymentAdapter.OnClickListener? , selcetPosition : Int) {
            ////邊框設置
            val drawable = GradientDrawable()
            drawable.cornerRadius = 4.0f // 設置圓角半徑，可根據需要調整

            // Example: with selection 2, row 2 gets an 8-pixel red stroke and every other row a
            // 4-pixel default stroke; with -1, every row gets the default stroke.
            if(selcetPosition != -1){//已經有選中的item
                if(selcetPosition == position){//選中的是這個
                    drawable.setStroke(8, Color.RED) // 設置邊框寬度和顏色
                }else{//選中的是別人
                    drawable.setStroke(4, 0XFF72AF2D.toInt()) // 設置邊框寬度和顏色
                }
            }else {//沒有已選中的值 都用預設
                drawable.setStroke(4, 0XFF72AF2D.toInt()) // 設置邊框寬度和顏色
            }
            vipItem.background = drawable // 設置背景和邊框

            //佈局上綁定監聽
            vipItem.setOnClickListener {
                if(clickListener != null){
                    clickListener.onClick(position)
                }
            }
            //裝飾价格
            val list = when(skuDetailsList != null){true -> skuDetailsList ; false -> NativeBillingClientManager.priceList}
            // The plan is matched by SKU equal to item.code. With no match, the currency falls
            // back to "$" and the amount to the default below.
            val product = list!!.find {it.sku == item.code}
            val currencyUnit = product?.priceCurrencyCode ?: "$"
            // Micros are converted to units, e.g. 1_490_000 becomes 1.49; a missing product gives
            // 999.9.
            val priceFloat = (product?.priceAmountMicros?: 999_900_000L) / 1_000_000.toDouble()
            // Only 30, 90 and 365 days have fixed labels. Any other value is logged and shown with
            // its day count, with null shown as 0.
            when (item.period_day) {
                30 -> {
                    titleText.text = "自動續費\n月租包"
                    subscribeButton.text = "每月自動續費\n$currencyUnit${priceFloat}\n可隨時取消"
                }
                90 -> {
                    titleText.text = "自動續費\n季租包"
                    subscribeButton.text = "每季自動續費\n$currencyUnit${priceFloat}\n可隨時取消"
                }
                365 -> {
                    titleText.text = "自動續費\n年租包"
                    subscribeButton.text = "每年自動續費\n$currencyUnit${priceFloat}\n可隨時取消"
                }
                else -> {
                    Log.w("PaymentAdapter","[WARNING!!] 未被預期的續費欄位")
                    titleText.text = "自動續約${item.period_day?:0}天包"
                    subscribeButton.text = "${item.period_day?:0}天自動續費\n$currencyUnit${priceFloat}\n可隨時取消"
                }
            }
            ////把文字 partial size
            val price =  "$currencyUnit $priceFloat"
            val spannableString = SpannableString(price)
            // 設置前一部分（幣別）的文字大小
            spannableString.setSpan(
                RelativeSizeSpan(0.6f), // 指定大小，相對於原始大小
                0, // 開始索引
                currencyUnit.length, // 結束索引
                0
            )

            // 設置後一部分（價格）的文字大小
            spannableString.setSpan(
                RelativeSizeSpan(1f), // 指定大小，這裡使用原始大小
                currencyUnit.length +1 , // 開始索引
                currencyUnit.length + priceFloat.toString().length, // 結束索引
                0
            )
            priceText.text = spannableString
        }
    }

    /**
     * Whole-object equality serves as both identity and content check, so a changed field makes
     * the row count as removed and re-inserted rather than updated.
     */
    class DiffCallback : DiffUtil.ItemCallback<OrderListData>() {
        override fun areItemsTheSame(oldItem: OrderListData, newItem: OrderListData): Boolean {
            return oldItem == newItem
        }
        override fun areContentsTheSame(oldItem: OrderListData, newItem: OrderListData): Boolean {
            return oldItem == newItem
        }
    }
}
