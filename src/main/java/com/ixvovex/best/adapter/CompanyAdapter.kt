/*
 * Binds each CompanyData into a company_item row, showing the logo, the title and a rank badge.
 * The rank number is the item's index in the adapter data plus one. The first three ranks get
 * their own background drawables and every later rank shares one. Tapping a row opens
 * CompanyDetailActivity with only the company id as the "id" extra.
 */
package com.ixvovex.best.adapter

import android.content.Intent
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.ixvovex.best.R
import com.ixvovex.best.activity.CompanyDetailActivity
import com.ixvovex.model.data.CompanyData
import com.ixvovex.model.util.image.GlideImageLoader
import com.ixvovex.model.view.RoundCornerImageView

class CompanyAdapter(list: MutableList<CompanyData>) :
    BaseQuickAdapter<CompanyData, BaseViewHolder>(R.layout.company_item, list) {
    override fun convert(holder: BaseViewHolder, item: CompanyData) {
        val clItem = holder.getView<ConstraintLayout>(R.id.clItem)
        val mPreview = holder.getView<RoundCornerImageView>(R.id.mPreview)
        val tvTitle = holder.getView<TextView>(R.id.tvTitle)
        val tvPosition = holder.getView<TextView>(R.id.tvPosition)
        GlideImageLoader.create(mPreview).loadImage(item.logo)
        tvTitle.text = item.title
        // The rank is one-based: the item at index 0 shows "1" and the item at index 4 shows "5".
        tvPosition.text = (getItemPosition(item) + 1).toString()
            // Indexes 0, 1 and 2 map to position_1 through position_3. Any other index, such as 5
            // (shown as "6"), falls to position_4.
            when(getItemPosition(item)){
                0 -> tvPosition.setBackgroundResource(R.drawable.position_1)
                1 -> tvPosition.setBackgroundResource(R.drawable.position_2)
                2 -> tvPosition.setBackgroundResource(R.drawable.position_3)
                else -> tvPosition.setBackgroundResource(R.drawable.position_4)
            }

        // The listener captures this row's item, so a recycled view always opens the company it
        // currently shows.
        clItem.setOnClickListener {
            context.startActivity(Intent(context, CompanyDetailActivity::class.java).apply {
                putExtra("id", item.id)
            })
        }
    }
}
