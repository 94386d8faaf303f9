/*
 * Keeps a downloaded skin background in step with the server. checkAndUpdateBg runs only when the
 * current background path names a downloaded skin. It queries the skin list API on a pool thread
 * and picks the remote entry whose id matches the current path and whose vcode is higher than the
 * one in the local bg_skin_info file. downLoadTheme then fetches and unzips that skin into a
 * versioned folder and swaps it in for the old folder. It records the bean via writeBgFile, clears
 * the update-check flag and posts a sticky BgChangedEvent.
 */
package cn.ralvitor.ecalendar.settings.skin;

import android.content.Context;
import android.text.TextUtils;

import de.greenrobot.event.EventBus;
import cn.ralvitor.ecalendar.bean.BgDetailBean;
import cn.ralvitor.ecalendar.common.ApiUrls;
import cn.ralvitor.ecalendar.common.ApplicationManager;
import cn.ralvitor.ecalendar.common.AppConstants;
import cn.ralvitor.ecalendar.common.AppPreferences;
import cn.ralvitor.ecalendar.common.AppSettings;
import cn.ralvitor.ecalendar.common.info.AppInfo;
import cn.ralvitor.ecalendar.model.event.BgChangedEvent;
import cn.ralvitor.ecalendar.manager.CommonUtils;
import cn.ralvitor.ecalendar.manager.DeviceInfoStore;
import cn.ralvitor.ecalendar.manager.NetworkUtils;
import cn.ralvitor.ecalendar.manager.RemindCacheManager;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.BufferedReader;
import java.io.File;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InputStream;
import java.io.PushbackInputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Hashtable;
import java.util.concurrent.Executors;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import jallalor.mobi.market.download.ZipExtractor;
import cn.ralvitor.ecalendar.common.MLog;

/**
 * 主题背景更新管理
 */

