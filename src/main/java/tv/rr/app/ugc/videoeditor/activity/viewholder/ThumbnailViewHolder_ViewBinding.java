/*
 * Binds six views of a thumbnail item layout into the matching fields of ThumbnailViewHolder and
 * releases them again. The constructor does all the lookups at once, so a layout missing any
 * listed id fails right away. unbind may run only once per binding.
 */
package tv.rr.app.ugc.videoeditor.activity.viewholder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewStub;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import tv.rr.app.ugc.R;

public class ThumbnailViewHolder_ViewBinding implements Unbinder {
  private ThumbnailViewHolder target;

  @UiThread
  public ThumbnailViewHolder_ViewBinding(ThumbnailViewHolder target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent or the view is not of the given class; the
    // quoted field name is used in that error message.
    target.rvThumbnail = Utils.findRequiredViewAsType(source, R.id.rv_thumbnail, "field 'rvThumbnail'", RecyclerView.class);
    target.playButton = Utils.findRequiredViewAsType(source, R.id.play_button, "field 'playButton'", ImageView.class);
    target.position = Utils.findRequiredViewAsType(source, R.id.tv_position, "field 'position'", TextView.class);
    target.viewPlaceholder = Utils.findRequiredView(source, R.id.view_placeholder, "field 'viewPlaceholder'");
    target.vsMusicScroll = Utils.findRequiredViewAsType(source, R.id.vs_music_scroll, "field 'vsMusicScroll'", ViewStub.class);
    target.vsSpeedScroll = Utils.findRequiredViewAsType(source, R.id.vs_speed_scroll, "field 'vsSpeedScroll'", ViewStub.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ThumbnailViewHolder target = this.target;
    // A second unbind call fails here because the first call already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before the fields are nulled, so any later unbind call hits the check
    // above.
    this.target = null;

    target.rvThumbnail = null;
    target.playButton = null;
    target.position = null;
    target.viewPlaceholder = null;
    target.vsMusicScroll = null;
    target.vsSpeedScroll = null;
  }
}
