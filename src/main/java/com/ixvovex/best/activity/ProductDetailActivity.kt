/*
 * Shows one product record, chosen by the "id" intent extra and read from the greenDAO session, by
 * filling the title, author and time views and then building the body from its description.
 * initData splits the description on "|" and appends one view per segment to llDesc, in order: an
 * image view for segments beginning with "http", and a styled text view for the rest. Tapping an
 * image opens it in a Transferee viewer. The title bar's left button finishes the activity.
 */
package com.ixvovex.best.activity

import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.core.content.ContextCompat

import com.crush.greendao.ProductDataDao
import com.hitomi.tilibrary.transfer.TransferConfig
import com.hitomi.tilibrary.transfer.Transferee
import com.wuhenzhizao.titlebar.widget.CommonTitleBar
import com.ixvovex.best.R
import com.ixvovex.model.base.BaseActivity
import com.ixvovex.model.manager.ThirdLibManager
import com.ixvovex.model.util.image.GlideImageLoader

class ProductDetailActivity : BaseActivity() {

    override fun getLayoutId(): Int = R.layout.product_detail_activity

    override fun setListener() {
        super.setListener()
        findViewById<CommonTitleBar>(R.id.titleBar).leftImageButton.setOnClickListener { finish() }
    }

    override fun initView() {

    }

    override fun initData() {
        // If the extra is absent, id 1 is used. unique() expects at most one product with this id.
        val id = intent.getLongExtra("id", 1)
        val productData = ThirdLibManager.greenDaoSession.productDataDao.queryBuilder()
                .where(ProductDataDao.Properties.Id.eq(id)).unique()
        findViewById<TextView>(R.id.tvTitle).text = productData.title
        findViewById<TextView>(R.id.tvName).text = "作者：${productData.author}"
        findViewById<TextView>(R.id.tvTime).text = productData.time
        val desc = productData.desc
        // Description segments are separated by "|"; segments starting with "http" are image URLs
        val split = desc.split("|")
        // Example: a desc of an http URL followed by text gives an ImageView, then a TextView. An
        // empty desc gives a single empty TextView.
        split.forEach { str ->
            var childView: View?
            if (str.startsWith("http")) {
                val imageView = ImageView(this)
                imageView.layoutParams = RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT)
                GlideImageLoader.create(imageView).loadImage(str)
                // Each tap builds a fresh viewer config bound to this image view and URL, so only
                // this image opens.
                imageView.setOnClickListener {
                    Transferee.getDefault(this).apply(
                            TransferConfig.build()
                                    .setImageLoader(com.vansz.glideimageloader.GlideImageLoader.with(this)).bindImageView(imageView, str)
                    ).show()
                }
                childView = imageView
            } else {
                val textView = TextView(this)
                // Adds 6 extra pixels between lines with a multiplier of 1.
                textView.setLineSpacing(6f, 1f)
                textView.setTextColor(ContextCompat.getColor(this, R.color.text_color_3))
                textView.layoutParams = RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT)
                textView.text = str
                childView = textView
            }
            findViewById<LinearLayout>(R.id.llDesc).addView(childView)
        }
    }

}
