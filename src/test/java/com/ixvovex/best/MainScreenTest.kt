/*
 * Every test starts a fresh launch() and acts only through views the Screens helpers count as
 * shown, so a view on an off-screen pager page never matches a tap or id lookup. Expected game and
 * video lists come from DataManager's assets, while tab positions, ranks and resource ids are
 * written out.
 */
package com.ixvovex.best

import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import androidx.viewpager2.widget.ViewPager2
import com.ixvovex.best.activity.CompanyDetailActivity
import com.ixvovex.best.activity.GameActivity
import com.ixvovex.best.activity.GameDetailActivity
import com.ixvovex.best.activity.KnowledgeActivity
import com.ixvovex.best.activity.VideoActivity
import com.ixvovex.best.activity.VideoDetailActivity
import com.ixvovex.best.adapter.GameAdapter
import com.ixvovex.best.data.DataManager
import com.ixvovex.best.data.GameBean
import com.ixvovex.best.data.VideoBean
import com.ixvovex.best.fragment.FirstFragment
import com.ixvovex.model.util.LiveDataBus
import com.xuexiang.xui.widget.imageview.preview.PreviewActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The launcher screen and its five tabs, as a user taps them. */
@RunWith(RobolectricTestRunner::class)
class MainScreenTest {
    private fun color(id: Int) = ContextCompat.getColor(app, id)

    @Test
    fun tabsSwitchPagesIconsAndColoursAndFollowTheBus() {
        val main = launch()
        val pager = main.findViewById<ViewPager2>(R.id.mViewPager2)
        assertEquals(listOf("首页", "赛事", "品牌招商", "图集", "我的"), main.byId(R.id.title_text).map { (it as TextView).text })
        main.tap("品牌招商")
        assertEquals(2, pager.currentItem)
        val colours = main.byId(R.id.title_text).map { (it as TextView).currentTextColor }
        // Only the selected tab, index 2, uses verify_success; the other four use text_color_6.
        assertEquals(listOf(6, 6, 0, 6, 6).map { color(if (it == 0) R.color.verify_success else R.color.text_color_6) }, colours)
        // createdFromResId names the resource each icon was loaded from, so the check needs no
        // pixel comparison.
        val icons = main.byId(R.id.title_img).map { shadowOf((it as ImageView).drawable).createdFromResId }
        assertEquals(listOf(R.mipmap.tab11, R.mipmap.tab44, R.mipmap.tab3, R.mipmap.tab22, R.mipmap.tab55), icons)
        // Posting true on a bus key must move the pager, e.g. more_knowledge to page 2; idle lets
        // the posted value reach its observer.
        for ((key, page) in listOf("more_success" to 1, "more_knowledge" to 2, "more_project" to 3)) {
            LiveDataBus.get().with(key, Boolean::class.java).postValue(true)
            idle()
            assertEquals(page, pager.currentItem)
        }
    }

    @Test
    fun homeOpensBrandsGamesVideosAndKnowledgeAndRefreshes() {
        val main = launch()
        main.tap("首页")
        main.byId(R.id.ivC5).single().tap()
        assertEquals(5L, assertOpened(CompanyDetailActivity::class.java).getLongExtra("id", 0))
        val videos = DataManager.getVideoList(app).map { it.title }
        // The banner and the second video card open video 1 and the first card opens video 0, each
        // passing its VideoBean.
        for ((id, index) in listOf(R.id.ivBanner to 1, R.id.clVideo1 to 0, R.id.clVideo2 to 1)) {
            main.byId(id).single().tap()
            assertEquals(videos[index], (assertOpened(VideoDetailActivity::class.java).getSerializableExtra("data") as VideoBean).title)
        }
        // ll3 opens GameActivity with type 滑步车, while the home list shows the bicycle asset's
        // games.
        main.byId(R.id.ll3).single().tap()
        assertEquals("滑步车", assertOpened(GameActivity::class.java).getStringExtra("type"))
        assertEquals(gameNames("bicycle"), main.titles())
        main.byId(R.id.clItem)[1].tap()
        assertEquals(gameNames("bicycle")[1], (assertOpened(GameDetailActivity::class.java).getSerializableExtra("data") as GameBean).data.name)
        // ivMore opens the video list, and clK3 opens the knowledge screen with type 3.
        main.byId(R.id.ivMore).single().tap()
        assertOpened(VideoActivity::class.java)
        main.byId(R.id.clK3).single().tap()
        assertEquals(3, assertOpened(KnowledgeActivity::class.java).getIntExtra("type", 0))
        // The home fragment is read from the fragment manager so the test can check that a refresh
        // builds a new items list with the same games.
        val home = (main as androidx.fragment.app.FragmentActivity).supportFragmentManager.fragments.filterIsInstance<FirstFragment>().single()
        val before = home.items
        main.refresh()
        assertNotSame(before, home.items)
        assertEquals(gameNames("bicycle"), main.titles())
    }

