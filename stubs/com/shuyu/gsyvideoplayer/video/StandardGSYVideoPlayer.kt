// Stand-in for GSYVideoPlayer's StandardGSYVideoPlayer: a VideoView with cover, title and buttons.
package com.shuyu.gsyvideoplayer.video

import android.app.Activity
import android.content.Context
import android.content.res.Configuration
import android.graphics.Color
import android.util.AttributeSet
import android.view.*
import android.widget.*
import com.shuyu.gsyvideoplayer.GSYVideoManager
import com.shuyu.gsyvideoplayer.builder.GSYVideoOptionBuilder
import com.shuyu.gsyvideoplayer.utils.OrientationUtils

open class StandardGSYVideoPlayer @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : FrameLayout(context, attrs) {
    private val video = VideoView(context)
    private var thumb: View? = null
    private val startButton = Button(context)
    private val lockButton = Button(context).apply { text = "锁定"; visibility = GONE }
    val titleTextView = TextView(context).apply { setTextColor(Color.WHITE) }
    val backButton = Button(context).apply { text = "返回" }
    val fullscreenButton = Button(context).apply { text = "全屏" }
    var isRotateWithSystem = true
    private var options = GSYVideoOptionBuilder()
    private var opened = false
    private var resumePlay = false
    private var full: StandardGSYVideoPlayer? = null
    private var source: StandardGSYVideoPlayer? = null
    val currentPlayer: StandardGSYVideoPlayer get() = full ?: this

    init {
        setBackgroundColor(Color.BLACK)
        addView(video, LayoutParams(-1, -1, Gravity.CENTER))
        addView(LinearLayout(context).apply { addView(backButton); addView(titleTextView) }, LayoutParams(-1, -2, Gravity.TOP))
        addView(LinearLayout(context).apply { addView(startButton); addView(lockButton); addView(fullscreenButton) }, LayoutParams(-2, -2, Gravity.BOTTOM or Gravity.END))
        showState()
        startButton.setOnClickListener { if (video.isPlaying) onVideoPause() else play(0) }
        video.setOnPreparedListener {
            val volume = if (GSYVideoManager.isNeedMute) 0f else 1f
            it.setVolume(volume, volume)
            options.callBack?.onPrepared(options.url, options.title)
        }
        video.setOnCompletionListener { showState() }
        var locked = false
        lockButton.setOnClickListener {
            locked = !locked
            lockButton.text = if (locked) "解锁" else "锁定"
            listOf(backButton, startButton, fullscreenButton).forEach { b -> b.isEnabled = !locked }
            options.lockListener?.onClick(it, locked)
        }
    }

    // Shown over the video until playing starts; a tap on it starts playing.
    fun setThumbImageView(view: View) {
        thumb = view
        view.setOnClickListener { play(0) }
        addView(view, 1, LayoutParams(-1, -1))
    }

    internal fun setUp(options: GSYVideoOptionBuilder) {
        this.options = options
        titleTextView.text = options.title
    }

    private fun play(at: Int) {
        thumb?.visibility = GONE
        if (!opened) video.setVideoPath(options.url)
        opened = true
        if (at > 0) video.seekTo(at)
        video.start()
        showState()
    }

    private fun showState() {
        startButton.text = if (video.isPlaying) "暂停" else "播放"
    }

    // A second player over the whole activity, carrying on where this one was.
    fun startWindowFullscreen(context: Context, actionBar: Boolean, statusBar: Boolean): StandardGSYVideoPlayer {
        val activity = context as Activity
        // The actionBar flag is ignored here, whereas GSYVideoPlayer hides the action bar when it
        // is true.
        if (statusBar) activity.window.addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN)
        val f = StandardGSYVideoPlayer(context)
        f.setUp(options)
        f.tag = GSYVideoManager
        f.source = this
        if (options.needLockFull) f.lockButton.visibility = VISIBLE
        f.backButton.setOnClickListener { f.exitFull() }
        f.fullscreenButton.setOnClickListener { f.exitFull() }
        if (video.isPlaying) {
            f.play(video.currentPosition)
            onVideoPause()
        }
        activity.findViewById<ViewGroup>(android.R.id.content).addView(f, -1, -1)
        full = f
        options.callBack?.onEnterFullscreen(options.url, options.title)
        return f
    }

    // On the fullscreen player: hands playback back to the player it came from and goes.
    internal fun exitFull() {
        val s = source!!
        if (video.isPlaying) s.play(video.currentPosition)
        video.stopPlayback()
        (parent as ViewGroup).removeView(this)
        (context as Activity).window.clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN)
        s.full = null
        options.callBack?.onQuitFullscreen(options.url, options.title)
    }

    fun onVideoPause() {
        resumePlay = video.isPlaying
        video.pause()
        showState()
    }

    /**
     * The seek flag is ignored here, whereas GSYVideoPlayer seeks back to the saved position when
     * it is true.
     */
    fun onVideoResume(seek: Boolean) {
        if (resumePlay) play(0)
    }

    fun release() = video.stopPlayback()

    // Landscape goes fullscreen, portrait comes back.
    fun onConfigurationChanged(activity: Activity, newConfig: Configuration, orientationUtils: OrientationUtils?, actionBar: Boolean, statusBar: Boolean) {
        if (newConfig.orientation != Configuration.ORIENTATION_LANDSCAPE) GSYVideoManager.backFromWindowFull(activity)
        else if (full == null) startWindowFullscreen(activity, actionBar, statusBar)
    }
}
