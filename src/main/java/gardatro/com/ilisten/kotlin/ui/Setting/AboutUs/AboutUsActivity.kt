/*
 * The about screen: the app version, and the member terms and privacy policy, each of which opens
 * its page in WebViewActivity when tapped.
 */
package gardatro.com.ilisten.kotlin.ui.Setting.AboutUs

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.RecyclerView
import gardatro.com.ilisten.R
import gardatro.com.ilisten.databinding.ActivityAboutusBinding
import gardatro.com.ilisten.databinding.ItemAboutusBinding
import gardatro.com.ilisten.kotlin.ui.WebView.WebViewActivity
import gardatro.com.ilisten.kotlin.ui.setActionBarCenterTitle
import gardatro.com.ilisten.kotlin.ui.setWindowInsets

class AboutUsActivity : AppCompatActivity(R.layout.activity_aboutus) {
    private lateinit var binding: ActivityAboutusBinding

    // title, sub title and the page a tap opens, or null for a row that opens nothing
    private class Row(val title: String, val subTitle: String, val url: String?)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityAboutusBinding.inflate(layoutInflater)
        setContentView(binding.root)
        setWindowInsets(binding.root)
        setActionBarCenterTitle(getString(R.string.setting_aboutus))
        val version = packageManager.getPackageInfo(packageName, 0).versionName ?: ""
        binding.aboutRv.adapter = AboutAdapter(
            listOf(
                Row("版本", version, null),
                Row("會員服務條款", "", "https://www.app-site.example/membership"),
                Row("隱私權政策", "", "https://www.app-site.example/privacy")
            )
        )
    }

    private inner class AboutAdapter(private val rows: List<Row>) : RecyclerView.Adapter<AboutAdapter.ViewHolder>() {
        inner class ViewHolder(val binding: ItemAboutusBinding) : RecyclerView.ViewHolder(binding.root)

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
            ViewHolder(ItemAboutusBinding.inflate(LayoutInflater.from(parent.context), parent, false))

        override fun getItemCount() = rows.size

        override fun onBindViewHolder(holder: ViewHolder, position: Int) {
            val row = rows[position]
            holder.binding.title.text = row.title
            holder.binding.subTitle.text = row.subTitle
            if (row.url != null) holder.binding.view.setOnClickListener {
                startActivity(Intent(this@AboutUsActivity, WebViewActivity::class.java).putExtra("url", row.url))
            }
        }
    }
}
