/*
 * Looks up the four views of a font row by resource id and stores them in the FontViewHolder's
 * fields, then clears those fields again on unbind. ButterKnife.bind in the FontViewHolder
 * constructor reaches this class by its name, so the fields are set before the holder is used.
 */
package tv.rr.app.ugc.videoeditor.activity.viewholder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import tv.rr.app.ugc.R;
import tv.rr.app.ugc.common.ui.widget.CircleProgressView;

public class EditorSubtitleStyleViewHolder$FontViewHolder_ViewBinding implements Unbinder {
  private EditorSubtitleStyleViewHolder.FontViewHolder target;

  @UiThread
  public EditorSubtitleStyleViewHolder$FontViewHolder_ViewBinding(
      EditorSubtitleStyleViewHolder.FontViewHolder target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing from source or the view has the wrong type, and the
    // quoted text names the field in that error.
    target.ivIcon = Utils.findRequiredViewAsType(source, R.id.iv_icon, "field 'ivIcon'", ImageView.class);
    target.ivDownload = Utils.findRequiredViewAsType(source, R.id.iv_download, "field 'ivDownload'", ImageView.class);
    target.viewProgress = Utils.findRequiredViewAsType(source, R.id.view_progress, "field 'viewProgress'", CircleProgressView.class);
    target.viewBg = Utils.findRequiredView(source, R.id.view_bg, "field 'viewBg'");
  }

  @Override
  @CallSuper
  public void unbind() {
    EditorSubtitleStyleViewHolder.FontViewHolder target = this.target;
    // A second unbind finds target already null and throws, so each binding allows exactly one
    // unbind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivIcon = null;
    target.ivDownload = null;
    target.viewProgress = null;
    target.viewBg = null;
  }
}
