/*
 * One category's albums: a tab per sub-category over a pager of CategoriesFragment pages. The
 * category is the cached category_data entry at "position" (0 to 2 from the Home tab's title tabs);
 * "sub_position" picks the first tab shown.
 */
package gardatro.com.ilisten.kotlin.ui.Home.Categories

import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentPagerAdapter
import androidx.lifecycle.lifecycleScope
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.launch
import gardatro.com.ilisten.databinding.ActivityCategoriesBinding
import gardatro.com.ilisten.kotlin.model.entities.Category
import gardatro.com.ilisten.kotlin.ui.setActionBarCenterTitle
import gardatro.com.ilisten.kotlin.util.EasyDataStore

@AndroidEntryPoint(androidx.appcompat.app.AppCompatActivity::class)
class CategoriesActivity : Hilt_CategoriesActivity() {
    private lateinit var binding: ActivityCategoriesBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityCategoriesBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // The tabs and pager are set up only after the cached category list has been read, so the
        // screen has no pages until then; the coroutine ends with the activity.
        lifecycleScope.launch {
            // The extra indexes the cached list directly, so it must lie within that list; with no
            // extra the first category is used.
            val category = EasyDataStore.getListData("category_data", Category::class.java)[intent.getIntExtra("position", 0)]
            val subs = category.sub_categories
            setActionBarCenterTitle(category.category_title)
            // Each page gets the parent category's uuid plus its own sub-category's uuid and
            // banner flag; only the visible page is resumed, and the others stay started.
            binding.viewPager.adapter = object :
                FragmentPagerAdapter(supportFragmentManager, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
                override fun getCount() = subs.size
                override fun getPageTitle(position: Int) = subs[position].category_title
                override fun getItem(position: Int): Fragment =
                    CategoriesFragment.newInstance(category.category_uuid, subs[position].category_uuid, subs[position].has_banner)
            }
            binding.tabLayout.setupWithViewPager(binding.viewPager)
            // This is set after setupWithViewPager so the selected tab follows it; with no extra
            // the first sub-category opens.
            binding.viewPager.currentItem = intent.getIntExtra("sub_position", 0)
        }
    }
}
