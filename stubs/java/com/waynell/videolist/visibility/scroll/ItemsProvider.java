// Stand-in for the VideoListPlayer library's ItemsProvider: the list rows a visibility calculator can activate.
package com.waynell.videolist.visibility.scroll;

import com.waynell.videolist.visibility.items.ListItem;

public interface ItemsProvider {

    /**
     * 该位置上可激活的条目；没有时返回 null
     */
    ListItem getListItem(int position);

    int listItemSize();
}
