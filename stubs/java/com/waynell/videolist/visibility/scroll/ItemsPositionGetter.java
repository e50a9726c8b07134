// Stand-in for the VideoListPlayer library's ItemsPositionGetter: which adapter positions are on screen and their views.
package com.waynell.videolist.visibility.scroll;

import android.view.View;

public interface ItemsPositionGetter {

    int getFirstVisiblePosition();

    int getLastVisiblePosition();

    View getViewByPosition(int position);
}
