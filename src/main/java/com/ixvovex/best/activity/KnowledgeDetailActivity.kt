/*
 * Shows one knowledge record, chosen by the "id" intent extra and read from the greenDAO session,
 * by filling the title, author, time and subtitle views and then building the body from its
 * description. initData splits the description on "|" and appends one view per segment to llDesc,
 * in order: an image view for segments that begin with "http", and a styled text view for
 * everything else. Tapping an image opens it full screen in a Transferee viewer. setListener makes
 * the title bar's left button finish the activity.
 */
package com.ixvovex.best.activity

import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.core.content.ContextCompat

import com.crush.greendao.KnowledgeDataDao
import com.hitomi.tilibrary.transfer.TransferConfig
import com.hitomi.tilibrary.transfer.Transferee
import com.wuhenzhizao.titlebar.widget.CommonTitleBar
import com.ixvovex.best.R
import com.ixvovex.model.base.BaseActivity
import com.ixvovex.model.manager.ThirdLibManager
import com.ixvovex.model.util.image.GlideImageLoader

class KnowledgeDetailActivity : BaseActivity() {

    override fun getLayoutId(): Int = R.layout.knowledge_detail_activity

    override fun setListener() {
        super.setListener()
        findViewById<CommonTitleBar>(R.id.titleBar).leftImageButton.setOnClickListener { finish() }
    }

    override fun initView() {

    }

    override fun initData() {
        // If the extra is absent, id 1 is used. unique() expects at most one row with this id.
        val id = intent.getLongExtra("id", 1)
        val knowledgeData = ThirdLibManager.greenDaoSession.knowledgeDataDao.queryBuilder()
                .where(KnowledgeDataDao.Properties.Id.eq(id)).unique()
        findViewById<TextView>(R.id.tvTitle).text = knowledgeData.title
        findViewById<TextView>(R.id.tvName).text = "作者：${knowledgeData.author}"
        findViewById<TextView>(R.id.tvTime).text = knowledgeData.time
        findViewById<TextView>(R.id.tvSubTitle).text = knowledgeData.subTitle
        val desc = knowledgeData.desc
        // Description segments are separated by "|"; segments starting with "http" are image URLs
        val split = desc.split("|")
        // Example: a desc of three segments (text, an http URL, text) yields a TextView, an
        // ImageView and a TextView, appended in that order. An empty desc still splits into one
        // empty segment and so adds one empty TextView.
        split.forEach { str ->
            var childView: View?
            if (str.startsWith("http")) {
                val imageView = ImageView(this)
                // Full width, natural height.
                imageView.layoutParams = RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT)
                GlideImageLoader.create(imageView).loadImage(str)
                // Each tap builds a new config bound to this image view and its URL, so the viewer
                // opens only this image. The viewer uses its own Glide-based loader, not the
                // inline one.
                imageView.setOnClickListener {
                    Transferee.getDefault(this).apply(
                            TransferConfig.build()
                                    .setImageLoader(com.vansz.glideimageloader.GlideImageLoader.with(this)).bindImageView(imageView, str)
                    ).show()
                }
                childView = imageView
            } else {
                val textView = TextView(this)
                // Adds 6 extra pixels between lines and keeps the line-height multiplier at 1.
                textView.setLineSpacing(6f, 1f)
                textView.setTextColor(ContextCompat.getColor(this, R.color.text_color_3))
                textView.layoutParams = RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT)
                textView.text = str
                childView = textView
            }
            // Views are appended as the loop runs, so on-screen order matches segment order in the
            // description.
            findViewById<LinearLayout>(R.id.llDesc).addView(childView)
        }
    }

}
