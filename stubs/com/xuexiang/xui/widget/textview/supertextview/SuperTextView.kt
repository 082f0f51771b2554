// Stand-in for XUI's SuperTextView: a row with a label (the tag's android:text) and rightTextView.
package com.xuexiang.xui.widget.textview.supertextview

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.widget.*

class SuperTextView(context: Context, attrs: AttributeSet?) : LinearLayout(context, attrs) {
    val rightTextView = TextView(context).apply { gravity = Gravity.END }

    init {
        gravity = Gravity.CENTER_VERTICAL
        addView(TextView(context).apply {
            text = context.obtainStyledAttributes(attrs, intArrayOf(android.R.attr.text)).run { getText(0).also { recycle() } }
        })
        addView(rightTextView, LayoutParams(0, -2, 1f))
    }
}
