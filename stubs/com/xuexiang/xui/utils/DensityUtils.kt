// Stand-in for XUI's DensityUtils: dp to px on the screen's density.
package com.xuexiang.xui.utils

import android.content.res.Resources

object DensityUtils {
    fun dp2px(dp: Float) = (dp * Resources.getSystem().displayMetrics.density + 0.5f).toInt()
}
