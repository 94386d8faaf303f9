package cn.ralvitor.ecalendar.ad;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;

import cn.ralvitor.ecalendar.WebViewActivity;
import jallalor.mobi.market.download.DownloadMarketService;
import jallalor.mobi.market.download.TrackUrlTask;

/**
 * One ad of the app's own ad server (AdLoader): what it shows, where a click leads (deep link,
 * app download for actionType 2, else the landing page in the in-app browser) and the URLs tracked
 * on exposure and click. Click URLs carry the touch through the macros $TS, $CLK_DOWN_X/Y,
 * $CLK_UP_X/Y and $CLICK_TYPE.
 */
public class AdItem {
    /** 1 打开网页, 2 下载应用 */
    public static final int ACTION_WEB = 1;
    public static final int ACTION_DOWNLOAD = 2;

    private final Activity activity;
    public final String adKey;
    public long id = 0;
    public String type = "";
    public String title = "";
    public String desc = "";
    public String iconurl = "";
    public String imgurl = "";
    public ArrayList<String> imgurls = new ArrayList<>();
    public String source_icon = "";
    public int actionType = ACTION_WEB;
    public String clickurl = "";
    public String deeplink = "";
    public String app_name = "";
    public ArrayList<String> viewtrackurls = new ArrayList<>();
    public ArrayList<String> clicktrackurls = new ArrayList<>();
    public KuaiMaAdDownloadData downloadData = new KuaiMaAdDownloadData();

    private boolean exposured = false;
    private long clickTime;
    private float downX;
    private float downY;
    private float upX;
    private float upY;

    public AdItem(Activity activity, String adKey) {
        this.activity = activity;
        this.adKey = adKey;
    }

    public void parseJson(JSONObject json) {
        id = json.optLong("id");
        type = json.optString("type");
        title = json.optString("title");
        desc = json.optString("desc");
        iconurl = json.optString("iconurl");
        imgurl = json.optString("imgurl");
        imgurls = strings(json.optJSONArray("imgurls"));
        if (imgurls.isEmpty() && !TextUtils.isEmpty(imgurl)) {
            imgurls.add(imgurl);
        }
        source_icon = json.optString("source_icon");
        actionType = json.optInt("action_type", ACTION_WEB);
        clickurl = json.optString("clickurl");
        deeplink = json.optString("deeplink");
        app_name = json.optString("app_name");
        viewtrackurls = strings(json.optJSONArray("viewtrackurls"));
        clicktrackurls = strings(json.optJSONArray("clicktrackurls"));
        downloadData.package_name = json.optString("package_name");
        downloadData.download_start_track_urls = strings(json.optJSONArray("download_start_track_urls"));
        downloadData.download_success_track_urls = strings(json.optJSONArray("download_success_track_urls"));
        downloadData.install_start_track_urls = strings(json.optJSONArray("install_start_track_urls"));
        downloadData.install_success_track_urls = strings(json.optJSONArray("install_success_track_urls"));
    }

    /**
     * The exposure is tracked once per ad.
     */
    public void onExposured() {
        if (exposured) {
            return;
        }
        exposured = true;
        ArrayList<String> urls = new ArrayList<>();
        for (String url : viewtrackurls) {
            urls.add(url.replace("$TS", String.valueOf(System.currentTimeMillis())));
        }
        track(urls);
    }

    public void setClickTrackParas(long clickTime, float downX, float downY, float upX, float upY) {
        this.clickTime = clickTime;
        this.downX = downX;
        this.downY = downY;
        this.upX = upX;
        this.upY = upY;
    }

    /**
     * @param fromSplash the click came from the splash screen: the browser then returns to the
     *                   main screen
     */
    public void onClicked(boolean fromSplash) {
        onClicked(fromSplash, 0);
    }

    public void onClicked(boolean fromSplash, int clickType) {
        ArrayList<String> urls = new ArrayList<>();
        for (String url : clicktrackurls) {
            urls.add(url.replace("$TS", String.valueOf(clickTime))
                    .replace("$CLK_DOWN_X", String.valueOf(downX))
                    .replace("$CLK_DOWN_Y", String.valueOf(downY))
                    .replace("$CLK_UP_X", String.valueOf(upX))
                    .replace("$CLK_UP_Y", String.valueOf(upY))
                    .replace("$CLICK_TYPE", String.valueOf(clickType)));
        }
        track(urls);
        if (activity == null) {
            return;
        }
        if (!TextUtils.isEmpty(deeplink) && openDeepLink()) {
            return;
        }
        if (actionType == ACTION_DOWNLOAD && !TextUtils.isEmpty(clickurl)) {
            DownloadMarketService.DownloadTheApk(activity, id, type, TextUtils.isEmpty(app_name) ? title : app_name,
                    clickurl, downloadData);
        } else if (!TextUtils.isEmpty(clickurl)) {
            Intent intent = new Intent(activity, WebViewActivity.class);
            intent.putExtra("webUrl", clickurl);
            intent.putExtra("webTitle", title);
            intent.putExtra("fromLoadingView", fromSplash);
            activity.startActivity(intent);
        }
    }

    private boolean openDeepLink() {
        try {
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(deeplink));
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            if (intent.resolveActivity(activity.getPackageManager()) == null) {
                return false;
            }
            activity.startActivity(intent);
            return true;
        } catch (Exception e) {
            return false;
        }
    }

    private static void track(ArrayList<String> urls) {
        if (urls.isEmpty()) {
            return;
        }
        TrackUrlTask task = new TrackUrlTask();
        task.setTrackUrls(urls);
        task.execute();
    }

    private static ArrayList<String> strings(JSONArray array) {
        ArrayList<String> list = new ArrayList<>();
        for (int i = 0; array != null && i < array.length(); i++) {
            String value = array.optString(i);
            if (!TextUtils.isEmpty(value)) {
                list.add(value);
            }
        }
        return list;
    }
}
