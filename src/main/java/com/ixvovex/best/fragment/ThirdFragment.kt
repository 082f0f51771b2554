/*
 * Shows the video list from DataManager vertically with pull-to-refresh, and the title bar's left
 * button closes the hosting activity. initData loads the list into VideoAdapter and ends the
 * refresh, so the refresh listener only calls it again.
 */
package com.ixvovex.best.fragment

import androidx.recyclerview.widget.LinearLayoutManager
import com.ixvovex.best.R
import com.ixvovex.best.adapter.VideoAdapter
import com.ixvovex.best.data.DataManager
import com.ixvovex.model.base.BaseFragment
import kotlinx.android.synthetic.main.fragment_third.*

class ThirdFragment : BaseFragment() {

    private var mAdapter = VideoAdapter(arrayListOf())

    override fun getLayoutId(): Int {
        return R.layout.fragment_third
    }

    override fun initView() {
        mRecyclerView.adapter = mAdapter
        mRecyclerView.layoutManager = LinearLayoutManager(activity)

        mRefreshLayout.setOnRefreshListener {
            initData()
        }

        titleBar.leftImageButton.setOnClickListener {
            // The safe call skips finishing when the fragment has no activity.
            activity?.finish()
        }
    }

    override fun initData() {
        mAdapter.setNewData(DataManager.getVideoList(requireContext()))
        mRefreshLayout.finishRefresh(500)
    }
}
