/*
 * The coupon screen: two tabs over a pager, the first redeeming a code and listing past
 * redemptions (CouponFragment), the second listing the announcements (CouponListFragment).
 */
package gardatro.com.ilisten.kotlin.ui.Setting.Coupon

import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentPagerAdapter
import dagger.hilt.android.AndroidEntryPoint
import gardatro.com.ilisten.R
import gardatro.com.ilisten.databinding.ActivityCouponBinding
import gardatro.com.ilisten.kotlin.ui.setActionBarCenterTitle
import gardatro.com.ilisten.kotlin.ui.setWindowInsets

/**
 * Builds a two-page FragmentPagerAdapter whose page 0 is CouponFragment and whose other position
 * is CouponListFragment. It then binds the tab layout to the pager, so the tab labels come from
 * getPageTitle. The pages share nothing through this activity.
 */
@AndroidEntryPoint(androidx.appcompat.app.AppCompatActivity::class)
class CouponActivity : Hilt_CouponActivity(R.layout.activity_coupon) {
    private lateinit var binding: ActivityCouponBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityCouponBinding.inflate(layoutInflater)
        setContentView(binding.root)
        setActionBarCenterTitle("優惠券")
        setWindowInsets(binding.root)

        // The list's size sets the page count. A third title would add a page that getItem fills
        // with another CouponListFragment.
        val titles = listOf("序號兌換", "資訊公告")
        // BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT keeps an off-screen page at STARTED, so only the
        // visible page is resumed.
        binding.couponViewPager.adapter = object : FragmentPagerAdapter(supportFragmentManager, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
            override fun getCount() = titles.size
            override fun getItem(position: Int): Fragment = if (position == 0) CouponFragment() else CouponListFragment()
            override fun getPageTitle(position: Int) = titles[position]
        }
        // This runs after the adapter is set, so the tabs are built from getPageTitle. Tapping a
        // tab switches the page, and swiping moves the tab.
        binding.couponTabLayout.setupWithViewPager(binding.couponViewPager)
    }
}
