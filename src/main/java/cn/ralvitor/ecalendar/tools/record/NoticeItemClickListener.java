/*
 * Handles taps on the notice manager list: it maps the tapped row to its NoticeManagerBean, opens
 * the screen for that notice type and sends a click statistic keyed by type.
 */
package cn.ralvitor.ecalendar.tools.record;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import cn.ralvitor.ecalendar.bean.NoticeManagerBean;
import cn.ralvitor.ecalendar.common.TongjiHelper;
import cn.ralvitor.ecalendar.tools.pubnotice.main.PublicNoticeMainActivity;

class NoticeItemClickListener implements AdapterView.OnItemClickListener {
    final NoticeManagerFragment fragment;

    NoticeItemClickListener(NoticeManagerFragment fragment) {
       this.fragment = fragment;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
       // Header rows come first in the ListView, so subtracting their count gives the data index;
       // taps on headers become negative and are ignored, and taps on footers fall past the data
       // size.
       position -= this.fragment.listView.getHeaderViewsCount();
       if(position >= 0) {
          if(position < this.fragment.noticeAdapter.getDatas().size()) {
             NoticeManagerBean noticeBean = this.fragment.noticeAdapter.getDatas().get(position);
             // Type 6 opens the public notice screen and clears the "new" badge, refreshing the
             // list only if the badge was shown; every other type opens UGCDataListActivity with
             // the type as "intent_pos".
             if(noticeBean.type == 6) {
            	 this.fragment.startActivity(new Intent(fragment.getActivity(), PublicNoticeMainActivity.class));
                if(noticeBean.isShowNewIcon) {
                   noticeBean.isShowNewIcon = false;
                   this.fragment.noticeAdapter.notifyDataSetChanged();
                }
             } else {
                Intent intent = new Intent(this.fragment.getActivity(), UGCDataListActivity.class);
                intent.putExtra("intent_pos", noticeBean.type);
                this.fragment.startActivity(intent);
             }

             // Each type from 0 to 6 sends its own event id; the label uses the 1-based row, so
             // data index 2 gives "-1.2.3". Other types send no event.
             switch(noticeBean.type) {
             case 0:
                TongjiHelper.eventTongji("click", -1205L, 22, 0, "-1.2." + (position + 1), "");
                break;
             case 1:
                TongjiHelper.eventTongji("click", -1202L, 22, 0, "-1.2." + (position + 1), "");
                break;
             case 2:
            	 TongjiHelper.eventTongji("click", -1201L, 22, 0, "-1.2." + (position + 1), "");
                break;
             case 3:
            	 TongjiHelper.eventTongji("click", -1206L, 22, 0, "-1.2." + (position + 1), "");
                break;
             case 4:
            	 TongjiHelper.eventTongji("click", -1204L, 22, 0, "-1.2." + (position + 1), "");
                break;
             case 5:
            	 TongjiHelper.eventTongji("click", -1203L, 22, 0, "-1.2." + (position + 1), "");
                break;
             case 6:
            	 TongjiHelper.eventTongji("click", -1209L, 22, 0, "-1.2." + (position + 1), "");
            }

          }
       }
    }
}
