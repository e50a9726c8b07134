/*
 * Binds MusicActivity's annotated view fields and its click handler. The constructor looks up each
 * required view under the source root, casts it and assigns it to the activity, and gives back,
 * backT and musicok debounced listeners that forward to target.onClick. unbind reverses all of
 * this once, clearing the fields and the listeners.
 */
package tv.rr.app.ugc.videoeditor.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.github.rahatarmanahmed.cpv.CircularProgressView;

import tv.rr.app.ugc.R;

public class MusicActivity_ViewBinding implements Unbinder {
  private MusicActivity target;

  /**
   * Kept only so unbind can detach the click listeners later.
   */
  private View backView;
  private View backTView;
  private View musicokView;

  @UiThread
  public MusicActivity_ViewBinding(MusicActivity target) {
    // Searches the window's decor view, so the content view must already be set when binding runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MusicActivity_ViewBinding(final MusicActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent; the description string names the field and
    // method in that error.
    view = Utils.findRequiredView(source, R.id.back, "field 'back' and method 'onClick'");
    target.back = Utils.castView(view, R.id.back, "field 'back'", ImageView.class);
    backView = view;
    // The debouncing listener drops a second click that arrives in quick succession, so confirm or
    // back cannot fire twice from one double tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.backT, "field 'backT' and method 'onClick'");
    target.backT = Utils.castView(view, R.id.backT, "field 'backT'", TextView.class);
    backTView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.musicok, "field 'musicok' and method 'onClick'");
    target.musicok = Utils.castView(view, R.id.musicok, "field 'musicok'", TextView.class);
    musicokView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.titleLayout = Utils.findRequiredViewAsType(source, R.id.title_layout, "field 'titleLayout'", RelativeLayout.class);
    target.mLinear = Utils.findRequiredViewAsType(source, R.id.mLinear_content, "field 'mLinear'", LinearLayout.class);
    target.mRoot = Utils.findRequiredViewAsType(source, R.id.ll_root, "field 'mRoot'", LinearLayout.class);
    target.mHorizontalScrollview = Utils.findRequiredViewAsType(source, R.id.mColumnHorizontalScrollView, "field 'mHorizontalScrollview'", HorizontalScrollView.class);
    target.mListView = Utils.findRequiredViewAsType(source, R.id.list, "field 'mListView'", ListView.class);
    target.loadingView = Utils.findRequiredViewAsType(source, R.id.loading, "field 'loadingView'", CircularProgressView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MusicActivity target = this.target;
    // A second unbind call throws, because target is nulled on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.back = null;
    target.backT = null;
    target.musicok = null;
    target.titleLayout = null;
    target.mLinear = null;
    target.mRoot = null;
    target.mHorizontalScrollview = null;
    target.mListView = null;
    target.loadingView = null;

    // Removing the listeners drops their references to the activity through target.onClick.
    backView.setOnClickListener(null);
    backView = null;
    backTView.setOnClickListener(null);
    backTView = null;
    musicokView.setOnClickListener(null);
    musicokView = null;
  }
}
