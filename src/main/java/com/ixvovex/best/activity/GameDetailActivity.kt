/*
 * Shows one game event, passed in the intent as a serialized GameBean. It displays the cover,
 * name, organizer, address, HTML introduction, and the sign-up and event time ranges. It then
 * compares the sign-up window with the current time to set the text and color of the bottom
 * button. Only inside that window does the button get a click that opens the phone dialer.
 */
package com.ixvovex.best.activity

import android.content.Intent
import android.net.Uri
import android.text.Html
import android.widget.ImageView
import android.widget.TextView

import androidx.core.content.ContextCompat

import com.wuhenzhizao.titlebar.widget.CommonTitleBar
import com.ixvovex.best.R
import com.ixvovex.best.data.GameBean
import com.ixvovex.best.util.CalendarUtil
import com.ixvovex.best.util.HtmlImageGetter
import com.ixvovex.model.base.BaseActivity
import com.ixvovex.model.util.image.GlideImageLoader

class GameDetailActivity : BaseActivity() {
    override fun initView() {
    }

    override fun setListener() {
        super.setListener()
        findViewById<CommonTitleBar>(R.id.titleBar).leftImageButton.setOnClickListener { finish() };
    }

    override fun getLayoutId(): Int {
        return R.layout.game_detail_activity
    }

    override fun initData() {
        // The cast throws if the "data" extra is missing or is not a GameBean.
        val data = intent.getSerializableExtra("data") as GameBean

        val ivCover = findViewById<ImageView>(R.id.ivCover)
        GlideImageLoader.create(ivCover).loadImage(data.data.image_url)
        findViewById<TextView>(R.id.tvTitle).text = data.data.name
        findViewById<TextView>(R.id.tv1).text = data.data.organizer

        // Times arrive in seconds and are compared in milliseconds. Example: 1,500,000,000 s
        // becomes 1,500,000,000,000 ms.
        val event_begin_time = data.data.event_begin_time * 1000
        val event_end_time = data.data.event_end_time * 1000
        val apply_begin_time = data.data.apply_begin_time * 1000
        val apply_end_time = data.data.apply_end_time * 1000

        // Each range is shown as two formatted times joined by "-".
        findViewById<TextView>(R.id.tv3).text = CalendarUtil.getDateTime(apply_begin_time) + "-" + CalendarUtil.getDateTime(apply_end_time)
        findViewById<TextView>(R.id.tv5).text = CalendarUtil.getDateTime(event_begin_time) + "-" + CalendarUtil.getDateTime(event_end_time)
        findViewById<TextView>(R.id.tv7).text = data.data.address
        // Html.fromHtml asks the HtmlImageGetter for a drawable for each img tag in the
        // introduction. The getter is given the same TextView that shows the text, and no tag
        // handler is passed.
        findViewById<TextView>(R.id.mHtmlTextView).text = Html.fromHtml(data.data.introduction, HtmlImageGetter(this,findViewById<TextView>(R.id.mHtmlTextView)),null)
        // One reading of the clock is used for all three checks, so the checks agree with each
        // other.
        val currentTS = System.currentTimeMillis()

        // These are three separate ifs, and at most one of them matches. If currentTS equals
        // apply_begin_time or apply_end_time exactly, none matches and tvCall keeps its layout
        // state. For example, with a window of 1000 to 2000 ms and a current time of 1500, the
        // button shows "马上报名".
        if (apply_begin_time > currentTS) {
            //未开始报名
            findViewById<TextView>(R.id.tvCall).text = "报名未开始"
            findViewById<TextView>(R.id.tvCall).setTextColor(ContextCompat.getColor(this, R.color.text_color_6))
        }
        if (apply_begin_time < currentTS && apply_end_time > currentTS) {
            //当前报名
            findViewById<TextView>(R.id.tvCall).text = "马上报名"
            findViewById<TextView>(R.id.tvCall).setTextColor(ContextCompat.getColor(this, R.color.white))
            // ACTION_DIAL opens the dialer with the number filled in; it does not place the call.
            findViewById<TextView>(R.id.tvCall).setOnClickListener {
                val intent = Intent(Intent.ACTION_DIAL)
                intent.data = Uri.parse("tel:555-010-0100")
                startActivity(intent)
            }
        }
        if (apply_end_time < currentTS) {
            //报名结束
            findViewById<TextView>(R.id.tvCall).text = "报名结束"
            // Only the ended state changes the background.
            findViewById<TextView>(R.id.tvCall).setBackgroundResource(R.color.text_color_5)
            findViewById<TextView>(R.id.tvCall).setTextColor(ContextCompat.getColor(this, R.color.white))
        }

    }

}
