/*
 * Connects a UserFragment's view fields to views found by id under a root view, and clears them
 * again. The constructor looks up each required view and assigns it to the matching field of the
 * target, and unbind later nulls those same fields. A binding is meant to be unbound once, and the
 * held target reference doubles as the "still bound" flag.
 */
package tv.rr.app.ugc.function.my.main.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import tv.rr.app.ugc.R;
import tv.rr.app.ugc.common.ui.widget.HeadVLayout;

public class UserFragment_ViewBinding implements Unbinder {
    private UserFragment target;

    @UiThread
    public UserFragment_ViewBinding(UserFragment target, View source) {
        this.target = target;

        // Each lookup is required, so a missing id or a view of another type fails here instead of
        // leaving a null field.
        target.layout_head = Utils.findRequiredViewAsType(source, R.id.layout_head, "field 'layout_head'", HeadVLayout.class);
        target.tv_nickname = Utils.findRequiredViewAsType(source, R.id.tv_nickname, "field 'tv_nickname'", TextView.class);
        target.tv_signature = Utils.findRequiredViewAsType(source, R.id.tv_signature, "field 'tv_signature'", TextView.class);
        target.mLikeCount = Utils.findRequiredViewAsType(source, R.id.like_count, "field 'mLikeCount'", TextView.class);
        target.mFollowCount = Utils.findRequiredViewAsType(source, R.id.follow_count, "field 'mFollowCount'", TextView.class);
        target.mFansCount = Utils.findRequiredViewAsType(source, R.id.fans_count, "field 'mFansCount'", TextView.class);
        target.mRoleIcon = Utils.findRequiredViewAsType(source, R.id.role_author_img, "field 'mRoleIcon'", ImageView.class);
        target.mViewPager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'mViewPager'", ViewPager.class);
        target.tv_rl_product = Utils.findRequiredViewAsType(source, R.id.tv_rl_product, "field 'tv_rl_product'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        UserFragment target = this.target;
        // A second unbind finds the target already null and throws instead of doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared before the fields, so the instance counts as unbound from this point on.
        this.target = null;

        target.layout_head = null;
        target.tv_nickname = null;
        target.tv_signature = null;
        target.mLikeCount = null;
        target.mFollowCount = null;
        target.mFansCount = null;
        target.mRoleIcon = null;
        target.mViewPager = null;
        target.tv_rl_product = null;
    }
}
