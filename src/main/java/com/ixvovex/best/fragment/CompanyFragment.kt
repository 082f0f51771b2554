/*
 * Shows every company record stored in the greenDAO database as a vertical list under a fixed
 * title; pulling to refresh reruns the same query and replaces the adapter's data.
 */
package com.ixvovex.best.fragment

import androidx.recyclerview.widget.LinearLayoutManager
import com.ixvovex.best.R
import com.ixvovex.best.adapter.CompanyAdapter
import com.ixvovex.model.base.BaseFragment
import com.ixvovex.model.manager.ThirdLibManager
import kotlinx.android.synthetic.main.fragment_product.*

class CompanyFragment : BaseFragment() {
    // Starts empty; initData supplies the rows.
    private var mAdapter = CompanyAdapter(mutableListOf())

    override fun initView() {
        titleBar.centerTextView.text = "品牌招商"
        mRecyclerView.adapter = mAdapter
        mRecyclerView.layoutManager = LinearLayoutManager(requireContext())
    }

    override fun setListener() {
        mRefreshLayout.setOnRefreshListener { initData() }
    }

    override fun initData() {
        // There is no where clause, so every row of the table is loaded.
        val data = ThirdLibManager.greenDaoSession.companyDataDao.queryBuilder().list()
        mAdapter.setNewData(data)
        mRefreshLayout.finishRefresh(500)
    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_product
    }
}
