/*
 * Handles long presses on the fragment's notice list. It maps the pressed row to a bean in the
 * fragment's upcoming or past list, then opens an EditDeleteDialog whose button index leads to
 * sharing, editing, a delete confirmation or the item action menu. It reads and changes the
 * fragment's package-private fields (listView, adapter, both lists, messageHandler, shareDialog),
 * so it only works once the fragment's init has set them.
 */
package cn.ralvitor.ecalendar.tools.notice;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import cn.ralvitor.ecalendar.R;
import cn.ralvitor.ecalendar.bean.EcalendarNoticeLightBean;
import cn.ralvitor.ecalendar.common.AppConstants;
import cn.ralvitor.ecalendar.common.EditDeleteDialog;
import cn.ralvitor.ecalendar.common.MessageDialog;
import cn.ralvitor.ecalendar.common.ScreenShotUtil;
import cn.ralvitor.ecalendar.manager.ItemActionMenu;
import cn.ralvitor.ecalendar.tools.share.ShareDialog;
import cn.ralvitor.ecalendar.tools.ugc.UGCDataAddActivity;

class LongClickListener implements AdapterView.OnItemLongClickListener {

    final PubliceFestivalFragment fragment;

    LongClickListener(PubliceFestivalFragment fragment) {

        this.fragment = fragment;
    }

    @Override
    public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
        // The list position counts header views, and the fragment adds one hidden header, so it is
        // subtracted to get the adapter position.
        final int positon = position - fragment.listView.getHeaderViewsCount();
        // View type 1 is the footer row that toggles past reminders; returning false leaves that
        // long press unconsumed.
        if (fragment.adapter.getItemViewType(positon) == 1) {
            return false;
        }
        final EditDeleteDialog dialog = new EditDeleteDialog(fragment.activity);
        final EcalendarNoticeLightBean bean;
        // Adapter rows are upcoming items, then the footer at index upcoming.size(), then past
        // items. For example, with 3 upcoming, position 5 maps to past index 5 - 3 - 1 = 1.
        if (positon > fragment.upcomingNoticeList.size()) {
            bean = fragment.pastNoticeList.get(positon - fragment.upcomingNoticeList.size() - 1);
        } else {
            bean = fragment.upcomingNoticeList.get(positon);
        }
        // Edit and delete are enabled only for sub_catid above 999; any other bean gets both
        // disabled.
        if (bean.sub_catid > 999) {
            dialog.setEditAndDel(true, true);
        } else {
            dialog.setEditAndDel(false, false);
        }
        dialog.setButtonListener(new EditDeleteDialog.OnItemClickListener() {
            @Override
            public void onItemClick(int which) {
                switch (which) {
                    case 1:
                        fragment.shareDialog = new ShareDialog(fragment.activity);
                        fragment.shareDialog.setShareContent(fragment.buildShareText( bean),
                                fragment.getString(R.string.share_default_onekeyshare_title),
                                AppConstants.sharePath, "");
                        fragment.shareDialog.setCustomText(fragment.buildShareText(bean));
                        fragment.shareDialog.setContentId(bean.sid);
                        fragment.shareDialog.show();
                        // The screenshot runs on the fragment's handler 100 ms after the share
                        // dialog is shown.
                        fragment.messageHandler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                ScreenShotUtil.shoot(fragment.activity, fragment.messageHandler, 12);
                            }
                        }, 100);
                        dialog.cancel();
                        break;
                    case 2:
                        // Only sub_catid 1003, 1004 and 1005 open the editor; for any other value
                        // the dialog just closes.
                        switch (bean.sub_catid) {
                            case 1003:
                            case 1004:
                            case 1005:
                                final Intent intent = new Intent(fragment.activity, UGCDataAddActivity.class);
                                intent.putExtra("selectType", 3);
                                intent.putExtra("data_id", bean.id);
                                intent.putExtra("data_sub_catid", bean.sub_catid);
                                fragment.activity.startActivity(intent);
                                break;
                            default:
                                break;
                        }
                        dialog.cancel();
                        break;
                    case 3:
                        // The edit dialog is closed before the confirmation dialog is shown.
                        dialog.cancel();
                        final MessageDialog mDialog = new MessageDialog(fragment.activity);
                        mDialog.setTitle(R.string.notice);
                        mDialog.setMessage(R.string.noticeDeleteOrNot);
                        mDialog.setPositiveButton(R.string.delete, new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // The stored row is deleted first, then the same mapped position
                                // is removed from the adapter's lists.
                                fragment.deleteNotice(bean);
                                fragment.adapter.remove(positon);
                                fragment.adapter.notifyDataSetChanged();
                                // Removing row 0 changes the first upcoming item, so the saved
                                // time and the empty view are recomputed.
                                if (positon == 0) {
                                    fragment.saveTimeToPre();
                                }
                            }
                        });
                        mDialog.setNegativeButton(R.string.cancel, null);
                        mDialog.show();
                        break;
                    case 4:
                        // The next occurrence is copied into the cnb_normal fields before the menu
                        // opens, just as the fragment's own item click does.
                        bean.cnb_normalYear = bean.nextYear;
                        bean.cnb_normalMonth = bean.nextMonth;
                        bean.cnb_normalDate = bean.nextDate;
                        new ItemActionMenu(fragment.getActivity()).itemClick(bean);
                        dialog.cancel();
                        break;
                    default:
                        break;
                }
            }
        });
        dialog.show();
        // Returning true consumes the long press.
        return true;
    }
}
