/*
 * One sub-category's albums in pages of 10 through CategoriesPaginSource, under the category's
 * banners when the sub-category has them (has_banner 1, banners from the cached
 * bannercategory_data). The binding lives only between onCreateView and onDestroyView.
 */
package gardatro.com.ilisten.kotlin.ui.Home.Categories

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.lifecycleScope
import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.recyclerview.widget.ConcatAdapter
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import gardatro.com.ilisten.databinding.FragmentCategoriesBinding
import gardatro.com.ilisten.kotlin.model.entities.BannerCategory
import gardatro.com.ilisten.kotlin.network.IlistenDatabaseAPI
import gardatro.com.ilisten.kotlin.util.EasyDataStore
import gardatro.com.ilisten.kotlin.util.FooterAdapter

@AndroidEntryPoint(androidx.fragment.app.Fragment::class)
class CategoriesFragment : Hilt_CategoriesFragment() {
    companion object {
        /**
         * The values go into the arguments bundle rather than fields, so they are there again when
         * the system recreates the fragment.
         */
        fun newInstance(uuid: String, subUuid: String, hasBanner: Int) = CategoriesFragment().apply {
            arguments = Bundle().apply {
                putString("uuid", uuid)
                putString("sub_uuid", subUuid)
                putInt("has_banner", hasBanner)
            }
        }
    }

    @Inject lateinit var mClient: IlistenDatabaseAPI.FunParkService
    private var _binding: FragmentCategoriesBinding? = null
    private val binding get() = _binding!!

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = FragmentCategoriesBinding.inflate(inflater, container, false)
        // Both strings are required; a fragment made without newInstance fails here.
        val uuid = requireArguments().getString("uuid")!!
        val subUuid = requireArguments().getString("sub_uuid")!!
        // Only a flag of exactly 1 shows banners; 0 or any other value leaves the header out.
        val hasBanner = requireArguments().getInt("has_banner") == 1

        val headerAdapter = CategoriesHeaderAdapter()
        val mAdapter = CategoriesAdapter()
        // The footer wraps only the album list, and its retry reloads the failed page of mAdapter.
        val listAdapter = mAdapter.withLoadStateFooter(FooterAdapter { mAdapter.retry() })
        // With banners, ConcatAdapter puts the header rows above the albums and their footer.
        binding.categoriesListRv.adapter = if (hasBanner) ConcatAdapter(headerAdapter, listAdapter) else listAdapter

        // This is tied to the view's lifecycle, so loading stops when the view is destroyed;
        // banners are set before paging starts because collectLatest does not return.
        viewLifecycleOwner.lifecycleScope.launch {
            if (hasBanner) {
                // The banner group whose category, read as a string, equals the parent uuid is
                // used; no match gives an empty header.
                headerAdapter.setBannerList(EasyDataStore.getListData("bannercategory_data", BannerCategory::class.java)
                    .firstOrNull { it.category.toString() == uuid }?.banners ?: emptyList())
            }
            // The factory makes a fresh source on each refresh, and collectLatest cancels the
            // previous submitData when new PagingData arrives.
            Pager(PagingConfig(pageSize = 10, enablePlaceholders = false)) { CategoriesPaginSource(mClient, uuid, subUuid) }
                .flow.collectLatest { mAdapter.submitData(it) }
        }
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }
}
