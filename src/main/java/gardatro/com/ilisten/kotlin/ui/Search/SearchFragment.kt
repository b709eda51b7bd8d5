/*
 * Shows a list of albums that starts as recommendations and switches to search results when a
 * query is submitted. The view model's data feeds the recommended list, and its searchData feeds
 * the results. A search view placed in the toolbar menu starts searches through the view model,
 * and collapsing it brings the recommendations back. All list changes go through the single
 * mAdapter, so the recommendations are kept in adResults in order to restore them.
 */
package gardatro.com.ilisten.kotlin.ui.Search

import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.SearchView
import androidx.core.view.MenuItemCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import dagger.hilt.android.AndroidEntryPoint
import gardatro.com.ilisten.R
import gardatro.com.ilisten.databinding.SearchfragmentBinding
import gardatro.com.ilisten.kotlin.model.entities.SearchResult

@AndroidEntryPoint(androidx.fragment.app.Fragment::class)
class SearchFragment : Hilt_SearchFragment()  {

    private val searchViewModel by viewModels<SearchViewModel>()

    private var _binding: SearchfragmentBinding? = null

    /**
     * Non-null only between onCreateView and onDestroyView; reading it outside that window throws.
     */
    private val binding get() = _binding!!
    private var searchView: SearchView? = null
    private lateinit var mAdapter :SearchAdapter
    private var searchList: List<SearchResult> = emptyList()
    /**
     * Holds the recommended list so that collapsing the search view can restore it without asking
     * the view model again. It is empty until the tag data arrives.
     */
    private var adResults: List<SearchResult> = emptyList()

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        _binding = SearchfragmentBinding.inflate(inflater, container, false)
        val view = binding.root
        mAdapter = SearchAdapter()
        // Without this, onCreateOptionsMenu is never called, and the search view is never set up.
        setHasOptionsMenu(true)

        // Only the first entry's tag_contents is used; each item is copied field by field into a
        // SearchResult.
        searchViewModel.data.observe(viewLifecycleOwner){data->
            adResults = data[0].tag_contents.map { SearchResult(it.album_image,it.album_intro,it.album_name,
                                                    it.album_uuid,it.category_uuid,it.current_tracks,
                                                    it.total_tracks,it.views) }
            mAdapter.submitList(adResults)
        }
        binding.searchRv.apply {
            adapter = mAdapter
            // Turns off RecyclerView item animations when lists are swapped.
            itemAnimator = null
        }

        // The results, the scroll to the top and the count label are updated in the block passed
        // to submitList, so they follow the new list.
        searchViewModel.searchData.observe(viewLifecycleOwner){ data->
                mAdapter.submitList(data.data.results) {
                    searchList = data.data.results
                    binding.searchRv.scrollToPosition(0)
                    binding.searchTxt.text = "搜尋結果共${data.data.results.size}筆"
                }
        }

        searchViewModel.spinner.observe(viewLifecycleOwner){
            // The progress overlay is shown while spinner is true and removed from layout when it
            // is false.
            binding.llProgressBar.root.visibility =  if(it)View.VISIBLE else View.GONE
        }

        (activity as AppCompatActivity).setSupportActionBar(binding.toolbar)
        (activity as AppCompatActivity).supportActionBar!!.setDisplayShowTitleEnabled(false)

        return view
    }
    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        super.onCreateOptionsMenu(menu, inflater)
        inflater.inflate(R.menu.menu_search, menu)

        val searchMenuItem = menu.findItem(R.id.action_search)
        searchMenuItem.setOnActionExpandListener(object : MenuItem.OnActionExpandListener {
            override fun onMenuItemActionExpand(item: MenuItem): Boolean {
                return true
            }

            // Returning true allows the collapse; the recommendations and their label come back
            // each time.
            override fun onMenuItemActionCollapse(item: MenuItem): Boolean {
                mAdapter.submitList(adResults)

                binding.searchTxt.text = "為您推薦:"
                return true
            }
        })
        searchView = MenuItemCompat.getActionView(searchMenuItem) as SearchView
        searchView?.apply {
            isSubmitButtonEnabled = false
            queryHint = ""
        }

        setMenuListener()
    }
    private fun setMenuListener() {
        // Returning false keeps SearchView's default close handling.
        searchView!!.setOnCloseListener { false }
        searchView!!.setOnSearchClickListener {
            // Tapping the search icon clears the list, label and query until results arrive, so
            // the same query as before searches again.
            mAdapter.submitList(null)
            binding.searchTxt.text = ""
            searchViewModel.setSearchQuery(requireContext(), "")
        }
        searchView!!.setOnQueryTextListener(object : SearchView.OnQueryTextListener {
            override fun onQueryTextSubmit(query: String): Boolean {
                // An empty query makes no request but still clears focus.
                if (query.isNotEmpty()) searchViewModel.setSearchQuery(requireContext(), query)
                searchView!!.clearFocus()
                return true
            }

            override fun onQueryTextChange(newText: String): Boolean {
                // Returning false leaves typing to SearchView's default handling; searches start
                // only on submit.
                return false
            }
        })
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops the binding so the fragment holds no views after they are destroyed.
        _binding = null
    }
}
