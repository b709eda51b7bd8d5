/*
 * The My Listen tab: a tab row over a pager holding four pages, the listening history, favorite
 * tracks, followed albums and offline downloads. Only the page on screen is resumed; the binding
 * lives only between onCreateView and onDestroyView.
 */
package gardatro.com.ilisten.kotlin.ui.History

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentPagerAdapter
import gardatro.com.ilisten.databinding.FragmentHistoryBinding

//我的收聽
class MyListenFragment : Fragment() {
    private var _binding: FragmentHistoryBinding? = null
    private val binding get() = _binding!!

    private val titles = listOf("收聽紀錄", "喜愛單集", "追蹤專輯", "離線收聽")

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentHistoryBinding.inflate(inflater, container, false)
        binding.ilistenViewPager.adapter = object :
            FragmentPagerAdapter(childFragmentManager, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
            override fun getCount() = titles.size
            override fun getPageTitle(position: Int) = titles[position]
            override fun getItem(position: Int): Fragment = when (position) {
                0 -> PlayRecordFragment()
                1 -> FavoriteListFragment()
                2 -> FollowAlbumsFragment()
                else -> OfflineListFragment()
            }
        }
        binding.ilistenTabLayout.setupWithViewPager(binding.ilistenViewPager)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }
}
