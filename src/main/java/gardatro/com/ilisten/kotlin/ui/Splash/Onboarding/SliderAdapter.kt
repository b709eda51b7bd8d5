/*
 * Pages the onboarding slides: one full-screen image per drawable id.
 */
package gardatro.com.ilisten.kotlin.ui.Splash.Onboarding

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.viewpager.widget.PagerAdapter
import gardatro.com.ilisten.databinding.ItemOnboardingBinding

/**
 * The length of images is the page count. Each page shows the drawable at its own index.
 */
class SliderAdapter(private val context: Context, private val images: IntArray) : PagerAdapter() {

    override fun getCount(): Int = images.size

    /**
     * instantiateItem returns the page's root view as its key object, so a view matches only the
     * key it was created with.
     */
    override fun isViewFromObject(view: View, `object`: Any): Boolean = view == `object`

    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        // The view is inflated unattached because addView attaches it just below. destroyItem then
        // removes that same view.
        val binding = ItemOnboardingBinding.inflate(LayoutInflater.from(context), container, false)
        binding.slideImg.setImageResource(images[position])
        container.addView(binding.root)
        return binding.root
    }

    override fun destroyItem(container: ViewGroup, position: Int, `object`: Any) {
        container.removeView(`object` as View)
    }
}
