/*
 * Reacts to the outcome of a Tinker patch attempt. It logs the result and stops the patch service
 * process. On success it deletes the raw patch file and, if the base class says the running code
 * must be replaced, sets MainActivity.needRestart. It then kills the process at once when the app
 * is in the background, or otherwise after the screen turns off through ScreenOffWaiter.
 * killIfBackground kills only while needRestart is true and clears it first, so the flag gates the
 * kill.
 */
package cn.ralvitor.ecalendar.tinker.service;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Process;

import cn.ralvitor.ecalendar.MainActivity;
import cn.ralvitor.ecalendar.tinker.util.AppStateUtil;

import com.tencent.tinker.lib.service.DefaultTinkerResultService;
import com.tencent.tinker.lib.service.PatchResult;
import com.tencent.tinker.lib.util.TinkerLog;
import com.tencent.tinker.lib.util.TinkerServiceInternals;

import java.io.File;

public class SampleResultService extends DefaultTinkerResultService {
    private static final String TAG = "Tinker.SampleResultService";

    @Override
    public void onPatchResult(PatchResult result) {
        // A null result is only logged; the patch service process is left running and nothing is
        // deleted.
        if (null == result) {
            TinkerLog.e(TAG, "SampleResultService received null result!!!!");
            return;
        }
        TinkerLog.i(TAG, "SampleResultService receive result: %s", result.toString());

        //first, we want to kill the recover process
        TinkerServiceInternals.killTinkerPatchServiceProcess(getApplicationContext());

        // Failed results only get logged above; the process keeps running.
        if (result.isSuccess) {
            { // Tinker 1.7 applies upgrade patches only (PatchResult has no isUpgradePatch)
                File rawFile = new File(result.rawPatchFilePath);
                // The raw patch file is no longer needed once the patch has been applied; the
                // result of delete() is not checked.
                if (rawFile.exists()) {
                    TinkerLog.i(TAG, "save delete raw patch file");
                    rawFile.delete();
                }

                // checkIfNeedKill comes from DefaultTinkerResultService; false means the patched
                // version is already the one loaded, so no restart is scheduled.
                if (checkIfNeedKill(result)) {
                    // The flag is set before either kill path so that killIfBackground, whether
                    // called now or after screen-off, sees it as true.
                    MainActivity.needRestart = true;
                    if (AppStateUtil.isInBackground()) {
                        TinkerLog.i(TAG, "it is in background, just restart process");
                        killIfBackground();
                    } else {
                        TinkerLog.i(TAG, "tinker wait screen to restart process");
                        new ScreenOffWaiter(getApplicationContext(), this::killIfBackground);
                    }
                } else {
                    TinkerLog.i(TAG, "I have already install the newly patch version!");
                }
            }
        }
    }

    /**
     * waits for the screen to turn off, then notifies the listener
     */
    static class ScreenOffWaiter {
        /**
         * The receiver is registered on the given context and holds this waiter and the listener,
         * so the waiter needs no outside reference to stay reachable.
         */
        ScreenOffWaiter(Context context, ScreenOffListener listener) {
            IntentFilter filter = new IntentFilter();
            filter.addAction(Intent.ACTION_SCREEN_OFF);
            context.registerReceiver(new ScreenOffReceiver(this, listener), filter);
        }

        interface ScreenOffListener {
            void onScreenOff();
        }
    }

    /**
     * Clearing needRestart before killing means a repeated call with the flag already false logs
     * and returns without killing.
     */
    final void killIfBackground() {
        TinkerLog.i(TAG, "app is background now, i can kill quietly");
        if (MainActivity.needRestart) {
            MainActivity.needRestart = false;
            Process.killProcess(Process.myPid());
        }
    }
}
