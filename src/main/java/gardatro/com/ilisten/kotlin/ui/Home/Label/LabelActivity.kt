/*
 * The albums carrying one hashtag ("label_title"), found by searching for it; pulling down
 * searches again. A tap on an album opens its album page through SearchAdapter.
 */
package gardatro.com.ilisten.kotlin.ui.Home.Label

import android.os.Bundle
import androidx.lifecycle.lifecycleScope
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import kotlinx.coroutines.launch
import gardatro.com.ilisten.databinding.ActivityLabelBinding
import gardatro.com.ilisten.kotlin.model.repository.SearchRepository
import gardatro.com.ilisten.kotlin.ui.Search.SearchAdapter
import gardatro.com.ilisten.kotlin.ui.setActionBarCenterTitle

@AndroidEntryPoint(androidx.appcompat.app.AppCompatActivity::class)
class LabelActivity : Hilt_LabelActivity() {
    @Inject lateinit var repository: SearchRepository
    private lateinit var binding: ActivityLabelBinding
    private val mAdapter = SearchAdapter()
    /**
     * This is set once from the extra; a missing extra gives an empty string, which is still
     * searched.
     */
    private lateinit var label: String

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityLabelBinding.inflate(layoutInflater)
        setContentView(binding.root)
        label = intent.getStringExtra("label_title") ?: ""
        setActionBarCenterTitle(label)

        binding.labelRv.adapter = mAdapter
        binding.labelSrl.setOnRefreshListener { load() }
        // The listener runs only when the user pulls, so the spinner is shown by hand for the
        // first load.
        binding.labelSrl.isRefreshing = true
        load()
    }

    private fun load() {
        // Each call starts its own coroutine, so a pull during a load runs a second search; every
        // result replaces the list through submitList.
        lifecycleScope.launch {
            repository.getSearch(label).collect { mAdapter.submitList(it.data.results) }
            // This is reached only after the search flow finishes, so the spinner covers the whole
            // search; it also ends if the flow emits nothing.
            binding.labelSrl.isRefreshing = false
        }
    }
}
