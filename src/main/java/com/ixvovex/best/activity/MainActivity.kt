/*
 * Hosts five pages in a ViewPager2, switched through a MagicIndicator tab strip. initView builds
 * the fragment adapter and configures the pager. It then sets up a CommonNavigator whose title
 * views swap icon and text color when selected or deselected. initLiveDataBus listens on three bus
 * keys and jumps the pager to a fixed page. The title list, both icon lists and mFragmentList
 * share index order, so a tab's index is also its page index.
 */
package com.ixvovex.best.activity

import android.content.Context
import android.view.LayoutInflater
import android.widget.ImageView
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.widget.ViewPager2

import com.gyf.immersionbar.ImmersionBar
import com.ixvovex.best.R
import com.ixvovex.best.fragment.CompanyFragment
import com.ixvovex.best.fragment.FirstFragment
import com.ixvovex.best.fragment.PhotoFragment
import com.ixvovex.best.fragment.SecondFragment
import com.ixvovex.model.base.BaseActivity
import com.ixvovex.model.base.BaseFragment
import com.ixvovex.model.fragment.MineFragment
import com.ixvovex.model.util.LiveDataBus
import com.ixvovex.model.util.ViewPager2Helper

import net.lucode.hackware.magicindicator.MagicIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.CommonPagerTitleView

class MainActivity : BaseActivity() {

    /**
     * The index order here must match mTabNormal, mTabSelect and mFragmentList; adding a tab means
     * adding an entry to all four.
     */
    private val mTitleList = listOf("首页", "赛事", "品牌招商", "图集", "我的")

    /**
     * Unselected icons. Each one pairs by index with the selected icon in mTabSelect.
     */
    private val mTabNormal = listOf(R.mipmap.tab11, R.mipmap.tab44, R.mipmap.tab33
            , R.mipmap.tab22, R.mipmap.tab55)
    private val mTabSelect = listOf(R.mipmap.tab1, R.mipmap.tab4, R.mipmap.tab3
            , R.mipmap.tab2, R.mipmap.tab5)

    /**
     * The adapter reads mFragmentList lazily, so it can be created before the list is assigned.
     */
    private lateinit var mAdapter: FragmentStateAdapter
    lateinit var mFragmentList: ArrayList<BaseFragment>

    override fun getLayoutId(): Int = R.layout.activity_main

    override fun initView() {
        ImmersionBar.with(this).transparentBar().init()
        mAdapter = object : FragmentStateAdapter(this) {
            override fun getItemCount(): Int = mFragmentList.size

            // Returns the instance already held in the list rather than creating a new one.
            override fun createFragment(position: Int): Fragment = mFragmentList[position]
        }
        // This must be assigned before the adapter is attached on the next line, because
        // getItemCount reads it; reading the lateinit earlier would throw.
        mFragmentList = arrayListOf(FirstFragment(), SecondFragment(), CompanyFragment(), PhotoFragment(), MineFragment())
        findViewById<ViewPager2>(R.id.mViewPager2).adapter = mAdapter
        // Swiping is disabled, so pages change only through tab clicks or the bus events below.
        findViewById<ViewPager2>(R.id.mViewPager2).isUserInputEnabled = false
        // With five pages, a limit of 4 keeps every other page in range of whichever page is
        // current, so no page is dropped when switching tabs.
        findViewById<ViewPager2>(R.id.mViewPager2).offscreenPageLimit = 4
        findViewById<MagicIndicator>(R.id.mMagicIndicator).setBackgroundColor(ContextCompat.getColor(this, R.color.mine_bar_color))
        val commonNavigator = CommonNavigator(this)
        // Adjust mode spreads the five titles evenly across the strip's width.
        commonNavigator.isAdjustMode = true
        commonNavigator.adapter = object : CommonNavigatorAdapter() {
            override fun getCount() = mTitleList.size

            override fun getTitleView(context: Context, index: Int): IPagerTitleView {
                val commonPagerTitleView = CommonPagerTitleView(context)
                // Inflated without a parent and then set as the title view's content, so each tab
                // shows its own icon and text.
                val inflate = LayoutInflater.from(context).inflate(R.layout.mine_pager_title_layout, null)
                val titleImg = inflate.findViewById<ImageView>(R.id.title_img)
                val titleText = inflate.findViewById<TextView>(R.id.title_text)
                titleText.text = mTitleList[index]
                titleImg.setImageResource(mTabNormal[index])
                commonPagerTitleView.contentView = inflate
                // onEnter and onLeave do nothing, so a tab jumps straight between its normal and
                // selected looks with no gradual blend.
                commonPagerTitleView.onPagerTitleChangeListener = object : CommonPagerTitleView.OnPagerTitleChangeListener {
                    override fun onEnter(index: Int, totalCount: Int, enterPercent: Float, leftToRight: Boolean) {}

                    override fun onLeave(index: Int, totalCount: Int, leavePercent: Float, leftToRight: Boolean) {}

                    // Uses the listener's index, which equals this tab's index, to pick the
                    // matching selected icon.
                    override fun onSelected(index: Int, totalCount: Int) {
                        titleImg.setImageResource(mTabSelect[index])
                        titleText.setTextColor(ContextCompat.getColor(this@MainActivity, R.color.verify_success))
                    }

                    override fun onDeselected(index: Int, totalCount: Int) {
                        titleImg.setImageResource(mTabNormal[index])
                        titleText.setTextColor(ContextCompat.getColor(this@MainActivity, R.color.text_color_6))
                    }
                }
                // Passing false switches pages without the smooth-scroll animation.
                commonPagerTitleView.setOnClickListener { findViewById<ViewPager2>(R.id.mViewPager2).setCurrentItem(index, false) }
                return commonPagerTitleView
            }

            // Returning null means no indicator line is drawn under the tabs.
            override fun getIndicator(context: Context): IPagerIndicator? = null
        }

        findViewById<MagicIndicator>(R.id.mMagicIndicator).navigator = commonNavigator
        ViewPager2Helper.bind(findViewById<MagicIndicator>(R.id.mMagicIndicator), findViewById<ViewPager2>(R.id.mViewPager2))
    }

    override fun initLiveDataBus() {
        // The Boolean payload is ignored; any post to a key switches pages. more_knowledge goes to
        // index 2 (CompanyFragment), more_project to 3 (PhotoFragment) and more_success to 1
        // (SecondFragment). The observers follow this activity's lifecycle.
        LiveDataBus.get().with("more_knowledge", Boolean::class.java).observe(this, {
            findViewById<ViewPager2>(R.id.mViewPager2).setCurrentItem(2, false)
        })
        LiveDataBus.get().with("more_project", Boolean::class.java).observe(this, {
            findViewById<ViewPager2>(R.id.mViewPager2).setCurrentItem(3, false)
        })
        LiveDataBus.get().with("more_success", Boolean::class.java).observe(this, {
            findViewById<ViewPager2>(R.id.mViewPager2).setCurrentItem(1, false)
        })
    }

    /**
     * Tab clicks are wired inside initView, so there is nothing to add here.
     */
    override fun setListener() {

    }

    override fun initData() {

    }
}
