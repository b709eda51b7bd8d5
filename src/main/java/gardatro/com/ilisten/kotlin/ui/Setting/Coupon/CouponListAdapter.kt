/*
 * Displays coupon news items in a RecyclerView and opens a detail dialog when a row is tapped.
 * onCreateViewHolder inflates each row and keeps the parent's context. onBindViewHolder fills a
 * ViewHolder and gives it a callback that calls customDialog for that row's item. customDialog
 * builds an AlertDialog from a custom layout showing the title, date, intro, a clickable link and
 * an image. DiffCallback lets submitList work out changes between old and new lists, so only the
 * affected rows are rebound.
 */
package gardatro.com.ilisten.kotlin.ui.Setting.Coupon

import android.app.AlertDialog
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.net.Uri
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import coil.load
import gardatro.com.ilisten.R
import gardatro.com.ilisten.kotlin.model.entities.CouponNewsResult
import gardatro.com.ilisten.kotlin.util.SPUtil
import gardatro.com.ilisten.kotlin.util.setDoubleClickListener

class CouponListAdapter :
    ListAdapter<CouponNewsResult, RecyclerView.ViewHolder>(DiffCallback()) {
    private var clickListener: OnClickListener? = null
    private val viewPool = RecyclerView.RecycledViewPool()
    /**
     * Set in onCreateViewHolder, so customDialog can only run after at least one row has been
     * created; reading it earlier throws UninitializedPropertyAccessException.
     */
    private lateinit var context: Context
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        context = parent.context;
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_news, parent, false)
        return ViewHolder(view)
    }

    /**
     * Only holders of type ViewHolder are bound. The tap callback opens the item read here, which
     * stays the row's item when a new list only moves the row.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (holder) {
            is ViewHolder -> {
                val item = getItem(position)
                holder.bind(item) {
                    customDialog(item)
                }
            }
        }

    }


    fun setOnItemClickListener(listener: OnClickListener) {
        this.clickListener = listener
    }

    // 事件監聽介面
    interface OnClickListener {
        fun onClick(position: Int)
    }

    /**
     * Looks up the row's views once when the holder is created. bind then only sets the text,
     * loads the icon with Coil and sets the click action.
     */
    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        private val title: TextView = itemView.findViewById(R.id.news_title)
        private val date: TextView = itemView.findViewById(R.id.news_dt)
        private val icon: ImageView = itemView.findViewById(R.id.news_icon)
        private val view: ConstraintLayout = itemView.findViewById(R.id.flWebpre)

        fun bind(
            item: CouponNewsResult,
            customDialog: () -> Unit) {

            title.text = item.news_title
            date.text = item.news_publish_dt
            icon.load(item.news_icon)

            // The listener covers the whole flWebpre container, so a tap anywhere inside it opens
            // the dialog. Each rebind replaces the previous listener, so a recycled row opens the
            // dialog for its new item.
            view.setOnClickListener {

                customDialog()
            }

        }

        companion object {
            fun from(parent: ViewGroup): RecyclerView.ViewHolder {
                val layoutInflater = LayoutInflater.from(parent.context)
                val view = layoutInflater.inflate(R.layout.item_home, parent, false)
                return ViewHolder(view)
            }
        }
    }


    /**
     * Builds and shows a new dialog on every call. The layout is inflated without a parent because
     * the AlertDialog hosts it. The dialog is created before the link is set up so that the link's
     * click handler can refer to it and dismiss it. show is called last, after every view has its
     * content.
     */
    fun customDialog( news_data: CouponNewsResult ){
        val builder: AlertDialog.Builder
        builder = AlertDialog.Builder(context)

        val inflater: LayoutInflater =
            context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        val view: View = inflater.inflate(R.layout.item_custom_materialdialog, null)

        val button: Button = view.findViewById(R.id.dialog_btn)
        val title: TextView = view.findViewById(R.id.dialog_title)
        val time: TextView = view.findViewById(R.id.dialog_time)
        val content: TextView = view.findViewById(R.id.dialog_content)
        val link: TextView = view.findViewById(R.id.dialog_link)
        val img: ImageView = view.findViewById(R.id.dialog_img)

        // 設置自定義視圖
        builder.setView(view)

        // 創建 AlertDialog 並獲取其引用
        val dialog: AlertDialog? = builder.create()



        title.text = news_data.news_title
        time.text = news_data.news_publish_dt
        content.text = "資訊公告內容:"+news_data.news_intro
        // SPUtil styles news_link and makes it clickable inside the link TextView, using the same
        // text as both the content and the key that the color and click are matched against.
        SPUtil.newInstance(context)
            .appendText(news_data.news_link)
            .setFontColorByKey(
                Color.parseColor("#009ad6"), news_data.news_link)
            .setClickByKey(news_data.news_link,true,Color.parseColor("#009ad6")) { _, _ ->
                val i = Intent(Intent.ACTION_VIEW)
                // ACTION_VIEW with the parsed link lets the system choose the app that handles it;
                // an http link, for example, opens in a browser.
                i.data =
                    Uri.parse(news_data.news_link)
                try {
                    context.startActivity(i)
                } catch (e: ActivityNotFoundException) {
                    e.printStackTrace()
                }
                dialog?.dismiss() // 關閉對話框
            }
            .build(link)

        img.load(news_data.news_icon)

        // button 雙擊Dialog消失
        button.setDoubleClickListener {
            // create returns a value typed as nullable, hence the null check. The isShowing check
            // skips dismiss when the dialog is already closed, for example after the link was
            // tapped.
            if (dialog != null) {
                if (dialog.isShowing()) {
                    dialog.dismiss()
                }
            }
        }

        // 顯示對話框
        dialog?.show()
    }


    /**
     * areItemsTheSame treats two entries as the same row when their news_uuid matches.
     * areContentsTheSame then uses equals to decide whether that row must be rebound. For example,
     * same uuid with a changed news_title means same row but different contents, so the row is
     * updated in place.
     */
    class DiffCallback : DiffUtil.ItemCallback<CouponNewsResult>() {
        override fun areItemsTheSame(
            oldItem: CouponNewsResult,
            newItem: CouponNewsResult
        ): Boolean {
            return oldItem.news_uuid == newItem.news_uuid
        }

        override fun areContentsTheSame(oldItem: CouponNewsResult, newItem: CouponNewsResult): Boolean {
            return oldItem == newItem
        }
    }



}
