/*
 * Builds a multi-type list whose only entry is a HomeTopItem drawn by HomeTopViewBinder;
 * refreshing rebuilds that one-entry list and redraws it.
 */
package com.ixvovex.best.fragment

import androidx.recyclerview.widget.LinearLayoutManager
import com.ixvovex.best.R
import com.ixvovex.best.data.HomeTopItem
import com.ixvovex.best.viewbinder.HomeTopViewBinder
import com.ixvovex.model.base.BaseFragment
import kotlinx.android.synthetic.main.fragment_first.*
import me.drakeet.multitype.Items
import me.drakeet.multitype.MultiTypeAdapter

class FirstFragment : BaseFragment() {
    private var mAdapter = MultiTypeAdapter()
    var items = Items()

    override fun initView() {
        mRecyclerView.layoutManager = LinearLayoutManager(activity)
        mRecyclerView.adapter = mAdapter
        // The binder must be registered before items of that class reach the adapter, or
        // MultiTypeAdapter has no binder to draw them with.
        mAdapter.register(HomeTopItem::class.java, HomeTopViewBinder())
    }

    override fun initData() {
        // A new Items is created each time, so a refresh never stacks a second top item.
        items = Items()
        val item = HomeTopItem()
        items.add(item)
        mAdapter.items = items
        mAdapter.notifyDataSetChanged()
        mRefreshLayout.finishRefresh(500)
    }

    override fun setListener() {
        mRefreshLayout.setOnRefreshListener { initData() }
    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_first
    }

}
