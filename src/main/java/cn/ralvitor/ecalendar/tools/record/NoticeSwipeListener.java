/*
 * Reports vertical swipes on the notice manager list as a "scr-swipe" event to PeacockManager,
 * with the page path and a direction code in a JSON argument object.
 */
package cn.ralvitor.ecalendar.tools.record;

import cn.ralvitor.ecalendar.common.AppConstants;
import cn.ralvitor.ecalendar.common.ETBaseListView;
import cn.ralvitor.ecalendar.manager.CommonUtils;
import cn.psea.sdk.PeacockManager;

import org.json.JSONException;
import org.json.JSONObject;
import cn.ralvitor.ecalendar.common.MLog;

class NoticeSwipeListener implements ETBaseListView.UpDownScrollListener {
   final NoticeManagerFragment fragment;

   NoticeSwipeListener(NoticeManagerFragment fragment) {
      this.fragment = fragment;
   }

   @Override
   public void onUpDownScroll(int direction) {
      JSONObject args = new JSONObject();

      try {
         args.put("path", "cn.ralvitor.ecalendar.tools.record.NoticeManagerFragment");
         // Direction 0 is sent as orient 4; any other direction is sent as orient 3.
         args.put("orient", direction == 0?4:3);
         args.put("components", "");
      } catch (JSONException e) {
         // On a JSON error the event is still sent with whatever fields were put before the
         // failure.
         e.printStackTrace();
      }

      MLog.d("peacock---->args:" + args);
      PeacockManager.getInstance(this.fragment.getActivity(), AppConstants.exitPageDir).onEvent(this.fragment.getActivity(), "scr-swipe", args);
   }
}
