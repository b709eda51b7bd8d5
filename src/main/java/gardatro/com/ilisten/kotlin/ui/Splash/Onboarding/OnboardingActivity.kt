/*
 * Shows a four-page image slider as onboarding, with a row of dot indicators beneath it that
 * highlights the current page. onCreate connects the SliderAdapter to the ViewPager and registers
 * a page listener. On every page change the listener redraws the dots, and on the last page it
 * reveals a button that opens InitActivity and finishes this screen. setdots rebuilds every dot
 * each time, so the number of dots always follows the size of the image list.
 */
package gardatro.com.ilisten.kotlin.ui.Splash.Onboarding

import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.text.Html
import android.util.TypedValue
import android.view.View
import android.widget.TextView

import androidx.viewpager.widget.ViewPager

import dagger.hilt.android.AndroidEntryPoint

import gardatro.com.ilisten.R
import gardatro.com.ilisten.databinding.ActivityOnboardingBinding
import gardatro.com.ilisten.kotlin.ui.setWindowInsets
import gardatro.com.ilisten.kotlin.ui.Splash.Init.InitActivity

@AndroidEntryPoint(androidx.appcompat.app.AppCompatActivity::class)
class OnboardingActivity : Hilt_OnboardingActivity(R.layout.activity_onboarding) {
    private lateinit var binding: ActivityOnboardingBinding
    private lateinit var mSliderAdapter: SliderAdapter
    private lateinit var dots: Array<TextView?>

    /**
     * Drawables handed to the slider; the size of this array also sets how many dots setdots
     * creates.
     */
    private val mGuideLists = intArrayOf(
        R.drawable.conduct_01,
        R.drawable.conduct_02,
        R.drawable.conduct_03,
        R.drawable.conduct_04
    )


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = ActivityOnboardingBinding.inflate(layoutInflater)
        setContentView(binding.root)

        setWindowInsets(binding.root)

        mSliderAdapter = SliderAdapter(this, mGuideLists)
        binding.onboardingVp.adapter = mSliderAdapter
        binding.onboardingVp.currentItem = 0

        binding.onboardingVp.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrolled(
                position: Int,
                positionOffset: Float,
                positionOffsetPixels: Int
            ) {

            }

            override fun onPageSelected(position: Int) {
                setdots(position)

                // The last page shows the button that leaves the onboarding
                if (position == 3) {
                    // Nothing hides the button again, so once page 3 has been reached it stays
                    // visible even after swiping back.
                    binding.floatBtn.visibility = View.VISIBLE
                    binding.floatBtn.setOnClickListener {
                        startActivity(Intent(this@OnboardingActivity, InitActivity::class.java))
                        finish()
                    }
                }
            }

            override fun onPageScrollStateChanged(state: Int) {

            }
        })

        // Draws the first dot row with page 0 highlighted, because no page has been selected
        // through the listener yet.
        setdots(0)
    }


    /**
     * Clears dotsLayout and creates one dot TextView per image in the default colour, then
     * recolours the dot at position. Position must lie in 0 until mGuideLists.size, or the last
     * step throws.
     */
    private fun setdots(position: Int) {

        dots = arrayOfNulls(mGuideLists.size)
        binding.dotsLayout.removeAllViews()
        for (i in dots.indices) {
            dots[i] = TextView(this)
            // The fromHtml overload that takes flags needs API 24; older versions fall back to the
            // single-argument form.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                dots[i]!!.text = Html.fromHtml("&#8226", Html.FROM_HTML_MODE_LEGACY)
            } else {
                dots[i]!!.text = Html.fromHtml("&#8226")
            }
            dots[i]!!.setTextSize(TypedValue.COMPLEX_UNIT_PX, resources.getDimension(R.dimen._10sdp))

            dots[i]!!.setTextColor(
                resources.getColor(
                    R.color.txt_black, applicationContext.theme
                )
            )
            binding.dotsLayout.addView(dots[i])
        }

        // For example, position 2 of 4 leaves dots 0, 1 and 3 in txt_black and turns dot 2
        // ilisten_main_color.
        dots[position]!!.setTextColor(
            resources.getColor(
                R.color.ilisten_main_color, applicationContext.theme
            )
        )
    }
}
