/*
 * Receives the result of SignManager.fetchUrl. A URL is loaded on the UI thread through
 * LoadUrlRunnable; an error sends message 3 to the activity's handler.
 */
package cn.ralvitor.ecalendar.sign;

class LoadUrlCallback implements SignManager.StringResultCallback {
    final CreditActivity activity;

    LoadUrlCallback(CreditActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(String url) {
        activity.runOnUiThread(new LoadUrlRunnable(this, url));
    }

    @Override
    public void onError(String error) {
        activity.handler.sendEmptyMessage(3);
    }
}
