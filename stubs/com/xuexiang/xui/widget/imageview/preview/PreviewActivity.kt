// Stand-in for XUI's preview screen: pages through the images, with an "i/N" number.
package com.xuexiang.xui.widget.imageview.preview

import android.app.Activity
import android.graphics.Color
import android.os.Bundle
import android.view.ViewGroup
import android.widget.*
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.bumptech.glide.Glide

class PreviewActivity : Activity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val urls = intent.getStringArrayListExtra("urls")!!
        val index = intent.getIntExtra("index", 0)
        val number = TextView(this).apply { setTextColor(Color.WHITE); text = "${index + 1}/${urls.size}" }
        val pager = ViewPager2(this)
        pager.adapter = object : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            override fun getItemCount() = urls.size

            override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
                object : RecyclerView.ViewHolder(ImageView(parent.context).apply { layoutParams = ViewGroup.LayoutParams(-1, -1) }) {}

            override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
                Glide.with(holder.itemView).load(urls[position]).into(holder.itemView as ImageView)
            }
        }
        pager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                number.text = "${position + 1}/${urls.size}"
            }
        })
        pager.setCurrentItem(index, false)
        val root = FrameLayout(this)
        root.setBackgroundColor(Color.BLACK)
        root.addView(pager)
        root.addView(number)
        setContentView(root)
    }
}
