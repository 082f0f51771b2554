/*
 * Supplies the video_activity layout to BaseActivity and adds no views, data or listeners of its
 * own.
 */
package com.ixvovex.best.activity

import com.ixvovex.best.R
import com.ixvovex.model.base.BaseActivity

class VideoActivity : BaseActivity() {

    override fun getLayoutId(): Int = R.layout.video_activity

    override fun setListener() {
        super.setListener()
    }

    override fun initView() {


    }

    override fun initData() {

    }

}
