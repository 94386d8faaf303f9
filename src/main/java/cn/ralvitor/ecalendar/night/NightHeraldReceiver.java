/*
 * Drives the herald view's play state from broadcasts: audio becoming noisy, a player status
 * notification, a cancel and a next-UI action each end in a call to updatePlayState. For the two
 * actions that carry a status, the final state comes from the status extra, read with a default of
 * 1. An intent without an action returns early, an unknown action changes nothing, and any
 * exception thrown while handling is printed rather than propagated.
 */
package cn.ralvitor.ecalendar.night;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;

import cn.ralvitor.ecalendar.life.video.ETMediaPlayer;

class NightHeraldReceiver extends BroadcastReceiver {

    private final NightHeraldView view;

    NightHeraldReceiver(NightHeraldView view) {
        this.view = view;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        try {
            String action = intent.getAction();
            if (action == null) {
                return;
            }
            boolean show = true;
            switch (action) {
                case AudioManager.ACTION_AUDIO_BECOMING_NOISY:
                    // This unconditional false is followed by a second update driven by the status
                    // extra, so that later call decides the state the view ends in.
                    view.updatePlayState(false);
                    int status = intent.getIntExtra("cn.ralvitor.ecalendar.life_CN.ETOUCH.ECALENDAR.NIGHTTALK.NOTIFY.STATUS", 1);
                    // NONE or PAUSE collapses the history; any other status expands it.
                    if (status == ETMediaPlayer.NONE || status == ETMediaPlayer.PAUSE) {
                        show = true;
                    } else {
                        show = false;
                    }
                    // show is true for NONE or PAUSE, so updatePlayState receives false for those
                    // statuses and true for any other status.
                    view.updatePlayState(!show);
                    break;
                case "cn.ralvitor.ecalendar.life_CN.ETOUCH.ECALENDAR.NIGHTTALK.NOTIFY.STATUS":
                    int status1 = intent.getIntExtra("cn.ralvitor.ecalendar.life_CN.ETOUCH.ECALENDAR.NIGHTTALK.NOTIFY.STATUS", 1);
                    if (status1 == ETMediaPlayer.NONE || status1 == ETMediaPlayer.PAUSE) {
                        show = true;
                    } else {
                        show = false;
                    }
                    view.updatePlayState(!show);
                    break;
                // Cancel always sets the state to false and next-UI always sets it to true,
                // without reading any extra.
                case "cn.ralvitor.ecalendar.life_CN.ETOUCH.ECALENDAR.NIGHTTALK.CANCLE":
                    view.updatePlayState(false);
                    break;
                case "cn.ralvitor.ecalendar.life_CN.ETOUCH.ECALENDAR.NIGHTTALK.NEX_UI":
                    view.updatePlayState(true);
                    break;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
