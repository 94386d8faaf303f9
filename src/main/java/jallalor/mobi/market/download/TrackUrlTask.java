/*
 * Sends a GET to each tracking URL on a background thread, retrying once when the first attempt
 * does not return 200 and ignoring the retry's result.
 */
package jallalor.mobi.market.download;

import android.os.AsyncTask;

import cn.ralvitor.ecalendar.manager.NetworkUtils;

import java.util.ArrayList;

public class TrackUrlTask extends AsyncTask<Void, Integer, Void> {
	ArrayList<String> trackUrls;
	@Override
	protected Void doInBackground(Void... params) {
		for(int i = 0 ; i< trackUrls.size() ; i++)	{
			String trackUrl = trackUrls.get(i);
			if (NetworkUtils.getInstance().doGetAsCode(trackUrl) != 200) {
				NetworkUtils.getInstance().doGetAsCode(trackUrl);
			}
		}
		
		return null;
	}
	
	/**
	 * Must be called before execute, since doInBackground iterates this list without a null check.
	 */
	public void setTrackUrls(ArrayList<String> urls) {
		trackUrls = urls;
	}

}
