/*
 * Calls a CleaningGarbageView's completeCallback when an animation ends. The callback is read only
 * at that moment, so one set after the start still runs.
 */
package cn.ralvitor.ecalendar.module.kit.component.widget;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

class CleanAnimationListener extends AnimatorListenerAdapter {

    final CleaningGarbageView cleaningView;

    CleanAnimationListener(CleaningGarbageView cleaningView) {
        this.cleaningView = cleaningView;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        if (cleaningView.completeCallback != null) {
            cleaningView.completeCallback.onComplete();
        }
    }
}
