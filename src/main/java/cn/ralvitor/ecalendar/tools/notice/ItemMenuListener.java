/*
 * Acts on the choice made in a notice's edit/delete dialog, using the bean and shifted list
 * position captured when the row was long-pressed. Choice 1 builds a ShareDialog from the
 * fragment's share text. Choice 2 opens UGCDataAddActivity for editing. Choice 3 asks for
 * confirmation and hands the deletion to DeleteConfirmListener. Choice 4 opens the notice the way
 * a plain tap does. Each share replaces the fragment's shareDialog field, which is what onPause
 * later closes.
 */
package cn.ralvitor.ecalendar.tools.notice;

import android.content.Intent;

import cn.ralvitor.ecalendar.R;
import cn.ralvitor.ecalendar.bean.EcalendarNoticeLightBean;
import cn.ralvitor.ecalendar.common.EditDeleteDialog;
import cn.ralvitor.ecalendar.common.MessageDialog;
import cn.ralvitor.ecalendar.manager.ItemActionMenu;
import cn.ralvitor.ecalendar.tools.share.ShareDialog;
import cn.ralvitor.ecalendar.tools.ugc.UGCDataAddActivity;

class ItemMenuListener implements EditDeleteDialog.OnItemClickListener {
    final ItemLongClickListener longClickListener;
    final EcalendarNoticeLightBean bean;
    final EditDeleteDialog dialog;
    final int position;

    ItemMenuListener(ItemLongClickListener p, EcalendarNoticeLightBean b, EditDeleteDialog d, int pos) {
        this.longClickListener = p;
        this.bean = b;
        this.dialog = d;
        this.position = pos;
    }

    @Override
    public void onItemClick(int id) {
        switch (id) {
            case 1:
                longClickListener.fragment.shareDialog = new ShareDialog(longClickListener.fragment.activity);
                int resId;
                // Categories 1003 and 1004 share with one image resource; every other category
                // uses the text-style one.
                if (bean.sub_catid == 1003
                        || bean.sub_catid == 1004) {
                    resId = R.drawable.ic_share_share_notice;
                } else {
                    resId = R.drawable.ic_share_share_notice_text;
                }

                longClickListener.fragment.shareDialog.setShareContentWithCode(
                        longClickListener.fragment.buildShareText(bean),
                		longClickListener.fragment.getString(R.string.str_share_ecalendar),
                			resId, "");
                // The same share text is passed twice, once as the shared content and once as the
                // dialog's custom text.
                longClickListener.fragment.shareDialog.setCustomText(longClickListener.fragment.buildShareText(bean));
                longClickListener.fragment.shareDialog.setContentId(bean.sid);
                longClickListener.fragment.shareDialog.show();
                dialog.cancel();
                break;
            case 2:
                // Only sub_catid 1003, 1004 and 1005 launch the editor, with selectType 3, the row
                // id and the category; other categories just close the dialog.
                switch (bean.sub_catid) {
                    case 1003:
                    case 1004:
                    case 1005:
                        Intent intent = new Intent(longClickListener.fragment.activity, UGCDataAddActivity.class);
                        intent.putExtra("selectType", 3);
                        intent.putExtra("data_id", bean.id);
                        intent.putExtra("data_sub_catid", bean.sub_catid);
                        longClickListener.fragment.activity.startActivity(intent);

                        break;
                }
                dialog.cancel();
                break;
            case 3:
                // The menu closes before the confirmation opens. The negative button gets a null
                // listener, so cancelling only dismisses the dialog and nothing is deleted.
                dialog.cancel();
                MessageDialog md = new MessageDialog(longClickListener.fragment.activity);
                md.setTitle(R.string.operation_remind);
                md.setMessage(R.string.sure_to_delete_remind);
                md.setPositiveButton(R.string.confirm, new DeleteConfirmListener(this));
                md.setNegativeButton(R.string.cancel, null);
                md.show();

                break;
            case 4:
                // Copying the next-occurrence date into the cnb_normal fields mirrors the
                // fragment's own row tap, so ItemActionMenu receives the same fields a plain tap
                // fills.
                bean.cnb_normalYear = bean.nextYear;
                bean.cnb_normalMonth = bean.nextMonth;
                bean.cnb_normalDate = bean.nextDate;
                ItemActionMenu m = new ItemActionMenu(longClickListener.fragment.activity);
                m.itemClick(bean);
                dialog.cancel();
                break;
        }
    }
}
