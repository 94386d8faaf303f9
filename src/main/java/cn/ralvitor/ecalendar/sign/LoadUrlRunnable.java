/*
 * Runs on the UI thread. It sends message 2 to the activity's handler and then loads the fetched
 * URL in the WebView.
 */
package cn.ralvitor.ecalendar.sign;

class LoadUrlRunnable implements Runnable {
    final LoadUrlCallback listener;
    final String url;

    LoadUrlRunnable(LoadUrlCallback listener, String url) {
        this.listener = listener;
        this.url = url;
    }

    @Override
    public void run() {
        listener.activity.handler.sendEmptyMessage(2);
        listener.activity.webView.loadUrl(url);
    }
}
