/*
 * The pages of the Home tab's banner carousel: each page shows one BannerX's image, loaded by Coil.
 * Taps are handled by the BannerViewPager's page click listener, not here.
 */
package gardatro.com.ilisten.kotlin.ui.Home

import android.widget.ImageView
import coil.load
import com.zhpan.bannerview.BaseBannerAdapter
import com.zhpan.bannerview.BaseViewHolder
import gardatro.com.ilisten.R
import gardatro.com.ilisten.kotlin.model.entities.BannerX

class BannerAdapter : BaseBannerAdapter<BannerX>() {
    override fun getLayoutId(viewType: Int) = R.layout.item_banner

    override fun bindData(holder: BaseViewHolder<BannerX>, data: BannerX, position: Int, pageSize: Int) {
        holder.findView<ImageView>(R.id.banner_image).load(data.banner_image)
    }
}
