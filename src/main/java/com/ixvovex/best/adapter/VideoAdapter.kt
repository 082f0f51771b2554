/*
 * Binds each VideoBean into a video_item row, showing the cover image and the title. Tapping a row
 * opens VideoDetailActivity, which reads the bean back from the "data" extra.
 */
package com.ixvovex.best.adapter

import android.content.Intent
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.ixvovex.best.R
import com.ixvovex.best.activity.VideoDetailActivity
import com.ixvovex.best.data.VideoBean
import com.ixvovex.model.util.image.GlideImageLoader

class VideoAdapter(list: MutableList<VideoBean>) :
    BaseQuickAdapter<VideoBean, BaseViewHolder>(R.layout.video_item, list) {
    override fun convert(holder: BaseViewHolder, item: VideoBean) {
        val tvTitle = holder.getView<TextView>(com.ixvovex.model.R.id.tvTitle)
        val ivCover = holder.getView<ImageView>(R.id.ivCover)
        val clItem = holder.getView<ConstraintLayout>(R.id.clItem)
        // The src address is loaded here as an image. VideoDetailActivity derives the playable URL
        // from the same field by replacing "jpg" with "mp4".
        GlideImageLoader.create(ivCover).loadImage(item.src)
        tvTitle.text = item.title
        clItem.setOnClickListener {
            context.startActivity(Intent(context, VideoDetailActivity::class.java).apply {
                // Must stay under the key "data", because VideoDetailActivity reads it with
                // getSerializableExtra("data") and casts it to VideoBean.
                putExtra("data", item)
            })
        }
    }
}
