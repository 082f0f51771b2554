package com.ixvovex.model.view

import android.content.Context
import android.util.AttributeSet
import android.widget.ImageView
import com.bumptech.glide.Glide
import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer

class SampleCoverVideo @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    StandardGSYVideoPlayer(context, attrs) {

    // Shows the image at url over the player until playing starts; res, if not 0, while it loads.
    fun loadCoverImage(url: String, res: Int) {
        val cover = ImageView(context)
        cover.scaleType = ImageView.ScaleType.CENTER_CROP
        val request = Glide.with(context).load(url)
        (if (res != 0) request.placeholder(res) else request).into(cover)
        setThumbImageView(cover)
    }
}
