/*
 * Shows the user's followed albums as a paged list with pull-to-refresh and a retry footer.
 * onCreateView builds the adapter and collects the view model's paging flow while the view is at
 * least STARTED, handing each PagingData to the adapter. The binding lives only between
 * onCreateView and onDestroyView.
 */
package gardatro.com.ilisten.kotlin.ui.History

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.paging.LoadState
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.launch
import gardatro.com.ilisten.databinding.FragmentFollowAlbumsBinding
import gardatro.com.ilisten.kotlin.ui.History.adapter.FollowAlbumsAdapter
import gardatro.com.ilisten.kotlin.util.FooterAdapter

//关注专辑
@AndroidEntryPoint(androidx.fragment.app.Fragment::class)
class FollowAlbumsFragment : Hilt_FollowAlbumsFragment() {
    private var _binding: FragmentFollowAlbumsBinding? = null
    /**
     * Throws if read before onCreateView or after onDestroyView.
     */
    private val binding get() = _binding!!
    private val mMyListenViewModel: MyListenViewModel by viewModels()
    lateinit var mAdapter: FollowAlbumsAdapter

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding =
            FragmentFollowAlbumsBinding.inflate(inflater, container, false)
        val root: View = binding.root

        mAdapter = FollowAlbumsAdapter()

        // Tapping retry in the footer makes the adapter retry a failed load.
        binding.ilistenListRecyclerView.adapter =
            mAdapter.withLoadStateFooter(FooterAdapter { mAdapter.retry() })

        // The spinner shows until the first PagingData arrives, and a pull refreshes the adapter.
        binding.ilistenSfl.isRefreshing = true
        binding.ilistenSfl.setOnRefreshListener { mAdapter.refresh() }
        //观察paing流
        viewLifecycleOwner.lifecycleScope.launch {
            // Collection stops below STARTED and calls getFollowAlbums again when the view is
            // restarted.
            viewLifecycleOwner.lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
                mMyListenViewModel.getFollowAlbums().collect {
                    binding.ilistenSfl.isRefreshing = false
                    mAdapter.submitData(it)
                }
            }
        }



        // Only a NotLoading refresh state redraws every row; the Loading and Error states do
        // nothing.
        mAdapter.addLoadStateListener {
            when (it.refresh) {
                is LoadState.NotLoading -> {
                    mAdapter.notifyDataSetChanged()
                }
                is LoadState.Loading -> {

                }
                is LoadState.Error -> {

                }
            }
        }

        return root
    }


    override fun onDestroyView() {
        super.onDestroyView()
        // Drops the view reference so the fragment no longer holds the destroyed view.
        _binding = null
    }
}
