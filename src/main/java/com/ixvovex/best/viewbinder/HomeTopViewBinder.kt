/*
 * Fills the home screen's header row with fixed content and navigation. Each bind sizes six logo
 * images and a banner from the screen width, loads their images from fixed addresses, and wires
 * every tappable view to start an activity with a fixed extra. The logos pass a Long id, the three
 * game rows a type string, the three knowledge cards an Int type, and the banner and two video
 * cards a video object. Video entries come from DataManager.getVideoList, and the embedded
 * RecyclerView gets a new GameAdapter filled from DataManager.getGameList.
 */
package com.ixvovex.best.viewbinder

import android.content.Intent
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.xuexiang.xui.utils.DensityUtils
import com.ixvovex.best.R
import com.ixvovex.best.activity.CompanyDetailActivity
import com.ixvovex.best.activity.GameActivity
import com.ixvovex.best.activity.KnowledgeActivity
import com.ixvovex.best.activity.VideoActivity
import com.ixvovex.best.activity.VideoDetailActivity
import com.ixvovex.best.adapter.GameAdapter
import com.ixvovex.best.data.DataManager
import com.ixvovex.best.data.HomeTopItem
import com.ixvovex.model.util.ScreenUtil
import com.ixvovex.model.util.image.GlideImageLoader
import com.ixvovex.model.view.RoundCornerImageView

