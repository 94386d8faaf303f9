/*
 * A RelativeLayout that slides sideways to reveal a 100dp background panel placed just beyond its
 * right edge. A drag calls customScrollTo to follow the finger. On release, scrollToInit animates
 * the scroll back to zero over 300 ms and, if the pull went far enough, sets a flag. computeScroll
 * runs each frame of that animation and, once the scroller is done, uses the flag to open the
 * gallery activity.
 */
package cn.ralvitor.ecalendar;

import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.Scroller;

import cn.ralvitor.ecalendar.common.TongjiHelper;
import cn.ralvitor.ecalendar.manager.CommonUtils;
import cn.ralvitor.ecalendar.tools.life.cycle.LifeTimeGalleryCycleActivity;

public class MainBgViewContainer extends RelativeLayout {
    private Context context;
    private Scroller scroller;
    private int bgWidth;
    private boolean shouldOpenGallery;

    private View bgView;

    public MainBgViewContainer(Context context) {
        super(context);
        init(context);
    }

    public MainBgViewContainer(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    private void init(Context context) {
        this.context = context;
        scroller = new Scroller(this.context);
        // Panel width in pixels; it sets both the clamp limit in customScrollTo and the open
        // threshold in scrollToInit.
        bgWidth = CommonUtils.dip2px(this.context, 100);

        bgView = LayoutInflater.from(context).inflate(R.layout.view_main_ui_bg, null);
        addView(bgView, new RelativeLayout.LayoutParams(bgWidth, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    @Override
    public void computeScroll() {
        super.computeScroll();
        // While the animation runs, each frame moves to the scroller's current x and posts another
        // invalidate, which calls computeScroll again.
        if (scroller.computeScrollOffset()) {
            int x = scroller.getCurrX();
            scrollTo(x, 0);
            postInvalidate();
        } else {
            if (shouldOpenGallery) {
                TongjiHelper.eventTongji("click", -107L, 10, 0, "", "");
                // The flag is cleared before the activity starts, so a single release opens the
                // gallery once.
                shouldOpenGallery = false;
                Intent intent = new Intent(context, LifeTimeGalleryCycleActivity.class);
                intent.putExtra("circle_id", "27");
                context.startActivity(intent);
            }
        }
    }

    /**
     * Scrolls to -newX while |newX| < bgWidth. Any larger value clamps to bgWidth with the sign of -newX.
     * At 3x density bgWidth is 300px: newX -120 gives scrollX 120, and -400 gives 300.
     */
    public void customScrollTo(int newX, int newY) {
        if (Math.abs(newX) < bgWidth) {
            scrollTo(-newX, newY);
        } else {
            scrollTo(newX > 0 ? -bgWidth : bgWidth, newY);
        }
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        int actualW = getMeasuredWidth();
        int actualH = getMeasuredHeight();
        // Lays the panel out from the container's right edge outward, so it shows only while
        // scrollX is positive.
        bgView.layout(actualW, 0, actualW + bgWidth, actualH);
    }

    public void scrollToInit() {
        // The gallery opens only past half the panel plus 10dp. At 3x density that is 150 + 30 =
        // 180px, so a release at scrollX 200 opens it and one at 170 does not.
        if (Math.abs(getScrollX()) > bgWidth / 2 + CommonUtils.dip2px(context, 10)) {
            shouldOpenGallery = true;
        }
        if (getScrollX() != 0) {
            // Animates from the current offset back to zero over 300 ms; when the offset is
            // already zero no animation starts and the gallery cannot open.
            scroller.startScroll(getScrollX(), 0, -getScrollX(), 0, 300);
            postInvalidate();
        }
    }
}
