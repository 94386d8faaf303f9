package cn.ralvitor.ecalendar.night;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

class NightPlayServiceConnection implements ServiceConnection {
    final NightPlayView view;

    /**
     * Assumes the binder is a NightPlayBinder. The player is set before onServiceBound so that
     * callback can use it.
     */
    public void onServiceConnected(ComponentName componentName, IBinder iBinder) {
        NightPlayService service = ((NightPlayService.NightPlayBinder) iBinder).getService();
        view.mediaPlayer = service.getPlayer();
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
