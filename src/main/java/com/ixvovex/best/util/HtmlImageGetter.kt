/*
 * Supplies drawables for img tags shown in one TextView. getDrawable returns a level-list holder
 * at once and starts a Glide load, whose callback puts the image into that same holder.
 */
package com.ixvovex.best.util

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import android.graphics.drawable.LevelListDrawable
import android.text.Html
import android.widget.TextView
import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition

class HtmlImageGetter(private val context: Context, private val textView: TextView) : Html.ImageGetter {
    // Gives a grey placeholder at once (level 0) and swaps in the loaded image (level 1).
    override fun getDrawable(source: String): Drawable {
        val holder = LevelListDrawable()
        holder.addLevel(0, 0, ColorDrawable(Color.LTGRAY))
        // A 1x1 bound keeps the placeholder's span tiny until the image arrives.
        holder.setBounds(0, 0, 1, 1)
        Glide.with(context).load(source).into(object : CustomTarget<Drawable>() {
            override fun onResourceReady(resource: Drawable, transition: Transition<in Drawable>?) {
                // Fits the image to the text's width, keeping its ratio.
                val w = textView.width - textView.paddingLeft - textView.paddingRight
                val width = if (w > 0) w else resource.intrinsicWidth
                // Example: a 900x600 image in a 300 px wide text area gives 300x200.
                // coerceAtLeast(1) stops an intrinsic width of 0 or -1 from dividing by zero.
                val height = width * resource.intrinsicHeight / resource.intrinsicWidth.coerceAtLeast(1)
                holder.addLevel(1, 1, resource)
                holder.level = 1
                holder.setBounds(0, 0, width, height)
                // Re-setting the same text makes the view lay out again with the new bounds.
                textView.text = textView.text
            }

            override fun onLoadCleared(placeholder: Drawable?) {}
        })
        return holder
    }
}
