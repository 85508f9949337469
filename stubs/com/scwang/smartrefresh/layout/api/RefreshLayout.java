// Stand-in for com.scwang.smartrefresh.layout.api.RefreshLayout of SmartRefreshLayout 1.x, which no
// registry serves (2.x lives in another package). The app only passes it to its listeners.
package com.scwang.smartrefresh.layout.api;

/**
 * The refresh layout as handed to refresh and load-more listeners.
 */
public interface RefreshLayout {
}
