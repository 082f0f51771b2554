/*
 * Hosts three KnowledgeFragment tabs in a ViewPager2, with a MagicIndicator tab strip above them;
 * each tab matches one label in mDataList. initView builds the fragments and the pager adapter,
 * then wires up the indicator. After that it picks the starting tab and the title from the "type"
 * extra. The label list sets the fragment count, the indicator's count and titles, and the title
 * bar text. Index i in mDataList is fragment i and tab i, so these must stay in the same order.
 */
package com.ixvovex.best.activity

import android.content.Context

import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.widget.ViewPager2

import com.wuhenzhizao.titlebar.widget.CommonTitleBar
import com.ixvovex.best.R
import com.ixvovex.best.fragment.KnowledgeFragment
import com.ixvovex.model.base.BaseActivity
import com.ixvovex.model.base.BaseFragment
import com.ixvovex.model.util.ViewPager2Helper

import net.lucode.hackware.magicindicator.MagicIndicator
import net.lucode.hackware.magicindicator.buildins.UIUtil
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.ColorTransitionPagerTitleView

class KnowledgeActivity : BaseActivity() {
    /**
     * Filled once in initView. The pager adapter hands out these same instances rather than
     * creating new ones.
     */
    lateinit var mFragmentList: ArrayList<BaseFragment>

    /**
     * The order matters because it fixes the tab positions that the "type" extra selects.
     */
    private val mDataList = listOf("新手教室", "骑行技巧", "器材经验")

    private lateinit var mAdapter: FragmentStateAdapter


    override fun initView() {
        mFragmentList = ArrayList()
        for (i in mDataList.indices){
            // Each fragment receives its tab label through getInstance.
            mFragmentList.add(KnowledgeFragment.getInstance(mDataList[i]))
        }

        // createFragment returns the pre-built instance at that position instead of constructing
        // one when asked.
        mAdapter = object : FragmentStateAdapter(this) {
            override fun getItemCount(): Int {
                return mFragmentList.size
            }
            override fun createFragment(position: Int): Fragment {
                return mFragmentList[position]
            }
        }
        findViewById<ViewPager2>(R.id.mViewPager2).adapter = mAdapter
        // The indicator is set up after the pager already has its adapter.
        initMagicIndicator()

        // A type of 1, 2 or 3 selects tab 0, 1 or 2 without animation and sets the matching title.
        // A missing extra defaults to 1. Any other value leaves the pager on its first tab, and
        // this code sets no title. For example, type 3 opens "器材经验" at index 2.
        when(intent.getIntExtra("type",1)){
            1 -> {findViewById<ViewPager2>(R.id.mViewPager2).setCurrentItem(0,false)
                findViewById<CommonTitleBar>(R.id.titleBar).centerTextView.text = "新手教室"
            }
            2 -> {findViewById<ViewPager2>(R.id.mViewPager2).setCurrentItem(1,false)
                findViewById<CommonTitleBar>(R.id.titleBar).centerTextView.text = "骑行技巧"
            }
            3 -> {findViewById<ViewPager2>(R.id.mViewPager2).setCurrentItem(2,false)
                findViewById<CommonTitleBar>(R.id.titleBar).centerTextView.text = "器材经验"
            }
        }

    }

    override fun initData() {
    }

    override fun setListener() {
        super.setListener()
        findViewById<CommonTitleBar>(R.id.titleBar).leftImageButton.setOnClickListener { finish() };
    }

    override fun getLayoutId(): Int {
        return R.layout.knowledge_activity
    }

    private fun initMagicIndicator() {
        // The strip uses base_color as its background, white for the selected title and
        // text_color_6 for the others.
        findViewById<MagicIndicator>(R.id.mMagicIndicator).setBackgroundColor(ContextCompat.getColor(this,R.color.base_color));
        val commonNavigator = CommonNavigator(this)
        commonNavigator.adapter = object : CommonNavigatorAdapter() {
            override fun getCount(): Int {
                return mDataList.size
            }

            override fun getTitleView(context: Context, index: Int): IPagerTitleView {
                val colorTransitionPagerTitleView = ColorTransitionPagerTitleView(context)
                colorTransitionPagerTitleView.text = mDataList[index]
                colorTransitionPagerTitleView.normalColor = ContextCompat.getColor(this@KnowledgeActivity,R.color.text_color_6)
                colorTransitionPagerTitleView.selectedColor = ContextCompat.getColor(this@KnowledgeActivity,R.color.white)
                // Tapping a title moves the pager to that index using the default smooth scroll.
                colorTransitionPagerTitleView.setOnClickListener { findViewById<ViewPager2>(R.id.mViewPager2).currentItem = index  }
                return colorTransitionPagerTitleView
            }

            override fun getIndicator(context: Context): IPagerIndicator {
                val linePagerIndicator = LinePagerIndicator(context)
                // MODE_EXACTLY draws the underline at the fixed lineWidth rather than the title's
                // width. Here that width is 10 dp converted to pixels.
                linePagerIndicator.mode = LinePagerIndicator.MODE_EXACTLY
                linePagerIndicator.lineWidth = UIUtil.dip2px(context, 10.0).toFloat()
                linePagerIndicator.setColors(ContextCompat.getColor(this@KnowledgeActivity,R.color.white))
                return linePagerIndicator
            }
        }
        findViewById<MagicIndicator>(R.id.mMagicIndicator).setNavigator(commonNavigator)

        ViewPager2Helper.bind(findViewById(R.id.mMagicIndicator), findViewById(R.id.mViewPager2))
    }


}
