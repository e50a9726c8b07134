// Stand-in for the VideoListPlayer library's ListItem: a list row that can be made the active (playing) one.
package com.waynell.videolist.visibility.items;

import android.view.View;

public interface ListItem {

    void setActive(View newActiveView, int newActiveViewPosition);

    void deactivate(View currentView, int position);
}
