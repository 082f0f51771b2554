/*
 * Builds a tabbed screen of GameFragment pages, one for each title in mDataList, shown in a
 * ViewPager2 under a MagicIndicator tab strip. The title list drives both sides: initView builds
 * the pages from it, and the navigator reads its size and entries. Because of this, tabs and pages
 * stay the same in number and order. The pages must exist before the adapter is attached.
 * ViewPager2Helper.bind then links the selected tab with page scrolling.
 */
package com.ixvovex.best.fragment

import android.content.Context
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.ixvovex.best.R
import com.ixvovex.model.base.BaseFragment
import com.ixvovex.model.util.ViewPager2Helper
import kotlinx.android.synthetic.main.fragment_second.*
import net.lucode.hackware.magicindicator.buildins.UIUtil
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.ColorTransitionPagerTitleView

class SecondFragment : BaseFragment() {

    /**
     * Holds one page per title, in the same index order as mDataList, and the pager adapter
     * returns these instances by position.
     */
    lateinit var mFragmentList: ArrayList<BaseFragment>
    private val mDataList = listOf("自行车", "铁人三项", "滑步车")
    private lateinit var mAdapter: FragmentStateAdapter

    override fun getLayoutId(): Int {
        return R.layout.fragment_second
    }

    override fun initView() {

        mFragmentList = ArrayList()
        for (i in mDataList.indices) {
            // Each page gets its title, so position i shows the page for mDataList[i].
            mFragmentList.add(GameFragment.getInstance(mDataList[i]))
        }

        // Passing this fragment makes the pages child fragments that follow this fragment's
        // lifecycle.
        mAdapter = object : FragmentStateAdapter(this) {
            override fun getItemCount(): Int {
                return mFragmentList.size
            }

            override fun createFragment(position: Int): Fragment {
                return mFragmentList[position]
            }
        }
        mViewPager2.adapter = mAdapter

        initMagicIndicator()
    }

    private fun initMagicIndicator() {
        mMagicIndicator.setBackgroundColor(ContextCompat.getColor(requireContext(), R.color.base_color))
        val commonNavigator = CommonNavigator(activity)
        commonNavigator.adapter = object : CommonNavigatorAdapter() {
            override fun getCount(): Int {
                return mDataList.size
            }

            override fun getTitleView(context: Context, index: Int): IPagerTitleView {
                val colorTransitionPagerTitleView = ColorTransitionPagerTitleView(context)
                colorTransitionPagerTitleView.text = mDataList[index]
                colorTransitionPagerTitleView.normalColor = ContextCompat.getColor(requireContext(), R.color.text_color_6)
                colorTransitionPagerTitleView.selectedColor = ContextCompat.getColor(requireContext(), R.color.white)
                // Tapping a tab moves the pager to the same index. For example, tapping the third
                // title sets currentItem to 2.
                colorTransitionPagerTitleView.setOnClickListener { mViewPager2.currentItem = index }
                return colorTransitionPagerTitleView
            }

            override fun getIndicator(context: Context): IPagerIndicator {
                val indicator = LinePagerIndicator(context)
                // MODE_EXACTLY keeps the underline at the fixed lineWidth, 10dp in pixels, instead
                // of sizing it to the title text.
                indicator.mode = LinePagerIndicator.MODE_EXACTLY
                indicator.lineWidth = UIUtil.dip2px(context, 10.0).toFloat()
                indicator.setColors(ContextCompat.getColor(requireContext(), R.color.white))
                return indicator
            }
        }
        mMagicIndicator.navigator = commonNavigator
        ViewPager2Helper.bind(mMagicIndicator, mViewPager2)
    }

    override fun initData() {
        super.initData()
    }
}
