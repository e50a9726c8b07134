// Stand-in for the AdditiveAnimator library's AnimationEndListener: told when an animation ends or is cancelled.
package at.wirecube.additiveanimations.additive_animator;

public abstract class AnimationEndListener {

    public abstract void onAnimationEnd(boolean wasCancelled);
}
