// Stand-in for GSYVideoPlayer's OrientationUtils: turns the screen on request (no tilt sensor here).
package com.shuyu.gsyvideoplayer.utils

import android.app.Activity
import android.content.pm.ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
import android.content.pm.ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer

class OrientationUtils(private val activity: Activity, player: StandardGSYVideoPlayer) {
    /**
     * Empty here; in GSYVideoPlayer it switches the sensor-driven rotation on or off.
     */
    fun setEnable(enable: Boolean) {}

    fun resolveByClick() {
        val land = activity.requestedOrientation == SCREEN_ORIENTATION_LANDSCAPE
        activity.requestedOrientation = if (land) SCREEN_ORIENTATION_PORTRAIT else SCREEN_ORIENTATION_LANDSCAPE
    }

    fun backToProtVideo() {
        activity.requestedOrientation = SCREEN_ORIENTATION_PORTRAIT
    }

    fun releaseListener() {}
}
