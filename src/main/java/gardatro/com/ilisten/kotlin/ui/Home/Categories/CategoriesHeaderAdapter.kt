/*
 * Shows a single banner carousel as a header row. setBannerList stores the banners and triggers a
 * full rebind. bind then wires a BannerAdapter into the BannerViewPager, hides its indicator,
 * installs a click handler and hands the list to the pager. Clicks route by banner_link_type:
 * "url" opens the link with ACTION_VIEW, while "album" and "topic" open AlbumContentActivity or
 * TagMoreActivity with banner_link_url passed as "Song_id".
 */
package gardatro.com.ilisten.kotlin.ui.Home.Categories

import android.content.Intent
import android.net.Uri
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.zhpan.bannerview.BannerViewPager
import gardatro.com.ilisten.R
import gardatro.com.ilisten.kotlin.model.entities.Banner
import gardatro.com.ilisten.kotlin.ui.Home.AlbumContent.AlbumContentActivity
import gardatro.com.ilisten.kotlin.ui.Home.TagMore.TagMoreActivity

class CategoriesHeaderAdapter : RecyclerView.Adapter<CategoriesHeaderAdapter.FirstViewHolder>() {
    /**
     * Holds the last holder created; it is assigned only in onCreateViewHolder, so reading it
     * earlier throws.
     */
    lateinit var viewHolder: FirstViewHolder
    private var bannerList: List<Banner> = ArrayList()
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): FirstViewHolder {
        val view: View = LayoutInflater.from(parent.context).inflate(R.layout.item_home_banner, parent, false)
        viewHolder = FirstViewHolder(view)
        return viewHolder
    }

    override fun onBindViewHolder(holder: FirstViewHolder, position: Int) {
        holder.bind(bannerList)
    }

    override fun getItemCount(): Int {
        // There is always exactly one row, even while bannerList is empty; in that case the row
        // binds an empty list.
        return 1
    }

    class FirstViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val mAdapter: BannerAdapter = BannerAdapter()
        var banner: BannerViewPager<Banner> = itemView.findViewById(R.id.banner_view)
        fun bind(item: List<Banner>) {
            banner.setAdapter(mAdapter)
            banner.setIndicatorVisibility(View.GONE)
            //Set page click listener
            banner.setOnPageClickListener { _, i ->

                val url = item[i].banner_link_url
                val type = item[i].banner_link_type
                // Any other type, or null, matches no branch, and the click does nothing.
                when (type) {
                    "url"->{
                        val intent = Intent(Intent.ACTION_VIEW, Uri.parse(url))
                        banner.context.startActivity(intent)
                    }
                    "album"->{
                        val intent = Intent(banner.context, AlbumContentActivity::class.java)
                        intent.putExtra("Song_id",url)
                        banner.context.startActivity(intent)
                    }
                    "topic"->{
                        val intent = Intent(banner.context, TagMoreActivity::class.java)
                        intent.putExtra("Song_id",url)
                        intent.putExtra("Song_title","為您推薦")
                        banner.context.startActivity(intent)
                    }
                }
            }
            //update data
            banner.create(item)
        }

    }


    /**
     * Stores the given list reference, and notifyDataSetChanged rebinds the single row, which
     * reruns bind and banner.create with the new list.
     */
    fun setBannerList(list: List<Banner>) {
        bannerList = list
        notifyDataSetChanged()
    }
}
