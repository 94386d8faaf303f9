package cn.ralvitor.ecalendar.tools.weather;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import java.util.ArrayList;

/**
 * Handles FetchWeatherPageTask results: 1001 first page, 1002 next page, 1003 failure. 1004
 * triggers an ad exposure check.
 */
class StatusMessageHandler extends Handler {
  final EnvironmentStatusActivity activity;

  StatusMessageHandler(EnvironmentStatusActivity activity) {
    this.activity = activity;
  }

  @Override
  public void handleMessage(Message msg) {
    super.handleMessage(msg);
    switch (msg.what) {
      case 1001:
        // The list is cleared and refilled. If the first page is empty, the content layout and
        // adapter are left untouched.
        this.activity.loadedList = (ArrayList) msg.obj;
        this.activity.dataList.clear();
        this.activity.dataList.addAll(this.activity.loadedList);
        if (this.activity.dataList.size() > 0) {
          this.activity.contentLayout.setVisibility(View.VISIBLE);
          this.activity.adapter.setData(this.activity.dataList);
          this.activity.adapter.notifyDataSetChanged();
          if (this.activity.hasMore == 1) {
            this.activity.footerView.setFooterVisibility(View.VISIBLE);
          } else {
            this.activity.footerView.setFooterVisibility(View.GONE);
          }
        }

        // Exposure is checked 500 ms later, after the list has had time to lay out. This happens
        // even when the page was empty.
        this.activity.handler.sendEmptyMessageDelayed(1004, 500L);
        break;
      case 1002:
        this.activity.loadedList = (ArrayList) msg.obj;
        // Appends without removing duplicates.
        this.activity.dataList.addAll(this.activity.loadedList);
        this.activity.adapter.setData(this.activity.dataList);
        this.activity.adapter.notifyDataSetChanged();
        if (this.activity.hasMore == 1) {
          this.activity.footerView.setFooterVisibility(View.VISIBLE);
        } else {
          this.activity.footerView.setFooterVisibility(View.GONE);
        }
        break;
      case 1003:
        // A failure only hides the footer.
        this.activity.footerView.setFooterVisibility(View.GONE);
        break;
      case 1004:
        this.activity.checkAdExposure();
        break;
      default:
        break;
    }

  }
}
