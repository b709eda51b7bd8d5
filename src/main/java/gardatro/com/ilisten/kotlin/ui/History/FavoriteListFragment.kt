/*
 * Shows the user's favorite tracks as a paged, pull-to-refresh list and starts playback from a
 * tapped item. While the view is resumed, PagingData from the view model's favoriteTracks flow is
 * fed into FavoriteListAdapter, whose load states drive a footer and a full redraw. Tapping a
 * track with enabled equal to 0 opens a dialog whose positive button goes to PaymentActivity. Any
 * other tap runs through availableWiFi, requests all favorites, observes allFavoriteTracks and
 * hands the results to PlayActivity as JSON along with the tapped position. The binding exists
 * only between onCreateView and onDestroyView.
 */
package gardatro.com.ilisten.kotlin.ui.History

import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.paging.LoadState
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.google.gson.Gson
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import gardatro.com.ilisten.R
import gardatro.com.ilisten.databinding.FragmentSubSongBinding
import gardatro.com.ilisten.kotlin.model.entities.ApiState
import gardatro.com.ilisten.kotlin.ui.History.adapter.FavoriteListAdapter
import gardatro.com.ilisten.kotlin.ui.Player.PlayActivity
import gardatro.com.ilisten.kotlin.ui.Player.PlayManager
import gardatro.com.ilisten.kotlin.ui.Setting.Payment.PaymentActivity
import gardatro.com.ilisten.kotlin.util.FooterAdapter
import gardatro.com.ilisten.kotlin.util.availableWiFi

@AndroidEntryPoint(androidx.fragment.app.Fragment::class)
class FavoriteListFragment : Hilt_FavoriteListFragment() {

    private var _binding: FragmentSubSongBinding? = null
    /**
     * Throws if read before onCreateView or after onDestroyView, because _binding is null there.
     */
    private val binding get() = _binding!!
    private val mMyListenViewModel: MyListenViewModel by viewModels()
    lateinit var mAdapter: FavoriteListAdapter


    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentSubSongBinding.inflate(inflater, container, false)
        val root = binding.root
        mAdapter = FavoriteListAdapter()
        // The position is captured, so the same index is sent to PlayActivity once the full list
        // arrives.
        mAdapter.itemClick = { position, track ->
            context?.let {
                // Items with enabled equal to 0 never start playback from here; they only show the
                // subscription dialog.
                if (track.enabled == 0) {
                    MaterialAlertDialogBuilder(
                        it, R.style.MyThemeOverlay_MaterialComponents_MaterialAlertDialog
                    ).setTitle("免費內容已播放完畢").setMessage("本內容僅限VIP會員收聽，請訂閱升級為VIP會員，享受無限暢聽服務。")
                        .setPositiveButton(
                            "前往訂閱"
                        ) { dialog, _ ->
                            val payIntent = Intent(it, PaymentActivity::class.java)
                            it.startActivity(payIntent)
                            dialog.dismiss()
                        }.setNegativeButton("取消") { dialog, _ ->
                            dialog.dismiss()
                        }.show()
                } else {
                    it.availableWiFi {
                        // The observer from an earlier tap is dropped, and the request sets Loading
                        // before the new observer is added, so only this tap's Success launches
                        // PlayActivity.
                        mMyListenViewModel.allFavoriteTracks.removeObservers(this)
                        mMyListenViewModel.getAllFavoriteTracks()
                        mMyListenViewModel.allFavoriteTracks.observe(this, Observer { mState ->
                            when (mState) {
                                is ApiState.Success -> {
                                    CoroutineScope(Dispatchers.Main).launch {
                                        // Only a response code of 0 starts playback; any other
                                        // code just logs the server message.
                                        if (mState.item.code == 0) {
                                            // The whole result list is serialized with Gson, so
                                            // PlayActivity gets the full favorites list as one
                                            // string, and the position extra indexes into it.
                                            val favoritesJson = Gson().toJson(mState.item.data.results)
                                            // Playback in the running service is stopped first; if
                                            // musicService is null, the safe call skips it.
                                            PlayManager.musicService?.forceStop()
                                            val mintent = Intent(it, PlayActivity::class.java)
                                            mintent.putExtra("position", position)
                                            // FAVORITE_INTENT under the "notification" key marks
                                            // the list as coming from favorites.
                                            mintent.putExtra(
                                                "notification",
                                                FAVORITE_INTENT
                                            )
                                            mintent.putExtra(FAVORITE_INTENT_LIST, favoritesJson)
                                            it.startActivity(mintent)
                                        } else {
                                            Log.e("FavoriteListFragment", "fail? message:" + mState.item.message)
                                        }
                                    }
                                }

                                is ApiState.Failure -> {
                                    Log.e("FavoriteListFragment", "fail -> " + mState.msg)
                                }

                                else -> {
                                    Log.e("FavoriteListFragment", mState.toString())
                                }
                            }
                        })
                    }
                }
            } ?: run {
                Log.e("FavoriteListFragment", "content is null,why?")
            }
        }
        // The footer's retry callback calls mAdapter.retry, which reloads the page whose load
        // failed.
        binding.ilistenListRecyclerView.adapter = mAdapter.withLoadStateFooter(FooterAdapter { mAdapter.retry() })

        binding.ilistenSfl.setOnRefreshListener {
            // The refresh spinner stays on until the collector below receives new PagingData.
            mAdapter.refresh()
        }
        viewLifecycleOwner.lifecycleScope.launch {
            // Collection is cancelled when the view leaves RESUMED and starts again on resume, so
            // no PagingData is submitted while paused.
            viewLifecycleOwner.lifecycle.repeatOnLifecycle(Lifecycle.State.RESUMED) {
                mMyListenViewModel.favoriteTracks.collect { pgData ->
                    binding.ilistenSfl.isRefreshing = false
                    // submitData suspends while this PagingData generation stays active and is
                    // replaced when a newer one arrives.
                    mAdapter.submitData(pgData)
                }
            }
        }
        // When a refresh finishes (NotLoading), every row is redrawn; the Loading and Error
        // branches do nothing.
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


    /**
     * Keys and values for the extras passed to PlayActivity.
     */
    companion object {
        const val FAVORITE_INTENT = "favorite_intent"
        const val FAVORITE_INTENT_LIST = "favorite_intent_list"
        const val OFFLINE_INTENT = "offline_intent"
        const val OFFLINE_INTENT_LIST = "offline_intent_list"
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Releases the binding so the fragment does not keep the destroyed view hierarchy.
        _binding = null
    }

}
