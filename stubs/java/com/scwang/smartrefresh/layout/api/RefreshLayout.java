// Stand-in for SmartRefreshLayout 1.x's RefreshLayout interface: the 2.0.5 kernel's RefreshLayout under the old package name.
package com.scwang.smartrefresh.layout.api;

public interface RefreshLayout extends com.scwang.smart.refresh.layout.api.RefreshLayout {
}
