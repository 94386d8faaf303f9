/*
 * Drives WheelView's Scroller animation one step per message. Each step scrolls the view by the
 * distance moved since the last step and stops the scroller once it is within a pixel of its
 * target. It then re-posts the same message code, or, when the scroller has finished, justifies
 * the wheel for code 0 and ends scrolling for any other code.
 */
package cn.ralvitor.ecalendar.tools.wheel;

import android.os.Handler;
import android.os.Message;

/**
 * Scrolling task
 * 信息处理类
 */
class WheelScrollHandler extends Handler {
    final WheelView wheelView;

    WheelScrollHandler(WheelView wheelView) {
        super();
        this.wheelView = wheelView;
    }

    @Override
    public void handleMessage(Message msg) {
        this.wheelView.scroller.computeScrollOffset();
        int currY = this.wheelView.scroller.getCurrY();
        // 将正在进行的动画的距离
        int delta = this.wheelView.lastScrollY - currY;
        this.wheelView.lastScrollY = currY;
        // 如果距离不为0，进行滑动操作
        if(delta != 0) {
            this.wheelView.doScroll(delta);
        }

        // Within one pixel of the final position, the animation is forced to finish.
        if(Math.abs(currY - this.wheelView.scroller.getFinalY()) < 1) {
            this.wheelView.scroller.getFinalY();
            this.wheelView.scroller.forceFinished(true);
        }

        // 如果当前动画结束了，通知动画结束
        if(this.wheelView.scroller.isFinished()) {
            if(msg.what == 0) {
            	// 停止滚动
                this.wheelView.justify();
            }
            else {
            	// 通知滚动结束
                this.wheelView.finishScrolling();
            }
        }
        else {
            // Re-sending the same what value keeps the phase (0 or other) until the scroller
            // finishes.
            this.wheelView.animationHandler.sendEmptyMessage(msg.what);
        }
    }
}
