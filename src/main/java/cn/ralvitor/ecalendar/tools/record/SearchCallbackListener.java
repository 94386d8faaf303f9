/*
 * Reacts to the search bar on the list activity. Opening search hides the back button and group
 * layout, cancelling shows them again, and the add button launches UGCDataAddActivity configured
 * for the tab in currentPos. Each handled tab sets only_one_str, a selectType and a page_id, and
 * logs one click event through TongjiHelper with that page id as text.
 */
package cn.ralvitor.ecalendar.tools.record;

import android.content.Intent;
import android.view.View;

import cn.ralvitor.ecalendar.common.TongjiHelper;
import cn.ralvitor.ecalendar.search.SearchBarView;
import cn.ralvitor.ecalendar.tools.ugc.UGCDataAddActivity;

class SearchCallbackListener implements SearchBarView.SearchBarListener {
    final UGCDataListActivity activity;

    SearchCallbackListener(UGCDataListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void clickSearchIcon() {
        activity.backButton.setVisibility(View.INVISIBLE);
        activity.groupLayout.setVisibility(View.INVISIBLE);
    }

    @Override
    public void clickAdd() {
        // Handled tabs are 0, 1, 2, 4 and 5, mapping to selectType 2, 0, 1, 4 and 3. For any other
        // currentPos the add button does nothing.
        if (activity.currentPos == 0) {
            Intent intent = new Intent(activity.activity, UGCDataAddActivity.class);
            intent.putExtra("only_one_str", true);
            intent.putExtra("selectType", 2);
            intent.putExtra("page_id", -6);
            activity.activity.startActivity(intent);
            TongjiHelper.eventTongji("click", -1105L, 22, 0, "-6", "");
        } else if (activity.currentPos == 1) {
            Intent intent = new Intent(activity.activity,
                    UGCDataAddActivity.class);
            intent.putExtra("only_one_str", true);
            intent.putExtra("selectType", 0);
            intent.putExtra("page_id", -3);
            // -1 is also the value when the task fragment is absent, so no catId extra is sent
            // then.
            int catId = -1;
            if (activity.taskFragment != null) {
                catId = activity.taskFragment.getCatId();
            }
            // Category ids -1, -2 and -32 are never forwarded. For example, a fragment reporting 7
            // yields catId 7, while one reporting -2 leaves the extra unset.
            if (catId != -1 && catId != -2 && catId != -32) {
                intent.putExtra("catId", catId);
            }
            activity.activity.startActivity(intent);
            TongjiHelper.eventTongji("click", -1103L, 22, 0, "-3", "");
        } else if (activity.currentPos == 2) {
            Intent intent = new Intent(activity.activity, UGCDataAddActivity.class);
            intent.putExtra("only_one_str", true);
            intent.putExtra("selectType", 1);
            intent.putExtra("page_id", -2);
            int catId = -1;
            if (activity.noteFragment != null) {
                catId = activity.noteFragment.getCatId();
            }
            if (catId != -1 && catId != -2 && catId != -32) {
                intent.putExtra("catId", catId);
            }
            // Unlike the other tabs, this launch goes through the list activity itself rather than
            // its activity field.
            activity.startActivity(intent);
            TongjiHelper.eventTongji("click", -1104L, 22, 0, "-2", "");
        } else if (activity.currentPos == 5) {
            Intent intent = new Intent(activity.activity, UGCDataAddActivity.class);
            intent.putExtra("only_one_str", true);
            intent.putExtra("selectType", 3);
            intent.putExtra("page_id", -7);
            if (activity.noticeFragment != null) {
                int curPage = activity.noticeFragment.getPosition();
                // Pages 0 and 1 both map to sub-category 1003, page 2 to 1004 and page 3 to 1005.
                // Any other page, or a missing notice fragment, adds no data_sub_catid.
                switch (curPage) {
                    case 0:
                    case 1:
                        intent.putExtra("data_sub_catid", 1003);
                        break;
                    case 2:
                        intent.putExtra("data_sub_catid", 1004);
                        break;
                    case 3:
                        intent.putExtra("data_sub_catid", 1005);
                        break;
                }
            }
            activity.activity.startActivity(intent);
            TongjiHelper.eventTongji("click", -1106L, 22, 0, "-7", "");
        } else if (activity.currentPos == 4) {
            Intent intent = new Intent(activity.activity, UGCDataAddActivity.class);
            intent.putExtra("only_one_str", true);
            intent.putExtra("selectType", 4);
            intent.putExtra("page_id", -5);
            activity.activity.startActivity(intent);
            TongjiHelper.eventTongji("click", -1107L, 22, 0, "-5", "");
        }
    }

    @Override
    public void clickBack() {
    }

    @Override
    public void clickCancel() {
        // Restores the two views clickSearchIcon hid when search opened.
        activity.backButton.setVisibility(View.VISIBLE);
        activity.groupLayout.setVisibility(View.VISIBLE);
    }
}
