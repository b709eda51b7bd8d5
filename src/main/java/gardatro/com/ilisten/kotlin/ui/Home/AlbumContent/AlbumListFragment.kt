/*
 * Shows one album's tracks as a paged list and lets the user play a track, subscribe when a track
 * is locked, or download or delete a track for offline listening. onCreateView reads the album
 * arguments, builds the adapter, and, while the view is at least STARTED, feeds it four streams:
 * paged track data, the full download task list, per-task progress updates and the stored VIP
 * flag. Row clicks reach back here through listeners set on the adapter. Offline actions look up
 * the track in the adapter's loaded snapshot and the album in AlbumContentViewModel.currentAlbum
 * before calling DownloadCenter.manager.
 */
package gardatro.com.ilisten.kotlin.ui.Home.AlbumContent

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.paging.LoadState
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.launch
import gardatro.com.ilisten.R
import gardatro.com.ilisten.databinding.AlbumContentListFragmentBinding
import gardatro.com.ilisten.kotlin.model.entities.Profile
import gardatro.com.ilisten.kotlin.model.entities.toAlbumData
import gardatro.com.ilisten.kotlin.offline.DownloadCenter
import gardatro.com.ilisten.kotlin.offline.DownloadStatus
import gardatro.com.ilisten.kotlin.ui.Home.AlbumContent.Adapter.AlbumContentListAdapter
import gardatro.com.ilisten.kotlin.ui.Player.PlayActivity
import gardatro.com.ilisten.kotlin.ui.Player.PlayManager
import gardatro.com.ilisten.kotlin.ui.Setting.Payment.PaymentActivity
import gardatro.com.ilisten.kotlin.util.EasyDataStore
import gardatro.com.ilisten.kotlin.util.FooterAdapter
import gardatro.com.ilisten.kotlin.util.availableWiFi
import timber.log.Timber

@AndroidEntryPoint(androidx.fragment.app.Fragment::class)
class AlbumListFragment : Hilt_AlbumListFragment() {

    /**
     * Set from the fragment arguments in onCreateView; reading it earlier throws.
     */
    lateinit var album_uuid: String
    lateinit var album_cover: String


    lateinit var album_name: String



    private val albumContentViewModel: AlbumContentViewModel by viewModels()

    private var _binding: AlbumContentListFragmentBinding? = null
    /**
     * Throws if used before inflation or after onDestroyView clears _binding, so only touch it
     * while the view exists.
     */
    private val binding get() = _binding!!

    private lateinit var mAdapter: AlbumContentListAdapter


    /**
     * Set true while the paging refresh is Loading and reset once it reaches NotLoading.
     */
    var hasRefreshing = false

