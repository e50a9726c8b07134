// Stand-in for SmartRefreshLayout 1.x's RefreshKernel: what a 1.x header may ask of the layout, handed on to the 2.0.5 kernel.
package com.scwang.smartrefresh.layout.api;

public interface RefreshKernel {

    /**
     * 请求 SmartRefreshLayout 在头部区域绘制背景色
     */
    RefreshKernel requestDrawBackgoundForHeader(int backgroundColor);
}
