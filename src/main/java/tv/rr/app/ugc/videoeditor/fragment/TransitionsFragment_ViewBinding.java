/*
 * Binds the transitions fragment's views and click handlers from an inflated layout, and releases
 * them again. The constructor looks up each required view by id, casts it, stores it in a field on
 * the fragment and, for five of the text views, attaches a click listener that calls the matching
 * fragment method. unbind must be called once, after the constructor, to null those fields and
 * detach the listeners so the views no longer reference the fragment.
 */
package tv.rr.app.ugc.videoeditor.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewStub;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import tv.rr.app.ugc.R;

public class TransitionsFragment_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and cleared by unbind; a null value here tells unbind that the bindings
   * were already cleared.
   */
  private TransitionsFragment target;

  /**
   * The five clickable views are kept separately from the fragment's fields so that unbind can
   * still remove their listeners after it has nulled those fields.
   */
  private View cancelView;
  private View centerView;
  private View contentView;
  private View modifyView;
  private View stylesView;

  @UiThread
  public TransitionsFragment_ViewBinding(final TransitionsFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the layout lacks this id, and the description string is used in
    // that error message; castView then throws if the view is not a TextView.
    view = Utils.findRequiredView(source, R.id.tv_cancel, "field 'tvCancel' and method 'onCancelClick'");
    target.tvCancel = Utils.castView(view, R.id.tv_cancel, "field 'tvCancel'", TextView.class);
    cancelView = view;
    // The debouncing listener ignores a click that arrives while an earlier click is still being
    // handled, so a quick double tap calls onCancelClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCancelClick();
      }
    });
    // Views without click handlers are looked up and type-checked in one call, and nothing is kept
    // for them in this class.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_center, "field 'tvCenter' and method 'onCenterClick'");
    target.tvCenter = Utils.castView(view, R.id.tv_center, "field 'tvCenter'", TextView.class);
    centerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCenterClick();
      }
    });
    target.recyclerview = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerview'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.tv_content, "field 'tvContent' and method 'onContentClick'");
    target.tvContent = Utils.castView(view, R.id.tv_content, "field 'tvContent'", TextView.class);
    contentView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onContentClick();
      }
    });
    target.viewFrame = Utils.findRequiredViewAsType(source, R.id.view_frame, "field 'viewFrame'", FrameLayout.class);
    target.viewBg = Utils.findRequiredViewAsType(source, R.id.view_bg, "field 'viewBg'", FrameLayout.class);
    target.textTips = Utils.findRequiredViewAsType(source, R.id.tv_tips, "field 'textTips'", TextView.class);
    target.tvView = Utils.findRequiredViewAsType(source, R.id.tv_view, "field 'tvView'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_modify, "field 'tvModify' and method 'onModifyClick'");
    target.tvModify = Utils.castView(view, R.id.tv_modify, "field 'tvModify'", TextView.class);
    modifyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onModifyClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_styles, "field 'tvStyles' and method 'onStylesClick'");
    target.tvStyles = Utils.castView(view, R.id.tv_styles, "field 'tvStyles'", TextView.class);
    stylesView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onStylesClick();
      }
    });
    // The stub is only bound here; inflating it is left to the fragment.
    target.vsStyles = Utils.findRequiredViewAsType(source, R.id.vs_styles, "field 'vsStyles'", ViewStub.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TransitionsFragment target = this.target;
    // A second call to unbind fails here rather than silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before its fields, so a call that fails part-way still counts as
    // unbound.
    this.target = null;

    target.tvCancel = null;
    target.tvTitle = null;
    target.tvCenter = null;
    target.recyclerview = null;
    target.tvContent = null;
    target.viewFrame = null;
    target.viewBg = null;
    target.textTips = null;
    target.tvView = null;
    target.tvModify = null;
    target.tvStyles = null;
    target.vsStyles = null;

    // Setting the listeners to null drops the anonymous listeners, which hold the fragment, so the
    // views no longer keep it alive.
    cancelView.setOnClickListener(null);
    cancelView = null;
    centerView.setOnClickListener(null);
    centerView = null;
    contentView.setOnClickListener(null);
    contentView = null;
    modifyView.setOnClickListener(null);
    modifyView = null;
    stylesView.setOnClickListener(null);
    stylesView = null;
  }
}
