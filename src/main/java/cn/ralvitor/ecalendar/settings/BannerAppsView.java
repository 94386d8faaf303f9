/*
 * Horizontal pager that shows one ad banner per page, slides pages by touch and advances them on a
 * timer. Children are measured full width and laid out side by side, so page i starts at scrollX =
 * i * width; currentPage, dragOffset and the Scroller together track the position. Touch handling,
 * the timer task and ScrollToScreen report through eventHandler, whose messages 2, 3 and 4 mean
 * advance, tap and page change, and BannerIndicatorListener receives the tap and page-change
 * events. setADContent builds the pages and starts the timer, which stops on any touch down and
 * restarts after the finger lifts.
 */
package cn.ralvitor.ecalendar.settings;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.Scroller;

import cn.ralvitor.ecalendar.R;
import cn.ralvitor.ecalendar.bean.GamesBean;
import cn.ralvitor.ecalendar.tools.life.ETADLayout;

import java.util.ArrayList;
import java.util.concurrent.ExecutorService;

public class BannerAppsView extends ViewGroup {
	private boolean isFirstLayout = true;
	private Scroller scroller;
	private Context context;
	/**
	 * Index of the page the view rests on or is sliding to; ScrollToScreen clamps it to
	 * 0..childCount-1.
	 */
	private int currentPage = 0;
	private int touchSlop;
	/**
	 * X of the last ACTION_DOWN, set in onInterceptTouchEvent; drag distance and tap detection
	 * both measure from it.
	 */
	float downX = 0;
	float touchStartY = 0;
	/**
	 * Pixels already scrolled in the current drag, so each move scrolls only the new part;
	 * ScrollToScreen clears it.
	 */
	private int dragOffset = 0;
	private int pageCount = 0;
	private BannerIndicatorListener indicatorListener;
	/**
	 * Delay in milliseconds between automatic page turns, and before the timer restarts after a
	 * touch.
	 */
	private long AutoLongTime = 3000;
	private boolean isAdPaused = false;
	/**
	 * Whether a drag toward the previous or next page is allowed. ScrollToScreen sets both from
	 * currentPage, so the first page blocks backward drags and the last page blocks forward drags.
	 */
	private boolean canScrollLeft = false;
	private boolean canScrollRight = true;
	private ViewGroup parentGroup;
	private ListView parentListView;

	public void setParentView(ViewGroup parent, ListView parentListView) {
		this.parentGroup = parent;
		this.parentListView = parentListView;
	}

