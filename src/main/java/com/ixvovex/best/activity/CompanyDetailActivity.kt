/*
 * Shows one company record from the greenDAO session. initData finds the row by the id passed in
 * the intent, loads its cover image, and fills the labelled rows and the text blocks. It also
 * gives the url and phone rows a tap handler that copies the value to the clipboard. Every view is
 * looked up with findViewById, so the layout from getLayoutId has to be in place before initData
 * runs.
 */
package com.ixvovex.best.activity

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.widget.ImageView
import android.widget.TextView

import com.crush.greendao.CompanyDataDao
import com.luck.picture.lib.tools.ToastUtils
import com.wuhenzhizao.titlebar.widget.CommonTitleBar
import com.xuexiang.xui.widget.textview.supertextview.SuperTextView
import com.ixvovex.best.R
import com.ixvovex.model.base.BaseActivity
import com.ixvovex.model.manager.ThirdLibManager
import com.ixvovex.model.util.image.GlideImageLoader

class CompanyDetailActivity : BaseActivity() {

    override fun initView() {

    }

    override fun setListener() {
        super.setListener()
        // The back arrow in the title bar closes the screen.
        findViewById<CommonTitleBar>(R.id.titleBar).leftImageButton.setOnClickListener { finish() };
    }

    override fun initData() {
        // A missing "id" extra falls back to 1, so the screen then shows the record whose Id is 1.
        val id = intent.getLongExtra("id",1L)
        // unique() returns the single row whose Id equals id.
        val data = ThirdLibManager.greenDaoSession.companyDataDao.queryBuilder().where(CompanyDataDao.Properties.Id.eq(id)).unique()
        val ivCover = findViewById<ImageView>(R.id.ivCover)
        GlideImageLoader.create(ivCover).loadImage(data.cover)

        findViewById<SuperTextView>(R.id.tv1).rightTextView.text = data.title
        findViewById<SuperTextView>(R.id.tv2).rightTextView.text = data.address
        findViewById<SuperTextView>(R.id.tv3).rightTextView.text = data.url
        findViewById<SuperTextView>(R.id.tv4).rightTextView.text = data.phone
        // Tapping the url row copies the url as plain text labelled "url" and shows a toast. The
        // lambda captures data, so it copies the value loaded here. The phone row below does the
        // same with the phone.
        findViewById<SuperTextView>(R.id.tv3).setOnClickListener {
            val clipboard = getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
            val clipData = ClipData.newPlainText("url", data.url)
            clipboard.setPrimaryClip(clipData)
            ToastUtils.s(this@CompanyDetailActivity,"复制到粘贴板")
        }
        findViewById<SuperTextView>(R.id.tv4).setOnClickListener {
            val clipboard = getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
            val clipData = ClipData.newPlainText("phone", data.phone)
            clipboard.setPrimaryClip(clipData)
            ToastUtils.s(this@CompanyDetailActivity,"复制到粘贴板")
        }

        // tv11, tv22 and tv33 take the record's desc, a and b fields, in that order.
        findViewById<TextView>(R.id.tv11).text = data.desc
        findViewById<TextView>(R.id.tv22).text = data.a
        findViewById<TextView>(R.id.tv33).text = data.b

    }
    override fun getLayoutId(): Int {
        return R.layout.company_detail_activity
    }
}
