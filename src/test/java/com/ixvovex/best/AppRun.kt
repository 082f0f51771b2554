package com.ixvovex.best

import android.app.Activity
import android.content.ClipboardManager
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowToast
import java.io.FileOutputStream
import java.time.Duration

/**
 * Starts the app as a user does and drives it: mvn -q test -Dtest=AppRun [-Dstart=<class>] [-Dtaps="step|step"].
 * A step is a shown text, #idName or #idName:N, back, or refresh. Prints each screen's texts after every step.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class AppRun {
    private val app = RuntimeEnvironment.getApplication()
    private val screens = ArrayList<Activity>()
    private val started = ArrayList<String>()

    @Test
    fun run() {
        val start = System.getProperty("start").orEmpty()
        if (start.isEmpty()) {
            val launch = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
            open(launch)
        } else {
            val type = listOf("", "com.ixvovex.best.activity.", "com.ixvovex.best.fragment.")
                .firstNotNullOf { runCatching { Class.forName(it + start) }.getOrNull() }
            if (Fragment::class.java.isAssignableFrom(type)) {
                val host = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
                host.supportFragmentManager.beginTransaction()
                    .add(android.R.id.content, type.newInstance() as Fragment).commitNow()
                screens.add(host)
            } else {
                open(Intent(app, type))
            }
        }
        report()
        System.getProperty("taps").orEmpty().split("|").filter { it.isNotEmpty() }.forEach { step ->
            println("-- $step")
            step(step)
            report()
        }
        val root = (screens.lastOrNull() ?: return).window.decorView
        val bitmap = Bitmap.createBitmap(root.width, root.height, Bitmap.Config.ARGB_8888)
        root.draw(Canvas(bitmap))
        FileOutputStream("target/screen.png").use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
    }

    private fun open(intent: Intent) {
        @Suppress("UNCHECKED_CAST")
        val type = Class.forName(intent.component!!.className) as Class<Activity>
        screens.add(Robolectric.buildActivity(type, intent).setup().get())
    }

    private fun step(step: String) {
        val screen = screens.last()
        when {
            step == "back" -> {
                screen.onBackPressed()
                if (screen.isFinishing) screens.remove(screen)
            }
            step == "refresh" -> {
                views(screen).filterIsInstance<SmartRefreshLayout>().first().autoRefresh()
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3))
            }
            step.startsWith("#") -> {
                val (name, index) = (step.substring(1) + ":0").split(":")
                val id = app.resources.getIdentifier(name, "id", app.packageName)
                tap(views(screen).filter { it.id == id }[index.toInt()])
            }
            else -> tap(views(screen).first { it is TextView && it.text.toString() == step })
        }
        shadowOf(Looper.getMainLooper()).idle()
        while (true) {
            val intent = shadowOf(app).nextStartedActivity ?: break
            val component = intent.component
            if (component != null && Activity::class.java.isAssignableFrom(Class.forName(component.className))) {
                open(intent)
            } else {
                started.add("started: ${intent.action} ${intent.data}")
            }
        }
    }

    /** Taps the view, or its nearest clickable parent, as a finger on it would. */
    private fun tap(view: View) {
        var target: View = view
        while (!target.isClickable && target.parent is View) target = target.parent as View
        target.performClick()
    }

    private fun views(screen: Activity): List<View> {
        val all = ArrayList<View>()
        val at = IntArray(2)
        // Shown: visible and on the current page across (a page off to the side is not), at any height, as a user scrolls.
        fun walk(view: View) {
            view.getLocationOnScreen(at)
            if (!view.isShown || at[0] !in 0 until screen.window.decorView.width) return
            all.add(view)
            if (view is ViewGroup) (0 until view.childCount).forEach { walk(view.getChildAt(it)) }
        }
        walk(screen.window.decorView)
        return all
    }

    private fun report() {
        val screen = screens.lastOrNull() ?: return println("== (closed)")
        println("== ${screen.javaClass.name}")
        views(screen).filterIsInstance<TextView>().filter { it.text.isNotEmpty() }.forEach {
            val name = if (it.id > 0) runCatching { app.resources.getResourceEntryName(it.id) }.getOrDefault("") else ""
            println("  $name: ${it.text}")
        }
        ShadowToast.getTextOfLatestToast()?.let { println("toast: $it") }
        val clip = (app.getSystemService(ClipboardManager::class.java)).primaryClip
        if (clip != null) println("clipboard: ${clip.getItemAt(0).text}")
        started.forEach(::println)
        started.clear()
    }
}
