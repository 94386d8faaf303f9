/*
 * Tracks a collapse animation by setting the owning NoteAddFragment's animating flag to true when
 * it starts and to false when it ends; repeats leave the flag unchanged.
 */
package cn.ralvitor.ecalendar.tools.ugc;

import android.view.animation.Animation;

class CollapseAnimationListener implements Animation.AnimationListener {
    final NoteAddFragment owner;

    CollapseAnimationListener(NoteAddFragment context) {
        owner = context;
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        owner.animating = false;
    }

    @Override
    public void onAnimationRepeat(Animation animation) {

    }

    @Override
    public void onAnimationStart(Animation animation) {
        owner.animating = true;
    }
}
