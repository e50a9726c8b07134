/*
 * ButterKnife binding for MyProductAdapter.VideoViewHolder. The constructor looks up the cover
 * image and the duration label in the item view and assigns both to the holder's fields. unbind()
 * nulls both fields and rejects any later call.
 */
package tv.rr.app.ugc.function.my.main.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalnera.imageloader.AsyncImageView;

import tv.rr.app.ugc.R;

public class MyProductAdapter$VideoViewHolder_ViewBinding implements Unbinder {
    private MyProductAdapter.VideoViewHolder target;

    @UiThread
    public MyProductAdapter$VideoViewHolder_ViewBinding(MyProductAdapter.VideoViewHolder target, View source) {
        this.target = target;

        // The same sdv_video id is required here as an AsyncImageView, matching this holder's
        // field type rather than the draft holder's.
        target.sdv_video = Utils.findRequiredViewAsType(source, R.id.sdv_video, "field 'sdv_video'", AsyncImageView.class);
        target.tv_duration = Utils.findRequiredViewAsType(source, R.id.tv_duration, "field 'tv_duration'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        MyProductAdapter.VideoViewHolder target = this.target;
        // Guards against unbinding twice, since target is cleared on the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.sdv_video = null;
        target.tv_duration = null;
    }
}
