/*
 * Shows one album's details and lets the user follow or unfollow it. newInstance stores the album
 * in the fragment arguments, and onCreateView reads it back. onCreateView then takes the starting
 * follow state from the album's like flag, fills the views through updateUI and observes the view
 * model's subscribeStatus to relabel the button. A click flips islike right away and sends the add
 * or delete request. The button text changes again only when the view model reports Success. The
 * binding exists only between onCreateView and onDestroyView.
 */
package gardatro.com.ilisten.kotlin.ui.Home.AlbumContent

import android.annotation.SuppressLint
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.BundleCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import coil.load
import com.google.android.material.chip.Chip
import dagger.hilt.android.AndroidEntryPoint
import gardatro.com.ilisten.databinding.AlbumContentDataFragmentBinding
import gardatro.com.ilisten.kotlin.model.entities.AlbumContent
import gardatro.com.ilisten.kotlin.model.entities.ApiState
import gardatro.com.ilisten.kotlin.model.entities.Data
import gardatro.com.ilisten.kotlin.model.entities.Similar
import gardatro.com.ilisten.kotlin.ui.Home.AlbumContent.Adapter.AlbumContentDataAdapter
import gardatro.com.ilisten.kotlin.ui.Home.Label.LabelActivity

@AndroidEntryPoint(androidx.fragment.app.Fragment::class)
class AlbumContentDataFragment : Hilt_AlbumContentDataFragment() {
    companion object {
        /**
         * Passing the album through the arguments bundle lets the fragment rebuild it after
         * recreation, since the no-argument constructor carries no data.
         */
        fun newInstance(mBookContent: AlbumContent): AlbumContentDataFragment {
            val fragment = AlbumContentDataFragment()
            val bundle = Bundle()
            bundle.putParcelable("mBookContent", mBookContent)
            fragment.arguments = bundle
            return fragment
        }
    }

    /**
     * This view model is scoped to this fragment through viewModels(), so its subscribe status
     * lives only as long as the fragment.
     */
    private val albumContentViewModel :AlbumContentViewModel by viewModels()
    private var _binding: AlbumContentDataFragmentBinding? = null
    // This property is only valid between onCreateView and
    // onDestroyView.
    private val binding get() = _binding!!
    private lateinit var mAdapter: AlbumContentDataAdapter
    /**
     * This is the backing list handed to the adapter. It starts empty and gets its contents
     * through updateData.
     */
    private var list: ArrayList<Similar> = ArrayList()
    /**
     * Holds the local follow state, which each click flips before the request is sent.
     */
    private var islike = false


    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = AlbumContentDataFragmentBinding.inflate(inflater, container, false)
        val view = binding.root
        // This returns null if the key is missing, and then the view stays unfilled with no
        // observer attached.
        val mBookContent: AlbumContent? =
            BundleCompat.getParcelable(requireArguments(), "mBookContent", AlbumContent::class.java)
        if (mBookContent != null) {
            if (mBookContent.data != null) {
                // A null like flag counts as not followed.
                islike = mBookContent.data.like ?: false
                updateUI(mBookContent.data)
                // The observer is tied to viewLifecycleOwner, so it stops at onDestroyView, before
                // the binding is cleared.
                albumContentViewModel.subscribeStatus.observe(viewLifecycleOwner) { it ->
                    when (it) {
                        is ApiState.Success -> {
                            // Only a Success whose message equals the add-success text shows the
                            // unfollow label. Any other Success message, such as the result of a
                            // delete, shows the follow label. islike follows the label, also when
                            // a recreated view gets the retained result again.
                            if (it.item.message == "新增成功") {
                                binding.subscribeBtn.text = "取消關注"
                                islike = true
                            } else {
                                binding.subscribeBtn.text = "關注"
                                islike = false
                            }
                        }
                        // A failed request leaves the label, so islike goes back to what it shows.
                        is ApiState.Failure -> islike = binding.subscribeBtn.text == "取消關注"
                        is ApiState.Empty -> {}
                        ApiState.Loading -> {}
                    }
                }
            }
        }

        return view
    }

    @SuppressLint("SetTextI18n")
    private fun updateUI(data: Data) {
        binding.tvBookname.text = data.album_name
        binding.tvBookname.isSelected = true
        binding.contentTxt.text = data.album_intro
        binding.tvAuthor.text =
            "主播:" + (data.album_publisher?.anchor_name ?: "")
        binding.tvEp.text = "集數:" + data.total_tracks
        binding.subscribeBtn.text = when (islike) {
            true -> "取消關注"
            false -> "關注"
        }
        binding.subscribeBtn.setOnClickListener {
            // Without an album_uuid a click does nothing and islike stays unchanged.
            if (data.album_uuid != null) {

                // For example, if islike is true, a click sets it to false and calls
                // deleteLikeAlbum, and the next click sets it back to true and calls setLikeAlbum.
                when (islike) {
                    true -> {
                        islike = false
                        albumContentViewModel.deleteLikeAlbum(data.album_uuid)
                    }
                    false -> {
                        islike = true
                        albumContentViewModel.setLikeAlbum(data.album_uuid)
                    }
                }

            }
        }
        // Asks the host activity to switch its pager to page 1.
        binding.songBtn.setOnClickListener {
            (activity as AlbumContentActivity).setPagerFragment(1)
        }

        binding.bCoverImage.load(data.album_image)
        binding.text032.text = data.album_publisher?.publisher_name
        binding.publisherIntroTxt.text = data.album_publisher?.publisher_intro
        if (data.hash_tags != null) {
            // Each hashtag gets one chip, and tapping it opens LabelActivity with that tag under
            // "label_title".
            for (hashTag in data.hash_tags) {
                val mchip = Chip(requireContext())
                mchip.text = hashTag
                mchip.setOnClickListener {
                    val intent = Intent(
                        requireContext(),
                        LabelActivity::class.java
                    )
                    intent.putExtra("label_title", hashTag)
                    requireContext().startActivity(intent)
                }
                binding.labels.addView(mchip)
            }
        }
        mAdapter = AlbumContentDataAdapter(requireContext(), list)
        binding.recyclerviewItem.adapter = mAdapter
        // When similar is null, the adapter keeps its empty list.
        if (data.similar != null) {
            mAdapter.updateData(data.similar)
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Clearing the binding keeps the view tree from being retained; after this, the binding
        // getter throws.
        _binding = null
    }


}
