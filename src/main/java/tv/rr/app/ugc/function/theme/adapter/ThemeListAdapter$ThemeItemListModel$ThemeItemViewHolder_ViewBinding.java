/*
 * Fills the title, nested list and more-icon fields of a theme row holder from the row's view, and
 * nulls all three on unbind. Construction fails if any of the three ids is absent, and a second
 * unbind throws because the target reference is cleared first.
 */
package tv.rr.app.ugc.function.theme.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import tv.rr.app.ugc.R;

public class ThemeListAdapter$ThemeItemListModel$ThemeItemViewHolder_ViewBinding implements Unbinder {
  private ThemeListAdapter.ThemeItemListModel.ThemeItemViewHolder target;

  @UiThread
  public ThemeListAdapter$ThemeItemListModel$ThemeItemViewHolder_ViewBinding(
      ThemeListAdapter.ThemeItemListModel.ThemeItemViewHolder target, View source) {
    this.target = target;

    target.mItemTitle = Utils.findRequiredViewAsType(source, R.id.item_title, "field 'mItemTitle'", TextView.class);
    target.mItemRecycleView = Utils.findRequiredViewAsType(source, R.id.item_recycleView, "field 'mItemRecycleView'", RecyclerView.class);
    target.mImageMore = Utils.findRequiredViewAsType(source, R.id.image_more, "field 'mImageMore'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ThemeListAdapter.ThemeItemListModel.ThemeItemViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the target before the fields makes any later unbind call hit the check above.
    this.target = null;

    target.mItemTitle = null;
    target.mItemRecycleView = null;
    target.mImageMore = null;
  }
}
