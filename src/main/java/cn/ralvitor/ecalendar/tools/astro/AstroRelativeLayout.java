/*
 * Lets one child, registered through setMoveView, slide vertically over this layout by changing
 * its top margin between expandedMargin (pushed down, hidden) and collapsedMargin 0 (shown).
 * onInterceptTouchEvent uses the state field and the drag direction to decide whether to take over
 * a gesture. onTouchEvent then moves the child with the finger, and settle animates it either to
 * the other end, if it moved past snapThreshold, or back. setMoveView must be called before any
 * setter or hideViewShowing, because touch handling and animation both use moveParams.
 */
package cn.ralvitor.ecalendar.tools.astro;

import com.nineoldandroids.animation.ValueAnimator;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.RelativeLayout;

import cn.ralvitor.ecalendar.common.AppConstants;
import cn.ralvitor.ecalendar.manager.CommonUtils;

public class AstroRelativeLayout extends RelativeLayout {
    private final int STATE_NONE = 0;
    private final int STATE_HIDDEN = 1;
    private final int STATE_SHOWN = 2;
    // 0: no dragging, 1: view hidden and can be dragged up, 2: view shown and can be dragged down
    private int state = 0;
    private float downX;
    private float downY;
    View moveView;
    /**
     * moveView's layout params, changed in place and reapplied on every drag move and animation
     * frame.
     */
    LayoutParams moveParams;
    private int expandedMargin;
    private int collapsedMargin;
    private int snapThreshold;
    private ValueAnimator animator;
    /**
     * True when the gesture began in the top 36dp strip of this layout; such gestures are never
     * intercepted.
     */
    private boolean touchInHeader = false;

    public AstroRelativeLayout(Context context) {
        super(context);
        initSizes();
    }

