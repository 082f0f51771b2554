/*
 * A scriptable run of the app under Robolectric. screens is a stack whose last activity takes each
 * step, and after a step every activity the app started is opened and pushed on top. Other intents
 * wait in started until the next report prints and clears them.
 */
package com.ixvovex.best

import android.app.Activity
import android.content.ClipboardManager
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.widget.TextView
import androidx.fragment.app.Fragment
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowToast
import java.io.FileOutputStream

/**
 * Starts the app as a user does and drives it: mvn -q test -Dtest=AppRun [-Dstart=<class>] [-Dtaps="step|step"].
 * A step is a shown text, #idName or #idName:N, back, or refresh. Prints each screen's texts after every step.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class AppRun {
    /**
     * Open activities, kept in the order opened. Steps act on the last one, and back pops it once
     * it is finishing.
     */
    private val screens = ArrayList<Activity>()
    private val started = ArrayList<String>()

    @Test
    fun run() {
        val start = System.getProperty("start").orEmpty()
        if (start.isEmpty()) {
            screens.add(launch())
        } else {
            // A start name is tried as given, then under the activity and fragment packages.
            // firstNotNullOf throws if none of them loads.
            val type = listOf("", "com.ixvovex.best.activity.", "com.ixvovex.best.fragment.")
                .firstNotNullOf { runCatching { Class.forName(it + start) }.getOrNull() }
            // A fragment gets a plain host activity, while an activity opens from a bare intent
            // with no extras.
            screens.add(if (Fragment::class.java.isAssignableFrom(type)) host(type.newInstance() as Fragment) else open(Intent(app, type)))
        }
        report()
        System.getProperty("taps").orEmpty().split("|").filter { it.isNotEmpty() }.forEach { step ->
            println("-- $step")
            step(step)
            report()
        }
        // If back closed the last screen, run ends without a screenshot.
        val root = (screens.lastOrNull() ?: return).window.decorView
        val bitmap = Bitmap.createBitmap(root.width, root.height, Bitmap.Config.ARGB_8888)
        root.draw(Canvas(bitmap))
        FileOutputStream("target/screen.png").use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
    }

    private fun step(step: String) {
        val screen = screens.last()
        when {
            step == "back" -> {
                screen.onBackPressed()
                idle()
                // Only a finishing activity is popped; a back that just closes a dialog or
                // fullscreen keeps it on top.
                if (screen.isFinishing) screens.remove(screen)
            }
            step == "refresh" -> screen.refresh()
            step.startsWith("#") -> {
                // Appending :0 gives a default index: #tvTitle reads as tvTitle:0, and #clItem:2
                // reads as clItem:2:0, taking the third match.
                val (name, index) = (step.substring(1) + ":0").split(":")
                screen.byId(app.resources.getIdentifier(name, "id", app.packageName))[index.toInt()].tap()
            }
            else -> screen.tap(step)
        }
        while (true) {
            val intent = started() ?: break
            val component = intent.component
            if (component != null && Activity::class.java.isAssignableFrom(Class.forName(component.className))) {
                screens.add(open(intent))
            } else {
                started.add("started: ${intent.action} ${intent.data}")
            }
        }
    }

    private fun report() {
        val screen = screens.lastOrNull() ?: return println("== (closed)")
        println("== ${screen.javaClass.name}")
        screen.views().filterIsInstance<TextView>().filter { it.text.isNotEmpty() }.forEach {
            // A view with no id, or with an id that is not a resource, prints with an empty name.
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
