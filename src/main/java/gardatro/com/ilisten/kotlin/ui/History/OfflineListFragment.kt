/*
 * Lists the downloads that have completed, as stored by DownloadCenter.manager, and follows the
 * table so rows come and go as downloads finish or are removed. A tap plays the whole list offline
 * from the tapped row; a long press asks before deleting that download's file and record.
 */
package gardatro.com.ilisten.kotlin.ui.History

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.google.gson.Gson
import kotlinx.coroutines.launch
import gardatro.com.ilisten.R
import gardatro.com.ilisten.databinding.FragmentOfflineListBinding
import gardatro.com.ilisten.kotlin.offline.DownloadCenter
import gardatro.com.ilisten.kotlin.offline.DownloadStatus
import gardatro.com.ilisten.kotlin.ui.History.FavoriteListFragment.Companion.OFFLINE_INTENT
import gardatro.com.ilisten.kotlin.ui.History.FavoriteListFragment.Companion.OFFLINE_INTENT_LIST
import gardatro.com.ilisten.kotlin.ui.History.adapter.OfflineRecyclerViewAdapter
import gardatro.com.ilisten.kotlin.ui.Player.PlayActivity
import gardatro.com.ilisten.kotlin.ui.Player.PlayManager

//離線收聽
class OfflineListFragment : Fragment() {
    private var _binding: FragmentOfflineListBinding? = null
    private val binding get() = _binding!!
    private val mAdapter = OfflineRecyclerViewAdapter()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentOfflineListBinding.inflate(inflater, container, false)
        binding.offlineList.adapter = mAdapter
        // The list follows the table by itself, so a pull only ends the spinner.
        binding.ilistenSfl.setOnRefreshListener { binding.ilistenSfl.isRefreshing = false }

        // The tapped position indexes into the list of tracks handed to PlayActivity, which plays
        // them from their stored files.
        mAdapter.itemClick = { position, _ ->
            PlayManager.musicService?.forceStop()
            val intent = Intent(requireContext(), PlayActivity::class.java)
            intent.putExtra("position", position)
            intent.putExtra("notification", OFFLINE_INTENT)
            intent.putExtra(OFFLINE_INTENT_LIST, Gson().toJson(mAdapter.values.map { it.track }))
            startActivity(intent)
        }
        mAdapter.itemLongPressedCallback = { _, task ->
            MaterialAlertDialogBuilder(requireContext(), R.style.MyThemeOverlay_MaterialComponents_MaterialAlertDialog)
                .setTitle("刪除檔案")
                .setMessage("確定要刪除「${task.track.track_name}」？")
                .setPositiveButton("確定") { dialog, _ ->
                    dialog.dismiss()
                    viewLifecycleOwner.lifecycleScope.launch {
                        DownloadCenter.manager.removeTrack(task.track.track_uuid)
                    }
                }
                .setNegativeButton("取消") { dialog, _ -> dialog.dismiss() }
                .show()
        }

        viewLifecycleOwner.lifecycleScope.launch {
            viewLifecycleOwner.lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
                DownloadCenter.manager.getAllTasksFlow().collect { list ->
                    mAdapter.submitList(list.filter { it.status == DownloadStatus.COMPLETED })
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