    public AstroRelativeLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initSizes();
    }

    public AstroRelativeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        initSizes();
    }

    /**
     * A single animator is created lazily and reused; each call resets its range and restarts it,
     * and every frame writes the value into moveParams.topMargin, for example from 1707 down to 0
     * over 300 ms.
     */
    private void animateTopMargin(int start, int end) {
        if (this.animator == null) {
            this.animator = new ValueAnimator();
            this.animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    int topMargin = ((Integer) animation.getAnimatedValue()).intValue();
                    AstroRelativeLayout.this.moveParams.topMargin = topMargin;
                    AstroRelativeLayout.this.moveView.setLayoutParams(AstroRelativeLayout.this.moveParams);
                }
            });
            this.animator.setDuration(300);
            this.animator.setInterpolator(new AccelerateDecelerateInterpolator());
        }
        this.animator.setIntValues(start, end);
        this.animator.start();
    }

    private void initSizes() {
        // Example: a screen height of 1920, a status bar of 75 and 46dp at density 3 (138 px) give
        // 1707.
        this.expandedMargin = (AppConstants.main_screenHeight - CommonUtils.getStatusBarHeight(getContext())) - CommonUtils.dip2px(getContext(), 46.0f);
        this.collapsedMargin = 0;
        // Minimum drag distance, 30dp, for a release to flip the child to the other end.
        this.snapThreshold = CommonUtils.dip2px(getContext(), 30.0f);
    }

    /**
     * Called when a captured drag ends. In state 1 the distance dragged up from expandedMargin is
     * compared with snapThreshold: with a threshold of 90 and a margin of 1600, 1707-1600=107
     * exceeds it, so the child animates to 0 and the state becomes 2; a shorter drag springs back.
     * State 2 mirrors this for drags down from 0.
     */
    private void settle() {
        if (this.state == 1) {
            int relativeTopMargin = this.expandedMargin - this.moveParams.topMargin;
            if (relativeTopMargin > this.snapThreshold) {
                animateTopMargin(this.moveParams.topMargin, this.collapsedMargin);
                this.state = 2;
                return;
            }
            animateTopMargin(this.moveParams.topMargin, this.expandedMargin);
        } else if (this.state == 2) {
            int i = this.moveParams.topMargin - this.collapsedMargin;
            if (i > this.snapThreshold) {
                animateTopMargin(this.moveParams.topMargin, this.expandedMargin);
                this.state = 1;
                return;
            }
            animateTopMargin(this.moveParams.topMargin, this.collapsedMargin);
        }
    }

    public void setMoveView(View v) {
        this.moveView = v;
        this.moveParams = (LayoutParams) this.moveView.getLayoutParams();
        // The child starts hidden at expandedMargin; state is left unchanged, so dragging stays
        // off until a setter enables it.
        this.moveParams.topMargin = this.expandedMargin;
        this.moveView.setLayoutParams(this.moveParams);
    }

    /**
     * Animates from wherever the child is now, even mid-drag, and arms upward dragging.
     */
    public void hideViewShowing() {
        animateTopMargin(this.moveParams.topMargin, this.expandedMargin);
        this.state = 1;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                this.downX = ev.getX();
                this.downY = ev.getY();
                // Touches landing in the top 36dp, measured in this layout's coordinates, are
                // marked as header touches.
                if (this.downY < 0.0f || this.downY > ((float) CommonUtils.dip2px(getContext(), 36.0f))) {
                    this.touchInHeader = false;
                } else {
                    this.touchInHeader = true;
                }
                return false;
            case MotionEvent.ACTION_MOVE:
                float dX = ev.getX() - this.downX;
                // Moves that are more horizontal than vertical are left to the children.
                if (Math.abs(dX) > Math.abs(ev.getY() - this.downY)) {
                    return false;
                }
                if (this.touchInHeader) {
                    return false;
                }
                // A drag against the allowed direction sets state to 0 and leaves the gesture to
                // the child; state then stays 0, so later drags are ignored until a setter or
                // hideViewShowing sets it again.
                if (this.state == 1) {
                    if (ev.getY() > this.downY) {
                        this.state = 0;
                    }
                    return this.state != 0;
                } else {
                    if (this.state == 2 && ev.getY() < this.downY) {
                        this.state = 0;
                    }
                    return this.state != 0;
                }
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (this.touchInHeader) {
                    return false;
                }
                // Header gestures are never taken; otherwise the layout intercepts whenever
                // dragging is armed.
                return this.state != 0;
            default:
                return this.state != 0;
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // With state 0 the layout behaves as a plain RelativeLayout.
        if (this.state == 0) {
            return super.onTouchEvent(event);
        }
        float dY;
        switch (event.getAction()) {
            case MotionEvent.ACTION_MOVE:
                // Despite its name this holds the current y; dY is the offset from the ACTION_DOWN
                // position saved in onInterceptTouchEvent.
                float downY = event.getY();
                dY = downY - this.downY;
                if (this.state == 1) {
                    // Hidden: only upward drags move the child, following the finger from
                    // expandedMargin (dY -100 gives 1607); a downward offset keeps it at
                    // expandedMargin.
                    if (dY <= 0.0f) {
                        this.moveParams.topMargin = (int) (((float) this.expandedMargin) + dY);
                    } else {
                        this.moveParams.topMargin = this.expandedMargin;
                    }
                } else if (this.state == 2) {
                    float relativeTopMargin = (float) this.collapsedMargin;
                    // Shown: only downward drags move the child, starting from 0; an upward offset
                    // keeps it at collapsedMargin.
                    if (dY >= 0.0f) {
                        this.moveParams.topMargin = (int) (relativeTopMargin + dY);
                    } else {
                        this.moveParams.topMargin = this.collapsedMargin;
                    }
                }
                this.moveView.setLayoutParams(this.moveParams);
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                settle();
                break;
        }
        // Events are consumed only while a drag state is armed.
        return this.state != 0;
    }

    /**
     * Turns dragging off; the child stays where it is.
     */
    public void setStatusToNone() {
        this.state = 0;
    }

    /**
     * Arms downward dragging; this assumes the child is at collapsedMargin.
     */
    public void setViewShowCanMove() {
        this.state = 2;
    }

    /**
     * Arms upward dragging; this assumes the child is at expandedMargin.
     */
    public void setViewHideCanMove() {
        this.state = 1;
    }

    /**
     * True only when the margin is exactly 0, so it is false mid-animation and while hidden.
     */
    public boolean isMoveViewShowing() {
        return this.moveParams.topMargin == this.collapsedMargin;
    }
}
