/*
 * Robolectric tests of the detail and list screens through the helpers in Screens. open builds an
 * activity from an intent, host puts a fragment into a bare activity, tap clicks then idles, and
 * started or assertOpened read what a tap launched. Expected values mostly come back from the
 * seeded greenDAO session or DataManager, so they follow the asset data. The game test instead
 * names the first bicycle game's fields outright.
 */
package com.ixvovex.best

import android.app.Activity
import android.content.ClipboardManager
import android.content.Intent
import android.graphics.drawable.ColorDrawable
import android.text.Spanned
import android.text.style.ImageSpan
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.VideoView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.chad.library.adapter.base.BaseQuickAdapter
import com.ixvovex.best.activity.CompanyDetailActivity
import com.ixvovex.best.activity.GameActivity
import com.ixvovex.best.activity.GameDetailActivity
import com.ixvovex.best.activity.KnowledgeActivity
import com.ixvovex.best.activity.KnowledgeDetailActivity
import com.ixvovex.best.activity.ProductDetailActivity
import com.ixvovex.best.activity.VideoActivity
import com.ixvovex.best.activity.VideoDetailActivity
import com.ixvovex.best.data.DataManager
import com.ixvovex.best.data.GameBean
import com.ixvovex.best.data.VideoBean
import com.ixvovex.best.fragment.FourFragment
import com.ixvovex.best.fragment.ProductFragment
import com.ixvovex.model.manager.ThirdLibManager
import com.ixvovex.model.view.SampleCoverVideo
import com.wuhenzhizao.titlebar.widget.CommonTitleBar
import com.xuexiang.xui.widget.textview.supertextview.SuperTextView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotSame
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import java.util.TimeZone

/** The screens that the launcher's taps open, each started with the intent that the app's own code sends. */
@RunWith(RobolectricTestRunner::class)
class DetailScreensTest {
    /**
     * A getter, so each use reads the session as it is set for the running test's application.
     */
    private val session get() = ThirdLibManager.greenDaoSession
    private fun Activity.text(id: Int) = findViewById<TextView>(id).text.toString()
    private fun Activity.title() = findViewById<CommonTitleBar>(R.id.titleBar).centerTextView.text.toString()
    /**
     * single() fails the test if the screen shows no list or several.
     */
    private fun Activity.listed() = (byId(R.id.mRecyclerView).single() as RecyclerView).adapter as BaseQuickAdapter<*, *>
    /**
     * Titles of one type's seeded articles in load order, which is the order the lists are
     * expected to show.
     */
    private fun knowledge(type: String) = session.knowledgeDataDao.loadAll().filter { it.type == type }.map { it.title }
    private fun game(index: Int): Intent {
        // Picks a game from the bicycle asset and passes the whole GameBean as the Serializable
        // data extra.
        val game = DataManager.getGameList(app, "bicycle")[index]
        return Intent(app, GameDetailActivity::class.java).putExtra("data", game)
    }

    private fun assertDescription(detail: Activity, desc: String) {
        val parts = desc.split("|")
        val shown = detail.findViewById<LinearLayout>(R.id.llDesc).run { (0 until childCount).map { getChildAt(it) } }
        // desc splits on |, and each piece starting with http must be an ImageView while every
        // other piece must be a TextView, place by place. So the pieces text, url, text need
        // TextView, ImageView, TextView, and the next assertion then checks the texts verbatim.
        assertEquals(parts.map { it.startsWith("http") }, shown.map { it is ImageView })
        assertEquals(parts.filter { !it.startsWith("http") }, shown.filterIsInstance<TextView>().map { it.text.toString() })
        // Tapping the first image must show a dialog; first() fails the test when the description
        // has no image.
        shown.first { it is ImageView }.tap()
        assertTrue(ShadowDialog.getLatestDialog().isShowing)
    }

    @Test
    fun gameActivityListsItsTypeAndNothingForAnother() {
        // 铁人三项 lists the iron asset's games by name in asset order, and the title bar shows the
        // type as passed.
        val games = open(Intent(app, GameActivity::class.java).putExtra("type", "铁人三项"))
        assertEquals("铁人三项", games.title())
        assertEquals(gameNames("iron"), games.listed().data.map { (it as GameBean).data.name })
        // 公路 still opens with its title but lists nothing.
        val other = open(Intent(app, GameActivity::class.java).putExtra("type", "公路"))
        assertEquals("公路", other.title())
        assertEquals(0, other.listed().itemCount)
    }

