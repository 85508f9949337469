// Stand-in for com.scwang.smartrefresh.layout.listener.OnLoadMoreListener of SmartRefreshLayout
// 1.x, which no registry serves.
package com.scwang.smartrefresh.layout.listener;

import com.scwang.smartrefresh.layout.api.RefreshLayout;

/**
 * Told when the content reaches its end and more rows are wanted.
 */
public interface OnLoadMoreListener {
    void onLoadMore(RefreshLayout refreshLayout);
}
