/*
 * Helps a wrapping RecyclerView adapter on attach. It forwards the attach to the wrapped adapter,
 * and for a grid it installs a span lookup that asks the given callback how many columns each
 * position takes. Lists with other layout managers keep their span handling unchanged.
 */
package tv.rr.app.ugc.common.ui.adapter;

import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;

/**
 * 描述: 包装适配器的辅助类，网格布局时由包装类决定每个位置所占的列数
 */
public class RecyclerViewAdapterTool {

    public static void onAttachedToRecyclerView(RecyclerView.Adapter innerAdapter, RecyclerView recyclerView,
                                                final SpanSizeCallback callback) {
        // The wrapped adapter still receives its own attach callback.
        innerAdapter.onAttachedToRecyclerView(recyclerView);
        RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
        if (layoutManager instanceof GridLayoutManager) {
            final GridLayoutManager gridLayoutManager = (GridLayoutManager) layoutManager;
            // The existing lookup is saved and passed to the callback, so the wrapper can defer to
            // it for positions it doesn't handle itself.
            final GridLayoutManager.SpanSizeLookup oldLookup = gridLayoutManager.getSpanSizeLookup();
            gridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                @Override
                public int getSpanSize(int position) {
                    return callback.getSpanSize(gridLayoutManager, oldLookup, position);
                }
            });
            gridLayoutManager.setSpanCount(gridLayoutManager.getSpanCount());
        }
    }

    public interface SpanSizeCallback {
        int getSpanSize(GridLayoutManager layoutManager, GridLayoutManager.SpanSizeLookup oldLookup, int position);
    }
}
