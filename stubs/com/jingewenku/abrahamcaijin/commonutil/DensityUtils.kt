// Stand-in for commonutil's DensityUtils: dp to px on the context's density.
package com.jingewenku.abrahamcaijin.commonutil

import android.content.Context

object DensityUtils {
    fun dip2px(context: Context?, dp: Float) = (dp * context!!.resources.displayMetrics.density + 0.5f).toInt()
}
