// Stand-in for MagicIndicator's UIUtil: dp to px.
package net.lucode.hackware.magicindicator.buildins

import android.content.Context

object UIUtil {
    fun dip2px(context: Context, dp: Double) = (dp * context.resources.displayMetrics.density + 0.5).toInt()
}
