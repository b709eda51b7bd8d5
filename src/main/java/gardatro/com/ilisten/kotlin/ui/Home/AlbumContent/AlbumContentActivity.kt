/*
 * The album screen: a shimmer while the album's details load, then two tabs, the album's details
 * and its track list. The album comes from "Song_id"; the title and cover come from "Song_title"
 * and "Song_cover" when the caller sent them, or else from the loaded details.
 */
package gardatro.com.ilisten.kotlin.ui.Home.AlbumContent

import android.os.Bundle
import android.view.View
import androidx.activity.viewModels
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentPagerAdapter
import dagger.hilt.android.AndroidEntryPoint
import gardatro.com.ilisten.databinding.AlbumContentFragmentBinding
import gardatro.com.ilisten.kotlin.ui.setActionBarCenterTitle

@AndroidEntryPoint(androidx.appcompat.app.AppCompatActivity::class)
class AlbumContentActivity : Hilt_AlbumContentActivity() {
    private lateinit var binding: AlbumContentFragmentBinding
    private val albumContentViewModel: AlbumContentViewModel by viewModels()

    private val titles = listOf("專輯介紹", "節目列表")

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = AlbumContentFragmentBinding.inflate(layoutInflater)
        setContentView(binding.root)

        val uuid = intent.getStringExtra("Song_id") ?: ""
        binding.albumContentShimmer.visibility = View.VISIBLE
        binding.albumContentShimmer.startShimmer()

        albumContentViewModel.albumData.observe(this) { album ->
            val title = intent.getStringExtra("Song_title") ?: album.data?.album_name ?: ""
            val cover = intent.getStringExtra("Song_cover") ?: album.data?.album_image ?: ""
            setActionBarCenterTitle(title)
            binding.bookcontentVp.adapter = object :
                FragmentPagerAdapter(supportFragmentManager, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
                override fun getCount() = titles.size
                override fun getPageTitle(position: Int) = titles[position]
                override fun getItem(position: Int): Fragment = when (position) {
                    0 -> AlbumContentDataFragment.newInstance(album)
                    else -> AlbumListFragment.newInstance(uuid, title, cover)
                }
            }
            binding.bookcontentTab.setupWithViewPager(binding.bookcontentVp)
            binding.albumContentShimmer.stopShimmer()
            binding.albumContentShimmer.visibility = View.GONE
        }
        albumContentViewModel.getAlbumDetail(uuid)
    }

    // 0 is the album's details, 1 its track list.
    fun setPagerFragment(index: Int) {
        binding.bookcontentVp.currentItem = index
    }
}
