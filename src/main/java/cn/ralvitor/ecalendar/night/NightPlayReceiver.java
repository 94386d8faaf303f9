/*
 * Maps broadcast actions to updates of a night play view. Each action string is first turned into
 * a type code, and the code then picks the view method to call. A status action refreshes the play
 * button and dialog, a UI action rebinds the current bean, a cancel action stops playback, and a
 * wifi action opens the no-wifi dialog.
 */
package cn.ralvitor.ecalendar.night;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import cn.ralvitor.ecalendar.night.bean.RadioItemBean;

class NightPlayReceiver extends BroadcastReceiver {
    final NightPlayView view;

    @Override
    public void onReceive(Context context, Intent intent) {
        try {
            String action = intent.getAction();
            // Intents without an action are ignored, since a switch on a null String would throw.
            if (action == null) {
                return;
            }
            // The value -1 marks an unknown action; it and type 4 pass every branch below, so
            // nothing happens for them.
            int type = -1;
            switch (action) {
                case "cn.ralvitor.ecalendar.life_CN.ETOUCH.ECALENDAR.NIGHTTALK.NEX_UI":
                    type = 2;
                    break;
                case "cn.ralvitor.ecalendar.life_CN.ETOUCH.ECALENDAR.NIGHTTALK.NOTIFY.STATUS":
                    type = 0;
                    break;
                case "action_unbind_service":
                    type = 4;
                    break;
                case "cn.ralvitor.ecalendar.life_CN.ETOUCH.ECALENDAR.NIGHTTALK.WIFI.DIALOG":
                    type = 3;
                    break;
                case "cn.ralvitor.ecalendar.life_CN.ETOUCH.ECALENDAR.NIGHTTALK.CANCLE":
                    type = 1;
                    break;
                default:
                    break;
            }
            if (type != 0) {
                if (type != 1) {
                    if (type != 2) {
                        if (type == 3) {
                            view.showNoWifiDialog();
                        }
                    } else {
                        view.bindData(NightRadioManager.currentBean, true);
                    }
                } else {
                    view.cancelNightPlay();
                }
            } else {
                view.updatePlayButton();
                view.refreshDialogStatus();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    NightPlayReceiver(NightPlayView playView) {
        view = playView;
    }
}
