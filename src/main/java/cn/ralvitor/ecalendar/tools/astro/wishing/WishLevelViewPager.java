/*
 * Extends ViewPager with a map from position to page object so the page view for a position can be
 * found later: the adapter records objects with setObjectForPosition, and findViewFromObject
 * matches them against child views through the adapter.
 */
package cn.ralvitor.ecalendar.tools.astro.wishing;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import java.util.HashMap;
import java.util.LinkedHashMap;

public class WishLevelViewPager extends ViewPager {

    private HashMap<Integer, Object> objectsByPosition = new LinkedHashMap<>();

    public WishLevelViewPager(Context context){
        this(context,null);
    }

    public WishLevelViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Lets neighbouring pages draw outside this view's bounds.
        setClipChildren(false);
    }

    /***
     * 根据指定的pos值，取得特定的view
     *
     * @param currentItem 当前view 的 pos
     */
    public View findViewFromObject(int currentItem) {
        // Returns null for a position never registered, or when no current child belongs to the
        // object, such as a page already removed.
        Object o = objectsByPosition.get(currentItem);
        if (o == null) {
            return null;
        }
        PagerAdapter a = getAdapter();
        View v;
        for (int i = 0; i < getChildCount(); ++i) {
            v = getChildAt(i);
            if (a.isViewFromObject(v, o)) {
                return v;
            }
        }
        return null;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        return super.onInterceptTouchEvent(ev);
    }

    /*
     *为每个view 绑定一个 key（pos） value(object) 值
     */
    public void setObjectForPosition(Object object, int position) {
        objectsByPosition.put(Integer.valueOf(position), object);
    }
}
