/*
 * Keeps the home screen background and its theme colours in step with three sources: built-in
 * skins listed in resource arrays, a default background image named by server JSON, and
 * time-limited ad skins fetched through PeacockManager into per-id bg_skin_ad_<id> folders under
 * the skin directory. AppPreferences holds the server and ad bookkeeping, meaning the tracked ad
 * skin id, the path to restore afterwards and a per-id flag set when the user leaves an ad skin.
 * AppSettings holds the active background path and the colours that applyCurrentBg derives from
 * it. Flows that switch the visible background finish by clearing the user background in
 * ApplicationManager, setting MainActivity.isNeedSetBg and posting a BgChangedEvent on the default
 * EventBus. Downloads and the ad check run on plain worker threads, so their preference writes and
 * events happen off the main thread.
 */
package cn.ralvitor.ecalendar.manager;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.TextUtils;

import androidx.palette.graphics.Palette;

import cn.ralvitor.ecalendar.MainActivity;
import cn.ralvitor.ecalendar.R;
import cn.ralvitor.ecalendar.bean.AdDex24Bean;
import cn.ralvitor.ecalendar.bean.AdDex24ListBean;
import cn.ralvitor.ecalendar.bean.BgDetailBean;
import cn.ralvitor.ecalendar.bean.DefaultBgBean;
import cn.ralvitor.ecalendar.model.event.BgChangedEvent;
import cn.ralvitor.ecalendar.common.AppConstants;
import cn.ralvitor.ecalendar.common.AppPreferences;
import cn.ralvitor.ecalendar.common.AppSettings;
import cn.ralvitor.ecalendar.common.ApplicationManager;
import cn.ralvitor.ecalendar.common.MLog;
import cn.ralvitor.ecalendar.settings.skin.SkinBackgroundManager;
import cn.psea.sdk.ADEventBean;
import cn.psea.sdk.PeacockManager;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.net.URLConnection;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import de.greenrobot.event.EventBus;
import jallalor.mobi.market.download.DownloadMarketService;
import jallalor.mobi.market.download.DownloadTask;

public class BgSkinManager {
    /**
     * Selects the "skin_home" entry in getDefaultBgBean, and it is the only bgType that calShow_Ad
     * acts on.
     */
    public static final int TYPE_HOME = 3;
    /**
     * Created lazily by getInstance; clearInstatnce drops it so the next call builds a new one.
     */
    private static BgSkinManager instance = null;
    private Context mContext;
    /**
     * Server default background URL and ad skin bookkeeping: the tracked ad skin id (-1 when
     * none), the path to restore after an ad skin, and per-id user flags.
     */
    private AppPreferences prefs;
    /**
     * Active background path plus text, icon, sub and dot colours; values written here are read
     * back into the AppConstants.theme_* statics.
     */
    private AppSettings themePrefs;
    /**
     * Index and key passed to getCommonADJSONData to fetch the skin ad JSON.
     */
    public static final int DATA_INDEX = 11;
    public static final String DATA_KEY = "skin_theme";

    private BgSkinManager(Context context) {
        this.mContext = context;
        this.prefs = AppPreferences.getInstance(context);
        this.themePrefs = AppSettings.getInstance(context);
    }

    /**
     * The next getInstance call constructs a fresh manager from whatever context it receives.
     */
    public static void clearInstatnce() {
        instance = null;
    }

