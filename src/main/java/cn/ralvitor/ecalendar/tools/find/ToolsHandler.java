package cn.ralvitor.ecalendar.tools.find;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import java.util.ArrayList;

/**
 * 更多工具页的界面消息：what 0 带来解析好的工具格，换入宫格后检查曝光
 */
class ToolsHandler extends Handler {
    final MoreToolsActivity activity;

    ToolsHandler(MoreToolsActivity activity) {
        super(Looper.getMainLooper());
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        if (msg.what == 0 && msg.obj != null) {
            ArrayList<ToolsGridItem> items = (ArrayList<ToolsGridItem>) msg.obj;
            activity.gridItems.clear();
            activity.gridItems.addAll(items);
            activity.gridAdapter.setItems(activity.gridItems);
            activity.gridAdapter.notifyDataSetChanged();
            postDelayed(new Runnable() {
                @Override
                public void run() {
                    activity.adjustGridHeight();
                }
            }, 500);
        }
    }
}
