/*
 * Binds each KnowledgeData into a knowledge_item row, showing a rounded cover, a title and a
 * subtitle. Tapping a row starts KnowledgeDetailActivity with only the item's id as the "id"
 * extra. No other field of the item is passed to the detail screen.
 */
package com.ixvovex.best.adapter

import android.content.Intent
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.ixvovex.best.R
import com.ixvovex.best.activity.KnowledgeDetailActivity
import com.ixvovex.model.data.KnowledgeData
import com.ixvovex.model.util.image.GlideImageLoader
import com.ixvovex.model.view.RoundCornerImageView

class KnowledgeAdapter(list: MutableList<KnowledgeData>) :
    BaseQuickAdapter<KnowledgeData, BaseViewHolder>(R.layout.knowledge_item, list) {
    override fun convert(holder: BaseViewHolder, item: KnowledgeData) {
        val clItem = holder.getView<ConstraintLayout>(R.id.clItem)
        val mPreview = holder.getView<RoundCornerImageView>(R.id.mPreview)
        val tvTitle = holder.getView<TextView>(R.id.tvTitle)
        val tvSubTitle = holder.getView<TextView>(R.id.tvSubTitle)
        // The cover URL is handed to GlideImageLoader on every bind, so a recycled view is
        // reloaded with the current item's image.
        GlideImageLoader.create(mPreview).loadImage(item.cover)
        tvTitle.text = item.title
        tvSubTitle.text = item.subTitle
        clItem.setOnClickListener {
            context.startActivity(Intent(context,KnowledgeDetailActivity::class.java).apply {
                // Only the id is sent, so the detail screen receives no title, subtitle or cover
                // from this list.
                putExtra("id",item.id)
            })
        }
    }
}
