/*
 * Connects AuthorFragment to its layout. After the superclass binds the inherited views, the
 * constructor looks up the follow label and top bar as required typed views. It then attaches
 * debounced click listeners that call back, fansList and follow. unbind reverses this and then
 * lets the superclass clear its own bindings.
 */
package tv.rr.app.ugc.function.my.main.fragment;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import tv.rr.app.ugc.R;

public class AuthorFragment_ViewBinding extends UserFragment_ViewBinding {
  private AuthorFragment target;

  /**
   * Each clicked view is kept so unbind can detach the listener set on it.
   */
  private View view2131690189;

  private View view2131690232;

  private View view2131690230;

  @UiThread
  public AuthorFragment_ViewBinding(final AuthorFragment target, View source) {
    super(target, source);

    this.target = target;

    View view;
    target.mFollowTv = Utils.findRequiredViewAsType(source, R.id.follow_tv, "field 'mFollowTv'", TextView.class);
    target.ll_top = Utils.findRequiredViewAsType(source, R.id.ll_top, "field 'll_top'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.back_image, "method 'back'");
    view2131690189 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.back();
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_fans, "method 'fansList'");
    view2131690232 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.fansList();
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_follow, "method 'follow'");
    view2131690230 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.follow();
      }
    });
  }

  @Override
  public void unbind() {
    AuthorFragment target = this.target;
    // The first unbind nulls target, so a second call throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mFollowTv = null;
    target.ll_top = null;

    view2131690189.setOnClickListener(null);
    view2131690189 = null;
    view2131690232.setOnClickListener(null);
    view2131690232 = null;
    view2131690230.setOnClickListener(null);
    view2131690230 = null;

    super.unbind();
  }
}