public class SkinBackgroundManager {
    /**
     * 检查并更新主题
     */
    public static void checkAndUpdateBg(final Context context) {
        final String bgName = AppSettings.getInstance(context).getBgPicPath();
        // Only backgrounds whose stored path begins with the downloaded-skin prefix, such as
        // bg_skin_42, are checked; built-in backgrounds return at once.
        if (!bgName.startsWith(SkinImageCache.BG_SKIN_PATH)) {
            MLog.d("BgFileManager not download bg");
            return;
        }

        // 是否需要检查更新
        if (!AppPreferences.getInstance(context).getIsNeedCheckUpdateTheme()) {
            MLog.d("BgFileManager check theme false");

            // 已下载，无更新
            File dir = new File(AppConstants.bgSkinDir + bgName);
            // With the check flag off, the request is skipped only if the skin folder is still on
            // disk; a missing folder falls through so the skin is fetched again.
            if (dir.exists()) {
                return;
            }

            MLog.d("BgFileManager bgtheme folder is empty");
        }

        // 检查更新主题
        Executors.newCachedThreadPool().execute(new Runnable() {
            @Override
            public void run() {
                // The request, the parsing and any download all run on this pool thread, so the
                // caller returns before any of it finishes.
                Hashtable<String, String> ht = new Hashtable<String, String>();
                AppInfo versionInfo = new AppInfo(context);
                int version = versionInfo.getVersionCode();
                ht.put("local_svc_version", version + "");
                NetworkUtils.addParameter4Request(
                        ApplicationManager.ctx, ht);
                // The signature is computed from the table as it stands here, so it covers
                // local_svc_version and the common parameters added above; app_sign itself is put
                // in only afterwards.
                String appSign = CommonUtils.getTheAppSign(ht);
                ht.put("app_sign", appSign);
                String result = NetworkUtils.getInstance().doGetAsString(ApiUrls.GET_SKINS, ht);
                MLog.d("testuser--->result:" +result);
                // bean ends up non-null only when the server lists the current skin and that skin
                // is either absent locally or newer than the local copy.
                BgDetailBean bean = null;
                if (!TextUtils.isEmpty(result)) {
                    try {
                        JSONObject json = new JSONObject(result);
                        int status = json.optInt("status");
                        // Only status 1000 counts as success; the raw response is then cached with
                        // the current time under a fixed key before the skins are examined.
                        if (status == 1000) {
                            // 缓存结果
                            RemindCacheManager cacheManager = RemindCacheManager.open(context);
                            cacheManager.insertToCache("BgSettingFragment_themeBg", result, System.currentTimeMillis());

                            JSONObject data = json.optJSONObject("data");
                            if (data != null) {
                                JSONArray temp = data.optJSONArray("skins");
                                if (temp != null && temp.length() > 0) {
                                    String bgPath = AppSettings.getInstance(context).getBgPicPath();
                                    int length = temp.length();
                                    for (int i = 0; i < length; i++) {
                                        BgDetailBean bgBean = new BgDetailBean();
                                        bgBean.isFromNet = true;
                                        bgBean.isSystem = false;
                                        JSONObject obj = temp.optJSONObject(i);
                                        bgBean.jsonToBean(obj);
                                        // The local folder name is rebuilt from the server id, so
                                        // a skin with id 42 maps to bg_skin_42 and is compared
                                        // case-insensitively with the current background path.
                                        bgBean.sys_name = SkinImageCache.BG_SKIN_PATH + bgBean.id;
                                        if (bgBean.sys_name.equalsIgnoreCase(bgPath)) {
                                            bean = bgBean;

                                            // 是否需要更新
                                            File dir = new File(AppConstants.bgSkinDir + SkinImageCache.BG_SKIN_PATH + bgBean.id);
                                            // When the folder exists, its bg_skin_info is parsed
                                            // for the installed vcode; an empty or unparseable
                                            // file leaves loaclBean with BgDetailBean's default
                                            // vcode. If the folder is absent, bean stays set and
                                            // the skin is downloaded.
                                            if (dir.exists()) {
                                                String s = readBgFile(AppConstants.bgSkinDir + SkinImageCache.BG_SKIN_PATH + bgBean.id + "/");
                                                BgDetailBean loaclBean = new BgDetailBean();
                                                if (!TextUtils.isEmpty(s)) {
                                                    try {
                                                        loaclBean.jsonToBean(new JSONObject(s));
                                                    }
                                                    catch (JSONException e) {
                                                        e.printStackTrace();
                                                    }
                                                }
                                                // 已经是最新版
                                                if (loaclBean.vcode >= bean.vcode) {
                                                    // A local vcode of 3 against a remote vcode of 3 or
                                                    // 2 means no download; only a remote 4 or higher
                                                    // keeps bean.
                                                    bean = null;
                                                }
                                            }
                                            // The loop stops at the first id match, so any later
                                            // entries with the same id are ignored.
                                            break;
                                        }
                                    }
                                }
                            }
                        }
                    }
                    catch (JSONException e) {
                        e.printStackTrace();
                    }

                    // A JSON error is only printed and leaves bean as it was, so a parse failure
                    // usually ends here; an empty response skips this whole block and nothing is
                    // downloaded.
                    if (bean == null) {
                        MLog.d("BgFileManager updateBean bean is null");
                        return;
                    }

                    // 下载主题
                    downLoadTheme(bean);
                }
            }
        });
    }

