/*
 * Adapts one image URL to the XUI preview's getUrl lookup.
 */
package com.ixvovex.best.data

import com.xuexiang.xui.widget.imageview.preview.IPreviewInfo

class ImageViewInfo(private val mUrl: String) : IPreviewInfo {
    override fun getUrl(): String = mUrl
}
