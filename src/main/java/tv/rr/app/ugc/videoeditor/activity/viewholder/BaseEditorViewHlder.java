/*
 * Base for editor panels that slide and fade their root view with AdditiveAnimator. hide moves the
 * root down by its own measured height and fades it to 0, and show brings it back to zero offset
 * and full alpha. Each animation first cancels any running one on the root, so show and hide can
 * be called in any order. The constructor that takes an EditorView also keeps that view for
 * subclasses and puts a click listener on the root.
 */
package tv.rr.app.ugc.videoeditor.activity.viewholder;

import android.animation.AnimatorSet;
import android.view.View;

import at.wirecube.additiveanimations.additive_animator.AdditiveAnimator;
import at.wirecube.additiveanimations.additive_animator.AnimationEndListener;

import tv.rr.app.ugc.biz.common.viewholder.BaseViewHolder;
import tv.rr.app.ugc.videoeditor.mvp.EditorView;

public abstract class BaseEditorViewHlder extends BaseViewHolder {

    protected EditorView editorView;
    private AnimatorSet changeVisibleAnimtorset;

    public BaseEditorViewHlder(View view) {
        super(view);
    }

    public BaseEditorViewHlder(View view, EditorView editorView) {
        this(view);
        this.editorView = editorView;
        getRootView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //用于拦截点击事件
            }
        });
    }

    /**
     * Cancels only when a root exists; startAnim and destroy both rely on this.
     */
    protected void cancelAnim() {
        if (getRootView() != null) {
            AdditiveAnimator.cancelAnimations(getRootView());
        }
    }

    /**
     * Stops any running animation and drops the EditorView reference, so subclass code reading
     * editorView after this sees null.
     */
    public void destroy() {
        cancelAnim();
        this.editorView = null;
    }

    /**
     * Duration in milliseconds for every show and hide; subclasses can override it.
     */
    protected long getRootAnimDuration() {
        return 300;
    }

    public int getVisibility() {
        return getRootView().getVisibility();
    }

    public void hide() {
        // The measured height is 0 before the root's first measure pass, and then hide only fades
        // without sliding.
        startAnim(0, getRootView().getMeasuredHeight(), 0);
    }

    public void hide(AnimationEndListener animationEndListener) {
        startAnim(0, getRootView().getMeasuredHeight(), 0, animationEndListener);
    }

    public void setAlpha(float f) {
        getRootView().setAlpha(f);
    }

    public void setVisibility(int visibility) {
        getRootView().setVisibility(visibility);
    }

    public void show() {
        startAnim(0, 0, 1);
    }

    /**
     * Same animation with no end callback.
     */
    protected void startAnim(float translationX, float translationY, float alpha) {

        startAnim(translationX, translationY, alpha, null);

    }

    protected void startAnim(float translationX, float translationY, float alpha, AnimationEndListener animationEndListener) {
        // Cancelling first keeps a new target from combining with a half-finished show or hide on
        // the same view.
        cancelAnim();
        AdditiveAnimator animator = AdditiveAnimator.animate(getRootView()).translationX(translationX).translationY(translationY)
                .setDuration(getRootAnimDuration())
                .alpha(alpha);
        // The listener runs only when the animation finishes, for example to change visibility
        // after hiding.
        if (animationEndListener != null) {
            animator.addEndAction(animationEndListener);
        }
        animator.start();
    }

}
