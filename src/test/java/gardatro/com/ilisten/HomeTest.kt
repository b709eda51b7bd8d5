/*
 * The Home tab's jobs against the stand-in server: browsing the banner and tag rows, banner taps,
 * the tag list, a category's list, the all-categories grid and the hashtag list; then the paging
 * of a category list past its first page of 10.
 */
package gardatro.com.ilisten

import android.content.Intent
import android.net.Uri
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.paging.PagingSource
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import androidx.test.ext.junit.runners.AndroidJUnit4
import androidx.viewpager.widget.ViewPager
import androidx.viewpager2.widget.ViewPager2
import com.google.android.material.tabs.TabLayout
import com.zhpan.bannerview.BannerViewPager
import gardatro.com.ilisten.HomeTestSupport.fake
import gardatro.com.ilisten.HomeTestSupport.findText
import gardatro.com.ilisten.HomeTestSupport.loginGuest
import gardatro.com.ilisten.HomeTestSupport.nextStarted
import gardatro.com.ilisten.HomeTestSupport.tapText
import gardatro.com.ilisten.HomeTestSupport.waitUntil
import gardatro.com.ilisten.kotlin.model.entities.Categories
import gardatro.com.ilisten.kotlin.model.entities.CategoriesData
import gardatro.com.ilisten.kotlin.model.entities.CategoriesResult
import gardatro.com.ilisten.kotlin.network.IlistenDatabaseAPI
import gardatro.com.ilisten.kotlin.ui.Home.AlbumContent.AlbumContentActivity
import gardatro.com.ilisten.kotlin.ui.Home.Categories.CategoriesActivity
import gardatro.com.ilisten.kotlin.ui.Home.Categories.CategoriesPaginSource
import gardatro.com.ilisten.kotlin.ui.Home.Grid.GridActivity
import gardatro.com.ilisten.kotlin.ui.Home.Label.LabelActivity
import gardatro.com.ilisten.kotlin.ui.Home.Main.MainActivity
import gardatro.com.ilisten.kotlin.ui.Home.TagMore.TagMoreActivity
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.annotation.Config

/**
 * Exercises the Home tab and the screens it opens, against TestServer with a guest logged in. Most
 * tests build MainActivity, wait until its list shows a known tag title, tap a row found by its
 * text, and check the intent the app starts with nextStarted, often launching it to follow on. The
 * target screens are checked through their action-bar title, their tab names, their list counts
 * and the album id passed in the Song_id extra. The last test calls the category paging source
 * directly with a fake API, to reach page boundaries that the server's catalogue is too small to
 * reach.
 */
@RunWith(AndroidJUnit4::class)
@Config(qualifiers = "w400dp-h1600dp")
class HomeTest {
    @Before
    fun setUp() {
        // The guest login caches the banners, categories and tags that the Home screen reads.
        loginGuest()
    }

    private fun launchHome(): RecyclerView {
        val home = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val rv = home.findViewById<RecyclerView>(R.id.rv_home)
        // The tag row titled 睡前故事 appearing shows that the data has been loaded and bound.
        waitUntil { rv.findText("睡前故事") != null }
        return rv
    }

    @Suppress("UNCHECKED_CAST")
    private fun <A : AppCompatActivity> launch(intent: Intent): A = AppDriver.launch(intent) as A

    /**
     * Screen titles are read from the custom action-bar view rather than the activity's title.
     */
    private fun title(activity: AppCompatActivity) =
        activity.supportActionBar!!.customView.findViewById<TextView>(R.id.center_title).text.toString()

    private fun assertOpensAlbum(intent: Intent, uuid: String) {
        assertEquals(AlbumContentActivity::class.java.name, intent.component!!.className)
        assertEquals(uuid, intent.getStringExtra("Song_id"))
    }

    @Test
    fun browseHomeShowsTagRowsAndOpensATappedAlbum() {
        val rv = launchHome()
        rv.findText("為您推薦")!!
        rv.tapText("三國演義選讀")
        assertOpensAlbum(nextStarted(), "a002")
    }

    @Test
    fun bannerTapsFollowTheirLinkType() {
        val rv = launchHome()
        // The banner view's first child is a ViewPager2, and that pager's first child is its
        // RecyclerView.
        val pager = rv.findViewById<BannerViewPager<*>>(R.id.banner_view).getChildAt(0) as ViewPager2
        fun tapPage(): Intent {
            // The page's view holder may not be bound yet after the pager moves, so the tap waits
            // for it.
            waitUntil { (pager.getChildAt(0) as RecyclerView).findViewHolderForAdapterPosition(pager.currentItem) != null }
            (pager.getChildAt(0) as RecyclerView).findViewHolderForAdapterPosition(pager.currentItem)!!.itemView.performClick()
            // Moving on without animation makes the next call tap the next banner, so the three
            // calls go album, topic, then web link, in the server's banner order.
            pager.setCurrentItem(pager.currentItem + 1, false)
            return nextStarted()
        }
        assertOpensAlbum(tapPage(), "a001")
        val topic = tapPage()
        assertEquals(TagMoreActivity::class.java.name, topic.component!!.className)
        assertEquals("t01", topic.getStringExtra("Song_id"))
        assertNotNull(topic.getStringExtra("Song_title"))
        val url = tapPage()
        assertEquals(Intent.ACTION_VIEW, url.action)
        assertEquals(Uri.parse("https://www.example.com/ilisten"), url.data)
    }

