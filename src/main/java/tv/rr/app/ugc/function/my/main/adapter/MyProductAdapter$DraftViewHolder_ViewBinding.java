/*
 * ButterKnife binding for MyProductAdapter.DraftViewHolder. The constructor finds sdv_video in the
 * item view and assigns it to the holder. unbind() clears that reference and can run only once.
 */
package tv.rr.app.ugc.function.my.main.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;

import tv.rr.app.ugc.R;

public class MyProductAdapter$DraftViewHolder_ViewBinding implements Unbinder {
    private MyProductAdapter.DraftViewHolder target;

    @UiThread
    public MyProductAdapter$DraftViewHolder_ViewBinding(MyProductAdapter.DraftViewHolder target, View source) {
        this.target = target;

        // Throws if the id is missing or the view is not a SimpleDraweeView, and the quoted field
        // name appears in that error.
        target.sdv_video = Utils.findRequiredViewAsType(source, R.id.sdv_video, "field 'sdv_video'", SimpleDraweeView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        MyProductAdapter.DraftViewHolder target = this.target;
        // A second unbind call fails here, because target was nulled by the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.sdv_video = null;
    }
}
