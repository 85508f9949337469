// Stand-in for com.scwang.smartrefresh.layout.listener.OnRefreshListener of SmartRefreshLayout 1.x,
// which no registry serves.
package com.scwang.smartrefresh.layout.listener;

import com.scwang.smartrefresh.layout.api.RefreshLayout;

/**
 * Told when the user pulls the layout down far enough, or autoRefresh runs.
 */
public interface OnRefreshListener {
    void onRefresh(RefreshLayout refreshLayout);
}
