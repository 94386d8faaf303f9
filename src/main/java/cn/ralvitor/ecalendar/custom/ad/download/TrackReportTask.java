/*
 * Sends a GET to each tracking URL in the background and repeats it once when the first reply is
 * not HTTP 200; setTrackUrls must be called before execution.
 */
package cn.ralvitor.ecalendar.custom.ad.download;

import android.os.AsyncTask;

import cn.ralvitor.ecalendar.manager.NetworkUtils;

import java.net.HttpURLConnection;
import java.util.ArrayList;

public class TrackReportTask extends AsyncTask<Void, Integer, Void> {
    ArrayList<String> trackUrls;

    public void setTrackUrls(ArrayList<String> trackUrls) {
        this.trackUrls = trackUrls;
    }

    @Override
    protected Void doInBackground(Void... voids) {
        for (int i = 0; i < trackUrls.size(); i++) {
            String url = trackUrls.get(i);
            if (NetworkUtils.getInstance().doGetAsCode(url) != HttpURLConnection.HTTP_OK) {
                NetworkUtils.getInstance().doGetAsCode(url);
            }
        }
        return null;
    }
}
