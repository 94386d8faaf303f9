package cn.ralvitor.ecalendar.night;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

class NightPlayServiceConnection implements ServiceConnection {
    final NightPlayView view;

    /**
     * The player is NightTalkService's shared one, set before onServiceBound so that callback can
     * use it.
     */
    public void onServiceConnected(ComponentName componentName, IBinder iBinder) {
        view.mediaPlayer = NightTalkService.mediaPlayerManager;
        view.onServiceBound();
    }

    /**
     * On disconnect the view keeps its last player reference.
     */
    public void onServiceDisconnected(ComponentName componentName) {
    }

    NightPlayServiceConnection(NightPlayView playView) {
        view = playView;
    }
}
