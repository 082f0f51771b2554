/*
 * Shows the knowledge rows from the greenDAO database whose type column equals this fragment's
 * category label; FourFragment creates one per tab title, and pulling to refresh reruns the query.
 */
package com.ixvovex.best.fragment

import android.os.Bundle
import androidx.recyclerview.widget.LinearLayoutManager
import com.crush.greendao.KnowledgeDataDao
import com.ixvovex.best.R
import com.ixvovex.best.adapter.KnowledgeAdapter
import com.ixvovex.model.base.BaseFragment
import com.ixvovex.model.manager.ThirdLibManager
import kotlinx.android.synthetic.main.fragment_knowledge.*

class KnowledgeFragment : BaseFragment() {
    private var type = "新手教室"
    private var mAdapter = KnowledgeAdapter(mutableListOf())

    companion object {
        // The label is stored in the arguments bundle so it is restored with the fragment;
        // onCreate copies it into type, falling back to the default if the key is absent.
        fun getInstance(type: String = "新手教室"): KnowledgeFragment {
            val fragment = KnowledgeFragment()
            val bundle = Bundle()
            bundle.putString("type", type)
            fragment.arguments = bundle
            return fragment
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        type = arguments!!.getString("type", "新手教室")
    }

    override fun initView() {
        mRecyclerView.adapter = mAdapter
        mRecyclerView.layoutManager = LinearLayoutManager(requireContext())
    }

    override fun setListener() {
        mRefreshLayout.setOnRefreshListener { initData() }
    }

    override fun initData() {
        // Exact match on type: a label with no stored rows gives an empty list.
        val data = ThirdLibManager.greenDaoSession.knowledgeDataDao.queryBuilder()
            .where(KnowledgeDataDao.Properties.Type.eq(type))
            .list()

        mAdapter.setNewData(data)
        mRefreshLayout.finishRefresh(500)
    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_knowledge
    }
}
