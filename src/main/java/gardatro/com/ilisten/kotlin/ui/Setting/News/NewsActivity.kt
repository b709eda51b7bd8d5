/*
 * Lists the news cached at the last login (news_data), read through NewsViewModel: each row its
 * icon, title and publish date, and a tap opens its text and link as an announcement row does.
 */
package gardatro.com.ilisten.kotlin.ui.Setting.News

import android.os.Bundle
import androidx.activity.viewModels
import androidx.appcompat.app.AppCompatActivity
import gardatro.com.ilisten.R
import gardatro.com.ilisten.databinding.ActivityNewsBinding
import gardatro.com.ilisten.kotlin.model.entities.CouponNewsResult
import gardatro.com.ilisten.kotlin.ui.Setting.Coupon.CouponListAdapter
import gardatro.com.ilisten.kotlin.ui.setActionBarCenterTitle
import gardatro.com.ilisten.kotlin.ui.setWindowInsets

class NewsActivity : AppCompatActivity(R.layout.activity_news) {
    private lateinit var binding: ActivityNewsBinding
    private val mViewModel: NewsViewModel by viewModels()
    private val mAdapter = CouponListAdapter()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityNewsBinding.inflate(layoutInflater)
        setContentView(binding.root)
        setActionBarCenterTitle("最新消息")
        setWindowInsets(binding.root)

        binding.newsRecyclerviewItem.adapter = mAdapter
        mViewModel.data.observe(this) { news ->
            mAdapter.submitList(news.map {
                CouponNewsResult(it.news_icon, it.news_intro, it.news_link, it.news_publish_dt, it.news_title, it.news_uuid)
            })
        }
    }
}
