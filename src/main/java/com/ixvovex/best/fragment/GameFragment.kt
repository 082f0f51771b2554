/*
 * Lists competition entries for one category read from bundled JSON via DataManager, choosing the
 * asset file from the category label passed in through the arguments; pulling to refresh rereads
 * the file.
 */
package com.ixvovex.best.fragment

import android.os.Bundle
import androidx.recyclerview.widget.LinearLayoutManager
import com.ixvovex.best.R
import com.ixvovex.best.adapter.GameAdapter
import com.ixvovex.best.data.DataManager
import com.ixvovex.model.base.BaseFragment
import kotlinx.android.synthetic.main.fragment_knowledge.*

class GameFragment : BaseFragment() {
    private var type = "自行车"
    private var mAdapter = GameAdapter(mutableListOf())

    companion object {
        // The type travels in the arguments bundle, so fragments must come from here: onCreate
        // reads it back with !! and throws if no arguments were set.
        fun getInstance(type: String = "自行车"): GameFragment {
            val fragment = GameFragment()
            val bundle = Bundle()
            bundle.putString("type", type)
            fragment.arguments = bundle
            return fragment
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        type = arguments!!.getString("type", "自行车")
    }

    override fun initView() {
        mRecyclerView.adapter = mAdapter
        mRecyclerView.layoutManager = LinearLayoutManager(requireContext())
    }

    override fun setListener() {
        mRefreshLayout.setOnRefreshListener { initData() }
    }

    override fun initData() {
        // Maps the label to an asset name, e.g. the default label loads bicycle.json; any other
        // label leaves the adapter's current data untouched.
        when (type) {
            "自行车" -> {
                mAdapter.setNewData(DataManager.getGameList(requireContext(), "bicycle"))
            }
            "滑步车" -> {
                mAdapter.setNewData(DataManager.getGameList(requireContext(), "slidecar"))
            }
            "铁人三项" -> {
                mAdapter.setNewData(DataManager.getGameList(requireContext(), "iron"))
            }
        }
        mRefreshLayout.finishRefresh(500)
    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_knowledge
    }
}
