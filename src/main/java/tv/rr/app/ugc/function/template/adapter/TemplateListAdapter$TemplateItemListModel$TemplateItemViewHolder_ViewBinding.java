/*
 * Looks up the holder's title TextView, nested RecyclerView and "more" TextView in the given row
 * view and assigns them to its fields. unbind sets those fields to null again and may run only
 * once per binding.
 */
package tv.rr.app.ugc.function.template.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import tv.rr.app.ugc.R;

public class TemplateListAdapter$TemplateItemListModel$TemplateItemViewHolder_ViewBinding implements Unbinder {
  private TemplateListAdapter.TemplateItemListModel.TemplateItemViewHolder target;

  @UiThread
  public TemplateListAdapter$TemplateItemListModel$TemplateItemViewHolder_ViewBinding(
      TemplateListAdapter.TemplateItemListModel.TemplateItemViewHolder target, View source) {
    this.target = target;

    // findRequiredViewAsType fails when an id is missing or belongs to the wrong view class, and
    // the quoted field name appears in that error.
    target.mItemTitle = Utils.findRequiredViewAsType(source, R.id.item_title, "field 'mItemTitle'", TextView.class);
    target.mItemRecycleView = Utils.findRequiredViewAsType(source, R.id.item_recycleView, "field 'mItemRecycleView'", RecyclerView.class);
    target.mTvMore = Utils.findRequiredViewAsType(source, R.id.image_more, "field 'mTvMore'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TemplateListAdapter.TemplateItemListModel.TemplateItemViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mItemTitle = null;
    target.mItemRecycleView = null;
    target.mTvMore = null;
  }
}
