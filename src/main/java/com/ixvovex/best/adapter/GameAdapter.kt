/*
 * Binds each GameBean into a game_item row, showing a cover image and a name taken from its nested
 * data. Tapping a row opens GameDetailActivity and passes the whole bean as the "data" extra.
 */
package com.ixvovex.best.adapter

import android.content.Intent
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.ixvovex.best.R
import com.ixvovex.best.activity.GameDetailActivity
import com.ixvovex.best.data.GameBean
import com.ixvovex.model.util.image.GlideImageLoader

class GameAdapter(list: MutableList<GameBean>) :
    BaseQuickAdapter<GameBean, BaseViewHolder>(R.layout.game_item, list) {
    override fun convert(holder: BaseViewHolder, item: GameBean) {
        // The title view id is taken from the model module's R class, not this module's.
        val tvTitle = holder.getView<TextView>(com.ixvovex.model.R.id.tvTitle)
        val ivCover = holder.getView<ImageView>(R.id.ivCover)
        val clItem = holder.getView<ConstraintLayout>(R.id.clItem)
        // The cover and the name both come from item.data rather than from fields on the bean
        // itself.
        GlideImageLoader.create(ivCover).loadImage(item.data.image_url)
        tvTitle.text = item.data.name
        clItem.setOnClickListener {
            context.startActivity(Intent(context, GameDetailActivity::class.java).apply {
                // The whole bean travels in the intent, so GameBean must be a type that putExtra
                // accepts.
                putExtra("data", item)
            })
        }
    }
}