    /**
     * 下载主题
     */
    public static void downLoadTheme(BgDetailBean bean) {
        // Every failure in the try block, from connecting through renaming, is caught and printed.
        // Callers learn of a failure only because no BgChangedEvent is posted.
        MLog.d("BgFileManager download theme start");
        String saveDir = AppConstants.appDir + "/download/";
        HttpURLConnection conn = null;
        InputStream is = null;
        BufferedOutputStream bo = null;
        try {
            URL url = new URL(bean.url);
            conn = (HttpURLConnection) url.openConnection();
            conn.setConnectTimeout(10 * 1000);
            conn.setReadTimeout(20 * 1000);
            // Requesting identity encoding keeps the server from compressing the body, so the
            // saved bytes are the archive itself.
            conn.setRequestProperty("Accept-Encoding", "identity");
            conn.connect();
            // Reading the response code forces the request to complete, so getURL below reports
            // the address after any redirects HttpURLConnection followed.
            conn.getResponseCode();
            String location = conn.getURL().toString();
            is = conn.getInputStream();
            PushbackInputStream in = new PushbackInputStream(new BufferedInputStream(is, 256));
            File saveDirFile = new File(saveDir);
            if (!saveDirFile.exists()) {
                saveDirFile.mkdirs();
            }
            String filename;
            // The file name is the last path segment with any query removed; for example
            // …/skins/a_7.zip?v=2 gives a_7.zip, saved in the app's download folder.
            if (location.contains("?")) {
                String temp = location.substring(0, location.indexOf("?"));
                filename = temp.substring(temp.lastIndexOf("/") + 1);
            }
            else {
                filename = location.substring(location.lastIndexOf("/") + 1);
            }
            String filepath = saveDir;
            filepath += filename;
            File file = new File(filepath);
            // An existing file with the same name is reused and overwritten by the
            // FileOutputStream below.
            if (!file.exists()) {
                file.createNewFile();
            }
            bo = new BufferedOutputStream(new FileOutputStream(file),
                    256);
            byte buffer[] = new byte[128];
            int total = 0;
            while ((total = in.read(buffer)) != -1) {
                bo.write(buffer, 0, total);
            }
            // The streams are closed here, before extraction, so the buffered output is flushed
            // and the zip on disk is complete; the finally block closes them again.
            in.close();
            is.close();
            conn.disconnect();
            bo.close();

            // 解压
            if (filename.toLowerCase().endsWith(".zip")) {
                ZipExtractor.extnativeZipFileList(file.getAbsolutePath(), AppConstants.bgSkinDir
                        + SkinImageCache.BG_SKIN_PATH
                        + bean.id
                        + "_"
                        + bean.vcode
                        + "/");
            }

            File dirTemp = new File(AppConstants.bgSkinDir + SkinImageCache.BG_SKIN_PATH + bean.id + "_" + bean.vcode);
            // If the name did not end in .zip or extraction produced no folder, the method stops
            // here and the old skin stays in place.
            if (!dirTemp.isDirectory()) {
                return;
            }
            // 删除旧主题
            DeviceInfoStore.deleteDirectory(AppConstants.bgSkinDir + SkinImageCache.BG_SKIN_PATH + bean.id);
            // 重命名
            if (!dirTemp.renameTo(
                    new File(AppConstants.bgSkinDir + SkinImageCache.BG_SKIN_PATH + bean.id))) {
                // By this point the old folder has already been deleted, so a failed rename
                // returns without the info file, the flag change or the event.
                return;
            }

            // 保存bean信息
            writeBgFile(AppConstants.bgSkinDir + SkinImageCache.BG_SKIN_PATH + bean.id +
                    "/", bean.beanToString());
            // 无需再检查更新
            AppPreferences.getInstance(ApplicationManager.ctx).setIsNeedCheckUpdateTheme(false);

            // With the flag cleared above, later checks make a request only if this folder
            // disappears. The event is sticky, so subscribers that register later still receive
            // it.
            EventBus.getDefault().postSticky(new BgChangedEvent());

            MLog.d("BgFileManager download theme success");
        }
        catch (Exception e) {
            e.printStackTrace();
        }
        finally {
            if (bo != null) {
                try {
                    bo.close();
                }
                catch (IOException e) {
                    e.printStackTrace();
                }
            }
            if (is != null) {
                try {
                    is.close();
                }
                catch (IOException e) {
                    e.printStackTrace();
                }
            }
            if (conn != null) {
                conn.disconnect();
            }
        }
    }

    /**
     * 读bg_skin_info文件
     */
    public static String readBgFile(String path) {
        // path must end with a separator because the file name is appended directly. A missing
        // file gives an empty string, which checkAndUpdateBg treats as having no local version.
        File file = new File(path + SkinImageCache.BG_SKIN_FILE);
        if (!file.exists()) {
            return "";
        }

        StringBuffer sb = new StringBuffer();
        BufferedReader reader = null;
        FileReader fr = null;
        try {
            String tempStr = null;
            fr = new FileReader(file);
            reader = new BufferedReader(fr);
            // Lines are joined with no separator, which suits the single JSON string writeBgFile
            // stores; on a read error, whatever was read so far is returned.
            while ((tempStr = reader.readLine()) != null) {
                sb.append(tempStr);
            }
        }
        catch (Exception e) {
            e.printStackTrace();
        }
        finally {
            if (reader != null) {
                try {
                    reader.close();
                }
                catch (IOException e) {
                    e.printStackTrace();
                }
            }
            if (fr != null) {
                try {
                    fr.close();
                }
                catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }

        return sb.toString();
    }

    /**
     * 更新bg_skin_info
     */
    public static void writeBgFile(String path, String beanStr) {
        // Any existing info file is deleted and the whole string is written again; a write error
        // is only printed.
        File file = new File(path + SkinImageCache.BG_SKIN_FILE);
        if (file.exists()) {
            file.delete();
        }

        FileWriter fw = null;
        try {
            fw = new FileWriter(file);
            fw.write(beanStr);
        }
        catch (IOException e) {
            e.printStackTrace();
        }
        finally {
            if (fw != null) {
                try {
                    fw.close();
                }
                catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }
}
