/*
 * Pairs a view with the animation to start on it, as one step of GuideView's sequential animation
 * list. Both fields stay null until set.
 */
package cn.ralvitor.ecalendar.common.customviews.guide;

import android.view.View;
import android.view.animation.Animation;

public class AnimationItem {
    private View view;
    private Animation animation;

    public void setAnimation(Animation animation) {
        this.animation = animation;
    }
    public Animation getAnimation(){
        return animation;
    }
    public void setView(View view) {
        this.view = view;
    }
    public View getView(){
        return view;
    }
}
