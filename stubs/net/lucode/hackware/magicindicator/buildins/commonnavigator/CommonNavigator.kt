// Stand-in for MagicIndicator's CommonNavigator: a row of the adapter's titles, the indicator under the current one.
package net.lucode.hackware.magicindicator.buildins.commonnavigator

import android.content.Context
import android.graphics.Canvas
import android.view.View
import android.widget.LinearLayout
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.*

class CommonNavigator(context: Context?) : LinearLayout(context) {
    var isAdjustMode = false
    var adapter: CommonNavigatorAdapter? = null
    private var indicator: IPagerIndicator? = null
    private var position = 0
    private var offset = 0f

    // Called by MagicIndicator when it gets this navigator.
    fun attach() {
        val a = adapter!!
        removeAllViews()
        for (i in 0 until a.getCount()) {
            val lp = if (isAdjustMode) LayoutParams(0, -1, 1f) else LayoutParams(-2, -1)
            addView(a.getTitleView(context, i) as View, lp)
        }
        indicator = a.getIndicator(context)
        onPageSelected(0)
    }

    fun onPageScrolled(position: Int, positionOffset: Float) {
        this.position = position
        offset = positionOffset
        invalidate()
    }

    fun onPageSelected(index: Int) {
        for (i in 0 until childCount) {
            val t = getChildAt(i) as IPagerTitleView
            if (i == index) t.onSelected(i, childCount) else t.onDeselected(i, childCount)
        }
        // Mid-scroll the line keeps following the scroll; at rest it moves now.
        if (offset == 0f) position = index
        invalidate()
    }

    override fun dispatchDraw(canvas: Canvas) {
        super.dispatchDraw(canvas)
        val a = getChildAt(position) ?: return
        val b = getChildAt(position + 1) ?: a
        // The line slides from the current title towards the next as the pager scrolls.
        indicator?.draw(canvas, a.left + (b.left - a.left) * offset, a.right + (b.right - a.right) * offset, height.toFloat())
    }
}
