/*
 * Lists the news cached at the last login (news_data), read through NewsViewModel: each row its
 * icon, title and publish date.
 */
package gardatro.com.ilisten.kotlin.ui.Setting.News

import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.activity.viewModels
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.RecyclerView
import coil.load
import gardatro.com.ilisten.R
import gardatro.com.ilisten.databinding.ActivityNewsBinding
import gardatro.com.ilisten.databinding.ItemNewsBinding
import gardatro.com.ilisten.kotlin.model.entities.New
import gardatro.com.ilisten.kotlin.ui.setActionBarCenterTitle
import gardatro.com.ilisten.kotlin.ui.setWindowInsets

class NewsActivity : AppCompatActivity(R.layout.activity_news) {
    private lateinit var binding: ActivityNewsBinding
    private val mViewModel: NewsViewModel by viewModels()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityNewsBinding.inflate(layoutInflater)
        setContentView(binding.root)
        setActionBarCenterTitle("最新消息")
        setWindowInsets(binding.root)

        mViewModel.data.observe(this) {
            binding.newsRecyclerviewItem.adapter = NewsAdapter(it)
        }
    }

    class NewsAdapter(private val list: List<New>) : RecyclerView.Adapter<NewsAdapter.ViewHolder>() {
        class ViewHolder(val binding: ItemNewsBinding) : RecyclerView.ViewHolder(binding.root)

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
            ViewHolder(ItemNewsBinding.inflate(LayoutInflater.from(parent.context), parent, false))

        override fun getItemCount() = list.size

        override fun onBindViewHolder(holder: ViewHolder, position: Int) {
            holder.binding.newsIcon.load(list[position].news_icon)
            holder.binding.newsTitle.text = list[position].news_title
            holder.binding.newsDt.text = list[position].news_publish_dt
        }
    }
}