    /**
     * The extension decides PNG or JPEG, case-insensitively, at quality 100. The method returns
     * true only when the image was written.
     */
    public static boolean downLoadDefaultTheme(String picUrl) {
        // A null or empty URL fails at once without touching the file.
        if (TextUtils.isEmpty(picUrl)) {
            return false;
        }
        // The same target file is overwritten by each successful download, so only one default
        // background image is kept.
        File file = new File(AppConstants.defaultbgPath);
        FileOutputStream fileOutputStream = null;
        InputStream is = null;
        boolean saved = false;
        try {
            // Any network, decode or write exception lands in the catch below and leaves saved
            // false.
            URLConnection connection = new URL(picUrl).openConnection();
            connection.connect();
            is = connection.getInputStream();
            Bitmap mBitmap = BitmapFactory.decodeStream(is);
            // If external storage is unavailable or the stream does not decode to a bitmap,
            // nothing is written and false is returned.
            if (ShareFileHelper.isSDCardAvailable() && mBitmap != null) {
                fileOutputStream = new FileOutputStream(file);
                // Example: a URL ending in ".PNG" lowercases to ".png" and is saved as PNG, while
                // ".jpg" or ".webp" is saved as JPEG.
                if (mBitmap.compress((picUrl.toLowerCase().endsWith(".png") ? Bitmap.CompressFormat.PNG : Bitmap.CompressFormat.JPEG), 100, fileOutputStream)) {
                    fileOutputStream.flush();
                    saved = true;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            try {
                if (is != null) {
                    is.close();
                }
                if (fileOutputStream != null) {
                    fileOutputStream.close();
                }
            } catch (IOException exp) {
                exp.printStackTrace();
                // a failed close counts as a failed download
                saved = false;
            }
        }
        return saved;
    }

    /**
     * Keeps the application context so the singleton holds no activity; once an instance exists
     * the context argument is ignored.
     */
    public static BgSkinManager getInstance(Context context) {
        if (instance == null)
            instance = new BgSkinManager(context.getApplicationContext());
        return instance;
    }

    /**
     * Sends a "view" event only when the stored default image came from the banner currently named
     * in the server JSON, so a replaced or removed banner is not reported.
     */
    private void reportHomeAdView(PeacockManager peacock) {
        if (null == peacock) {
            return;
        }
        String oldUrl = this.prefs.getServerDefaultBg();

        if (TextUtils.isEmpty(oldUrl)) {
            return;
        }
        // getDefaultBgBean returns null only when no server info is stored; a missing skin_home
        // entry still yields a bean, whose banner then has to match the stored URL.
        DefaultBgBean bgBean = getDefaultBgBean(TYPE_HOME);
        if (null != bgBean && oldUrl.equals(bgBean.banner)) {
            ADEventBean adEventBean = new ADEventBean("view", System.currentTimeMillis(), bgBean.id, 6, bgBean.is_anchor);
            adEventBean.tongji_type = 1;
            adEventBean.tongji_url = "";
            adEventBean.store_type = 1;
            peacock.addAdEventUGC(ApplicationManager.ctx, adEventBean);
        }


    }

    /**
     * Ends the tracked ad skin. If the user already left it through resetBeforeAdShin, only the
     * bookkeeping is cleared; otherwise the background saved before the ad is restored, its
     * colours reapplied and listeners told. The skin folder is deleted in both cases.
     */
    private void resetAdSkinBg() {
        long oldId = prefs.getNowAdBgSkinId();
        // A negative id, written as -1 elsewhere, means no ad skin is tracked and nothing happens.
        if (oldId >= 0) {
            boolean isUserChangedBg = prefs.getUserChangeAdSkinBg(oldId);
            if (isUserChangedBg) {
                prefs.setOldBgPicPath("");
                prefs.setUserChangeAdSkinBg(oldId, false);
                prefs.setNowAdBgSkinId(-1);

            } else {
                // The saved path must be copied back before it is cleared on the next line, or the
                // pre-ad background would be lost.
                themePrefs.setBgPicPath(prefs.getOldBgPicPath());
                prefs.setOldBgPicPath("");
                prefs.setUserChangeAdSkinBg(oldId, false);
                prefs.setNowAdBgSkinId(-1);
                applyCurrentBg(true);
                //主动更改主题
                ApplicationManager.getInstance().setUserBg(null, 0);
                MainActivity.isNeedSetBg = true;
                EventBus.getDefault().post(new BgChangedEvent());
            }
            // The files go in either branch; if the same id comes back, getCustomThemeAd finds no
            // folder and downloads it again.
            File oldSkinDir = new File(AppConstants.bgSkinDir + "bg_skin_ad_" + oldId);
            if (oldSkinDir.exists()) {
                DeviceInfoStore.deleteDirectory(AppConstants.bgSkinDir + "bg_skin_ad_" + oldId);
            }
        }
    }

    /**
     * Sends a "skin_ad_report" analytics event naming the ad skin id as a string; a JSONException
     * only leaves the payload partly filled, and the event is still sent.
     */
    private void reportSkinAdEvent(long id) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("skin_source", "server_skin_ad");
            jsonObject.put("skin_id", id + "");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        PeacockManager.getInstance(mContext, AppConstants.exitPageDir).onEvent(mContext, "skin_ad_report", jsonObject);

        MLog.e("skin_ad_report<<<>>>jsonObject--->" + jsonObject.toString());

    }

    /**
     * Downloads the ad skin package into its bg_skin_ad_<id>/ folder. On success the detail JSON
     * is written beside it so applyCurrentBg can later read its colours from disk; with applyNow
     * the current path is saved for restoring, the ad skin becomes active and its four colours are
     * applied straight from the detail. Errors are only logged.
     */
    private void downloadAdSkin(final BgDetailBean detail, final boolean applyNow) {
        // The listener is registered before DownloadTheFile starts, so the success callback is in
        // place when the task finishes.
        DownloadMarketService.setDownloadProgressChangeListener(new DownloadMarketService.DownloadProgressListener() {

            @Override
            public void success(String pn, String savePath) {
                MLog.e("下载投放皮肤成功");
                // Written before the path switch, so the folder already holds readable detail data
                // when listeners react to the event.
                SkinBackgroundManager.writeBgFile(AppConstants.bgSkinDir + "bg_skin_ad_" + detail.id + "/", detail.beanToString());
                if (applyNow) {
                    // Saving the current path first lets resetAdSkinBg and resetBeforeAdShin put
                    // the earlier background back.
                    prefs.setOldBgPicPath(themePrefs.getBgPicPath());
                    themePrefs.setBgPicPath("bg_skin_ad_" + detail.id);
                    themePrefs.setThemeColor(detail.color_text, detail.color_icon);
                    // Read back through the getters so the statics match what AppSettings returns
                    // for the stored strings.
                    AppConstants.theme_TextColor = themePrefs.getThemeTextColor();
                    AppConstants.theme_IconColor = themePrefs.getThemeIconColor();
                    themePrefs.setThemeOtherColor(detail.sub_color, detail.dot_color);

                    AppConstants.theme_SubColor = themePrefs.getThemeSubColor();
                    AppConstants.theme_DotColor = themePrefs.getThemeDotColor();
                    if (themePrefs.getBgPicPath().startsWith("bg_skin_ad_")) {
                        prefs.setIsShowChangeAdBgSkin(true);
                        reportSkinAdEvent(detail.id);
                    }
                    //主动更改主题
                    ApplicationManager.getInstance().setUserBg(null, 0);
                    MainActivity.isNeedSetBg = true;
                    EventBus.getDefault().post(new BgChangedEvent());
                }

            }

            @Override
            public void stop(String pn) {
            }

            @Override
            public void error(String pn) {
                MLog.e("下载投放皮肤失败");
            }

            @Override
            public void change(DownloadTask task) {

            }
        });

        // The folder passed here is the one the success callback writes into and applyCurrentBg
        // later reads.
        DownloadMarketService.DownloadTheFile(mContext, detail.title, true, AppConstants.bgSkinDir + "bg_skin_ad_" + detail.id + "/", detail.url, "", true);
    }

    /**
     * 下载后台背景图
     */
    private void downloadDefaultBg(final String url) {
        // With no network nothing is tried and the stored URL stays unchanged, so the next
        // setDefaultBgFromServer call with the same banner tries again.
        if (!NetworkUtils.isNetworkAvailable(mContext)) {
            return;
        }
        new Thread(new Runnable() {
            @Override
            public void run() {
                // Runs on the worker thread because downLoadDefaultTheme does blocking network and
                // file I/O.
                boolean result = downLoadDefaultTheme(url);
                File f = new File(AppConstants.defaultbgPath);
                // The stored URL moves to the new banner only after a successful save; a failed
                // download keeps the old URL, so the banner still counts as new next time.
                if (f.exists() && result) {
                    // Text and icon colours are taken from the top band of the new image.
                    applyBgColorFromImage(AppConstants.defaultbgPath);
                    prefs.setServerDefaultBg(url);
                    // Cleared here; setDefaultBgFromServer sets it again when the server removes
                    // the banner.
                    prefs.setUserChangeDefaultBg(false);
                    //主动更改主题
                    ApplicationManager.getInstance().setUserBg(null, 0);
                    MainActivity.isNeedSetBg = true;
                    EventBus.getDefault().post(new BgChangedEvent());
                }
            }
        }).start();
    }

    /**
     * Parses the stored server JSON array and, for bgType 3, fills a bean from entries whose "key"
     * is "skin_home". Returns null when nothing is stored or for any other bgType, but a non-null,
     * possibly unfilled bean for type 3 even when parsing fails or nothing matches.
     */
    private DefaultBgBean getDefaultBgBean(int bgType) {
        String defeultBgInfo = prefs.getDefaultBgInfoFromNet();
        if (TextUtils.isEmpty(defeultBgInfo)) {
            return null;
        }
        DefaultBgBean defaultBgBean = null;
        switch (bgType) {
            case 3:
                defaultBgBean = new DefaultBgBean();
                try {
                    JSONArray jsonArray = new JSONArray(defeultBgInfo);
                    for (int i = 0; i < jsonArray.length(); i++) {
                        JSONObject object = jsonArray.getJSONObject(i);
                        String name = "";
                        // Entries without "key" keep the empty name and are skipped.
                        if (object.has("key")) {
                            name = object.getString("key");
                        }
                        // Each matching entry is passed to json2Bean in array order, so with
                        // duplicates the later entries are applied after the earlier ones.
                        if (name.equals("skin_home")) {
                            defaultBgBean.json2Bean(object);
                        }
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;
            default:
                break;
        }
        return defaultBgBean;
    }

    /**
     * 获取默认背景图网络地址
     */
    private String getDefaultBgBanner() {
        DefaultBgBean defaultBgBean = getDefaultBgBean(TYPE_HOME);
        // An empty string comes back only when no server info is stored; otherwise the bean's
        // banner is returned as it is, and callers check it with TextUtils.isEmpty.
        return defaultBgBean == null ? "" : defaultBgBean.banner;
    }

    /**
     * Derives one colour from the top band of an image file and stores it as both text and icon
     * colour; a file that does not decode changes nothing.
     */
    private void applyBgColorFromImage(String path) {
        Bitmap fullScreenBitmap = BitmapFactory.decodeFile(path);
        if (null != fullScreenBitmap) {
            int height = 0;
            // Images no taller than 80dp are sampled whole, taller ones only over their top 70dp.
            // Example: if dip2px gives 240 for 80 and 210 for 70, a 1920-pixel-tall image is
            // sampled over rows 0 to 209, while a 200-pixel one is sampled whole.
            if (fullScreenBitmap.getHeight() <= CommonUtils.dip2px(mContext, 80)) {
                height = fullScreenBitmap.getHeight();
            } else {
                height = CommonUtils.dip2px(mContext, 70);
            }
            Bitmap bgColorBitmap = Bitmap.createBitmap(fullScreenBitmap, 0, 0, fullScreenBitmap.getWidth(), height);
            if (bgColorBitmap != null) {
                Palette palette = Palette.generate(bgColorBitmap);
                Palette.Swatch vis = palette.getVibrantSwatch();
                Palette.Swatch dvs = palette.getDarkVibrantSwatch();
                Palette.Swatch lvs = palette.getLightVibrantSwatch();

                Palette.Swatch ms = palette.getMutedSwatch();
                Palette.Swatch dms = palette.getDarkMutedSwatch();
                Palette.Swatch lms = palette.getLightMutedSwatch();

                // When Palette finds no swatch at all, the current text colour is written back
                // unchanged.
                int color = AppConstants.theme_TextColor;
                // Lighter swatches win: light vibrant, then light muted, vibrant, muted, dark
                // muted, and last dark vibrant.
                if (null != lvs) {
                    color = lvs.getRgb();
                } else if (null != lms) {
                    color = lms.getRgb();
                } else if (null != vis) {
                    color = vis.getRgb();
                } else if (null != ms) {
                    color = ms.getRgb();
                } else if (null != dms) {
                    color = dms.getRgb();
                } else if (null != dvs) {
                    color = dvs.getRgb();
                }
                // If color2String throws, neither the preference nor the statics are changed.
                try {
                    String hex = CommonUtils.color2String(color);
                    themePrefs.setThemeColor(hex, hex);

                    AppConstants.theme_TextColor = color;
                    AppConstants.theme_IconColor = color;
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
            // Both bitmaps are only needed for sampling, so they are recycled before returning.
            if (bgColorBitmap != null) bgColorBitmap.recycle();
        }
        if (fullScreenBitmap != null) fullScreenBitmap.recycle();
    }

    /**
     * Turns the stored background path into theme colours, repairing the path when it points at
     * nothing usable. includeNum decides whether sub and dot colours are set as well as text and
     * icon colours.
     */
    private void applyCurrentBg(boolean includeNum) {
        String picPath = themePrefs.getBgPicPath();
        if (TextUtils.isEmpty(picPath)) {
            applyBuiltinBg(0, includeNum);
        } else if (picPath.startsWith("bg_skin_")) {
            File f = new File(AppConstants.bgSkinDir + picPath);
            BgDetailBean detail = null;
            // A missing folder, an empty file or bad JSON all leave detail null or without colours
            // and fall into the repair branch.
            if (f.exists()) {
                String content = SkinBackgroundManager.readBgFile(AppConstants.bgSkinDir + picPath + "/");
                if (!TextUtils.isEmpty(content)) {
                    try {
                        detail = new BgDetailBean();
                        detail.jsonToBean(new JSONObject(content));
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }
            // Text and icon colours are both required; sub and dot colours are applied as given,
            // with no check.
            if (null != detail && !TextUtils.isEmpty(detail.color_text) && !TextUtils.isEmpty(detail.color_icon)) {
                themePrefs.setThemeColor(detail.color_text, detail.color_icon);
                AppConstants.theme_TextColor = themePrefs.getThemeTextColor();
                AppConstants.theme_IconColor = themePrefs.getThemeIconColor();
                if (includeNum == true) {
                    themePrefs.setThemeOtherColor(detail.sub_color, detail.dot_color);
                    AppConstants.theme_SubColor = themePrefs.getThemeSubColor();
                    AppConstants.theme_DotColor = themePrefs.getThemeDotColor();
                }
            } else {
                // The unusable folder is removed. An ad skin falls back to the path saved before
                // it and clears the ad bookkeeping, then re-runs this method on that path; any
                // other downloaded skin falls back to built-in skin 0.
                DeviceInfoStore.deleteDirectory(AppConstants.bgSkinDir + picPath);
                if (picPath.startsWith("bg_skin_ad_")) {
                    themePrefs.setBgPicPath(prefs.getOldBgPicPath());
                    prefs.setOldBgPicPath("");
                    prefs.setUserChangeAdSkinBg(prefs.getNowAdBgSkinId(), false);
                    prefs.setNowAdBgSkinId(-1);
                    // The saved path is cleared before this call, so if the restored path also
                    // fails, the empty path is restored and built-in skin 0 ends it; at most two
                    // nested calls occur.
                    applyCurrentBg(true);
                } else {
                    applyBuiltinBg(0, includeNum);
                }
            }

        } else if (picPath.startsWith("bg_")) {
            // Built-in skins are stored by name; a name not found in the array falls back to index
            // 0.
            int index = 0;
            String[] bgNames = mContext.getResources().getStringArray(R.array.bg_skin_pic);
            for (int i = 0; i < bgNames.length; i++) {
                if (TextUtils.equals(picPath, bgNames[i])) {
                    index = i;
                    break;
                }
            }
            applyBuiltinBg(index, includeNum);
        } else {
            // Any other value is taken as an image file path, and its colours are sampled from the
            // image.
            applyBgColorFromImage(picPath);
        }
    }

    /**
     * Applies a built-in skin by index into R.array.bg_skin_pic, using the same index in
     * bg_skin_text, bg_skin_icon and bg_skin_dot, so those arrays need at least as many entries. A
     * negative or too-large index becomes 0.
     */
    private void applyBuiltinBg(int index, boolean includeNum) {
        String[] bgIcon = mContext.getResources().getStringArray(R.array.bg_skin_pic);
        String[] textColor = mContext.getResources().getStringArray(R.array.bg_skin_text);
        String[] iconColor = mContext.getResources().getStringArray(R.array.bg_skin_icon);
        if (index >= bgIcon.length || index < 0) {
            index = 0;
        }
        themePrefs.setBgPicPath(bgIcon[index]);
        themePrefs.setThemeColor(textColor[index], iconColor[index]);
        AppConstants.theme_TextColor = themePrefs.getThemeTextColor();
        AppConstants.theme_IconColor = themePrefs.getThemeIconColor();
        if (includeNum == true) {
            String[] subColor = mContext.getResources().getStringArray(R.array.bg_skin_dot);
            // Only the dot colour comes from bg_skin_dot; the sub colour is passed as empty.
            themePrefs.setThemeOtherColor("", subColor[index]);
            AppConstants.theme_SubColor = themePrefs.getThemeSubColor();
            AppConstants.theme_DotColor = themePrefs.getThemeDotColor();
        }
    }

    /**
     * Dispatches an ad view report by background type; only TYPE_HOME (3) does anything.
     */
    public void calShow_Ad(PeacockManager peacockManager, int bgType) {
        switch (bgType) {
            case TYPE_HOME:
                reportHomeAdView(peacockManager);
                break;
            default:
                break;
        }
    }

    /**
     * Fetches the skin ad on a worker thread and drives the ad skin lifecycle from its first
     * entry. The notice time, read from "notice_time" in extJson and defaulting to the ad's start
     * time, splits time into three windows: before it the package is only pre-downloaded, from it
     * to stopTime inclusive the skin is applied, and after that it is removed.
     */
    public void getCustomThemeAd() {
        final PeacockManager peacockManager = PeacockManager.getInstance(mContext, AppConstants.exitPageDir);
        new Thread(new Runnable() {
            @Override
            public void run() {
                String adString = peacockManager.getCommonADJSONData(mContext, DATA_INDEX, DATA_KEY, false);
                MLog.e("adString-->" + adString);
                if (!TextUtils.isEmpty(adString)) {
                    AdDex24ListBean bean = AdDex24ListBean.parseData(adString, prefs);
                    if (null != bean && bean.adDex24Beans.size() > 0) {
                        AdDex24Bean adDex24Bean = bean.adDex24Beans.get(0);
                        if (null != adDex24Bean && !TextUtils.isEmpty(adDex24Bean.extJson)) {
                            long oldId = prefs.getNowAdBgSkinId();
                            // A different campaign replaces the tracked one, so the old skin is
                            // torn down before the new id is handled.
                            if (oldId >= 0 && oldId != adDex24Bean.id) {
                                resetAdSkinBg();
                            }
                            long noticetime = adDex24Bean.startTime;
                            try {
                                JSONObject jsonObject = new JSONObject(adDex24Bean.extJson);
                                // Example: startTime 1000, notice_time 800, stopTime 5000. At 700
                                // the skin is only downloaded, from 800 to 5000 it is applied, and
                                // at 6000 it is reset. A malformed extJson keeps the start time as
                                // notice time.
                                noticetime = jsonObject.optLong("notice_time", adDex24Bean.startTime);
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                            if (System.currentTimeMillis() <= adDex24Bean.stopTime && System.currentTimeMillis() >= noticetime) {
                                // The id is recorded even when the user left this skin, so a later
                                // reset can still find and delete its folder.
                                prefs.setNowAdBgSkinId(adDex24Bean.id);
                                boolean isUserChangedBg = prefs.getUserChangeAdSkinBg(adDex24Bean.id);
                                // Set by resetBeforeAdShin; the user's choice holds for this id
                                // until the campaign ends.
                                if (isUserChangedBg) {
                                    return;
                                }
                                String bgPicPath = themePrefs.getBgPicPath();
                                // Already active, so nothing is applied again and no change event
                                // is posted on each check.
                                if (!TextUtils.isEmpty(bgPicPath) && bgPicPath.equals("bg_skin_ad_" + adDex24Bean.id)) {

                                } else {
                                    File newSkinDir = new File(AppConstants.bgSkinDir + "bg_skin_ad_" + adDex24Bean.id);
                                    if (newSkinDir.exists()) {
                                        // The current path is saved so it can be restored when the
                                        // ad ends or the user switches back.
                                        prefs.setOldBgPicPath(bgPicPath);
                                        themePrefs.setBgPicPath("bg_skin_ad_" + adDex24Bean.id);
                                        applyCurrentBg(true);
                                        if (themePrefs.getBgPicPath().startsWith("bg_skin_ad_")) {
                                            prefs.setIsShowChangeAdBgSkin(true);
                                            reportSkinAdEvent(adDex24Bean.id);
                                        }
                                        //主动更改主题
                                        ApplicationManager.getInstance().setUserBg(null, 0);
                                        MainActivity.isNeedSetBg = true;
                                        EventBus.getDefault().post(new BgChangedEvent());
                                    } else {
                                        //下载
                                        try {
                                            JSONObject jsonObject = new JSONObject(adDex24Bean.extJson);
                                            BgDetailBean detail = new BgDetailBean();
                                            detail.jsonToBean(jsonObject);
                                            // Id and title come from the ad record, so the folder
                                            // name matches the id tracked here.
                                            detail.id = adDex24Bean.id;
                                            detail.title = adDex24Bean.title;
                                            // The skin is applied only after the download
                                            // succeeds; the tracked id is already set above.
                                            downloadAdSkin(detail, true);
                                        } catch (JSONException e) {
                                            e.printStackTrace();
                                        }
                                    }
                                }
                            } else if (System.currentTimeMillis() < noticetime) {
                                File newSkinDir = new File(AppConstants.bgSkinDir + "bg_skin_ad_" + adDex24Bean.id);
                                // A package already on disk is left alone; it is applied once the
                                // notice time is reached.
                                if (newSkinDir.exists()) {
                                } else {
                                    try {
                                        JSONObject jsonObject = new JSONObject(adDex24Bean.extJson);
                                        BgDetailBean detail = new BgDetailBean();
                                        detail.jsonToBean(jsonObject);
                                        detail.id = adDex24Bean.id;
                                        detail.title = adDex24Bean.title;
                                        downloadAdSkin(detail, false);
                                    } catch (JSONException e) {
                                        e.printStackTrace();
                                    }
                                }
                            } else {
                                // Reached after stopTime; resetAdSkinBg acts on whichever id is
                                // tracked.
                                resetAdSkinBg();
                            }
                        } else {
                            // An entry without extJson, an empty list or an empty response also
                            // ends any tracked ad skin.
                            resetAdSkinBg();
                        }
                    } else {
                        resetAdSkinBg();
                    }
                } else {
                    resetAdSkinBg();
                }
            }
        }).start();
    }

    /**
     * Switches back from the ad skin at the user's request, restoring the saved path and flagging
     * the id so getCustomThemeAd leaves it alone. The tracked id and saved path are kept, so
     * resetAdSkinBg later only clears the bookkeeping and deletes the folder without touching the
     * user's background.
     */
    public void resetBeforeAdShin() {
        long oldId = prefs.getNowAdBgSkinId();
        if (oldId >= 0) {
            themePrefs.setBgPicPath(prefs.getOldBgPicPath());
            prefs.setUserChangeAdSkinBg(oldId, true);
            applyCurrentBg(true);
            //主动更改主题
            ApplicationManager.getInstance().setUserBg(null, 0);
            MainActivity.isNeedSetBg = true;
            EventBus.getDefault().post(new BgChangedEvent());
        }
    }

    /**
     * Stores new server background JSON and reconciles the default image with it: a non-empty
     * banner URL different from the stored one is downloaded in the background, the same URL does
     * nothing, and an empty banner while a URL is stored removes the default image.
     */
    public void setDefaultBgFromServer(String info) {
        // Null is stored as "", which getDefaultBgBean treats as no info.
        info = info == null ? "" : info;
        prefs.setDefaultBgInfoFromNet(info);
        String bannerUrl = getDefaultBgBanner();
        String oldUrl = prefs.getServerDefaultBg();
        if (!TextUtils.isEmpty(bannerUrl)) {
            if (!TextUtils.equals(bannerUrl, oldUrl)) {
                downloadDefaultBg(bannerUrl);
            }
        } else if (!TextUtils.isEmpty(oldUrl)) {
            //删除默认图
            prefs.setServerDefaultBg("");
            prefs.setUserChangeDefaultBg(true);
            File f = new File(AppConstants.defaultbgPath);
            if (f.exists()) {
                f.delete();
            }
            // Reapplies only text and icon colours for the current path, leaving sub and dot
            // colours as they were.
            applyCurrentBg(false);
            //主动更改主题
            ApplicationManager.getInstance().setUserBg(null, 0);
            MainActivity.isNeedSetBg = true;
            EventBus.getDefault().post(new BgChangedEvent());
        }
    }
}
