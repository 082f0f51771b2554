/*
 * Screen width in pixels, plus size setters that edit a view's existing LayoutParams and reassign
 * them so the view lays out again.
 */
package com.ixvovex.model.util

import android.content.Context
import android.view.View

object ScreenUtil {
    fun getScreenWidth(context: Context): Int = context.resources.displayMetrics.widthPixels

    /**
     * Height comes before width here.
     */
    fun setViewLay(view: View, height: Int, width: Int) {
        view.layoutParams = view.layoutParams.also {
            it.height = height
            it.width = width
        }
    }

    fun setViewHeight(view: View, height: Int) {
        view.layoutParams = view.layoutParams.also { it.height = height }
    }
}
