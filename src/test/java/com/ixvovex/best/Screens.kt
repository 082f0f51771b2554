package com.ixvovex.best

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import com.ixvovex.best.data.DataManager
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.scwang.smart.refresh.layout.constant.RefreshState
import org.junit.Assert.assertEquals
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.time.Duration

// What the start runner and the tests share: opening screens as the app does, finding what a user sees, tapping it.

val app get() = RuntimeEnvironment.getApplication()

/** Runs the main looper a second on, so that posted work and page changes finish. */
fun idle() = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))

/** The launcher activity of the manifest, as a user starts it. */
fun launch(): Activity = open(app.packageManager.getLaunchIntentForPackage(app.packageName)!!)

fun open(intent: Intent): Activity {
    @Suppress("UNCHECKED_CAST")
    val type = Class.forName(intent.component!!.className) as Class<Activity>
    return Robolectric.buildActivity(type, intent).setup().get()
}

/** A plain activity hosting the fragment, for the fragments that no screen of the app hosts. */
fun host(fragment: Fragment): Activity {
    val host = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
    host.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()
    idle()
    return host
}

/** Pulls the first shown refresh layout, lets its refresh run out and checks that it has stopped. */
fun Activity.refresh() {
    val layout = views().filterIsInstance<SmartRefreshLayout>().first()
    layout.autoRefresh()
    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3))
    assertEquals(RefreshState.None, layout.state)
}

/** The next intent that the app started, or null. */
fun started(): Intent? = shadowOf(app).nextStartedActivity

/** The next intent that the app started, which must open the given activity. */
fun assertOpened(type: Class<*>): Intent = started()!!.also { assertEquals(type.name, it.component!!.className) }

/** Shown views: visible and on the current page across (a page off to the side is not), at any height, as a user scrolls. */
fun Activity.views(): List<View> {
    val all = ArrayList<View>()
    val at = IntArray(2)
    fun walk(view: View) {
        view.getLocationOnScreen(at)
        if (!view.isShown || at[0] !in 0 until window.decorView.width) return
        all.add(view)
        if (view is ViewGroup) (0 until view.childCount).forEach { walk(view.getChildAt(it)) }
    }
    walk(window.decorView)
    return all
}

fun Activity.texts() = views().filterIsInstance<TextView>().map { it.text.toString() }.filter { it.isNotEmpty() }

fun Activity.byId(id: Int) = views().filter { it.id == id }

/** The shown list titles (the rows' tvTitle). */
fun Activity.titles() = byId(R.id.tvTitle).map { (it as TextView).text.toString() }

/** The names of the games in the asset file, as DataManager reads them. */
fun gameNames(file: String) = DataManager.getGameList(app, file).map { it.data.name }

/** Taps the view, or its nearest clickable parent, as a finger on it would, and lets the app settle. */
fun View.tap() {
    var target: View = this
    while (!target.isClickable && target.parent is View) target = target.parent as View
    target.performClick()
    idle()
}

fun Activity.tap(text: String) = views().first { it is TextView && it.text.toString() == text }.tap()
