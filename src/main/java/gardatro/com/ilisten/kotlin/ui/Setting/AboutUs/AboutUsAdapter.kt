/*
 * The about screen's rows: title and sub title; a row with a page opens it in WebViewActivity.
 */
package gardatro.com.ilisten.kotlin.ui.Setting.AboutUs

import android.content.Intent
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import gardatro.com.ilisten.databinding.ItemAboutusBinding
import gardatro.com.ilisten.kotlin.ui.WebView.WebViewActivity

class AboutUsAdapter(private val rows: List<Row>) : RecyclerView.Adapter<AboutUsAdapter.ViewHolder>() {
    // title, sub title and the page a tap opens, or null for a row that opens nothing
    class Row(val title: String, val subTitle: String, val url: String?)

    class ViewHolder(val binding: ItemAboutusBinding) : RecyclerView.ViewHolder(binding.root)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        ViewHolder(ItemAboutusBinding.inflate(LayoutInflater.from(parent.context), parent, false))

    override fun getItemCount() = rows.size

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val row = rows[position]
        holder.binding.title.text = row.title
        holder.binding.subTitle.text = row.subTitle
        if (row.url != null) holder.binding.view.setOnClickListener {
            it.context.startActivity(Intent(it.context, WebViewActivity::class.java).putExtra("url", row.url))
        }
    }
}
