/*
 * Binds one photo album cell. The first of the album's "|"-separated photo addresses becomes a
 * thumbnail sized from the screen width, shown with the title, and a tap opens a numbered preview
 * of every photo starting at the first.
 */
package com.ixvovex.best.viewbinder

import android.app.Activity
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.xuexiang.xui.utils.DensityUtils
import com.xuexiang.xui.widget.imageview.preview.PreviewBuilder
import com.ixvovex.best.R
import com.ixvovex.best.data.ImageViewInfo
import com.ixvovex.best.data.PhotoItem
import com.ixvovex.model.util.ScreenUtil
import com.ixvovex.model.util.image.GlideImageLoader
import com.ixvovex.model.view.RoundCornerImageView

class PhotoItemViewBinder : BaseLayoutBinder<PhotoItem>(R.layout.photo_view_binder_item) {
    override fun onBindViewHolder(holder: BaseViewHolder<PhotoItem>, item: PhotoItem) {
        holder.run {
            // Three cells share the screen width minus 30dp; for example, 1080px at density 3
            // gives (1080 - 90) / 3 = 330px, which is used as the preview height.
            val width = (ScreenUtil.getScreenWidth(context) - DensityUtils.dp2px(30f)) / 3f
            val data = item.data
            val mPreview = holder.get<RoundCornerImageView>(R.id.mPreview)
            ScreenUtil.setViewHeight(mPreview, width.toInt())
            // photos holds several image URLs separated by "|"
            val split = data.photos.split("|")
            // split always returns at least one element, so index 0 exists even when there is no
            // separator.
            GlideImageLoader.create(mPreview).loadImage(split[0])
            holder.get<TextView>(com.saiboxinty.yjk.R.id.tvName).text = data.title;
            val container: MutableList<ImageViewInfo> = ArrayList()
            split.forEach {
                container.add(ImageViewInfo(it))
            }
            holder.get<ConstraintLayout>(R.id.clItem).setOnClickListener {
                // The cast requires the context to be an Activity; any other context throws
                // ClassCastException when the cell is tapped.
                PreviewBuilder
                    .from(context as Activity)
                    .setImgs(container)
                    .setCurrentIndex(0)
                    .setType(PreviewBuilder.IndicatorType.Number)
                    .start()
            }
        }
    }
}
