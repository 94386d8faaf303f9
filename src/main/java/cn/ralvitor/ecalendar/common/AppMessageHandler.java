/*
 * Receives app-wide messages on the looper of the thread that created this handler and reacts
 * according to the integer in msg.what. One case fires the ready callback, clears the stored
 * session and starts ad preloading. Another stores a token, and three more record analytics events
 * through MobclickAgent. Messages with any other what value are ignored.
 */
package cn.ralvitor.ecalendar.common;

import android.os.Handler;
import android.os.Message;

import cn.ralvitor.ecalendar.common.ad.SplashAdPreloader;
import cn.ralvitor.ecalendar.manager.SessionStore;

import com.umeng.analytics.MobclickAgent;

class AppMessageHandler extends Handler {
    final ApplicationManager app;

    AppMessageHandler(ApplicationManager application) {
        app = application;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
        // session ready
        case 538182691:
            // The callback is optional: when none is registered, the session clearing and ad
            // preloading still run.
            if (app.readyCallback != null) {
                app.readyCallback.onReady();
            }
            SessionStore.getInstance(ApplicationManager.appContext).clearSession();

            SplashAdPreloader splashAdPreloader = new SplashAdPreloader(ApplicationManager.appContext);
            splashAdPreloader.preloadAds();
            splashAdPreloader.preloadDropScreenAds();
            splashAdPreloader.preloadShareAds();
            break;
        // token received
        case 538182181:
            // The sender must put a String in obj, because any other type throws
            // ClassCastException here.
            String token = (String) msg.obj;

            SessionStore.getInstance(ApplicationManager.appContext).setToken(token);
            break;
        case 538313768:
            MobclickAgent.onEvent(ApplicationManager.appContext, "sys_peacock_status", "new_download_done");
            break;
        case 538313767:
            MobclickAgent.onEvent(ApplicationManager.appContext, "sys_peacock_status", "new_download_failed");
            break;
        case 538313769:
            MobclickAgent.onEvent(ApplicationManager.appContext, "sys_peacock_status", "call_failed");
            break;
        }
    }
}
