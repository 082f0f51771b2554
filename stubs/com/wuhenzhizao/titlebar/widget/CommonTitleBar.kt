// Stand-in for CommonTitleBar: a bar with a back button and a title (the tag's android:text).
package com.wuhenzhizao.titlebar.widget

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.widget.*

class CommonTitleBar(context: Context, attrs: AttributeSet?) : LinearLayout(context, attrs) {
    val leftImageButton = ImageButton(context).apply {
        setImageResource(android.R.drawable.ic_menu_revert)
        setBackgroundColor(0)
    }
    val centerTextView = TextView(context).apply {
        gravity = Gravity.CENTER
        textSize = 18f
        // The library's CommonTitleBar takes its title from its own centerText attribute, not
        // android:text.
        text = context.obtainStyledAttributes(attrs, intArrayOf(android.R.attr.text)).run { getText(0).also { recycle() } }
    }

    init {
        gravity = Gravity.CENTER_VERTICAL
        addView(leftImageButton)
        addView(centerTextView, LayoutParams(0, -2, 1f))
    }
}
