/*
 * Receives the drag events that SimpleItemTouchHelperCallback forwards: a move between two
 * holders, drag start, and drag end.
 */
package tv.rr.app.ugc.videoeditor.adapter.helper;

import android.support.v7.widget.RecyclerView;

public interface ItemTouchHelperAdapter {

    void onItemMove(RecyclerView.ViewHolder srcHolder, RecyclerView.ViewHolder targetHolder);
    void onItemDissmiss(RecyclerView.ViewHolder holder);
    void onItemSelect(RecyclerView.ViewHolder holder);
    void onItemClear(RecyclerView.ViewHolder holder);
}
