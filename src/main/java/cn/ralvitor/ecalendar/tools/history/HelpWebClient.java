/*
 * Web client for the help screen's WebView. It hides the activity's loading dialog when a page
 * finishes, and it keeps navigation inside the same WebView unless CommonUtils.checkIfSpecialUrl
 * claims the URL.
 */
package cn.ralvitor.ecalendar.tools.history;

import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import cn.ralvitor.ecalendar.manager.CommonUtils;

class HelpWebClient extends WebViewClient
{
	final HelpActivity activity;

	HelpWebClient(HelpActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public void onPageFinished(WebView view, String url)
	{
		super.onPageFinished(view, url);
		if(activity.loadingView.isShowing()){
			activity.loadingView.dismiss();
		}
	}
	
	@Override
	public void onReceivedError(WebView view, int errorCode,
			String description, String failingUrl) {
		super.onReceivedError(view, errorCode, description, failingUrl);
		// retry once, show the no-data view when the same url fails again
		if(activity.lastErrorUrl.equals(failingUrl)){
			activity.errorLayout.setVisibility(View.VISIBLE);
		}else{
			activity.errorLayout.setVisibility(View.GONE);
			activity.webView.loadUrl(failingUrl);
		}
		// Recording the URL drives the retry rule. If A fails once, it is reloaded; if A fails
		// again, the error layout appears. A failure on a different URL starts the cycle over.
		activity.lastErrorUrl = failingUrl;
	}
	
	@Override
	public boolean shouldOverrideUrlLoading(WebView view, String url) {
		if(CommonUtils.checkIfSpecialUrl(activity.activity, url)) {
			return true;
		}
		activity.webView.loadUrl(url);
		return true;
	}

}
