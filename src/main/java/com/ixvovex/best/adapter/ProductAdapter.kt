/*
 * Binds each ProductData into a product_item row, showing a rounded cover, a title and a time
 * string. Tapping a row opens ProductDetailActivity with the product's id as the "id" extra.
 */
package com.ixvovex.best.adapter

import android.content.Intent
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.ixvovex.best.R
import com.ixvovex.best.activity.ProductDetailActivity
import com.ixvovex.model.data.ProductData
import com.ixvovex.model.util.image.GlideImageLoader
import com.ixvovex.model.view.RoundCornerImageView

class ProductAdapter(list: MutableList<ProductData>) :
    BaseQuickAdapter<ProductData, BaseViewHolder>(R.layout.product_item, list) {
    override fun convert(holder: BaseViewHolder, item: ProductData) {
        val clItem = holder.getView<ConstraintLayout>(R.id.clItem)
        val mPreview = holder.getView<RoundCornerImageView>(R.id.mPreview)
        val tvTitle = holder.getView<TextView>(R.id.tvTitle)
        val tvTime = holder.getView<TextView>(R.id.tvTime)
        GlideImageLoader.create(mPreview).loadImage(item.cover)
        tvTitle.text = item.title
        // The time is shown exactly as stored on the item, with no formatting applied here.
        tvTime.text = item.time
        clItem.setOnClickListener {
            context.startActivity(Intent(context,ProductDetailActivity::class.java).apply {
                // Only the id is passed on to ProductDetailActivity. The title, cover and time are
                // not sent.
                putExtra("id",item.id)
            })
        }
    }
}
