/*
 * Shows one banner carousel as the header row of a RecyclerView and turns banner taps into
 * navigation. setBannerList replaces the stored list and redraws. Because getItemCount is always
 * 1, the single holder rebinds the whole list into its BannerViewPager. On a tap, the page index
 * picks the banner, and its link type decides the target: a browser, the album screen or the tag
 * screen. The banner's link value is passed as the id.
 */
package gardatro.com.ilisten.kotlin.ui.Home

import android.content.Intent
import android.net.Uri
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.zhpan.bannerview.BannerViewPager
import gardatro.com.ilisten.R
import gardatro.com.ilisten.kotlin.model.entities.BannerX
import gardatro.com.ilisten.kotlin.model.entities.Tag
import gardatro.com.ilisten.kotlin.ui.Home.AlbumContent.AlbumContentActivity
import gardatro.com.ilisten.kotlin.ui.Home.TagMore.TagMoreActivity

class HomeHeaderAdapter : RecyclerView.Adapter<HomeHeaderAdapter.FirstViewHolder>() {
    /**
     * Starts empty, so a bind before setBannerList builds a carousel with no pages.
     */
    private var bannerList: List<BannerX> = mutableListOf()
    /**
     * Refers to the last holder made by onCreateViewHolder and stays null until the RecyclerView
     * asks for one.
     */
    var viewHolder: FirstViewHolder? = null
    /**
     * The last tag list handed in, given to each holder as it is bound, so a holder made after
     * the tags arrived has them too.
     */
    var tags: List<Tag>? = null

    class FirstViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val mAdapter = BannerAdapter()
        var banner: BannerViewPager<BannerX>
        /**
         * Used only to find a title for topic banners. When it is null, or no tag_uuid equals the
         * link value, the fallback title is sent instead.
         */
        var tags: List<Tag>? = null

        init {
            banner = itemView.findViewById(R.id.banner_view)
        }

        fun bind(item: List<BannerX>) {
            banner.apply {
                setAdapter(mAdapter)
                setIndicatorVisibility(View.GONE)
                // The index i selects from the same list passed to create, so tapping page 2
                // follows item[2]'s link. Link types other than url, album and topic do nothing.
                setOnPageClickListener { view, i ->
                    var url_data = ""

                    with(item) {
                        url_data = item[i].banner_link_url
                        //將資料取出
                        when (item[i].banner_link_type) {
                            "url" -> {
                                val webpage: Uri = Uri.parse(url_data)
                                val intent = Intent(Intent.ACTION_VIEW, webpage)
                                context.startActivity(intent)
                            }
                            "album" -> {
                                val intent = Intent(context, AlbumContentActivity::class.java)
                                intent.putExtra("Song_id", url_data)
                                context.startActivity(intent)
                            }
                            "topic" -> {
                                val intent = Intent(context, TagMoreActivity::class.java)
                                intent.putExtra("Song_id", url_data)
                                val name = if (tags != null) {
                                    tags?.firstOrNull { it.tag_uuid == url_data }?.tag_title
                                } else {
                                    null
                                }
                                // The id and the title go in as separate extras, and the title is
                                // never null.
                                intent.putExtra("Song_title", name ?: "為您推薦")
                                context.startActivity(intent)
                            }
                        }
                    }
                }
                // Runs after the adapter, the indicator setting and the click listener are in
                // place, then builds the pages from item.
                create(item)
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): FirstViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_home_banner, parent, false)
        viewHolder = FirstViewHolder(view)
        return viewHolder!!
    }

    override fun onBindViewHolder(holder: FirstViewHolder, position: Int) {
        holder.tags = tags
        holder.bind(bannerList)
    }

    fun setBannerList(list: List<BannerX>) {
        bannerList = list
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int {
        return 1
    }
}
