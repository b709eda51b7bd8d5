/*
 * The Search tab's jobs against the stand-in server: the recommendations before a search, and a
 * keyword search with its results and an empty list for no match, also when the same search is made
 * again.
 */
package gardatro.com.ilisten

import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.appcompat.widget.SearchView
import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.RecyclerView
import androidx.test.ext.junit.runners.AndroidJUnit4
import com.google.android.material.bottomnavigation.BottomNavigationView
import gardatro.com.ilisten.HomeTestSupport.findText
import gardatro.com.ilisten.HomeTestSupport.loginGuest
import gardatro.com.ilisten.HomeTestSupport.nextStarted
import gardatro.com.ilisten.HomeTestSupport.tapText
import gardatro.com.ilisten.HomeTestSupport.waitUntil
import gardatro.com.ilisten.kotlin.ui.Home.AlbumContent.AlbumContentActivity
import gardatro.com.ilisten.kotlin.ui.Home.Main.MainActivity
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * Opens MainActivity as a guest, switches the bottom navigation to the search tab and waits for
 * the recommendation list before each test. list and label are getters, so each read finds the
 * views as they are at that moment. search expands the toolbar's search action and submits a
 * keyword. Results are checked through the label text and the RecyclerView's items, and a tap on
 * an item is checked through the intent it starts.
 */
@RunWith(AndroidJUnit4::class)
@Config(qualifiers = "w400dp-h1600dp")
class SearchTest {
    private lateinit var main: MainActivity
    private val list get() = main.findViewById<RecyclerView>(R.id.search_rv)
    private val label get() = main.findViewById<TextView>(R.id.search_txt).text.toString()

    @Before
    fun openSearchTab() {
        loginGuest()
        main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        main.findViewById<BottomNavigationView>(R.id.nav_view).selectedItemId = R.id.item_search
        // Waits until the recommendations have filled the list, so every test starts from a loaded
        // tab.
        waitUntil { list.adapter!!.itemCount > 0 }
    }

    private fun search(keyword: String) {
        val menu = main.findViewById<Toolbar>(R.id.toolbar).menu
        // The toolbar's menu item may not exist yet right after the tab switch, so the search
        // waits for it.
        waitUntil { menu.findItem(R.id.action_search) != null }
        val item = menu.findItem(R.id.action_search)
        item.expandActionView()
        // Running the main looper lets the expanded SearchView settle before the query is set.
        // Passing true to setQuery submits the query, as the keyboard's search key would.
        shadowOf(Looper.getMainLooper()).idle()
        (item.actionView as SearchView).setQuery(keyword, true)
    }

    @Test
    fun recommendationsShowTheFirstTagsAlbums() {
        assertEquals("為您推薦:", label)
        // Four recommended albums are expected for the first tag.
        assertEquals(4, list.adapter!!.itemCount)
        list.tapText("三國演義選讀")
        val album = nextStarted()
        assertEquals(AlbumContentActivity::class.java.name, album.component!!.className)
        // The album screen gets the album's id in the Song_id extra: a002 for this title, a001 for
        // the search hit below.
        assertEquals("a002", album.getStringExtra("Song_id"))
    }

    @Test
    fun searchShowsTheMatchingAlbumsOrNone() {
        search("童話")
        waitUntil { label == "搜尋結果共1筆" && list.findText("森林童話集") != null }
        assertEquals(View.GONE, main.findViewById<View>(R.id.llProgress_bar).visibility)
        list.tapText("森林童話集")
        val album = nextStarted()
        assertEquals("a001", album.getStringExtra("Song_id"))
        assertEquals("森林童話集", album.getStringExtra("Song_title"))
        // The cover extra must be a path that ends in the album id's image name.
        assertEquals(true, album.getStringExtra("Song_cover")?.endsWith("a001.png"))
        search("沒有這個字")
        waitUntil { label == "搜尋結果共0筆" }
        // A search with no match shows a count of 0 and leaves the adapter empty.
        assertEquals(0, list.adapter!!.itemCount)
        // Closing the search and searching for the same word again shows its results again.
        main.findViewById<Toolbar>(R.id.toolbar).menu.findItem(R.id.action_search).collapseActionView()
        // The same keyword is submitted again after the action view has been collapsed.
        search("沒有這個字")
        waitUntil { label == "搜尋結果共0筆" }
    }

}
