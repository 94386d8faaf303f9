/*
 * Describes one piece of content that GuideView places around its anchor. It holds an inflated
 * view, an optional animation, the side of the anchor it sits on, pixel margins, and whether
 * touches over it are treated like touches on the anchor. Setters return this so calls can be
 * chained. setTargetView should run before the item goes to GuideView, because GuideView adds item
 * views in its constructor and skips items whose view is null.
 */
package cn.ralvitor.ecalendar.common.customviews.guide;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;

public class GuideItem {
    /**
     * abstract view for place on guide view
     */
    public View view;
    /**
     * layout animation
     */
    public Animation animatable;
    /**
     * on view direction
     */
    public Direction orientation = Direction.BOTTOM;
    /**
     * margin in window pixel
     */
    public float MARGINTOP = 0;
    /**
     * GuideView adds the left and top margins and subtracts the right and bottom ones, so a
     * positive right margin moves the view left and a positive bottom margin moves it up.
     */
    public float MARGINBOTTOM = 0;
    public float MARGINLEFT = 0;
    public float MARGINRIGHT = 0;
    /**
     * whether click through
     */
    public boolean canOverClick;

    /**
     * Used only to get a LayoutInflater in setTargetView.
     */
    public Context context;

    public enum Direction {
        LEFT, RIGHT, TOP, BOTTOM
    }

    public GuideItem(Context context) {
        this.context = context;
    }

    public GuideItem addAnimatable(Animation animatable) {
        this.animatable = animatable;
        return this;
    }

    /**
     * whether a touch on this item's view passes through the guide view
     */
    public GuideItem addCanOverClick(boolean canOver) {
        this.canOverClick = canOver;
        return this;
    }

    /**
     * Arguments come in left, right, top, bottom order, not the usual left, top, right, bottom.
     */
    public GuideItem setMargin(float left, float right, float top, float bottom) {
        this.MARGINRIGHT = right;
        this.MARGINLEFT = left;
        this.MARGINTOP = top;
        this.MARGINBOTTOM = bottom;
        return this;
    }
    public GuideItem setOrientation(Direction orientation) {
        this.orientation = orientation;
        return this;
    }

    public GuideItem setTargetView(int resId) {
        // The view is inflated with no parent, so it has no parent-supplied layout params.
        // GuideView later measures it AT_MOST the overlay size and places it by hand.
        view = LayoutInflater.from(context).inflate(resId, null, false);
        return this;
    }
}
