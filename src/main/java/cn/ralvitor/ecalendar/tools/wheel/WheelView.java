package cn.ralvitor.ecalendar.tools.wheel;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.DecelerateInterpolator;
import android.widget.Scroller;

import java.util.LinkedList;
import java.util.List;

import cn.ralvitor.ecalendar.R;

/**
 * 滚轮选择器：竖直滚动的一列文字，中间一行为选中项
 * Draws the adapter's items, scrolls with the finger and flings (WheelGestureListener,
 * WheelScrollHandler), snaps to the nearest item and reports the change of the selected item.
 */
public class WheelView extends View {
    /** 滚动结束后对齐的最小距离 */
    private static final int MIN_DELTA_FOR_SCROLLING = 1;
    private static final int DEF_VISIBLE_ITEMS = 5;

    WheelAdapter adapter = null;
    int currentItem = 0;
    private int visibleItems = DEF_VISIBLE_ITEMS;
    private int itemHeight = 0;
    private String label;
    private String leftLabel;
    private boolean smallLeftLabel = false;
    private int itemColor = 0xff333333;
    private int valueColor = 0xff000000;
    private final TextPaint itemPaint;
    private final TextPaint valuePaint;
    private final TextPaint labelPaint;
    private final Paint linePaint;
    private final float density;

    boolean isScrollingPerformed;
    int scrollingOffset;
    boolean isCyclic = false;
    /** 12小时制时，跨过11点与12点之间切换上午/下午 */
    public boolean is24HourType = true;
    private boolean up = true;

    private final GestureDetector gestureDetector;
    Scroller scroller;
    int lastScrollY;
    final WheelScrollHandler animationHandler;

    private final List<OnWheelChangedListener> changingListeners = new LinkedList<>();

    public WheelView(Context context) {
        this(context, null);
    }

