/*
 * Hosts three KnowledgeFragment pages in a ViewPager2, one per category title, with a
 * MagicIndicator tab strip kept in step with the pager. initView builds the page list first, then
 * the adapter that serves those prebuilt instances, and only then the indicator, which reads the
 * same title list. That title list is the single source for page count, page order and tab labels,
 * so the tabs and pages line up only while both are derived from it.
 */
package com.ixvovex.best.fragment

import android.content.Context
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.ixvovex.best.R
import com.ixvovex.model.base.BaseFragment
import com.ixvovex.model.util.ViewPager2Helper
import kotlinx.android.synthetic.main.fragment_four.*
import net.lucode.hackware.magicindicator.buildins.UIUtil
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.ColorTransitionPagerTitleView

class FourFragment : BaseFragment() {
    lateinit var mFragmentList: ArrayList<BaseFragment>
    private lateinit var mAdapter: FragmentStateAdapter
    private val mDataList =
        listOf("新手教室", "骑行技巧", "器材经验")

    override fun initView() {
        mFragmentList = arrayListOf()
        // Each title is passed to KnowledgeFragment as its type, so a page shows the knowledge
        // rows whose type equals its tab label.
        for (i in mDataList.indices) {
            mFragmentList.add(KnowledgeFragment.getInstance(mDataList[i]))
        }
        mAdapter = object : FragmentStateAdapter(this) {
            override fun getItemCount(): Int {
                return mFragmentList.size
            }

            override fun createFragment(position: Int): Fragment {
                // Returns the instance created in initView instead of building a new one per
                // position.
                return mFragmentList[position]
            }
        }
        mViewPager2.adapter = mAdapter
        initMagicIndicator()
    }

    private fun initMagicIndicator() {
        mMagicIndicator.setBackgroundColor(
            ContextCompat.getColor(
                requireContext(),
                R.color.base_color
            )
        )
        // CommonNavigator draws the tabs from the adapter below: one title view per entry and one
        // line indicator.
        val commonNavigator = CommonNavigator(activity)
        commonNavigator.adapter = object : CommonNavigatorAdapter() {
            override fun getCount(): Int {
                return mDataList.size
            }

            override fun getTitleView(context: Context, index: Int): IPagerTitleView {
                val simplePagerTitleView = ColorTransitionPagerTitleView(context)
                simplePagerTitleView.text = mDataList[index]
                simplePagerTitleView.normalColor =
                    ContextCompat.getColor(requireContext(), R.color.text_color_6)
                simplePagerTitleView.selectedColor =
                    ContextCompat.getColor(requireContext(), R.color.white)
                // Tapping a tab moves the pager to that tab's index, e.g. the second title selects
                // page 1.
                simplePagerTitleView.setOnClickListener {
                    mViewPager2.currentItem = index
                }
                return simplePagerTitleView
            }

            override fun getIndicator(context: Context): IPagerIndicator {
                val linePagerIndicator = LinePagerIndicator(context)
                // MODE_EXACTLY gives the line a fixed width instead of matching the title's width,
                // here 10 dp converted to pixels.
                linePagerIndicator.mode = LinePagerIndicator.MODE_EXACTLY
                linePagerIndicator.lineWidth = UIUtil.dip2px(context, 10.0).toFloat()
                linePagerIndicator.setColors(
                    ContextCompat.getColor(
                        requireContext(),
                        R.color.white
                    )
                )
                return linePagerIndicator
            }
        }
        mMagicIndicator.navigator = commonNavigator
        ViewPager2Helper.bind(mMagicIndicator, mViewPager2)
    }

    override fun setListener() {

    }

    /**
     * Data loading is left to the pages, which each query by their own type.
     */
    override fun initData() {
        super.initData()
    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_four
    }
}
