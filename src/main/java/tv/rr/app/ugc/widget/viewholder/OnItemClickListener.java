/*
 * Click callback for list items, receiving the clicked holder (and through it the bound model) and
 * the position.
 */
package tv.rr.app.ugc.widget.viewholder;

/**
 * 列表条目点击回调
 */
public interface OnItemClickListener {

    void onItemClick(IViewHolder holder, int position);
}