    override fun onCreateView(inflater: LayoutInflater,
                              container: ViewGroup?,
                              savedInstanceState: Bundle?): View {
        // Throws if the fragment has no arguments, and the cast fails if a key is absent, so build
        // the fragment through newInstance, which sets all three keys.
        album_uuid = requireArguments()["album_uuid"] as String
        album_cover = requireArguments()["album_cover"] as String
        album_name = requireArguments()["album_name"] as String
        _binding = AlbumContentListFragmentBinding.inflate(inflater, container, false)
        val v = binding.root

        // Pushes the floating button below the status bar by adding the system bar top inset to a
        // fixed margin, and returns the insets unconsumed so other views still get them.
        ViewCompat.setOnApplyWindowInsetsListener(binding.root) { _, windowInsets ->
            val insets = windowInsets.getInsets(WindowInsetsCompat.Type.systemBars())
            val layoutParams = binding.floatBtn.layoutParams as ViewGroup.MarginLayoutParams
            layoutParams.topMargin =
                insets.top + resources.getDimensionPixelSize(R.dimen._5sdp)  // 避開 status bar
            binding.floatBtn.layoutParams = layoutParams
            windowInsets
        }

        mAdapter = AlbumContentListAdapter(album_name, album_cover)
        // The footer's retry lambda calls mAdapter.retry(), which re-runs the failed page load.
        binding.bookcontentListRv.adapter = mAdapter.withLoadStateFooter(

            footer = FooterAdapter {
                mAdapter.retry()
            }
        )


        //FloatingActionButton onClick事件
        //============================================================================

        binding.floatBtn.setOnClickListener {
            // Jumps straight back to the first row and hides the button again.
            binding.bookcontentListRv.scrollToPosition(0)
            binding.floatBtn.visibility = View.GONE
        }


        viewLifecycleOwner.lifecycleScope.launch {

            // Every collector below is cancelled when the view drops below STARTED and relaunched
            // when it returns, so getPagingData is called afresh on each restart.
            viewLifecycleOwner.lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {

                launch {

                    albumContentViewModel.getPagingData(album_uuid).collect { pagingData ->
                        mAdapter.submitData(pagingData)

                    }
                }

                launch {

                    // Replaces the adapter's whole task list whenever the set of download tasks
                    // changes.
                    DownloadCenter.manager.getAllTasksFlow().collect { list ->
                        mAdapter.submitTaskList(list)
                    }
                }

                launch {
                    // Pushes one task at a time, so each progress tick only touches that task's
                    // state.
                    DownloadCenter.manager.progressFlow.collect { task ->
                        // 這是進度更新！會不斷推送
                        mAdapter.submitSingleTask(task)

                    }
                }

                //取得vip值
                launch {
                    val profile = EasyDataStore.getObjectData("profile_data", Profile::class.java)
                    // A missing profile counts as non-VIP, and only an is_vip value of exactly 1
                    // counts as VIP.
                    val isVip = (profile?.is_vip ?: 0) == 1
                    mAdapter.isVip = isVip
                    // Rebinds every visible row so lock state reflects the new VIP flag.
                    mAdapter.notifyDataSetChanged()
                }


            }
        }


        mAdapter.albumUUID = album_uuid
        mAdapter.setOnItemClickListener(object : AlbumContentListAdapter.ItemClick {
            override fun onClick(position: Int, trackUuid: String, enabled: Int) {

                // An enabled value of 1 means the track may be played; any other value shows the
                // VIP subscription dialog.
                if (enabled == 1) {
                    requireContext().availableWiFi {

                        // Stops whatever the music service is playing before PlayActivity starts
                        // with this album, position and track.
                        PlayManager.musicService?.forceStop()

                        val intent = Intent(context, PlayActivity::class.java)
                        intent.putExtra("position", position)
                        intent.putExtra("album_id", album_uuid)
                        intent.putExtra("track_uid", trackUuid)
                        requireContext().startActivity(
                            intent
                        )                    }
                } else {
                    MaterialAlertDialogBuilder(
                        requireContext(),
                        R.style.MyThemeOverlay_MaterialComponents_MaterialAlertDialog
                    )
                        .setTitle("VIP會員限定曲目")
                        .setMessage("本內容僅限VIP會員收聽，請訂閱升級為VIP會員，享受無限暢聽服務。")
                        .setPositiveButton("前往訂閱") { di, which ->
                            // Respond to positive button press
                            startActivity(Intent(requireContext(), PaymentActivity::class.java))
                            di.dismiss()
                            // Also finishes the hosting activity, so returning from
                            // PaymentActivity does not land back on this album screen.
                            activity?.finish()

                        }
                        .setNegativeButton("取消") { di, which ->
                            // Respond to negative button press
                            di.dismiss()
                        }
                        .show()

                }


            }
        })

        mAdapter.addLoadStateListener {

            // Only the refresh state is examined; append and prepend states are left to the footer
            // adapter.
            when (val refreshState = it.refresh) {
                // Initial load started
                is LoadState.Loading -> {
                    hasRefreshing = true
                }

                is LoadState.NotLoading -> {

                    if (hasRefreshing) {
                        hasRefreshing = false

                    }

                    it.source.append.endOfPaginationReached

                }

                is LoadState.Error -> {
                }
            }


        }

        //set離線被監聽器
        mAdapter.onOfflineClickListener = ::onOfflineClick


        return v
    }

