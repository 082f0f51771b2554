/*
 * Shows one video passed in the launching intent under "data": it fills the title and description,
 * loads the cover into mSampleCoverVideo and builds the player from gsyVideoOptionBuilder. The
 * OrientationUtils helper starts disabled and is enabled only from onPrepared, after playback is
 * ready. isPlay and isPause are the state shared by the lifecycle methods: onConfigurationChanged
 * switches into fullscreen only while playing and not paused, and onDestroy releases the player
 * only after it was prepared. The back button first tries to leave window fullscreen before it
 * closes the screen.
 */
package com.ixvovex.best.activity

import android.content.res.Configuration
import android.view.View
import com.shuyu.gsyvideoplayer.GSYVideoManager
import com.shuyu.gsyvideoplayer.builder.GSYVideoOptionBuilder
import com.shuyu.gsyvideoplayer.listener.GSYSampleCallBack
import com.shuyu.gsyvideoplayer.utils.OrientationUtils
import com.ixvovex.best.R
import com.ixvovex.best.data.VideoBean
import com.ixvovex.model.base.BaseActivity
import kotlinx.android.synthetic.main.video_detail_activity.*

class VideoDetailActivity : BaseActivity() {

    override fun getLayoutId(): Int {
        return R.layout.video_detail_activity
    }

    // Set to true only in onPrepared. It gates player release in onDestroy and rotation handling
    // in onConfigurationChanged.
    private var isPlay = false
    // True between onPause and onResume, so a rotation while in the background does not trigger
    // fullscreen.
    private var isPause = false
    private var orientationUtils: OrientationUtils? = null
    val gsyVideoOptionBuilder: GSYVideoOptionBuilder = GSYVideoOptionBuilder()

    override fun initView() {

    }

    override fun setListener() {
        super.setListener()
        titleBar.leftImageButton.setOnClickListener { finish() }
    }

    override fun initData() {
        // The cast throws if the "data" extra is absent or is not a VideoBean.
        val bean = intent.getSerializableExtra("data") as VideoBean
        //外部辅助的旋转，帮助全屏
        orientationUtils = OrientationUtils(this, mSampleCoverVideo).apply {
            //初始化不打开外部的旋转
            setEnable(false)
        }
        tvTitle.text = bean.title
        tvDec.text = bean.content
        mSampleCoverVideo.loadCoverImage(bean.src, 0)
        // The video URL comes from the cover address, with every "jpg" replaced by "mp4". For
        // example, ".../clip.jpg" becomes ".../clip.mp4".
        gsyVideoOptionBuilder
            .setIsTouchWiget(false)
            .setUrl(bean.src.replace("jpg","mp4"))
            .setVideoTitle(bean.title)
            .setIsTouchWiget(true)
            .setRotateViewAuto(false)
            .setLockLand(false)
            .setAutoFullWithSize(false)
            .setShowFullAnimation(false)
            .setNeedLockFull(true)
            .setVideoAllCallBack(object : GSYSampleCallBack() {
                // Rotation follows the player's rotate-with-system setting only from here on. The
                // !! relies on orientationUtils having been assigned earlier in initData.
                override fun onPrepared(url: String, vararg objects: Any?) {
                    super.onPrepared(url, *objects)
                    //开始播放了才能旋转和全屏
                    orientationUtils!!.setEnable(mSampleCoverVideo.isRotateWithSystem)
                    isPlay = true
                }

                override fun onQuitFullscreen(url: String, vararg objects: Any?) {
                    super.onQuitFullscreen(url, *objects)
                    // Returns the screen to portrait when fullscreen is left.
                    orientationUtils?.backToProtVideo()
                }

                override fun onEnterFullscreen(url: String, vararg objects: Any?) {
                    super.onEnterFullscreen(url, *objects)
                    GSYVideoManager.instance().isNeedMute = false
                    // The first callback argument is cast to String and shown as the fullscreen
                    // title. An empty argument list would throw.
                    mSampleCoverVideo.currentPlayer.titleTextView.text = objects[0] as String
                }


            })
            .setLockClickListener { _, lock ->
                //配合下方的onConfigurationChanged
                orientationUtils?.setEnable(!lock);
            }.build(mSampleCoverVideo);

        // The inline player hides its own title and back button, because the activity's title bar
        // already provides both.
        mSampleCoverVideo.titleTextView.visibility = View.GONE
        mSampleCoverVideo.backButton.visibility = View.GONE
        //设置全屏按键功能
        mSampleCoverVideo.fullscreenButton.setOnClickListener {
            // Rotates through the helper first, then opens window fullscreen with the action bar
            // and status bar hidden.
            orientationUtils?.resolveByClick()
            //第一个true是否需要隐藏actionbar，第二个true是否需要隐藏statusbar
            mSampleCoverVideo.startWindowFullscreen(this, true, true)
        }
    }

    override fun onBackPressed() {
        orientationUtils?.backToProtVideo()
        // Returns true when a fullscreen window was closed, and the activity then stays open.
        // Otherwise normal back handling finishes the screen.
        if (GSYVideoManager.backFromWindowFull(this)) {
            return
        }
        super.onBackPressed()
    }

    override fun onPause() {
        // The player is paused before super.onPause so playback stops as the screen leaves the
        // foreground.
        mSampleCoverVideo.currentPlayer.onVideoPause()
        super.onPause()
        isPause = true;
    }

    override fun onResume() {
        mSampleCoverVideo.currentPlayer.onVideoResume(false)
        super.onResume()
        isPause = false
    }

    override fun onDestroy() {
        super.onDestroy()
        // A player that never reached onPrepared is not released here.
        if (isPlay) {
            mSampleCoverVideo.currentPlayer.release()
        }
        // Detaches the orientation listener so it does not outlive the activity.
        orientationUtils?.releaseListener()
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        //如果旋转了就全屏
        super.onConfigurationChanged(newConfig)
        // With isPlay true and isPause false, a configuration change is handed to the player,
        // which goes fullscreen while hiding the action bar and status bar.
        if (isPlay && !isPause) {
            mSampleCoverVideo.onConfigurationChanged(this, newConfig, orientationUtils, true, true)
        }
    }
}