    public WheelView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public WheelView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        density = context.getResources().getDisplayMetrics().density;
        itemPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
        itemPaint.setTextSize(16 * density);
        itemPaint.setTextAlign(Paint.Align.CENTER);
        valuePaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
        valuePaint.setTextSize(20 * density);
        valuePaint.setTextAlign(Paint.Align.CENTER);
        labelPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
        labelPaint.setTextSize(14 * density);
        linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        linePaint.setColor(Color.LTGRAY);
        linePaint.setStrokeWidth(density);
        gestureDetector = new GestureDetector(context, new WheelGestureListener(this));
        gestureDetector.setIsLongpressEnabled(false);
        scroller = new Scroller(context, new DecelerateInterpolator());
        animationHandler = new WheelScrollHandler(this);
    }

    public WheelAdapter getAdapter() {
        return adapter;
    }

    public void setAdapter(WheelAdapter adapter) {
        this.adapter = adapter;
        int count = adapter == null ? 0 : adapter.getItemsCount();
        if (currentItem >= count) {
            currentItem = Math.max(0, count - 1);
        }
        scrollingOffset = 0;
        invalidate();
    }

    public void setVisibleItems(int count) {
        visibleItems = count;
        itemHeight = 0;
        requestLayout();
        invalidate();
    }

    public String getLabel() {
        return label;
    }

    public void setLabel(String newLabel) {
        label = newLabel;
        invalidate();
    }

    public String getLeftLabel() {
        return leftLabel;
    }

    public void setLeftLabel(String newLabel) {
        leftLabel = newLabel;
        invalidate();
    }

    public boolean hasLeftLabel() {
        return leftLabel != null && leftLabel.length() > 0;
    }

    /** 左侧标签（上午/下午）用小号字 */
    public void setSmallTextLeftLabel() {
        smallLeftLabel = true;
        invalidate();
    }

    /** 非选中项的文字颜色 */
    public void setItemColor(int color) {
        itemColor = color;
        invalidate();
    }

    /** 最近一次选中项变化是否向上滚动（序号增大） */
    public boolean isUp() {
        return up;
    }

    public boolean isCyclic() {
        return isCyclic;
    }

    public void setCyclic(boolean isCyclic) {
        this.isCyclic = isCyclic;
        invalidate();
    }

    public void addChangingListener(OnWheelChangedListener listener) {
        changingListeners.add(listener);
    }

    protected void notifyChangingListeners(int oldValue, int newValue) {
        for (OnWheelChangedListener listener : changingListeners) {
            listener.onChanged(this, oldValue, newValue);
        }
    }

    public int getCurrentItem() {
        return currentItem;
    }

    public void setCurrentItem(int index) {
        setCurrentItem(index, false);
    }

    public void setCurrentItem(int index, boolean animated) {
        if (adapter == null || adapter.getItemsCount() == 0) {
            return;
        }
        int count = adapter.getItemsCount();
        if (index < 0 || index >= count) {
            if (isCyclic) {
                while (index < 0) {
                    index += count;
                }
                index %= count;
            } else {
                return;
            }
        }
        if (index != currentItem) {
            if (animated) {
                scroll(index - currentItem, 400);
            } else {
                int old = currentItem;
                currentItem = index;
                scrollingOffset = 0;
                switchAmPm(old, currentItem);
                notifyChangingListeners(old, currentItem);
                invalidate();
            }
        }
    }

    /** 12小时制的小时轮：在11点与12点之间经过时切换上午/下午 */
    private void switchAmPm(int old, int now) {
        up = now > old;
        if (is24HourType || !hasLeftLabel()) {
            return;
        }
        if ((old == 10 && now == 11) || (old == 11 && now == 10)) {
            String am = getContext().getString(R.string.am);
            String pm = getContext().getString(R.string.pm);
            leftLabel = am.equals(leftLabel) ? pm : am;
        }
    }

    public int getItemHeight() {
        if (itemHeight != 0) {
            return itemHeight;
        }
        if (getHeight() > 0 && visibleItems > 0) {
            itemHeight = getHeight() / visibleItems;
        } else {
            itemHeight = (int) (40 * density);
        }
        return itemHeight;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int heightMode = MeasureSpec.getMode(heightMeasureSpec);
        int height = MeasureSpec.getSize(heightMeasureSpec);
        if (heightMode != MeasureSpec.EXACTLY) {
            int wanted = (int) (40 * density) * visibleItems;
            height = heightMode == MeasureSpec.AT_MOST ? Math.min(wanted, height) : wanted;
        }
        int width = MeasureSpec.getSize(widthMeasureSpec);
        if (MeasureSpec.getMode(widthMeasureSpec) == MeasureSpec.UNSPECIFIED) {
            width = (int) (80 * density);
        }
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        itemHeight = 0;
    }

    private String itemText(int index) {
        if (adapter == null) {
            return null;
        }
        int count = adapter.getItemsCount();
        if (count == 0) {
            return null;
        }
        if (index < 0 || index >= count) {
            if (!isCyclic) {
                return null;
            }
            index %= count;
            if (index < 0) {
                index += count;
            }
        }
        return adapter.getItem(index);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int h = getItemHeight();
        int centerY = getHeight() / 2;
        int centerX = getWidth() / 2;
        canvas.drawLine(0, centerY - h / 2f, getWidth(), centerY - h / 2f, linePaint);
        canvas.drawLine(0, centerY + h / 2f, getWidth(), centerY + h / 2f, linePaint);
        int half = visibleItems / 2 + 1;
        Rect bounds = new Rect();
        for (int i = -half; i <= half; i++) {
            String text = itemText(currentItem + i);
            if (text == null) {
                continue;
            }
            TextPaint paint = i == 0 && scrollingOffset < h / 2 && scrollingOffset > -h / 2 ? valuePaint : itemPaint;
            paint.setColor(paint == valuePaint ? valueColor : itemColor);
            paint.getTextBounds(text, 0, text.length(), bounds);
            float y = centerY + i * h + scrollingOffset + bounds.height() / 2f;
            canvas.drawText(text, centerX, y, paint);
        }
        String current = itemText(currentItem);
        float baseline = centerY + labelPaint.getTextSize() / 3;
        if (label != null && label.length() > 0 && current != null) {
            labelPaint.setColor(valueColor);
            labelPaint.setTextAlign(Paint.Align.LEFT);
            canvas.drawText(label, centerX + valuePaint.measureText(current) / 2 + 4 * density, baseline, labelPaint);
        }
        if (hasLeftLabel() && current != null) {
            labelPaint.setColor(valueColor);
            labelPaint.setTextAlign(Paint.Align.RIGHT);
            float size = labelPaint.getTextSize();
            if (smallLeftLabel) {
                labelPaint.setTextSize(size * 0.8f);
            }
            canvas.drawText(leftLabel, centerX - valuePaint.measureText(current) / 2 - 4 * density, baseline, labelPaint);
            labelPaint.setTextSize(size);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (adapter == null || !isEnabled()) {
            return true;
        }
        if (event.getAction() == MotionEvent.ACTION_DOWN && getParent() != null) {
            getParent().requestDisallowInterceptTouchEvent(true);
        }
        if (!gestureDetector.onTouchEvent(event) && event.getAction() == MotionEvent.ACTION_UP) {
            justify();
        }
        return true;
    }

    /** 按距离滚动，越过整项时改变选中项 */
    void doScroll(int delta) {
        scrollingOffset += delta;
        int h = getItemHeight();
        int count = scrollingOffset / h;
        int pos = currentItem - count;
        int itemsCount = adapter.getItemsCount();
        if (isCyclic && itemsCount > 0) {
            while (pos < 0) {
                pos += itemsCount;
            }
            pos %= itemsCount;
        } else if (isScrollingPerformed) {
            if (pos < 0) {
                count = currentItem;
                pos = 0;
            } else if (pos >= itemsCount) {
                count = currentItem - itemsCount + 1;
                pos = itemsCount - 1;
            }
        } else {
            pos = Math.max(pos, 0);
            pos = Math.min(pos, itemsCount - 1);
        }
        int offset = scrollingOffset;
        if (pos != currentItem) {
            setCurrentItem(pos, false);
        } else {
            invalidate();
        }
        scrollingOffset = offset - count * h;
        if (scrollingOffset > getHeight()) {
            scrollingOffset = scrollingOffset % getHeight() + getHeight();
        }
    }

    /** 动画滚动itemsToScroll项 */
    public void scroll(int itemsToScroll, int time) {
        scroller.forceFinished(true);
        lastScrollY = scrollingOffset;
        int offset = itemsToScroll * getItemHeight();
        scroller.startScroll(0, lastScrollY, 0, offset - lastScrollY, time);
        setNextMessage(0);
        startScrolling();
    }

    void setNextMessage(int message) {
        clearMessages();
        animationHandler.sendEmptyMessage(message);
    }

    void clearMessages() {
        animationHandler.removeMessages(0);
        animationHandler.removeMessages(1);
    }

    /** 停止后对齐到最近的一项 */
    void justify() {
        if (adapter == null) {
            return;
        }
        lastScrollY = 0;
        int offset = scrollingOffset;
        int h = getItemHeight();
        boolean needToIncrease = offset > 0 ? currentItem < adapter.getItemsCount() : currentItem > 0;
        if ((isCyclic || needToIncrease) && Math.abs((float) offset) > (float) h / 2) {
            if (offset < 0) {
                offset += h + MIN_DELTA_FOR_SCROLLING;
            } else {
                offset -= h + MIN_DELTA_FOR_SCROLLING;
            }
        }
        if (Math.abs(offset) > MIN_DELTA_FOR_SCROLLING) {
            scroller.startScroll(0, 0, 0, offset, 400);
            setNextMessage(1);
        } else {
            finishScrolling();
        }
    }

    void startScrolling() {
        isScrollingPerformed = true;
    }

    void finishScrolling() {
        isScrollingPerformed = false;
        scrollingOffset = 0;
        invalidate();
    }
}
