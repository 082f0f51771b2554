// Stand-in for Transferee's Glide image loader: hands the loading on to Glide.
package com.vansz.glideimageloader

import android.content.Context
import android.widget.ImageView
import com.bumptech.glide.Glide

class GlideImageLoader private constructor(private val context: Context) {
    fun load(view: ImageView, url: String) {
        Glide.with(context).load(url).into(view)
    }

    companion object {
        fun with(context: Context) = GlideImageLoader(context)
    }
}
