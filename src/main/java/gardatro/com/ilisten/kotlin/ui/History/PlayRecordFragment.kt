/*
 * Shows the user's listening history as a paged list with pull-to-refresh and a retry footer. A tap
 * on a row is handled by HistoryAdapter, which opens PlayActivity at the saved point. The binding
 * lives only between onCreateView and onDestroyView.
 */
package gardatro.com.ilisten.kotlin.ui.History

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.launch
import gardatro.com.ilisten.databinding.FragmentPlayrecordBinding
import gardatro.com.ilisten.kotlin.ui.History.adapter.HistoryAdapter
import gardatro.com.ilisten.kotlin.util.FooterAdapter

//收聽紀錄
@AndroidEntryPoint(androidx.fragment.app.Fragment::class)
class PlayRecordFragment : Hilt_PlayRecordFragment() {
    private var _binding: FragmentPlayrecordBinding? = null
    private val binding get() = _binding!!
    private val mMyListenViewModel: MyListenViewModel by viewModels()
    lateinit var mAdapter: HistoryAdapter

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentPlayrecordBinding.inflate(inflater, container, false)
        mAdapter = HistoryAdapter()
        binding.ilistenListRecyclerView.adapter =
            mAdapter.withLoadStateFooter(FooterAdapter { mAdapter.retry() })

        binding.ilistenSfl.isRefreshing = true
        binding.ilistenSfl.setOnRefreshListener { mAdapter.refresh() }
        // Collection restarts from page 1 each time the view is started again, so a track played
        // meanwhile shows on return.
        viewLifecycleOwner.lifecycleScope.launch {
            viewLifecycleOwner.lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
                mMyListenViewModel.getHistory().collect {
                    binding.ilistenSfl.isRefreshing = false
                    mAdapter.submitData(it)
                }
            }
        }
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }
}
