/*
 * Lists one tag's albums in pages, titled by "Song_title"; the tag is "Song_id" ("hot" for the
 * recommendations). A tap on an album opens its album page through TagMoreAdapter.
 */
package gardatro.com.ilisten.kotlin.ui.Home.TagMore

import android.os.Bundle
import androidx.lifecycle.lifecycleScope
import androidx.paging.Pager
import androidx.paging.PagingConfig
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import gardatro.com.ilisten.databinding.FragmentTagBinding
import gardatro.com.ilisten.kotlin.network.IlistenDatabaseAPI
import gardatro.com.ilisten.kotlin.ui.setActionBarCenterTitle
import gardatro.com.ilisten.kotlin.util.FooterAdapter

@AndroidEntryPoint(androidx.appcompat.app.AppCompatActivity::class)
class TagMoreActivity : Hilt_TagMoreActivity() {
    /**
     * Hilt injects this, and it is handed to each new TagMorePaginSource.
     */
    @Inject lateinit var mClient: IlistenDatabaseAPI.FunParkService
    private lateinit var binding: FragmentTagBinding
    private val mAdapter = TagMoreAdapter()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = FragmentTagBinding.inflate(layoutInflater)
        setContentView(binding.root)
        setActionBarCenterTitle(intent.getStringExtra("Song_title") ?: "")

        // A missing extra gives an empty tag, which is still requested.
        val uuid = intent.getStringExtra("Song_id") ?: ""
        // The footer shows the loading or failed state of later pages, and its retry asks mAdapter
        // to reload the failed one.
        binding.tagRv.adapter = mAdapter.withLoadStateFooter(FooterAdapter { mAdapter.retry() })
        lifecycleScope.launch {
            // The factory builds a fresh source on each refresh, and pageSize 10 matches the
            // source's fixed 10 per request; collectLatest cancels a pending submitData when newer
            // PagingData arrives and runs until the activity is destroyed.
            Pager(PagingConfig(pageSize = 10, enablePlaceholders = false)) { TagMorePaginSource(mClient, uuid) }
                .flow.collectLatest { mAdapter.submitData(it) }
        }
    }
}