    @Test
    fun tagListShowsTheTagsAlbumsUnderItsTitle() {
        val rv = launchHome()
        (0 until rv.childCount).map { rv.getChildAt(it) }
            .first { it.findViewById<TextView>(R.id.textView_Title)?.text == "睡前故事" }
            .findViewById<View>(R.id.showmore_img).performClick()
        val tagMore: TagMoreActivity = launch(nextStarted())
        val list = tagMore.findViewById<RecyclerView>(R.id.tag_rv)
        waitUntil { list.findText("伊索寓言") != null }
        assertEquals("睡前故事", title(tagMore))
        assertEquals(2, list.adapter!!.itemCount)
        list.tapText("森林童話集")
        val album = nextStarted()
        assertOpensAlbum(album, "a001")
        assertEquals("森林童話集", album.getStringExtra("Song_title"))
    }

    @Test
    fun categoryTabListsItsSubCategoriesAlbums() {
        val rv = launchHome()
        rv.rootView.findViewById<View>(R.id.tab2).performClick()
        val intent = nextStarted()
        // The categories tab asks for the category at position 0.
        assertEquals(0, intent.getIntExtra("position", -1))
        val categories: CategoriesActivity = launch(intent)
        val tabs = categories.findViewById<TabLayout>(R.id.tabLayout)
        // Three tabs: 全部 first, then the two sub-categories.
        waitUntil { tabs.tabCount == 3 }
        assertEquals(listOf("全部", "童話", "寓言"), (0 until 3).map { tabs.getTabAt(it)!!.text.toString() })
        assertEquals("兒童故事", title(categories))
        val pager = categories.findViewById<ViewPager>(R.id.view_pager)
        // The first tab's list shows albums from both sub-categories, so both titles must appear.
        waitUntil { pager.findText("伊索寓言") != null }
        pager.findText("森林童話集")!!
        pager.tapText("伊索寓言")
        assertOpensAlbum(nextStarted(), "a004")
    }

    @Test
    fun gridOpensTheTappedSubCategorysList() {
        val rv = launchHome()
        rv.rootView.findViewById<View>(R.id.sort_btn).performClick()
        val grid: GridActivity = launch(nextStarted())
        val rows = grid.findViewById<RecyclerView>(R.id.grid_rv)
        waitUntil { rows.findText("有聲書") != null }
        rows.findText("知識學習")!!
        // 有聲書's third sub-category, 歷史, holds 三國演義選讀.
        val row = rows.findViewHolderForAdapterPosition(1)!!.itemView.findViewById<RecyclerView>(R.id.recyclerview_Nested)
        row.findViewHolderForAdapterPosition(2)!!.itemView.performClick()
        val categories: CategoriesActivity = launch(nextStarted())
        val pager = categories.findViewById<ViewPager>(R.id.view_pager)
        waitUntil { pager.findText("三國演義選讀") != null }
        // The category screen opens on pager item 2, matching the nested position that was tapped.
        assertEquals(2, pager.currentItem)
    }

    @Test
    fun hashtagListShowsTheAlbumsCarryingIt() {
        // The hashtag screen takes the label to search for in the label_title extra.
        val label: LabelActivity = launch(Intent(ApplicationProvider.getApplicationContext(), LabelActivity::class.java)
            .putExtra("label_title", "睡前"))
        val list = label.findViewById<RecyclerView>(R.id.label_rv)
        waitUntil { list.findText("伊索寓言") != null }
        assertEquals(2, list.adapter!!.itemCount)
        list.tapText("森林童話集")
        assertOpensAlbum(nextStarted(), "a001")
    }

    @Test
    fun categoryListPagesPastItsFirstTen() = runBlocking {
        // 23 albums, which is more than two full pages of 10, so that paging reaches a short page
        // and then an empty one.
        val albums = (1..23).map { CategoriesResult("", "", "album $it", "c$it", 1, 1, 1, 0) }
        val asked = mutableListOf<List<Any?>>()
        // Each call records its first four arguments and answers with the 10-album slice for the
        // page in args[2]; page 1 gives albums 1 to 10, page 3 gives 21 to 23, and page 4 drops
        // 30, which gives an empty list.
        val api = fake<IlistenDatabaseAPI.FunParkService> { _, args ->
            asked += args.take(4)
            val page = args[2] as Int
            Categories(0, CategoriesData(23, albums.drop((page - 1) * 10).take(10)), "")
        }
        val source = CategoriesPaginSource(api, "1", "102")
        // A refresh with a null key starts at page 1, and its load size of 30 is not passed on to
        // the API.
        val first = source.load(PagingSource.LoadParams.Refresh(null, 30, false)) as PagingSource.LoadResult.Page
        val second = source.load(PagingSource.LoadParams.Append(first.nextKey!!, 10, false)) as PagingSource.LoadResult.Page
        val third = source.load(PagingSource.LoadParams.Append(second.nextKey!!, 10, false)) as PagingSource.LoadResult.Page
        val last = source.load(PagingSource.LoadParams.Append(third.nextKey!!, 10, false)) as PagingSource.LoadResult.Page
        // Every request carries the same two ids and a page size of 10, with the page number
        // counting up from 1.
        assertEquals(listOf(listOf("1", "102", 1, 10), listOf("1", "102", 2, 10), listOf("1", "102", 3, 10), listOf("1", "102", 4, 10)), asked)
        // The first three pages hold all 23 albums in order.
        assertEquals(albums, first.data + second.data + third.data)
        assertEquals(1, second.prevKey)
        // The third page, though short, still gives a next key; only the empty fourth page has no
        // next key, which ends the paging.
        assertEquals(null, last.nextKey)
    }
}
