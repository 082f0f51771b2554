// Stand-in for GSYVideoPlayer's GSYVideoOptionBuilder: collects the options and hands them to a player.
package com.shuyu.gsyvideoplayer.builder

import com.shuyu.gsyvideoplayer.listener.GSYSampleCallBack
import com.shuyu.gsyvideoplayer.listener.LockClickListener
import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer

class GSYVideoOptionBuilder {
    internal var url = ""
    internal var title = ""
    internal var needLockFull = false
    internal var callBack: GSYSampleCallBack? = null
    internal var lockListener: LockClickListener? = null

    fun setUrl(url: String) = apply { this.url = url }
    fun setVideoTitle(title: String) = apply { this.title = title }
    fun setNeedLockFull(need: Boolean) = apply { needLockFull = need }
    fun setVideoAllCallBack(callBack: GSYSampleCallBack) = apply { this.callBack = callBack }
    fun setLockClickListener(listener: LockClickListener) = apply { lockListener = listener }

    // The stand-in player has no gestures, auto rotation or animations: these change nothing.
    fun setIsTouchWiget(on: Boolean) = this
    fun setRotateViewAuto(on: Boolean) = this
    fun setLockLand(on: Boolean) = this
    fun setAutoFullWithSize(on: Boolean) = this
    fun setShowFullAnimation(on: Boolean) = this

    fun build(player: StandardGSYVideoPlayer) = player.setUp(this)
}
