// Stands in for TwinklingRefreshLayout's RefreshListenerAdapter (com.lcodecorex:tkrefreshlayout),
// which is not served: what TwinklingRefreshLayout calls when a pull starts a refresh or a load.
// Written from the SDK's calls.
package com.lcodecore.tkrefreshlayout

abstract class RefreshListenerAdapter {
    open fun onRefresh(refreshLayout: TwinklingRefreshLayout) {}

    open fun onLoadMore(refreshLayout: TwinklingRefreshLayout) {}
}
