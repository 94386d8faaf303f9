/*
 * Posted by PraiseThread only after a failed request, once the bean's like state and count have
 * been restored, so the card shows the pre-tap values again.
 */
package cn.ralvitor.ecalendar.tools.life.cycle;

import android.graphics.Color;

import cn.ralvitor.ecalendar.common.AppConstants;
import cn.ralvitor.ecalendar.common.util.FormatUtils;

class UnlikeUiUpdater implements Runnable {
    final PraiseThread thread;

    UnlikeUiUpdater(PraiseThread t) {
        thread = t;
    }

    @Override
    public void run() {
        // The displayed count uses the adapter's zero-like text below 1, and the colour and glyph
        // follow the restored is_like.
        if (thread.listener.bean == null) {
            return;
        }
        thread.likeCountView.setText(thread.listener.bean.like < 1 ?
                thread.listener.adapter.zeroLikeText :
                FormatUtils.formatNumberCh(thread.listener.bean.like));
        thread.likeCountView
                .setTextColor(thread.listener.bean.is_like == 0 ?
                        Color.argb(0x44, 0, 0, 0) :
                        AppConstants.theme_TextColor);
        thread.likeIconView.setText(thread.listener.bean.is_like == 0 ? "\ue609" : "\ue611");
        thread.likeIconView
                .setTextColor(thread.listener.bean.is_like == 0 ?
                        Color.argb(0x44, 0, 0, 0) :
                        AppConstants.theme_TextColor);
    }
}