    /**
     * Called by the adapter when a row's offline icon is tapped; view is that row's icon, used
     * below to check the row still shows the same track.
     */
    fun onOfflineClick(albumUUID: String, trackUUID: String, view: ImageView) {


            viewLifecycleOwner.lifecycleScope.launch {
                val status = DownloadCenter.manager.getStatusByTrackID(trackUUID)
                // Album data comes from a shared field on AlbumContentViewModel, so it is null
                // until that field has been populated.
                val allAlbumData =
                    AlbumContentViewModel.currentAlbum?.data?.toAlbumData()

                //取得temp list，共收尋track所需
                val allTrackData = mAdapter.snapshot().items

                // Searches only pages already loaded into the adapter, so an unloaded track yields
                // null and the click is logged and dropped.
                val trackData = allTrackData.firstOrNull { it.track_uuid == trackUUID }

                if (allAlbumData == null || trackData == null) {


                    if (allAlbumData == null) Timber.e("處理離線檔案時找不到album資料")

                    if (trackData == null) Timber.e("處理離線檔案時找不到track資料")
                    return@launch
                }

                //確認是否是此view為最新畫面
                if (view.tag != trackUUID) return@launch

                when (status) {
                    // A finished or running download both lead to the delete prompt; a missing
                    // task ends the click silently.
                    DownloadStatus.COMPLETED, DownloadStatus.DOWNLOADING -> {

                        val task = DownloadCenter.manager.getTaskByTrackID(trackUUID)

                        if (task == null) return@launch
                        MaterialAlertDialogBuilder(
                            requireContext(),
                            R.style.MyThemeOverlay_MaterialComponents_MaterialAlertDialog
                        )
                            .setTitle("刪除檔案")
                            .setMessage("確定要刪除「${task.track.track_name}」？")
                            .setPositiveButton("確定") { dialog, _ ->
                                dialog.dismiss()
                                // Uses the task's own track id for removal rather than the clicked
                                // one.
                                val trackUUID = task.track.track_uuid
                                viewLifecycleOwner.lifecycleScope.launch {
                                    DownloadCenter.manager.removeTrack(trackUUID)
                                }
                            }
                            .setNegativeButton("取消") { dialog, _ ->
                                dialog.dismiss()
                                // Respond to negative button press
                            }
                            .show()

                    }

                    // A null status means the track has no download record yet, so it is offered
                    // for download like a pending one.
                    null, DownloadStatus.PENDING -> {
                        MaterialAlertDialogBuilder(
                            requireContext(),
                            R.style.MyThemeOverlay_MaterialComponents_MaterialAlertDialog
                        )
                            .setTitle("離線下載")
                            .setMessage("確定要下載「${trackData.track_name}」？")
                            .setPositiveButton("確定") { dialog, _ ->


                                dialog.dismiss()
                                viewLifecycleOwner.lifecycleScope.launch {
                                    val url = trackData.track_url

                                    // The stored track_url is resolved through the view model into
                                    // the URL actually handed to the download manager.
                                    val realUrlRes = albumContentViewModel.getOfflineFilePath(url)

                                    val realUrl = realUrlRes.url
                                    Timber.d("url=$url realUrl=$realUrl res:$realUrlRes")

                                    // Files are written under DownloadCenter.offlineFileDir, with
                                    // the album and track data stored alongside the task.
                                    DownloadCenter.manager.enqueue(
                                        allAlbumData,
                                        trackData,
                                        realUrl,
                                        DownloadCenter.offlineFileDir.absolutePath
                                    )
                                }
                            }
                            .setNegativeButton("取消") { dialog, _ ->
                                dialog.dismiss()
                            }
                            .show()
                    }


                }
            }



    }





    override fun onDestroyView() {
        super.onDestroyView()
        // Drops the binding so the destroyed view hierarchy is not held while the fragment itself
        // lives on.
        _binding = null
    }


    companion object {

        /**
         * Stores albumtitle under "album_name" and albumcover under "album_cover", the keys
         * onCreateView reads back.
         */
        fun newInstance(
            albumuuid: String,
            albumtitle: String,
            albumcover: String,
        ): AlbumListFragment {
            val fragment = AlbumListFragment()
            val args = Bundle()

            args.putString("album_uuid", albumuuid)
            args.putString("album_name", albumtitle)
            args.putString("album_cover", albumcover)

            fragment.arguments = args
            return fragment

        }
    }




}
