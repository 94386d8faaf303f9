/*
 * Turns touch gestures into WheelView scrolling. A drag scrolls the wheel directly by the finger's
 * vertical movement. A fling starts the view's Scroller from the current pixel position and hands
 * the animation to the view's message loop, which WheelScrollHandler advances. A touch during a
 * scroll stops the animation and drops pending messages.
 */
package cn.ralvitor.ecalendar.tools.wheel;

import android.view.GestureDetector;
import android.view.MotionEvent;

/**
 * Gesture listener
 * 关于手势的监听类
 */
class WheelGestureListener extends GestureDetector.SimpleOnGestureListener {
    final WheelView wheelView;

    WheelGestureListener(WheelView wheelView) {
        super();
        this.wheelView = wheelView;
    }

    // 手指按下的监听
    @Override
    public boolean onDown(MotionEvent e) {
        if (this.wheelView.isScrollingPerformed) {
        	// 去除正在进行的动画
        	this.wheelView.scroller.forceFinished(true);
        	// 去除正在此处的事件
        	this.wheelView.clearMessages();
            return true;
        }
        return false;
    }

    // 滑动效果 将滑动的路程计算出来 设置scroll方法
	@Override
	public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
	       this.wheelView.startScrolling();
	       // distanceY is positive when the finger moves up, so it is negated before being passed
	       // to doScroll.
	       this.wheelView.doScroll(((int)(-distanceY)));
	       return true;
	   }

	   @Override
	   public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
	       int maxY;
	       // Absolute scroll position in pixels: item 3 with height 40 and offset 5 gives 125.
	       this.wheelView.lastScrollY = this.wheelView.currentItem * this.wheelView.getItemHeight() + this.wheelView.scrollingOffset;
	       if(this.wheelView.isCyclic) {
	    	   maxY = Integer.MAX_VALUE;
	       }
	       else {
	    	   // 所有选项的总高度
	    	   maxY = this.wheelView.adapter.getItemsCount() * this.wheelView.getItemHeight();
	       }
	       // 向上或者向下滚动的距离
	       int minY = this.wheelView.isCyclic ? -maxY : 0;
	       // Velocity is negated and halved. A cyclic wheel gets near-unbounded limits both ways;
	       // a finite one runs from 0 to the total height.
	       this.wheelView.scroller.fling(0, this.wheelView.lastScrollY, 0, ((int)(-velocityY)) / 2, 0, 0, minY, maxY);
	       // Message 0 marks a fling. WheelScrollHandler justifies the wheel when a message-0
	       // animation ends.
	       this.wheelView.setNextMessage(0);
	       return true;
	   }
}
