// Stand-in for Transferee and its TransferConfig: shows one image full screen; a tap closes it.
package com.hitomi.tilibrary.transfer

import android.app.Dialog
import android.content.Context
import android.widget.ImageView
import com.vansz.glideimageloader.GlideImageLoader

class Transferee private constructor(private val context: Context) {
    private lateinit var config: TransferConfig

    fun apply(config: TransferConfig) = also { this.config = config }

    fun show() {
        val dialog = Dialog(context, android.R.style.Theme_Black_NoTitleBar_Fullscreen)
        val view = ImageView(context)
        view.setOnClickListener { dialog.dismiss() }
        config.loader.load(view, config.url)
        dialog.setContentView(view)
        dialog.show()
    }

    companion object {
        fun getDefault(context: Context) = Transferee(context)
    }
}

class TransferConfig private constructor() {
    internal lateinit var loader: GlideImageLoader
    internal lateinit var url: String

    fun setImageLoader(loader: GlideImageLoader) = apply { this.loader = loader }

    // The viewer shows the tapped view's url full size.
    fun bindImageView(view: ImageView, url: String) = apply { this.url = url }

    companion object {
        fun build() = TransferConfig()
    }
}
