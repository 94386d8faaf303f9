/*
 * Empty implementation of the nineoldandroids animator listener. All four callbacks do nothing, so
 * anonymous subclasses, such as the end listeners in SwitchOnAnimView, override only the callback
 * they need.
 */
package com.brirera.acsqzc.animator;

public class AnimatorListenerAdapter2 implements com.nineoldandroids.animation.Animator.AnimatorListener {
    @Override
    public void onAnimationStart(final com.nineoldandroids.animation.Animator animator) {
    }

    @Override
    public void onAnimationEnd(final com.nineoldandroids.animation.Animator animator) {
    }

    public void onAnimationCancel(final com.nineoldandroids.animation.Animator animator) {
    }

    @Override
    public void onAnimationRepeat(final com.nineoldandroids.animation.Animator animator) {
    }
}