    @Test
    fun gameDetailShowsTheGameAndSignUpByTheClock() {
        // CalendarUtil formats in the default zone, so UTC is set before any screen opens to make
        // the expected times fixed.
        TimeZone.setDefault(TimeZone.getTimeZone("UTC"))
        // Game 0's shown ranges lie in 2099, after the test clock, so its button is in the
        // not-open state with text_color_6 text.
        val coming = open(game(0))
        assertEquals(listOf("环湖自行车公开赛", "市自行车运动协会", "2099-01-01 00:00-2099-02-01 00:00", "2099-03-01 00:00-2099-03-02 00:00", "滨湖公园北门"),
            listOf(R.id.tvTitle, R.id.tv1, R.id.tv3, R.id.tv5, R.id.tv7).map { coming.text(it) })
        // The introduction is rendered as HTML: it starts with the asset's opening sentence and
        // carries exactly one image span.
        val intro = coming.findViewById<TextView>(R.id.mHtmlTextView).text as Spanned
        assertTrue(intro.toString().startsWith("环湖路线全程60公里。"))
        assertEquals(1, intro.getSpans(0, intro.length, ImageSpan::class.java).size)
        val call = coming.findViewById<TextView>(R.id.tvCall)
        assertEquals("报名未开始", call.text)
        assertEquals(ContextCompat.getColor(app, R.color.text_color_6), call.currentTextColor)
        call.tap()
        // Before sign-up opens, a tap must start nothing.
        assertNull(started())

        // Game 1 is open for sign-up: its button has white text, and a tap starts an ACTION_DIAL
        // intent with a tel URI.
        val open = open(game(1)).findViewById<TextView>(R.id.tvCall)
        assertEquals("马上报名", open.text)
        assertEquals(ContextCompat.getColor(app, R.color.white), open.currentTextColor)
        open.tap()
        val dial = started()!!
        assertEquals(Intent.ACTION_DIAL, dial.action)
        assertEquals("tel", dial.data!!.scheme)

        // Game 2 is closed, which shows as a solid text_color_5 background, checked as a
        // ColorDrawable.
        val ended = open(game(2)).findViewById<TextView>(R.id.tvCall)
        assertEquals("报名结束", ended.text)
        assertEquals(ContextCompat.getColor(app, R.color.text_color_5), (ended.background as ColorDrawable).color)
    }

    @Test
    fun companyDetailShowsTheCompanyAndCopiesUrlAndPhone() {
        val company = session.companyDataDao.load(3L)
        val detail = open(Intent(app, CompanyDetailActivity::class.java).putExtra("id", 3L))
        fun row(id: Int) = detail.findViewById<SuperTextView>(id)
        // The four SuperTextView rows show title, address, url and phone as right text, while
        // desc, a and b fill plain text views.
        assertEquals(listOf(company.title, company.address, company.url, company.phone), listOf(R.id.tv1, R.id.tv2, R.id.tv3, R.id.tv4).map { row(it).rightTextView.text })
        assertEquals(listOf(company.desc, company.a, company.b), listOf(R.id.tv11, R.id.tv22, R.id.tv33).map { detail.text(it) })
        val clipboard = app.getSystemService(ClipboardManager::class.java)
        // Tapping the url row and then the phone row must each put that value on the clipboard as
        // the first clip item and show the copy toast.
        for ((id, value) in listOf(R.id.tv3 to company.url, R.id.tv4 to company.phone)) {
            row(id).tap()
            assertEquals(value, clipboard.primaryClip!!.getItemAt(0).text)
            assertEquals("复制到粘贴板", ShadowToast.getTextOfLatestToast())
        }
        // With no id extra, the screen shows company 1.
        val first = open(Intent(app, CompanyDetailActivity::class.java))
        assertEquals(session.companyDataDao.load(1L).title, first.findViewById<SuperTextView>(R.id.tv1).rightTextView.text)
    }

    @Test
    fun knowledgeOpensTheTabOfItsTypeAndListsThatTypeOnly() {
        // Type 2 opens page index 1, titled 骑行技巧, listing just that type's articles.
        val screen = open(Intent(app, KnowledgeActivity::class.java).putExtra("type", 2))
        assertEquals(1, screen.findViewById<ViewPager2>(R.id.mViewPager2).currentItem)
        assertEquals("骑行技巧", screen.title())
        assertEquals(knowledge("骑行技巧"), screen.titles())
        // After tapping the 器材经验 tab and refreshing, only articles of that type are listed.
        screen.tap("器材经验")
        screen.refresh()
        assertEquals(knowledge("器材经验"), screen.titles())
        // The first row opens KnowledgeDetailActivity with an id that loads a 器材经验 article.
        screen.byId(R.id.clItem)[0].tap()
        val id = assertOpened(KnowledgeDetailActivity::class.java).getLongExtra("id", 0)
        assertEquals("器材经验", session.knowledgeDataDao.load(id).type)
    }

