/*
 * Connects RecyclerView's ItemTouchHelper to an ItemTouchHelperAdapter, so that items can be
 * reordered by long-press dragging in any direction. Swiping is turned off. During a drag,
 * ItemTouchHelper calls onSelectedChanged first, then onMove for each position crossed, then
 * clearView when the item is released. Each of these is forwarded to the adapter.
 */
package tv.rr.app.ugc.videoeditor.adapter.helper;

import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.helper.ItemTouchHelper;

public class SimpleItemTouchHelperCallback extends ItemTouchHelper.Callback {


    ItemTouchHelperAdapter itemTouchHelperAdapter;


    public SimpleItemTouchHelperCallback(ItemTouchHelperAdapter adapter) {
        this.itemTouchHelperAdapter = adapter;

    }



    @Override
    public void clearView(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
        super.clearView(recyclerView, viewHolder);
        // RecyclerView rejects adapter change notifications while it computes a layout. In that
        // case the clear callback is dropped rather than delayed.
        if (!recyclerView.isComputingLayout()) {
            itemTouchHelperAdapter.onItemClear(viewHolder);
        }
    }

    // 设置滑动方向 上下左右
    // 上下左右都是拖动, 不支持侧滑
    @Override
    public int getMovementFlags(RecyclerView recyclerView,
                                RecyclerView.ViewHolder viewHolder) {

        // All four directions are allowed, so items can be dragged in a grid as well as in a list.
        int dragFlags = ItemTouchHelper.UP | ItemTouchHelper.DOWN
                | ItemTouchHelper.LEFT | ItemTouchHelper.RIGHT;
        int swipeFlags = 0; // 侧滑删除删除item不用
        return makeMovementFlags(dragFlags, swipeFlags);
    }

    @Override
    public boolean isItemViewSwipeEnabled() {
        return false;
    }




    //是否长按拖动
    @Override
    public boolean isLongPressDragEnabled() {
        return true;
    }



    @Override
    public boolean onMove(RecyclerView recyclerView,
                          RecyclerView.ViewHolder srcHolder, RecyclerView.ViewHolder targetHolder) {

        // Returning true tells ItemTouchHelper that the move is accepted. It then goes on to
        // target the next holder.
        itemTouchHelperAdapter.onItemMove(srcHolder, targetHolder);
        return true;
    }

    @Override
    public void onSwiped(RecyclerView.ViewHolder viewHolder, int direction) {

    }

    @Override
    public void onSelectedChanged(RecyclerView.ViewHolder viewHolder, int actionState) {
        super.onSelectedChanged(viewHolder, actionState);
        // ItemTouchHelper reports the drop as ACTION_STATE_IDLE with a null holder, so only a drag
        // start reaches onItemSelect.
        if (actionState != ItemTouchHelper.ACTION_STATE_IDLE) {
            itemTouchHelperAdapter.onItemSelect(viewHolder);
        }
    }



}
