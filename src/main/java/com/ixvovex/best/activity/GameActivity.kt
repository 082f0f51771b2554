/*
 * Lists the games of one category, chosen by the "type" extra. initData maps the category label to
 * a data key, asks DataManager for that list and replaces the adapter's data. Pull-to-refresh runs
 * initData again.
 */
package com.ixvovex.best.activity

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.wuhenzhizao.titlebar.widget.CommonTitleBar
import com.ixvovex.best.R
import com.ixvovex.best.adapter.GameAdapter
import com.ixvovex.best.data.DataManager
import com.ixvovex.model.base.BaseActivity

class GameActivity : BaseActivity() {

    /**
     * Starts empty and is filled through setNewData in initData.
     */
    private var mAdapter = GameAdapter(mutableListOf())
    override fun initView() {
        findViewById<RecyclerView>(R.id.mRecyclerView).adapter = mAdapter
        findViewById<RecyclerView>(R.id.mRecyclerView).layoutManager = LinearLayoutManager(this)

    }

    override fun setListener() {
        super.setListener()
        findViewById<CommonTitleBar>(R.id.titleBar).leftImageButton.setOnClickListener { finish() }
        // A refresh reloads the same category by calling initData again.
        findViewById<SmartRefreshLayout>(R.id.mRefreshLayout).setOnRefreshListener { initData() };

    }

    override fun getLayoutId(): Int {
        return R.layout.game_activity
    }

    override fun initData() {
        val type = intent.getStringExtra("type")
        findViewById<CommonTitleBar>(R.id.titleBar).centerTextView.text = type

        // Only these three labels load data. Any other value, or a missing extra, leaves the list
        // as it was. For example, "铁人三项" loads the "iron" list.
        when(type){
            "自行车" -> mAdapter.setNewData(DataManager.getGameList(this,"bicycle"))
            "铁人三项" -> mAdapter.setNewData(DataManager.getGameList(this,"iron"))
            "滑步车" -> mAdapter.setNewData(DataManager.getGameList(this,"slidecar"))
        }

        // Ends the refresh animation after a 500 ms delay.
        findViewById<SmartRefreshLayout>(R.id.mRefreshLayout).finishRefresh(500)
    }


}
