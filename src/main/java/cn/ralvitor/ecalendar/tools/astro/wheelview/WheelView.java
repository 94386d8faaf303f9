/*
 * Stacks a full-size WheelListView with a centred selection view inflated from a layout given as
 * an XML attribute, and forwards adapter, position and current-item calls to the list.
 * Construction also sets the static padding that AstroWheelAdapter uses as its snap offset.
 */
package cn.ralvitor.ecalendar.tools.astro.wheelview;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import cn.ralvitor.ecalendar.life.R;
import cn.ralvitor.ecalendar.manager.CommonUtils;

/**
 * 
 * 提供滚动选择的视幅 内嵌了 {@link WheelListView} <br>
 */
public class WheelView extends FrameLayout {

    private WheelListView listView;
    /**
     * Shared by all instances and overwritten by each construction; it stays 0 until a WheelView
     * has been built.
     */
    public static int padding;

    public WheelView(Context context) {
        this(context, null);
    }

    public WheelView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public WheelView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initView(context, attrs);
    }

    private void initView(Context context, AttributeSet attrs) {
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.WheelView);
        // Index 0 of the WheelView styleable holds the selection layout; without it construction
        // fails with an exception.
        int resId = a.getResourceId(0, -1);
        a.recycle();
        if (-1 == resId) {
            throw new IllegalArgumentException("resId is invalid");
        }
        // 100 dp converted to pixels, the distance from the list top at which AstroWheelAdapter
        // snaps the chosen row.
        padding = CommonUtils.dip2px(context,100.0F);
        listView = new WheelListView(context);
		listView.setSelector(R.color.transparent);
        listView.setCacheColorHint(context.getResources().getColor(R.color.transparent));
        LayoutParams listLp = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        listLp.gravity = Gravity.CENTER;
        addView(listView, listLp);

        // Added after the list so it is drawn above the rows; the list receives it through
        // setSelectView.
        View select = LayoutInflater.from(context).inflate(resId, null);
        LayoutParams selectLp = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        selectLp.gravity = Gravity.CENTER;
        addView(select, selectLp);
        listView.setSelectView(select);
    }

    /**
     * 获取当前所在id
     */
    public int getCurrentItem() {
        return listView.getCurrentItem();
    }

    public void setAdapter(WheelAdapter wheelAdapter, int position) {
        listView.setAdapter(wheelAdapter, position);
    }

    public void setCurrentItem(int position) {
        listView.setCurrentItem(position);
    }
}