    @Test
    fun knowledgeDetailShowsTheArticleWithTextsAndImages() {
        val article = session.knowledgeDataDao.load(1L)
        // Article 1 fills the title, the author after the 作者： prefix, the time and the subtitle;
        // its desc goes through assertDescription.
        val detail = open(Intent(app, KnowledgeDetailActivity::class.java).putExtra("id", 1L))
        assertEquals(listOf(article.title, "作者：${article.author}", article.time, article.subTitle),
            listOf(R.id.tvTitle, R.id.tvName, R.id.tvTime, R.id.tvSubTitle).map { detail.text(it) })
        assertDescription(detail, article.desc)
    }

    @Test
    fun videoListOpensAVideoAndBackCloses() {
        val screen = open(Intent(app, VideoActivity::class.java))
        val videos = DataManager.getVideoList(app).map { it.title }
        // The list follows DataManager.getVideoList in order. Row 1 passes its VideoBean as the
        // data extra, and the title bar's back button finishes the screen.
        assertEquals(videos, screen.listed().data.map { (it as VideoBean).title })
        screen.byId(R.id.clItem)[1].tap()
        assertEquals(videos[1], (assertOpened(VideoDetailActivity::class.java).getSerializableExtra("data") as VideoBean).title)
        screen.findViewById<CommonTitleBar>(R.id.titleBar).leftImageButton.tap()
        assertTrue(screen.isFinishing)
    }

    @Test
    fun videoDetailPlaysTheMp4PausesAndLeavesFullscreenOnBack() {
        val video = DataManager.getVideoList(app)[0]
        // Built through a controller instead of open, so the test can pause and resume the
        // activity.
        val controller = Robolectric.buildActivity(VideoDetailActivity::class.java, Intent(app, VideoDetailActivity::class.java).putExtra("data", video)).setup()
        val screen = controller.get()
        assertEquals(listOf(video.title, video.content), listOf(R.id.tvTitle, R.id.tvDec).map { screen.text(it) })
        screen.tap("播放")
        val view = screen.views().filterIsInstance<VideoView>().single()
        // The played path is src with .jpg swapped for .mp4, so cover.jpg plays cover.mp4.
        assertEquals(video.src.replace(".jpg", ".mp4"), shadowOf(view).videoPath)
        // Pausing the activity must stop the video, and resuming must play it again.
        controller.pause()
        assertFalse(view.isPlaying)
        controller.resume()
        assertTrue(view.isPlaying)
        val player = screen.findViewById<SampleCoverVideo>(R.id.mSampleCoverVideo)
        // Fullscreen shows a second player carrying the title. The first back returns to the
        // inline player and keeps the screen; the second back finishes it.
        screen.tap("全屏")
        assertNotSame(player, player.currentPlayer)
        assertEquals(video.title, player.currentPlayer.titleTextView.text)
        screen.onBackPressed()
        assertSame(player, player.currentPlayer)
        assertFalse(screen.isFinishing)
        screen.onBackPressed()
        assertTrue(screen.isFinishing)
    }

    @Test
    fun productListOpensTheProductWithTextsAndImages() {
        val products = session.productDataDao.loadAll()
        // The list is compared after a pull-to-refresh that must settle back to idle.
        val list = host(ProductFragment())
        list.refresh()
        assertEquals(products.map { it.title }, list.titles())
        // Row 1 opens ProductDetailActivity; that exact intent is then opened and checked against
        // the product at index 1.
        list.byId(R.id.clItem)[1].tap()
        val detail = open(assertOpened(ProductDetailActivity::class.java))
        assertEquals(listOf(products[1].title, "作者：${products[1].author}", products[1].time), listOf(R.id.tvTitle, R.id.tvName, R.id.tvTime).map { detail.text(it) })
        assertDescription(detail, products[1].desc)
    }

    @Test
    fun fourFragmentShowsTheKnowledgeTabs() {
        // All three tab labels show, the first tab lists 新手教室 articles, and tapping 骑行技巧 switches
        // to that type's list.
        val four = host(FourFragment())
        assertTrue(four.texts().containsAll(listOf("新手教室", "骑行技巧", "器材经验")))
        assertEquals(knowledge("新手教室"), four.titles())
        four.tap("骑行技巧")
        assertEquals(knowledge("骑行技巧"), four.titles())
    }
}
