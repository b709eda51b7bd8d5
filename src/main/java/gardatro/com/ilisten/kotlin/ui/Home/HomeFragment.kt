/*
 * Home screen that shows a header adapter and a list of tag rows in one RecyclerView, with a tab
 * bar and two icon buttons that open other screens. HomeViewModel's LiveData feeds both adapters
 * while the view exists. Tabs 1 to 3 and both icons start activities through one result launcher.
 * When any of those activities returns, the first tab is selected again. Data is reloaded each
 * time the fragment is shown again after being hidden.
 */
package gardatro.com.ilisten.kotlin.ui.Home

import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.ConcatAdapter

import dagger.hilt.android.AndroidEntryPoint

import gardatro.com.ilisten.databinding.FragmentHomeBinding
import gardatro.com.ilisten.kotlin.ui.Home.Categories.CategoriesActivity
import gardatro.com.ilisten.kotlin.ui.Home.Grid.GridActivity
import gardatro.com.ilisten.kotlin.ui.Setting.News.NewsActivity

@AndroidEntryPoint(androidx.fragment.app.Fragment::class)
class HomeFragment : Hilt_HomeFragment() {

 // This property is only valid between onCreateView and
 // onDestroyView.
 private var _binding: FragmentHomeBinding? = null

 /**
  * Throws if it is used before onCreateView or after onDestroyView, because _binding is null then.
  */
 private val binding get() = _binding!!
 private lateinit var resultLauncher: ActivityResultLauncher<Intent>

 private val homeViewModel:HomeViewModel by viewModels()

 /**
  * The adapters are fields, so they outlive the view and keep their data when the view is
  * destroyed and rebuilt.
  */
 private val bannerAdapter = HomeHeaderAdapter()
 private val homeAdapter = HomeAdapter()

 /**
  * With isolated view types, each sub-adapter's view type numbers stay separate, so the header and
  * tag rows cannot be confused or share recycled holders.
  */
 private val config = ConcatAdapter.Config.Builder().setIsolateViewTypes(true).build()
 private val concatAdapter = ConcatAdapter(config, bannerAdapter, homeAdapter)


 /**
  * Only the change to visible triggers a reload; becoming hidden does nothing.
  */
 override fun onHiddenChanged(hidden: Boolean) {
  super.onHiddenChanged(hidden)
  if (!hidden){
   homeViewModel.reloadData()
  }
 }

 override fun onCreateView(
  inflater: LayoutInflater,
  container: ViewGroup?,
  savedInstanceState: Bundle?
 ): View? {

  _binding = FragmentHomeBinding.inflate(inflater, container, false)
  val root: View = binding.root

  // Each tag list goes to the header adapter and its current holder, if one exists, and to the
  // row adapter, which diffs it against the previous list.
  homeViewModel.tagData.observe(viewLifecycleOwner) { tagList ->
   bannerAdapter.tags = tagList
   bannerAdapter.viewHolder?.let { it.tags = tagList }?: Log.w("HomeFragment", "bannerAdapter.viewHolder is null,why?")
   // Pass the data to your adapter
   homeAdapter.submitList(tagList)
  }

  homeViewModel.bannerData.observe(viewLifecycleOwner) { bannerList ->
   bannerAdapter.setBannerList(bannerList)
  }

  binding.rvHome.apply {
   setHasFixedSize(true)
   this.adapter = this@HomeFragment.concatAdapter
  }

  // Whatever screen was opened through this launcher, its return selects tab 0 again, which only
  // recolours the tabs and does not launch anything.
  resultLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult())
  {
   // Return to the Home screen,this func will be invoked
   selectTitleTab(0)
  }
  initTitleTab()
  binding.sortBtn.setOnClickListener { onTabIconClick(0) }
  binding.infoBtn.setOnClickListener { onTabIconClick(1) }

  return root
 }


 private fun initTitleTab() {
  binding.tab1.setOnClickListener { selectTitleTab(0) }
  binding.tab2.setOnClickListener { selectTitleTab(1) }
  binding.tab3.setOnClickListener { selectTitleTab(2) }
  binding.tab4.setOnClickListener { selectTitleTab(3) }
 }

 private fun colorTab(view: TextView, tab: Int, selected: Int) {
  if (tab == selected) {
   view.setTextColor(Color.WHITE)
  } else {
   view.setTextColor(Color.rgb(0, 0, 0))
  }
 }

 /**
  * Recolours all four tabs so that only the selected one is white. Index 0 stays on this screen.
  * Indexes 1 to 3 open CategoriesActivity with position index - 1; for example tab3 (index 2)
  * sends position 1.
  */
 private fun selectTitleTab(index: Int = 0) {
  colorTab(binding.tab1, 0, index)
  colorTab(binding.tab2, 1, index)
  colorTab(binding.tab3, 2, index)
  colorTab(binding.tab4, 3, index)


  when (index) {
   1, 2, 3 -> {
    val intent = Intent(context, CategoriesActivity::class.java)
    intent.putExtra("position", index-1)
    resultLauncher.launch(intent)
   }
  }
 }

 /**
  * Index 0 is the sort button and opens GridActivity. Index 1 is the info button and opens
  * NewsActivity. Any other index does nothing.
  */
 private fun onTabIconClick(index : Int)
 {
  when (index) {
   0 -> {
    val intent = Intent(context, GridActivity::class.java)
    resultLauncher.launch(intent)
   }
   1 -> {
    val intent = Intent(context, NewsActivity::class.java)
    resultLauncher.launch(intent)
   }
  }

 }

 override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
  super.onViewCreated(view, savedInstanceState)

 }

 override fun onDestroyView() {
  super.onDestroyView()
  // Drops the binding so that views are not held after the view is destroyed; the adapters stay
  // alive, but are detached from the list and let go of the header holder.
  binding.rvHome.adapter = null
  bannerAdapter.viewHolder = null
  _binding = null
 }
}
