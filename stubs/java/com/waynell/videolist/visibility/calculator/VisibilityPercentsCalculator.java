// Stand-in for the VideoListPlayer library's VisibilityPercentsCalculator: how much of a row's height is on screen.
package com.waynell.videolist.visibility.calculator;

import android.graphics.Rect;
import android.view.View;

import com.waynell.videolist.visibility.items.ListItem;

public class VisibilityPercentsCalculator {

    /**
     * 返回 view 可见高度占其高度的百分比（0-100）；view 为 null 或未显示时为 0。listItem 可为 null。
     */
    public static int getVisibilityPercents(View view, ListItem listItem) {
        if (view == null) {
            return 0;
        }
        int height = view.getHeight();
        Rect rect = new Rect();
        if (height <= 0 || !view.getLocalVisibleRect(rect)) {
            return 0;
        }
        return Math.min(100, rect.height() * 100 / height);
    }
}
