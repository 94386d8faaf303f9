/*
 * Draws a translucent mask over the window with clear holes over an anchor view and, optionally, a
 * second target view. It places guide item views around the anchor and plays their animations one
 * after another. The constructor adds the item views and a tip view and allocates a screen-sized
 * bitmap. onLayout reads the anchor's window position, lays out the items and tip, and queues and
 * starts the animations on the first pass that finds any. onDraw builds the mask in the bitmap
 * before copying it out. setType must be called before the first draw, because onDraw switches on
 * the shape and a null enum there throws.
 */
package cn.ralvitor.ecalendar.common.customviews.guide;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;

import cn.ralvitor.ecalendar.R;
import cn.ralvitor.ecalendar.common.util.ScreenUtils;

import java.util.ArrayList;
import java.util.List;

public class GuideView extends FrameLayout {
    /**
     * Shared buffer for getLocationInWindow, overwritten first by the anchor and then by the tip
     * in each layout.
     */
    private int[] location;
    private GuideType shape;
    /**
     * Offscreen layer where CLEAR paint punches transparent holes through the mask before the
     * layer is copied onto the view's canvas.
     */
    private Bitmap bitmap;
    private Paint clearPaint;
    private Paint maskPaint;
    private Canvas canvas;
    private RectF anchorRect;
    private RectF targetRect;
    private View anchorView;
    private View targetView;
    private List<GuideItem> items;
    private RectF tipRect;
    private View tipView;
    private int cornerRadius;

    /**
     * Holds AnimationItem entries in item order, filled during layout and played by runAnimations.
     */
    private ArrayList animations;
    /**
     * Filled in onLayout with items whose canOverClick is set. Their view bounds count as hits in
     * onTouchEvent.
     */
    private ArrayList<GuideItem> overClickItems;
    private boolean passOutsideTouch;
    private boolean touchDismiss;

    public enum GuideType {
        ROUND, RECTF, ROUNDRECTF
    }

