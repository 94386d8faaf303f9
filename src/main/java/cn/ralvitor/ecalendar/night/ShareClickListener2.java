package cn.ralvitor.ecalendar.night;

import androidx.fragment.app.FragmentActivity;
import android.view.View;

import cn.ralvitor.ecalendar.common.TongjiHelper;
import cn.ralvitor.ecalendar.night.bean.RadioItemBean;
import cn.ralvitor.ecalendar.tools.share.ShareDialog;

/**
 * 分享按钮点击监听
 */
class ShareClickListener2 implements View.OnClickListener {
    final NightHeraldView herald;

    ShareClickListener2(NightHeraldView herald) {
        this.herald = herald;
    }

    @Override
    public void onClick(View v) {
        // ShareDialog needs a FragmentActivity. Any other context, or a missing item, returns
        // without sharing.
        if (herald.radioItem == null || !(herald.context instanceof FragmentActivity)) {
            return;
        }
        if (herald.actionListener != null) {
            herald.actionListener.onShareClick();
        }
        // The click is counted before the dialog is built, so it is logged even if showing the
        // dialog fails.
        TongjiHelper.eventTongji("click", -4011L, 10, 0, "", "");
        try {
            ShareDialog dialog = new ShareDialog((FragmentActivity) herald.context);
            RadioItemBean item = herald.radioItem;
            dialog.setShareContent(item.title, item.content, item.imageUrl, item.shareUrl);
            dialog.setShareText(item.title + "—" + item.content);
            dialog.show();
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }
}