class HomeTopViewBinder : BaseLayoutBinder<HomeTopItem>(R.layout.home_top_view_binder_item) {
    override fun onBindViewHolder(holder: BaseViewHolder<HomeTopItem>, item: HomeTopItem) {
        holder.run {
            val ivC1 = holder.get<ImageView>(R.id.ivC1)
            val ivC2 = holder.get<ImageView>(R.id.ivC2)
            val ivC3 = holder.get<ImageView>(R.id.ivC3)
            val ivC4 = holder.get<ImageView>(R.id.ivC4)
            val ivC5 = holder.get<ImageView>(R.id.ivC5)
            val ivC6 = holder.get<ImageView>(R.id.ivC6)
            // Three logos per row share the screen width minus 36dp of spacing; for example, a
            // 1080px screen at density 3 gives (1080 - 108) / 3 = 324px.
            val width = (ScreenUtil.getScreenWidth(context) - DensityUtils.dp2px(36f)) / 3
            // Each logo is given the pair width / 2.3 (truncated) and width, for example 140 and
            // 324 with the numbers above, and the same pair is applied to all six.
            ScreenUtil.setViewLay(ivC1, (width / 2.3f).toInt(), width)
            ScreenUtil.setViewLay(ivC2, (width / 2.3f).toInt(), width)
            ScreenUtil.setViewLay(ivC3, (width / 2.3f).toInt(), width)
            ScreenUtil.setViewLay(ivC4, (width / 2.3f).toInt(), width)
            ScreenUtil.setViewLay(ivC5, (width / 2.3f).toInt(), width)
            ScreenUtil.setViewLay(ivC6, (width / 2.3f).toInt(), width)
            // The logos open CompanyDetailActivity with ids 1 to 6 in logo order. The id is a Long
            // extra, so it must be read back as a long. setOnClickListener replaces any earlier
            // listener, so rebinding a recycled holder does not stack handlers.
            ivC1.setOnClickListener {
                val intent = Intent(context, CompanyDetailActivity::class.java)
                intent.putExtra("id", 1L)
                context.startActivity(intent)
            }
            ivC2.setOnClickListener {
                val intent = Intent(context, CompanyDetailActivity::class.java)
                intent.putExtra("id", 2L)
                context.startActivity(intent)
            }
            ivC3.setOnClickListener {
                val intent = Intent(context, CompanyDetailActivity::class.java)
                intent.putExtra("id", 3L)
                context.startActivity(intent)
            }
            ivC4.setOnClickListener {
                val intent = Intent(context, CompanyDetailActivity::class.java)
                intent.putExtra("id", 4L)
                context.startActivity(intent)
            }
            ivC5.setOnClickListener {
                val intent = Intent(context, CompanyDetailActivity::class.java)
                intent.putExtra("id", 5L)
                context.startActivity(intent)
            }
            ivC6.setOnClickListener {
                val intent = Intent(context, CompanyDetailActivity::class.java)
                intent.putExtra("id", 6L)
                context.startActivity(intent)
            }
            // Images load asynchronously from fixed addresses, one per logo, in the same order as
            // the ids above.
            GlideImageLoader.create(ivC1)
                .loadImage("https://image.maigoo.com/upload/images/20210109/17044042910_207x90.gif")
            GlideImageLoader.create(ivC2)
                .loadImage("https://image.maigoo.com/upload/images/20200508/11034534418_207x90.gif")
            GlideImageLoader.create(ivC3)
                .loadImage("https://image.maigoo.com/upload/images/20210622/18073440887_207x90.gif")
            GlideImageLoader.create(ivC4)
                .loadImage("https://image.maigoo.com/upload/images/20200407/12502642880_207x90.gif")
            GlideImageLoader.create(ivC5)
                .loadImage("https://image.maigoo.com/upload/images/20210310/15183921389_207x90.gif")
            GlideImageLoader.create(ivC6)
                .loadImage("https://image.maigoo.com/upload/images/20200423/13571971887_207x90.gif")
            val ivBanner = holder.get<ImageView>(R.id.ivBanner)
            // The banner is half as tall as the screen is wide, for example 540px on a 1080px
            // screen, and only its height is set.
            val bannerHeight = ScreenUtil.getScreenWidth(context) / 2f
            ScreenUtil.setViewHeight(ivBanner, bannerHeight.toInt())
            GlideImageLoader.create(ivBanner)
                .loadImage("https://static.wildto.com/video/2021/2021TDF/20210714S17.jpg")
            ivBanner.setOnClickListener {
                val intent = Intent(context, VideoDetailActivity::class.java)
                // The banner's video is looked up when tapped, not at bind time. The list must
                // hold at least two entries, or the index throws.
                intent.putExtra("data", DataManager.getVideoList(context)[1])
                context.startActivity(intent)
            }
            val ll1 = holder.get<LinearLayout>(R.id.ll1)
            val ll2 = holder.get<LinearLayout>(R.id.ll2)
            val ll3 = holder.get<LinearLayout>(R.id.ll3)
            // The three game rows open GameActivity and differ only in the type string extra.
            ll1.setOnClickListener {
                val intent = Intent(context, GameActivity::class.java)
                intent.putExtra("type", "自行车")
                context.startActivity(intent)
            }
            ll2.setOnClickListener {
                val intent = Intent(context, GameActivity::class.java)
                intent.putExtra("type", "铁人三项")
                context.startActivity(intent)
            }
            ll3.setOnClickListener {
                val intent = Intent(context, GameActivity::class.java)
                intent.putExtra("type", "滑步车")
                context.startActivity(intent)
            }
            // A new adapter and layout manager are attached on every bind, so a recycled holder
            // drops its previous list; setNewData then fills it with the games for "bicycle".
            val mAdapter = GameAdapter(ArrayList())
            val mRecyclerView: RecyclerView = holder.get(com.saiboxinty.yjk.R.id.mRecyclerView)
            mRecyclerView.adapter = mAdapter
            mRecyclerView.layoutManager = LinearLayoutManager(context)
            mAdapter.setNewData(DataManager.getGameList(context, "bicycle"))
            // Unlike the banner, the cards read the list once here, and the click handlers capture
            // that same list, so a tap sends exactly the entry whose cover was shown. At least two
            // entries are needed.
            val videoList = DataManager.getVideoList(context)
            val ivCover1 = holder.get<RoundCornerImageView>(R.id.ivCover1)
            GlideImageLoader.create(ivCover1).loadImage(videoList[0].src)
            val ivCover2 = holder.get<RoundCornerImageView>(R.id.ivCover2)
            GlideImageLoader.create(ivCover2).loadImage(videoList[1].src)
            val clVideo1 = holder.get<ConstraintLayout>(R.id.clVideo1)
            val clVideo2 = holder.get<ConstraintLayout>(R.id.clVideo2)
            clVideo1.setOnClickListener {
                val intent = Intent(context, VideoDetailActivity::class.java)
                intent.putExtra("data", videoList[0])
                context.startActivity(intent)
            }
            clVideo2.setOnClickListener {
                val intent = Intent(context, VideoDetailActivity::class.java)
                intent.putExtra("data", videoList[1])
                context.startActivity(intent)
            }
            // ivMore opens VideoActivity with no extras.
            holder.get<ImageView>(R.id.ivMore).setOnClickListener {
                val intent = Intent(context, VideoActivity::class.java)
                context.startActivity(intent)
            }
            // The three knowledge cards pass type 1, 2 or 3 as an Int extra, so the receiving side
            // must read it as an int.
            holder.get<ConstraintLayout>(R.id.clK1).setOnClickListener {
                val intent = Intent(context, KnowledgeActivity::class.java)
                intent.putExtra("type", 1)
                context.startActivity(intent)
            }
            holder.get<ConstraintLayout>(R.id.clK2).setOnClickListener {
                val intent = Intent(context, KnowledgeActivity::class.java)
                intent.putExtra("type", 2)
                context.startActivity(intent)
            }
            holder.get<ConstraintLayout>(R.id.clK3).setOnClickListener {
                val intent = Intent(context, KnowledgeActivity::class.java)
                intent.putExtra("type", 3)
                context.startActivity(intent)
            }
        }
    }
}
