/*
 * Base for wheel adapters: subclasses supply row data and react to WheelListView scroll and idle
 * callbacks.
 */
package cn.ralvitor.ecalendar.tools.astro.wheelview;

import android.widget.BaseAdapter;

public abstract class WheelAdapter extends BaseAdapter implements WheelListView.OnWheelScrollListener {

    @Override
    public abstract void onHandleIdle(WheelListView listView, int position);

    @Override
    public abstract void onHandleScroll(int position);

}
