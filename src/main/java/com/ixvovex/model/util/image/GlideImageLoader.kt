/*
 * Glide loader for one ImageView, built only through create. loadImage requests the URL into that
 * view.
 */
package com.ixvovex.model.util.image

import android.widget.ImageView
import com.bumptech.glide.Glide

class GlideImageLoader private constructor(private val view: ImageView) {
    fun loadImage(url: String?) {
        Glide.with(view).load(url).into(view)
    }

    companion object {
        fun create(view: ImageView) = GlideImageLoader(view)
    }
}
