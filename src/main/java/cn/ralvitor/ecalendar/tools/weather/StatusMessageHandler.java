/*
 * Applies the results posted by FetchWeatherPageTask to EnvironmentStatusActivity: 1001 replaces
 * the item list, 1002 appends to it, 1003 only hides the progress footer, and 1004 calls
 * tongjiView. Footer visibility follows activity.hasMore, which the task writes before posting.
 */
package cn.ralvitor.ecalendar.tools.weather;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import java.util.ArrayList;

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
        this.activity.tempItems = (ArrayList) msg.obj;
        this.activity.items.clear();
        this.activity.items.addAll(this.activity.tempItems);
        // An empty first page leaves the list view and footer unchanged, yet 1004 is still
        // scheduled.
        if (this.activity.items.size() > 0) {
          this.activity.listView.setVisibility(View.VISIBLE);
          this.activity.lifeAdapter.setList(this.activity.items);
          this.activity.lifeAdapter.notifyDataSetChanged();
          if (this.activity.hasMore == 1) {
            this.activity.loadingView.controlProgressVisibility(View.VISIBLE);
          } else {
            this.activity.loadingView.controlProgressVisibility(View.GONE);
          }
        }

        // The 1004 message comes back through activity.handler 500 ms after the first page is
        // applied.
        this.activity.handler.sendEmptyMessageDelayed(1004, 500L);
        break;
      case 1002:
        // An empty later page is not checked for: the adapter is still re-set and the footer
        // updated.
        this.activity.tempItems = (ArrayList) msg.obj;
        this.activity.items.addAll(this.activity.tempItems);
        this.activity.lifeAdapter.setList(this.activity.items);
        this.activity.lifeAdapter.notifyDataSetChanged();
        if (this.activity.hasMore == 1) {
          this.activity.loadingView.controlProgressVisibility(View.VISIBLE);
        } else {
          this.activity.loadingView.controlProgressVisibility(View.GONE);
        }
        break;
      case 1003:
        this.activity.loadingView.controlProgressVisibility(View.GONE);
        break;
      case 1004:
        this.activity.tongjiView();
        break;
      default:
        break;
    }

  }
}
