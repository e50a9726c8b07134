/*
 * Connects MusicCutViewHlder to its layout through ButterKnife. The constructor looks up each
 * required view by id and stores it in the holder's field. Each of the five clickable views gets a
 * DebouncingOnClickListener that forwards to onViewClicked, where the view id picks the action.
 * unbind reverses this by clearing the holder's fields and the listeners, and it may be called
 * only once.
 */
package tv.rr.app.ugc.videoeditor.activity.viewholder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import tv.rr.app.ugc.R;

public class MusicCutViewHlder_ViewBinding implements Unbinder {
    private MusicCutViewHlder target;

    @UiThread
    public MusicCutViewHlder_ViewBinding(MusicCutViewHlder target, View source) {
        this.target = target;

        target.mTvTips = Utils.findRequiredViewAsType(source, R.id.tv_tips, "field 'mTvTips'", TextView.class);
        // The add-music, volume and excerpt views are both bound fields and click sources, so each
        // is also kept here for unbind.
        View addMusicView = Utils.findRequiredView(source, R.id.tv_add_music, "field 'mTvAddMusic' and method 'onViewClicked'");
        target.mTvAddMusic = Utils.castView(addMusicView, R.id.tv_add_music, "field 'mTvAddMusic'", TextView.class);
        this.addMusicView = addMusicView;
        addMusicView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        View volumeView = Utils.findRequiredView(source, R.id.tv_volume, "field 'mTvVolume' and method 'onViewClicked'");
        target.mTvVolume = Utils.castView(volumeView, R.id.tv_volume, "field 'mTvVolume'", TextView.class);
        this.volumeView = volumeView;
        volumeView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        View excerptView = Utils.findRequiredView(source, R.id.tv_excerpt, "field 'mTvExcerpt' and method 'onViewClicked'");
        target.mTvExcerpt = Utils.castView(excerptView, R.id.tv_excerpt, "field 'mTvExcerpt'", TextView.class);
        this.excerptView = excerptView;
        excerptView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
        target.mLlOptions = Utils.findRequiredViewAsType(source, R.id.ll_options, "field 'mLlOptions'", LinearLayout.class);
        // Cancel and confirm have no fields in the holder; they are stored here only so unbind can
        // detach their listeners.
        View cancelView = Utils.findRequiredView(source, R.id.tv_cancel, "method 'onViewClicked'");
        this.cancelView = cancelView;
        cancelView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        View sureView = Utils.findRequiredView(source, R.id.tv_sure, "method 'onViewClicked'");
        this.sureView = sureView;
        sureView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        MusicCutViewHlder target = this.target;
        // The first call clears target, so a second call throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTvTips = null;
        target.mTvAddMusic = null;
        target.mTvVolume = null;
        target.mTvExcerpt = null;
        target.mTvTitle = null;
        target.mLlOptions = null;

        // Detaching the listeners lets the views drop their references to the holder.
        addMusicView.setOnClickListener(null);
        addMusicView = null;
        volumeView.setOnClickListener(null);
        volumeView = null;
        excerptView.setOnClickListener(null);
        excerptView = null;
        cancelView.setOnClickListener(null);
        cancelView = null;
        sureView.setOnClickListener(null);
        sureView = null;
    }

    /**
     * Held from the constructor until unbind; no other method uses them.
     */
    private View addMusicView;
    private View volumeView;
    private View excerptView;
    private View cancelView;
    private View sureView;
}
