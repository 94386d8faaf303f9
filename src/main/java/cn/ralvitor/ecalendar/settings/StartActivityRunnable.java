/*
 * Task that launches the proxy activity's stored intent and then finishes the proxy.
 */
package cn.ralvitor.ecalendar.settings;

import cn.ralvitor.ecalendar.manager.CommonUtils;

class StartActivityRunnable implements Runnable {
    final ThirdPartyProxyActivity activity;

    StartActivityRunnable(ThirdPartyProxyActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        // A failed launch, for example one with no matching activity, is only logged; finish()
        // below runs in either case.
        try {
            this.activity.startActivity(this.activity.launchIntent);
        } catch (Exception e) {
            CommonUtils.printlog("e", "ThirdPartyProxyActivity", e.getMessage());
        }
        this.activity.finish();
    }
}
