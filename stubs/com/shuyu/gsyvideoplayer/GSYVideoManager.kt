// Stand-in for GSYVideoPlayer's GSYVideoManager: the mute setting and leaving fullscreen.
package com.shuyu.gsyvideoplayer

import android.app.Activity
import android.content.Context
import android.view.View
import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer

object GSYVideoManager {
    var isNeedMute = false

    fun instance() = this

    // Removes the fullscreen player shown over this activity; false when there is none.
    fun backFromWindowFull(context: Context): Boolean {
        val content = (context as Activity).findViewById<View>(android.R.id.content)
        content.findViewWithTag<StandardGSYVideoPlayer>(this)?.exitFull() ?: return false
        return true
    }
}