	Handler eventHandler = new Handler() {

		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 2:
				// 自动翻页
				int newIndex = currentPage + 1;
				if (newIndex > (pageCount - 1)) {
					newIndex = 0;
				}
				ScrollToScreen(newIndex, 1);
				break;
			// A tap on the current page is recorded through that child's ad layout, then the page
			// index carried in arg2 is passed to the listener.
			case 3:
				((AdBannerItemView) getChildAt(currentPage))
						.getAdLayout()
						.tongjiClick();
				if (indicatorListener != null) {
					indicatorListener.clickBanner(msg.arg2);
				}
				break;
			case 4:
				if (indicatorListener != null) {
					indicatorListener.indicatorChanged(msg.arg2);
				}
				break;
			default:
				break;
			}
		}

	};

	@Override
	protected void onVisibilityChanged(View changedView, int visibility) {
		super.onVisibilityChanged(changedView, visibility);
		// Re-reports the current page whenever the view becomes visible, so an external indicator
		// stays in step.
		if (visibility == View.VISIBLE) {
			if (indicatorListener != null) {
				indicatorListener.indicatorChanged(currentPage);
			}
		}
	}

	public void setIndicatorListener(BannerIndicatorListener listenr) {
		indicatorListener = listenr;
	}

	public interface BannerIndicatorListener {
		public void indicatorChanged(int index);

		public void clickBanner(int index);
	}

	public BannerAppsView(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
		scroller = new Scroller(getContext());
		touchSlop = ViewConfiguration.get(this.context).getScaledTouchSlop();
	}

	public BannerAppsView(Context context) {
		super(context);
		this.context = context;
		scroller = new Scroller(getContext());
		touchSlop = ViewConfiguration.get(this.context).getScaledTouchSlop();
	}

	/**
	 * Posts an advance message and reschedules itself. Once isAdPaused is true it stops
	 * rescheduling, so clearing the pause alone does not restart the cycle; postBannerRunable or
	 * setADContent must post it again.
	 */
	Runnable autoScrollTask = new Runnable() {

		@Override
		public void run() {
			if (!isAdPaused) {
				eventHandler.sendEmptyMessage(2);
				eventHandler.postDelayed(autoScrollTask, AutoLongTime);
			}
		}
	};

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		final int action = ev.getAction();
		final float x = ev.getX();
		if (action == MotionEvent.ACTION_DOWN) {
			if (!scroller.isFinished()) {
				scroller.abortAnimation();
			}
			downX = x;
			eventHandler.removeCallbacks(autoScrollTask);
		}
		// Never intercepts, so children still receive the gesture; this only records the start
		// point, stops a running slide and halts the timer.
		return false;
	}

	@Override
	protected void onDetachedFromWindow() {
		super.onDetachedFromWindow();
		// Stops the timer and recycles every banner child when the view leaves the window.
		eventHandler.removeCallbacks(autoScrollTask);
		int childCount = getChildCount();
		for (int i = 0; i < childCount; i++) {
			View childAt = getChildAt(i);
			if (childAt instanceof AdBannerItemView) {
				((AdBannerItemView) childAt).recycle();
			}
		}
	}

	@Override
	protected void onLayout(boolean changed, int left, int top, int right,
			int bottom) {
		int childLeft = 0;

		final int childCount = getChildCount();
		for (int i = 0; i < childCount; i++) {
			final View child = getChildAt(i);
			if (child.getVisibility() != View.GONE) {
				final int childWidth = child.getMeasuredWidth();

				child.layout(childLeft, 0, childLeft + childWidth,
						child.getMeasuredHeight());
				childLeft += childWidth;
			}
		}
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		int width = MeasureSpec.getSize(widthMeasureSpec);
		final int widthMode = MeasureSpec.getMode(widthMeasureSpec);
		if (widthMode != MeasureSpec.EXACTLY) {
			throw new IllegalStateException(
					"Workspace can only be EXACTLY mode.");
		}

		final int heightMode = MeasureSpec.getMode(heightMeasureSpec);

		final int count = getChildCount();
		// Each child is measured with the full width spec and a height of half the width, using
		// the parent's height mode; for a width of 1080, a child is asked for a height of 540.
		final int widthSpec = MeasureSpec.makeMeasureSpec(width / 2,
				heightMode);
		for (int i = 0; i < count; i++) {
			getChildAt(i).measure(widthMeasureSpec, widthSpec);
		}

		// On the first measure, jumps to the current page without animation and reports it to the
		// listener.
		if (isFirstLayout) {
			scrollTo(currentPage * width, 0);
			isFirstLayout = false;
			if (indicatorListener != null) {
				indicatorListener.indicatorChanged(currentPage);
			}
		}
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		int action = ev.getAction();
		final float x = ev.getX();
		switch (action) {
		case MotionEvent.ACTION_DOWN:

			if (!scroller.isFinished()) {
				scroller.abortAnimation();
			}
			eventHandler.removeCallbacks(autoScrollTask);
			break;
		case MotionEvent.ACTION_MOVE:
			// With a single page, dragging is disabled and the move is not consumed.
			if (pageCount == 1) {
				setScrollDirections(false, false);
				requestDisallowInterceptTouchEvent(false);
				return false;
			}
			if (null != parentListView) {
				// Once the finger has moved sideways more than twice the touch slop, the enclosing
				// list is told not to take the gesture.
				if (Math.abs(ev.getX() - downX) > touchSlop * 2) {
					parentListView.requestDisallowInterceptTouchEvent(true);
				}
			}
			// delX is positive when the finger moves left, which scrolls toward the next page.
			int delX = (int) (downX - x);
			int maxpage = pageCount - 1;
			if (null != parentGroup) {
				// Lets the outer parent take the gesture when the drag goes past either end, left
				// from the last page or right from the first; otherwise this view keeps it.
				if (currentPage == maxpage && delX >= 0
						|| currentPage == 0 && delX <= 0) {
					parentGroup.requestDisallowInterceptTouchEvent(false);
				} else
					parentGroup.requestDisallowInterceptTouchEvent(true);
			}
			// scrollBy applies only the change since the last move: with dragOffset 40 and delX
			// 55, it scrolls by 15.
			if (canScrollLeft && delX <= 0 || canScrollRight && delX >= 0) {
				// Scroll to follow the motion event
				scrollBy(delX - dragOffset, 0);
				dragOffset = delX;
				return true;
			} else
				return false;
		case MotionEvent.ACTION_CANCEL:
		case MotionEvent.ACTION_UP:
			int whichScreen2 = currentPage;
			// A slide settles on the neighbour once it passes a fifth of the width. With width
			// 1000 on page 1, it moves to page 2 above scrollX 1200 and to page 0 below 800;
			// otherwise it springs back.
			if (getScrollX() > (currentPage * getWidth() + getWidth() / 5)) {
				whichScreen2 = currentPage + 1;
			} else if (getScrollX() < (currentPage * getWidth() - getWidth() / 5)) {
				whichScreen2 = currentPage - 1;
			}
			ScrollToScreen(whichScreen2, 1);
			// A lift within 5 px of the down point counts as a tap. It is sent after
			// ScrollToScreen, so arg2 holds the settled page.
			if (Math.abs(x - downX) < 5 && action == MotionEvent.ACTION_UP) {
				Message msg = new Message();
				msg.what = 3;
				msg.arg2 = currentPage;
				eventHandler.sendMessage(msg);
			}
			// Restarts the timer after every lift or cancel.
			eventHandler.postDelayed(autoScrollTask, AutoLongTime);
			break;
		default:
			return true;

		}
		return true;
	}

	public void ScrollToScreen(int whichScreen, int speed) {
		whichScreen = Math.max(0, Math.min(whichScreen, getChildCount() - 1));// 限制在有效页码范围内
		// Start and distance assume scrollX equals currentPage * width + dragOffset; the duration
		// is |distance| * speed ms. Example: width 1000, page 1, dragOffset 300 and target 2 give
		// start 1300, distance 700 and 700 ms.
		int distance = whichScreen * getWidth() - (currentPage * getWidth() + dragOffset);
		scroller.startScroll(currentPage * getWidth() + dragOffset, 0, distance, 0, Math.abs(distance) * speed);

		// Message 4 goes out only when the page actually changes.
		if (currentPage != whichScreen) {
			currentPage = whichScreen;
			{
				Message msg = new Message();
				msg.what = 4;
				msg.arg2 = currentPage;
				eventHandler.sendMessage(msg);
			}
		}
		dragOffset = 0;
		canScrollLeft = currentPage == 0 ? false : true;
		canScrollRight = currentPage == pageCount - 1 ? false : true;

		invalidate();
	}

	@Override
	public void computeScroll() {
		// Each frame moves to the Scroller's current x and requests another draw until the
		// animation ends.
		if (scroller.computeScrollOffset()) {
			scrollTo(scroller.getCurrX(), 0);
			postInvalidate();
		}
	}

	/**
	 * 控制自动切换广告动画是否暂停
	 * 
	 * @param isPause
	 *            true是暂停，false是重新开始
	 */
	public void controlAdScroll(boolean isPause) {
		isAdPaused = isPause;
	}

	/**
	 * 启动或者继续广告动画
	 */
	public void postBannerRunable() {
		eventHandler.removeCallbacks(autoScrollTask);
		eventHandler.postDelayed(autoScrollTask, AutoLongTime);
	}

	public void removeBannerRunable() {
		eventHandler.removeCallbacks(autoScrollTask);
	}

	private void setScrollDirections(boolean left, boolean right) {
		canScrollLeft = left;
		canScrollRight = right;
	}

	/**
	 * Replaces all pages with one AdBannerItemView per entry, loads each banner image with the
	 * given pool, and restarts the timer; pageCount follows the list size.
	 */
	public void setADContent(ArrayList<GamesBean> ADList, ExecutorService pool) {
		removeAllViews();
		pageCount = ADList.size();
		for (int i = 0; i < pageCount; i++) {
			GamesBean bean = ADList.get(i);
			AdBannerItemView itemView = new AdBannerItemView(context);
			itemView.initView();
			addView(itemView);
			ETADLayout adLayout=itemView.getAdLayout();
			if(adLayout!=null){
				adLayout.setAdEventData(bean.id, 9, 0);
				adLayout.setAdEventTongji("", 1, 0);
			}
			itemView.setImageUrl(bean.banner, pool);
		}
		eventHandler.removeCallbacks(autoScrollTask);
		eventHandler.postDelayed(autoScrollTask, AutoLongTime);
	}

	/** 设置轮换广告时间 */
	public void setADLongTime(long longTime) {
		AutoLongTime = longTime;
	}

	/**设置默认图片背景*/
	public void setDefaultBg() {
		// Shows a single page with the default background image; pageCount and the timer are left
		// as they were.
		removeAllViews();
		FrameLayout itemView = new AdBannerItemView(context);
		ImageView imgView = new ImageView(context);
		LayoutParams params = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
		imgView.setLayoutParams(params);
		imgView.setScaleType(ImageView.ScaleType.CENTER_CROP);
		itemView.addView(imgView, params);
		imgView.setImageResource(R.drawable.bg_defaultbg);
		addView(itemView);
	}
}
