/*
 * Lists all stored products vertically, loading them from the greenDao product table into
 * ProductAdapter. initData does the load and also ends any running refresh, so the pull-to-refresh
 * listener only has to call it again.
 */
package com.ixvovex.best.fragment

import androidx.recyclerview.widget.LinearLayoutManager
import com.ixvovex.best.R
import com.ixvovex.best.adapter.ProductAdapter
import com.ixvovex.model.base.BaseFragment
import com.ixvovex.model.manager.ThirdLibManager
import kotlinx.android.synthetic.main.fragment_product.*

class ProductFragment : BaseFragment() {

    private var mAdapter = ProductAdapter(arrayListOf())

    override fun getLayoutId(): Int {
        return R.layout.fragment_product
    }

    override fun initView() {
        mRecyclerView.adapter = mAdapter
        mRecyclerView.layoutManager = LinearLayoutManager(requireContext())
    }

    override fun setListener() {
        mRefreshLayout.setOnRefreshListener {
            initData()
        }
    }

    override fun initData() {
        val productList = ThirdLibManager.greenDaoSession.productDataDao.queryBuilder().list()
        // setNewData replaces the adapter's whole list with the new query result instead of
        // appending to it.
        mAdapter.setNewData(productList)
        mRefreshLayout.finishRefresh(500)
    }
}