    /**
     * Item views are added in list order and tipView is added last.
     */
    public GuideView(@NonNull Context context, List<GuideItem> items, View anchorView, boolean passOutsideTouch) {
        super(context);
        cornerRadius = 0;
        animations = new ArrayList<>();
        animIndex = 0;
        overClickItems = new ArrayList<>();
        this.passOutsideTouch = false;
        touchDismiss = false;
        // FrameLayout skips onDraw unless this flag is cleared.
        setWillNotDraw(false);
        this.items = items;
        this.passOutsideTouch = passOutsideTouch;
        this.anchorView = anchorView;
        anchorRect = new RectF();
        tipRect = new RectF();
        location = new int[2];
        tipView = LayoutInflater.from(context).inflate(R.layout.view_guide_bottom_tip, null, false);
        for (int i = 0; i < items.size(); i++) {
            View view = items.get(i).view;
            if (view != null) {
                // Each item view is added as a child here, so it must not already have a parent.
                addView(view);
            }
        }
        addView(tipView);

        // Sized to the screen, not to this view, because onDraw works in window coordinates.
        bitmap = Bitmap.createBitmap(ScreenUtils.getScreenWidth(context), ScreenUtils.getScreenHeight(context), Bitmap.Config.ARGB_8888);
        canvas = new Canvas(bitmap);
        clearPaint = new Paint();
        clearPaint.setColor(getResources().getColor(android.R.color.transparent));
        clearPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));

        maskPaint = new Paint();
        maskPaint.setColor(Color.WHITE);
        // CLEAR mode makes every pixel this paint covers fully transparent whatever its color.
        // Anti-aliasing softens the hole edges.
        maskPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
        maskPaint.setFlags(Paint.ANTI_ALIAS_FLAG);
    }

    /**
     * Child bounds are in this view's coordinates, the same space as touch x and y. The loop
     * reports true if any listed view contains the point.
     */
    private boolean isInOverClickItem(float x, float y) {
        boolean isJudgeChild = false;
        for (int i = 0; i < overClickItems.size(); i++) {
            View view = overClickItems.get(i).view;
            RectF rect = new RectF();
            rect.left = view.getLeft();
            rect.top = view.getTop();
            rect.right = view.getRight();
            rect.bottom = view.getBottom();
            if (isInRect(x, y, rect)) {
                isJudgeChild = true;
            }
        }
        return isJudgeChild;
    }

    private boolean isInRect(float x, float y, RectF rect) {
        if (rect == null) return false;
        // The inequalities are strict, so a point exactly on an edge, such as x equal to left,
        // counts as outside.
        return x > rect.left && x < rect.right && y > rect.top && y < rect.bottom;
    }

    /**
     * Index of the next animation to start. It is set to zero only in the constructor and only
     * ever grows.
     */
    int animIndex;

    /**
     * Starts the animation at animIndex. Its end callback advances the index and calls back in, so
     * each animation starts only after the previous one ends. The chain stops once the index
     * reaches the list size.
     */
    private synchronized void runAnimations() {
        if (animIndex < animations.size()) {
            AnimationItem item = (AnimationItem) animations.get(animIndex);
            Animation anim = item.getAnimation();
            item.getView().startAnimation(anim);
            anim.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {
                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    animIndex++;
                    runAnimations();
                }

                @Override
                public void onAnimationRepeat(Animation animation) {

                }
            });
        }
    }

    int getStatusBarHight() {
        /**
         * 获取状况栏高度
         */
        int result = 0;
        // Looks up the system status bar height by resource name and returns 0 when no such
        // resource exists.
        int resourceId = getContext().getResources().getIdentifier("status_bar_height", "dimen", "android");
        if (resourceId > 0) {
            result = getContext().getApplicationContext().getResources().getDimensionPixelSize(resourceId);
        }
        return result;
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        try {
            clearFocus();
            // Detaches the bitmap from the drawing canvas and drops the field's reference to it
            // when the view leaves the window.
            canvas.setBitmap(null);
            bitmap = null;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (anchorRect == null) return;
        // Erased each frame so holes from an earlier frame or an earlier anchor position do not
        // remain.
        bitmap.eraseColor(Color.TRANSPARENT);
        this.canvas.drawColor(getResources().getColor(R.color.transprt_63));
        // The target hole uses the same corner radius as ROUNDRECTF.
        if (targetRect != null)
            this.canvas.drawRoundRect(targetRect, cornerRadius, cornerRadius, maskPaint);
        switch (shape) {
            case ROUND:
                // Example: anchor x 100 to 300 and y 50 to 130 gives r = 40, centre (260, 90). The
                // circle touches the anchor's top, bottom and right edges, so on a wide anchor it
                // covers only the right end.
                float r = (anchorRect.bottom - anchorRect.top) / 2;
                float cx = anchorRect.right - r;
                this.canvas.drawCircle(cx, anchorRect.bottom - r, r, maskPaint);
                break;
            case RECTF:
                this.canvas.drawRoundRect(anchorRect, 0, 0, maskPaint);
                break;
            case ROUNDRECTF:
                this.canvas.drawRoundRect(anchorRect, cornerRadius, cornerRadius, maskPaint);
                break;
        }
        // Bitmap pixels are in window coordinates and are drawn at this view's origin, so holes
        // line up only when the view starts at the window's origin.
        canvas.drawBitmap(bitmap, 0, 0, null);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        // Without an anchor, no child is positioned and no animation is queued.
        if (anchorView != null) {
            anchorView.getLocationInWindow(location);// 对于多窗口模式是相对于app显示区域的坐标而不是屏幕坐标
            anchorRect.left = location[0];
            anchorRect.top = location[1];
            anchorRect.right = location[0] + anchorView.getMeasuredWidth();
            anchorRect.bottom = location[1] + anchorView.getMeasuredHeight();
            // True until something has been queued. When no item has an animation it stays true,
            // and runAnimations then does nothing.
            boolean queueAnimations = animations.isEmpty();
            for (int i = 0; i < items.size(); i++) {
                GuideItem item = items.get(i);
                if (item.canOverClick) {
                    overClickItems.add(item);
                }
                if (item.view != null) {
                    View vchild = item.view;
                    float width = anchorRect.right - anchorRect.left;
                    float x = 0;
                    float y = 0;
                    switch (item.orientation) {
                        case LEFT:
                            x = anchorRect.left - vchild.getMeasuredWidth();
                            y = anchorRect.top;
                            break;
                        case RIGHT:
                            x = anchorRect.right;
                            y = anchorRect.top;
                            break;
                        case BOTTOM:
                            // Centres the item on the anchor. Example: anchor left 100, right 300,
                            // item width 120 gives x = 100 + 100 - 60 = 140. Odd widths are halved
                            // with integer division.
                            x = anchorRect.left + width / 2 - vchild.getMeasuredWidth() / 2;
                            y = anchorRect.bottom;
                            break;
                        case TOP:
                            x = anchorRect.left + width / 2 - vchild.getMeasuredWidth() / 2;
                            y = anchorRect.top - vchild.getMeasuredHeight();
                            break;
                    }
                    x += item.MARGINLEFT;
                    x -= item.MARGINRIGHT;
                    y += item.MARGINTOP;
                    y -= item.MARGINBOTTOM;
                    // The item is laid out at its measured size, using window coordinates as if
                    // they were this view's own.
                    vchild.layout((int) x, (int) y, (int) (vchild.getMeasuredWidth() + x), (int) (vchild.getMeasuredHeight() + y));
                    if (queueAnimations && item.animatable != null) {
                        AnimationItem animationItem = new AnimationItem();
                        animationItem.setView(item.view);
                        animationItem.setAnimation(item.animatable);
                        // Added only while the sequence list is still empty.
                        animations.add(animationItem);
                    }
                }
            }

            // The tip sits at the left edge, with its top at a fixed dimension offset regardless
            // of where the anchor is.
            tipView.layout(0, getResources().getDimensionPixelSize(R.dimen.mCalendarFlipper_height), tipView.getMeasuredWidth(), getResources().getDimensionPixelSize(R.dimen.mCalendarFlipper_height) + tipView.getMeasuredHeight());

            tipView.getLocationInWindow(location);// 对于多窗口模式是相对于app显示区域的坐标而不是屏幕坐标
            tipRect.left = location[0];
            tipRect.top = location[1];
            tipRect.right = location[0] + tipView.getMeasuredWidth();
            tipRect.bottom = location[1] + tipView.getMeasuredHeight();

            // The sequence starts only in the layout that first queued the animations.
            if (queueAnimations) runAnimations();

        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Takes the full spec sizes whatever their mode. Children get AT_MOST specs, so
        // wrap_content children can grow up to this size.
        final int childWidthSize = MeasureSpec.getSize(widthMeasureSpec);
        final int childHeightSize = MeasureSpec.getSize(heightMeasureSpec);
        setMeasuredDimension(childWidthSize, childHeightSize);
        for (int i = 0; i < getChildCount(); i++) {
            View childView = getChildAt(i);
            if (childView != null) {
                measureChild(childView, MeasureSpec.makeMeasureSpec(childWidthSize, MeasureSpec.AT_MOST),
                        MeasureSpec.makeMeasureSpec(childHeightSize, MeasureSpec.AT_MOST));
            }
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // With touchDismiss set, a finger lifted anywhere hides the overlay. Down and move events
        // fall through to the checks below.
        if (touchDismiss && event.getAction() == MotionEvent.ACTION_UP) {
            this.setVisibility(GONE);
            return true;
        }
        float x = event.getX();
        float y = event.getY();
        // A touch on the tip hides the overlay on any action, including the initial down.
        if (isInRect(x, y, tipRect)) {
            setVisibility(GONE);
            return true;
        }
        // On a hit over a hole or a click-through item, the touch is either consumed
        // (passOutsideTouch false) or the overlay hides and returns false so the event is left
        // unconsumed here.
        if (isInRect(x, y, anchorRect) || isInRect(x, y, targetRect) || isInOverClickItem(x, y)) {
            if (passOutsideTouch == false) return true;
            this.setVisibility(GONE);
            return false;
        } else {
            // Touches elsewhere are consumed, blocking the views beneath the mask.
            return true;
        }
    }

    @Override
    protected void onVisibilityChanged(@NonNull View changedView, int visibility) {
        // On hiding, every queued animation is cleared from its view and cancelled.
        if (visibility == GONE) {
            for (int i = 0; i < animations.size(); i++) {
                ((AnimationItem) animations.get(i)).getView().clearAnimation();
                ((AnimationItem) animations.get(i)).getAnimation().cancel();
            }
        }
        super.onVisibilityChanged(changedView, visibility);
    }

    /**
     * The radius applies to the target hole and to the anchor hole in ROUNDRECTF mode.
     */
    public void setConner(int radius) {
        cornerRadius = radius;
        invalidate();
    }

    /**
     * 设置额外需要高亮显示的目标视图
     */
    public void setTargetView(View targetView) {
        // Reads the target's window position and measured size once, at call time. Unlike the
        // anchor, it is not re-read on layout, so the target must already be laid out.
        this.targetView = targetView;
        this.targetRect = new RectF();
        int[] locations = new int[2];
        targetView.getLocationInWindow(locations);
        this.targetRect.left = locations[0];
        this.targetRect.top = locations[1];
        this.targetRect.right = locations[0] + targetView.getMeasuredWidth();
        this.targetRect.bottom = locations[1] + targetView.getMeasuredHeight();
        invalidate();
    }

    /**
     * When true, any finger lift hides the overlay before the hole and tip checks run.
     */
    public void setTouchDisMiss(boolean dismiss) {
        this.touchDismiss = dismiss;
    }

    /**
     * Must be set before the first draw, and it changes which hole shape onDraw cuts for the
     * anchor.
     */
    public void setType(GuideType type) {
        this.shape = type;
        invalidate();
    }
}
