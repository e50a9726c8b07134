/*
 * Base for editor dialogs that sit at the bottom of the screen. onCreate applies a style through
 * the overridable setStyle(), and onActivityCreated sets the bottom slide animation. On each
 * resume the window is pinned to the bottom and stretched to the screen width. On dismiss, an
 * optional BottomAnimation is asked to show its bottom view again. The class also holds an
 * OnEffectChangeListener for subclasses and a ready-made click listener that only dismisses.
 */
package tv.rr.app.ugc.videoeditor.fragment;

import android.content.DialogInterface;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;

import tv.rr.app.ugc.R;
import tv.rr.app.ugc.base.MVPDialogFragment;
import tv.rr.app.ugc.videoeditor.mvp.BaseEditorPresenter;
import tv.rr.app.ugc.videoeditor.mvp.BaseEditorView;

public abstract class BaseEditorDialogFragment<PRESENTER extends BaseEditorPresenter> extends MVPDialogFragment<PRESENTER> implements BaseEditorView {

    public OnEffectChangeListener mOnEffectChangeListener;

    /**
     * Can be attached to any close view; dismissing through it still runs onDismiss below.
     */
    public View.OnClickListener onClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            dismiss();
        }
    };

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Set here rather than in onCreate because the dialog is created between the two
        // callbacks.
        getDialog().getWindow().getAttributes().windowAnimations = R.style.bottom_dialog_animation;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs before the dialog is built, which is when a DialogFragment style has to be set;
        // subclasses override setStyle() to change it.
        setStyle();
    }

    /**
     * 设置对话框样式
     */
    public void setStyle() {
        setStyle(STYLE_NO_FRAME, R.style.BottomStyle);
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        // mBottomAnimation is optional; if setBottomAnimation was never called, dismissing
        // restores nothing.
        if (mBottomAnimation != null) {
            mBottomAnimation.showBottomView();
        }
    }

    @Override
    public void onResume() {
        //设置屏幕在底部
        getDialog().getWindow().setGravity(Gravity.BOTTOM);
        super.onResume();
        // The width is reapplied on every resume from the display's current metrics, so a changed
        // screen width is picked up.
        DisplayMetrics metrics = new DisplayMetrics();
        getActivity().getWindow().getWindowManager().getDefaultDisplay().getMetrics(metrics);
        WindowManager.LayoutParams params = getDialog().getWindow().getAttributes();
        params.width = metrics.widthPixels;
        getDialog().getWindow().setAttributes(params);//设置dialog宽度为屏幕宽度
    }

    private BottomAnimation mBottomAnimation;

    public void setBottomAnimation(BottomAnimation bottomAnimation) {
        this.mBottomAnimation = bottomAnimation;
    }

    public void setOnEffectChangeListener(OnEffectChangeListener onEffectChangeListener) {
        this.mOnEffectChangeListener = onEffectChangeListener;
    }
}
