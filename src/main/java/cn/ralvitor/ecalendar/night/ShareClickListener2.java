/*
 * Opens a share dialog for the herald view's current program. It does nothing unless a program is
 * set and the context is a FragmentActivity; otherwise it notifies the listener, records a click
 * statistic and fills the dialog with the program's title, author, cover and share link.
 */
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
        if (herald.mItemBean == null || !(herald.mContext instanceof FragmentActivity)) {
            return;
        }
        if (herald.mListener != null) {
            herald.mListener.onClickShareView();
        }
        TongjiHelper.eventTongji("click", -4011L, 10, 0, "", "");
        try {
            ShareDialog dialog = new ShareDialog((FragmentActivity) herald.mContext);
            RadioItemBean item = herald.mItemBean;
            dialog.setShareContent(item.title, item.author, item.cover, item.share_link);
            // Joins title and author with an em dash, for example "Title—Author".
            dialog.setCustomText(item.title + "—" + item.author);
            dialog.show();
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }
}