    @Test
    fun eventsTabListsEachTypeAndOpensTheGame() {
        val main = launch()
        main.tap("赛事")
        fun list() = (main.byId(R.id.mRecyclerView).single() as RecyclerView).adapter as GameAdapter
        // Each type tab lists its asset's games, and the first shown title row is the first game.
        for ((title, file) in listOf("自行车" to "bicycle", "铁人三项" to "iron", "滑步车" to "slidecar")) {
            main.tap(title)
            assertEquals(gameNames(file), list().data.map { it.data.name })
            assertEquals(gameNames(file)[0], main.titles()[0])
        }
        val list = list()
        // A refresh must replace the adapter's data with a new list. Row 1 then opens the second
        // slidecar game, since that was the tab last chosen.
        val before = list.data
        main.refresh()
        assertNotSame(before, list.data)
        main.byId(R.id.clItem)[1].tap()
        assertEquals(gameNames("slidecar")[1], (assertOpened(GameDetailActivity::class.java).getSerializableExtra("data") as GameBean).data.name)
    }

    @Test
    fun brandsTabRanksCompaniesWithBadges() {
        val main = launch()
        main.tap("品牌招商")
        // Six companies are ranked 1 to 6; ranks 1 to 3 each get their own badge, and ranks 4 to 6
        // share position_4.
        val ranks = main.byId(R.id.tvPosition).map { it as TextView }
        assertEquals(listOf("1", "2", "3", "4", "5", "6"), ranks.map { it.text.toString() })
        val badges = listOf(R.drawable.position_1, R.drawable.position_2, R.drawable.position_3, R.drawable.position_4, R.drawable.position_4, R.drawable.position_4)
        assertEquals(badges, ranks.map { shadowOf(it.background).createdFromResId })
        // A refresh keeps six rows, and row 1 opens company 2.
        main.refresh()
        assertEquals(6, main.titles().size)
        main.byId(R.id.clItem)[1].tap()
        assertEquals(2L, assertOpened(CompanyDetailActivity::class.java).getLongExtra("id", 0))
    }

    @Test
    fun photosTabShowsTwoColumnsAndPreviewsASetFromItsFirstPhoto() {
        val main = launch()
        main.tap("图集")
        // The photo grid is a two-span staggered layout holding the two albums named next.
        val grid = main.byId(R.id.mRecyclerView).single() as RecyclerView
        assertEquals(2, (grid.layoutManager as StaggeredGridLayoutManager).spanCount)
        assertEquals(listOf("环湖赛风采", "山地骑行之旅"), main.byId(R.id.tvName).map { (it as TextView).text.toString() })
        main.refresh()
        assertEquals(2, grid.adapter!!.itemCount)
        // Tapping album 1 opens XUI's PreviewActivity, whose only shown text is the counter 1/3,
        // the first of three photos.
        main.byId(R.id.clItem)[1].tap()
        val preview = open(assertOpened(PreviewActivity::class.java))
        assertEquals("1/3", preview.texts().single())
    }

    @Test
    fun mineTabShowsItsPage() {
        val main = launch()
        main.tap("我的")
        // The mine tab is the last page, index 4.
        assertEquals(4, main.findViewById<ViewPager2>(R.id.mViewPager2).currentItem)
        // The tab and the page title.
        assertEquals(2, main.texts().count { it == "我的" })
    }
}
