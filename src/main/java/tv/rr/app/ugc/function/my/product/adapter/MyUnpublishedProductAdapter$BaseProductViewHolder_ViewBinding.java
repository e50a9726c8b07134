/*
 * Wires the five annotated view fields of MyUnpublishedProductAdapter.BaseProductViewHolder to
 * views found under a source view, and clears them again on unbind. The constructor does every
 * lookup at once, so the holder's fields are usable as soon as it returns. unbind may run only
 * once per instance, because it nulls the stored target and a second call throws.
 */
package tv.rr.app.ugc.function.my.product.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;

import tv.rr.app.ugc.R;
import tv.rr.app.ugc.common.ui.widget.SwipeMenuLayout;

public class MyUnpublishedProductAdapter$BaseProductViewHolder_ViewBinding implements Unbinder {
    private MyUnpublishedProductAdapter.BaseProductViewHolder target;

    @UiThread
    public MyUnpublishedProductAdapter$BaseProductViewHolder_ViewBinding(MyUnpublishedProductAdapter.BaseProductViewHolder target, View source) {
        this.target = target;

        // Each lookup throws with the quoted field name if the id is absent or the view is not of
        // the given class, so any layout bound this way must contain all five ids.
        target.sml_product = Utils.findRequiredViewAsType(source, R.id.sml_product, "field 'sml_product'", SwipeMenuLayout.class);
        target.sdv_image = Utils.findRequiredViewAsType(source, R.id.sdv_image, "field 'sdv_image'", SimpleDraweeView.class);
        target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
        target.tv_desc = Utils.findRequiredViewAsType(source, R.id.tv_desc, "field 'tv_desc'", TextView.class);
        target.tv_delete = Utils.findRequiredViewAsType(source, R.id.tv_delete, "field 'tv_delete'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        MyUnpublishedProductAdapter.BaseProductViewHolder target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Clearing target before the fields means a repeat call reaches the null check above
        // instead of clearing the fields twice.
        this.target = null;

        target.sml_product = null;
        target.sdv_image = null;
        target.tv_title = null;
        target.tv_desc = null;
        target.tv_delete = null;
    }
}
