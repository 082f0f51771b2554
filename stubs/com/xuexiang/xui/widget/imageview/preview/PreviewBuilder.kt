// Stand-in for XUI's PreviewBuilder and IPreviewInfo: opens PreviewActivity on a list of images.
package com.xuexiang.xui.widget.imageview.preview

import android.app.Activity
import android.content.Intent

class PreviewBuilder private constructor(private val activity: Activity) {
    enum class IndicatorType { Number }

    private val intent = Intent(activity, PreviewActivity::class.java)

    fun setImgs(list: List<IPreviewInfo>) = apply { intent.putStringArrayListExtra("urls", list.mapTo(ArrayList()) { it.getUrl() }) }

    fun setCurrentIndex(index: Int) = apply { intent.putExtra("index", index) }

    // Number is the only indicator: the preview always shows "i/N".
    fun setType(type: IndicatorType) = this

    fun start() = activity.startActivity(intent)

    companion object {
        fun from(activity: Activity) = PreviewBuilder(activity)
    }
}

interface IPreviewInfo {
    fun getUrl(): String
}
