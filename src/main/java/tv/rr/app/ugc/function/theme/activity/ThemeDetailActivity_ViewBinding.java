/*
 * Connects ThemeDetailActivity to its layout. The constructor looks up each annotated view by id
 * in the given root, stores it in the activity's fields, and routes clicks on the join, left icon
 * and back views to participate, finishPage and back. unbind reverses this by nulling the fields
 * and detaching the listeners, and it may run only once per binding.
 */
package tv.rr.app.ugc.function.theme.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import tv.rr.app.ugc.R;

public class ThemeDetailActivity_ViewBinding implements Unbinder {
    private ThemeDetailActivity target;

    /**
     * Kept so unbind can remove the click listeners it installed.
     */
    private View participateView, finishPageView, backView;

    @UiThread
    public ThemeDetailActivity_ViewBinding(ThemeDetailActivity target) {
        // Binding against the window's decor view lets the lookups reach every view in the
        // activity's content.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ThemeDetailActivity_ViewBinding(final ThemeDetailActivity target, View source) {
        this.target = target;
        target.tvRight = Utils.findRequiredViewAsType(source, R.id.tv_right, "field 'tvRight'", TextView.class);
        target.mScrollContainer = Utils.findRequiredViewAsType(source, R.id.scroll_container, "field 'mScrollContainer'", RelativeLayout.class);
        target.mLLTop = Utils.findRequiredViewAsType(source, R.id.ll_top, "field 'mLLTop'", RelativeLayout.class);
        // The join view is both a field and a click target, so it is fetched once as a plain View,
        // kept for unbind, and then cast for the field.
        participateView = Utils.findRequiredView(source, R.id.tv_join, "field 'mParticipate' and method 'participate'");
        target.mParticipate = Utils.castView(participateView, R.id.tv_join, "field 'mParticipate'", TextView.class);
        // The debouncing listener ignores repeated clicks that arrive in quick succession, so a
        // double tap starts one action.
        participateView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.participate();
            }
        });
        target.mThemeTitle = Utils.findRequiredViewAsType(source, R.id.theme_title, "field 'mThemeTitle'", TextView.class);

        finishPageView = Utils.findRequiredView(source, R.id.iv_left, "method 'finishPage'");
        finishPageView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.finishPage();
            }
        });

        backView = Utils.findRequiredView(source, R.id.back, "method 'back'");
        backView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.back();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        ThemeDetailActivity target = this.target;
        // A second unbind fails fast instead of running on cleared state.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvRight = null;
        target.mScrollContainer = null;
        target.mLLTop = null;
        target.mParticipate = null;
        target.mThemeTitle = null;

        participateView.setOnClickListener(null);
        participateView = null;
        finishPageView.setOnClickListener(null);
        finishPageView = null;
        backView.setOnClickListener(null);
        backView = null;
    }
}
