/*
 * Starts MyService again only below Android O; on O and later a run does nothing, because
 * background startService calls there can throw.
 */
package cn.ralvitor.ecalendar.service;

import android.content.Intent;
import android.os.Build;

class RestartServiceTask implements Runnable {

    final MyService service;

    RestartServiceTask(MyService service) {
        this.service = service;
    }

    @Override
    public void run() {
        try {
            Intent intent = new Intent(service, MyService.class);
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
                service.startService(intent);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
