/*
 * ButterKnife binding for PKWebFragment: the constructor looks up R.id.webview in the inflated
 * layout and assigns it as a PKWeb, and unbind clears that field. Unbind may run only once,
 * because it drops its target reference.
 */
package tv.rr.app.ugc.function.web;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import tv.rr.app.ugc.R;
import tv.rr.app.ugc.function.web.widget.PKWeb;

public class PKWebFragment_ViewBinding implements Unbinder {
  private PKWebFragment target;

  @UiThread
  public PKWebFragment_ViewBinding(PKWebFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the layout lacks R.id.webview or if that view is not a
    // PKWeb.
    target.webview = Utils.findRequiredViewAsType(source, R.id.webview, "field 'webview'", PKWeb.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PKWebFragment target = this.target;
    // A second unbind finds the target already null and throws instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.webview = null;
  }
}
