// Stand-in for SmartRefreshLayout 1.x's SpinnerStyle enum; each value maps to the 2.0.5 kernel's style of the same name.
package com.scwang.smartrefresh.layout.constant;

public enum SpinnerStyle {
    Translate(com.scwang.smart.refresh.layout.constant.SpinnerStyle.Translate),
    Scale(com.scwang.smart.refresh.layout.constant.SpinnerStyle.Scale),
    FixedBehind(com.scwang.smart.refresh.layout.constant.SpinnerStyle.FixedBehind),
    FixedFront(com.scwang.smart.refresh.layout.constant.SpinnerStyle.FixedFront),
    MatchLayout(com.scwang.smart.refresh.layout.constant.SpinnerStyle.MatchLayout);

    private final com.scwang.smart.refresh.layout.constant.SpinnerStyle mStyle;

    SpinnerStyle(com.scwang.smart.refresh.layout.constant.SpinnerStyle style) {
        mStyle = style;
    }

    public com.scwang.smart.refresh.layout.constant.SpinnerStyle toKernelStyle() {
        return mStyle;
    }
}
