// Stand-in for MagicIndicator's LinePagerIndicator: a line under the selected title.
package net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator

class LinePagerIndicator(context: Context) : IPagerIndicator {
    var mode = 0
    var lineWidth = 0f
    private val lineHeight = 3 * context.resources.displayMetrics.density
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG)

    fun setColors(vararg colors: Int) {
        paint.color = colors[0]
    }

    override fun draw(canvas: Canvas, left: Float, right: Float, bottom: Float) {
        // MODE_EXACTLY centres a line of lineWidth; otherwise the line spans the title.
        val w = if (mode == MODE_EXACTLY) lineWidth else right - left
        val x = (left + right - w) / 2
        canvas.drawRect(x, bottom - lineHeight, x + w, bottom, paint)
    }

    companion object {
        const val MODE_EXACTLY = 2
    }
}
