/*
 * Shows the fragment_mine layout with nothing to set up.
 */
package com.ixvovex.model.fragment

import com.ixvovex.model.R
import com.ixvovex.model.base.BaseFragment

class MineFragment : BaseFragment() {
    override fun getLayoutId(): Int = R.layout.fragment_mine

    override fun initView() {}
}
