// Stand-in for SmartRefreshLayout 1.x: the served 3.x layout under the old package name.
package com.scwang.smartrefresh.layout

import android.content.Context
import android.util.AttributeSet

class SmartRefreshLayout(context: Context, attrs: AttributeSet?) : com.scwang.smart.refresh.layout.SmartRefreshLayout(context, attrs)
