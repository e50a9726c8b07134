/*
 * Binds MyMessageActivity's four badge fields and its back button to views found by id, and undoes
 * this in unbind. The one-argument constructor uses the window's decor view as the root. The back
 * view is kept in a field so that unbind can remove its listener.
 */
package tv.rr.app.ugc.function.my.message.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import tv.rr.app.ugc.R;

public class MyMessageActivity_ViewBinding implements Unbinder {
    private MyMessageActivity target;

    /**
     * Held only so unbind can detach the click listener set in the constructor.
     */
    private View backLeftView;

    @UiThread
    public MyMessageActivity_ViewBinding(MyMessageActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public MyMessageActivity_ViewBinding(final MyMessageActivity target, View source) {
        this.target = target;

        target.mUnReadLikeMessage = Utils.findRequiredViewAsType(source, R.id.message_count_like, "field 'mUnReadLikeMessage'", TextView.class);
        target.mUnReadCommentMessage = Utils.findRequiredViewAsType(source, R.id.message_count_comment, "field 'mUnReadCommentMessage'", TextView.class);
        target.mUnReadSysMessage = Utils.findRequiredViewAsType(source, R.id.message_count_sys, "field 'mUnReadSysMessage'", TextView.class);
        target.mUnReadFollowMsg = Utils.findRequiredViewAsType(source, R.id.message_count_follow, "field 'mUnReadFollowMsg'", TextView.class);
        View view;
        // Found as required. Only its click is bound; it is not assigned to any field of the
        // activity.
        view = Utils.findRequiredView(source, R.id.back_left, "method 'back'");
        backLeftView = view;
        // Debouncing drops a click that follows too quickly, so a fast double tap calls back once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.back();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        MyMessageActivity target = this.target;
        // A second unbind throws because the target is already null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mUnReadLikeMessage = null;
        target.mUnReadCommentMessage = null;
        target.mUnReadSysMessage = null;
        target.mUnReadFollowMsg = null;

        // Removing the listener drops the anonymous listener's reference to the activity.
        backLeftView.setOnClickListener(null);
        backLeftView = null;
    }
}
