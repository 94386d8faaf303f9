/*
 * Inflates a finger-and-switch guide and plays it in a loop, driven by nineoldandroids animators
 * and one Handler. startAnimation resets the frame and calls animateFingerDown. When that animator
 * ends, the finger image changes and delayed runnables turn the dot on, slide it with
 * animateCircle, and then call animateFingerUp. When animateFingerUp ends, a runnable 1000 ms
 * later clears running and calls startAnimation again, unless stopAnimation has set stopped. The
 * running and stopped flags are the state shared between the public calls and these callbacks, and
 * they decide whether a new cycle begins.
 */
package com.brirera.acsqzc.animator;

import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.nineoldandroids.animation.ObjectAnimator;

import com.brirera.acsqzc.R;

public class SwitchOnAnimView extends FrameLayout {
    /**
     * Milliseconds for the dot's slide. It keeps moving while the finger lifts, because the lift
     * starts 100 ms after this slide begins.
     */
    private static final int CIRCLE_ANIM_DURATION = 500;
    /**
     * Milliseconds for each finger move, down and up.
     */
    private static final int FINGER_ANIM_DURATION = 300;
    /**
     * Created with the no-argument constructor, so posted runnables run on the looper of the
     * thread that constructed the view.
     */
    private Handler handler = new Handler();
    private ImageView fingerView;
    /**
     * Set by stopAnimation and read only at the restart point, so a cycle that has already started
     * plays to its end.
     */
    private boolean stopped;
    /**
     * True from startAnimation until a pending restart runs, so only one loop exists at a time.
     */
    private boolean running;
    private ImageView switchCirclePoint;
    /**
     * Pixel distance the finger travels, converted from 20 dp once in initViews.
     */
    private float fingerOffset;
    /**
     * Pixel distance the dot slides, converted from 17.5 dp once in initViews.
     */
    private float circleOffset;

    public SwitchOnAnimView(Context context) {
        this(context, null);
    }

    public SwitchOnAnimView(final Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        this.stopped = false;
        // Attaching to this must happen before initViews, which looks the child views up by id.
        LayoutInflater.from(context).inflate(R.layout.finger_switch_on_guide_layout, this, true);
        this.initViews();
    }

    private void initViews() {
        this.switchCirclePoint = (ImageView) this.findViewById(R.id.switch_anim_circle_point);
        this.fingerView = (ImageView) this.findViewById(R.id.finger_switch);
        this.fingerOffset = DensityUtil.dpToPx(this.getContext(), 20.0f);
        this.circleOffset = DensityUtil.dpToPx(this.getContext(), 17.5f);
    }

    /**
     * Slides the dot from 0 to circleOffset with no listener. The dot stays at the end position
     * until startAnimation puts it back at 0.
     */
    private void animateCircle() {
        if (this.switchCirclePoint == null) {
            return;
        }
        final ObjectAnimator circleAnimator = ObjectAnimator.ofFloat(this.switchCirclePoint, "translationX", new float[]{0.0f, this.circleOffset});
        circleAnimator.setDuration(CIRCLE_ANIM_DURATION);
        circleAnimator.start();
    }

    // Finger presses down, the switch turns on, then the finger lifts again
    private void animateFingerDown() {
        // Moves the finger from its rest position to -fingerOffset on the Y axis. Timeline of one
        // cycle: this move ends at 300 ms, the dot turns on at 500 ms, the lift starts at 600 ms
        // and ends at 900 ms, and the restart runs at 1900 ms.
        final ObjectAnimator fingerDownAnimator = ObjectAnimator.ofFloat(this.fingerView, "translationY", new float[]{0.0f, -this.fingerOffset});
        fingerDownAnimator.setDuration(FINGER_ANIM_DURATION);
        fingerDownAnimator.addListener(new AnimatorListenerAdapter2() {
            @Override
            public void onAnimationEnd(final com.nineoldandroids.animation.Animator animator) {
                // The rest of the chain is scheduled only when both the finger view and the
                // handler exist.
                if (SwitchOnAnimView.this.fingerView != null && SwitchOnAnimView.this.handler != null) {
                    SwitchOnAnimView.this.fingerView.setBackgroundResource(R.mipmap.finger_click);
                    SwitchOnAnimView.this.handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            if (SwitchOnAnimView.this.switchCirclePoint != null && SwitchOnAnimView.this.handler != null) {
                                SwitchOnAnimView.this.switchCirclePoint.setBackgroundResource(R.mipmap.switch_on_circle_point);
                                SwitchOnAnimView.this.animateCircle();
                                SwitchOnAnimView.this.handler.postDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                        if (SwitchOnAnimView.this.fingerView != null) {
                                            SwitchOnAnimView.this.fingerView.setBackgroundResource(R.mipmap.finger_normal);
                                        }
                                        SwitchOnAnimView.this.animateFingerUp();
                                    }
                                }, 100L);
                            }
                        }
                    }, 200L);
                }
            }
        });
        fingerDownAnimator.start();
    }

    private void animateFingerUp() {
        if (this.fingerView == null) {
            return;
        }
        // Reverses the down move, from -fingerOffset back to 0, so the finger ends where the next
        // cycle expects it.
        final ObjectAnimator fingerUpAnimator = ObjectAnimator.ofFloat(this.fingerView, "translationY", new float[]{-this.fingerOffset, 0.0f});
        fingerUpAnimator.setDuration(FINGER_ANIM_DURATION);
        fingerUpAnimator.addListener(new AnimatorListenerAdapter2() {
            @Override
            public void onAnimationEnd(final com.nineoldandroids.animation.Animator animator) {
                // Restart the loop after a pause unless stopped meanwhile
                SwitchOnAnimView.this.handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // Cleared before the stopped check, so a startAnimation call made after a
                        // stop can begin a fresh loop.
                        SwitchOnAnimView.this.running = false;
                        if (SwitchOnAnimView.this.stopped) {
                            return;
                        }
                        SwitchOnAnimView.this.startAnimation();
                    }
                }, 1000L);
            }
        });
        fingerUpAnimator.start();
    }

    /**
     * Clears stopped and resets the dot position and both images, so every cycle, including a
     * resumed one, starts from the same off frame. Needs the inflated views to be present.
     * If a cycle is still pending, that cycle simply continues the loop.
     */
    public void startAnimation() {
        this.stopped = false;
        if (this.running) {
            return;
        }
        this.running = true;
        // The dot was left at circleOffset by the previous slide. It is reset here through
        // ViewHelper because the animators change the same translationX property.
        com.nineoldandroids.view.ViewHelper.setTranslationX(this.switchCirclePoint, 0.0f);
        this.switchCirclePoint.setBackgroundResource(R.mipmap.switch_off_circle_point);
        this.fingerView.setBackgroundResource(R.mipmap.finger_normal);
        this.animateFingerDown();
    }

    /**
     * Only sets the flag. Animators and runnables already posted keep running until the next
     * restart check skips startAnimation.
     */
    public void stopAnimation() {
        this.stopped = true;
    }

    /**
     * Only changes visibility. The finger animations still run on the hidden view.
     */
    public void setFingerVisible(boolean visibility) {
        this.fingerView.setVisibility(visibility ? VISIBLE : GONE);
    }
}
