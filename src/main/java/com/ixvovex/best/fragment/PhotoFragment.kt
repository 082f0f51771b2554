/*
 * Shows every stored photo record in a two-column staggered grid and reloads it on
 * pull-to-refresh. Records are read from the greenDao photo table, each is wrapped in a PhotoItem,
 * and all of them go into the items list that the MultiTypeAdapter draws through
 * PhotoItemViewBinder. initView wires the adapter and does the first load, and the refresh
 * listener repeats that load.
 */
package com.ixvovex.best.fragment

import androidx.recyclerview.widget.StaggeredGridLayoutManager
import com.jingewenku.abrahamcaijin.commonutil.DensityUtils
import com.luck.picture.lib.decoration.GridSpacingItemDecoration
import com.ixvovex.best.R
import com.ixvovex.best.data.PhotoItem
import com.ixvovex.best.viewbinder.PhotoItemViewBinder
import com.ixvovex.model.base.BaseFragment
import com.ixvovex.model.manager.ThirdLibManager
import kotlinx.android.synthetic.main.fragment_photo.*
import me.drakeet.multitype.Items
import me.drakeet.multitype.MultiTypeAdapter

class PhotoFragment : BaseFragment() {

    private var page = 1

    private var mAdapter = MultiTypeAdapter()
    /**
     * The adapter is always handed this same list instance, which buildItems clears and refills in
     * place.
     */
    var items = Items()

    override fun getLayoutId(): Int {
        return R.layout.fragment_photo
    }

    override fun initView() {
        mRecyclerView.adapter = mAdapter
        mRecyclerView.layoutManager = StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL)
        // Gap between cells is 6dp, converted to pixels for the screen density.
        mRecyclerView.addItemDecoration(GridSpacingItemDecoration(2, DensityUtils.dip2px(activity, 6F), true))

        // The binder must be registered before buildItems runs, because MultiTypeAdapter cannot
        // draw a PhotoItem that has no registered binder.
        mAdapter.register(PhotoItem::class.java, PhotoItemViewBinder())
        buildItems()
    }

    override fun setListener() {
        mRefreshLayout.setOnRefreshListener {
            page = 1
            buildItems()
            // The refresh indicator closes 500 ms later, whether or not the data changed.
            mRefreshLayout.finishRefresh(500)
        }
    }

    private fun buildItems() {
        // Reads the whole table in one call, so an empty table gives an empty grid.
        val dataList = ThirdLibManager.greenDaoSession.photoDataDao.queryBuilder().list()
        items.clear()
        for (data in dataList) {
            items.add(PhotoItem().apply {
                this.data = data
            })
        }
        mAdapter.setItems(items)
        mAdapter.notifyDataSetChanged()
    }

}
