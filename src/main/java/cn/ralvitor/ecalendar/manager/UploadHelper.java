/*
 * Uploads local images, voice recordings and other files, and reuses an earlier upload when the
 * local database already has a record for the same path. Files and images go through the plain
 * upload call when no UID is set. Otherwise, and always for voice, path, policy and signature
 * values are fetched from the server, cached in fields until their expire_at passes, and passed to
 * the signed upload call. Each success is recorded in the database and the local file is passed,
 * with the returned URL, to a copy step. uploadPicAsync uploads images one at a time on a
 * background thread and reports progress, success or failure to a callback on the main thread.
 */
package cn.ralvitor.ecalendar.manager;

import android.content.Context;
import android.database.Cursor;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import cn.ralvitor.ecalendar.bean.UploadImgBean;
import cn.ralvitor.ecalendar.bean.UploadNoteBean;
import cn.ralvitor.ecalendar.common.ApiUrls;
import cn.ralvitor.ecalendar.common.AppConstants;
import cn.ralvitor.ecalendar.common.MLog;
import cn.ralvitor.ecalendar.sync.SyncSettings;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Hashtable;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class UploadHelper {

    private Context context = null;
    private int screenWidth = 0;
    /**
     * The three cached signatures are refreshed together: any refresh replaces all three from one
     * server request, including setting to null any the response lacks.
     */
    private JSONObject imageSignature = null;
    private JSONObject voiceSignature = null;
    private JSONObject fileSignature = null;
    private Handler mainHandler;
    /**
     * Handed to every network upload call. It stays null until setProgressListener is called.
     */
    private MultipartProgressEntity.ProgressListener progressListener;

    /**
     * State tags that notifyUploadCallback uses to choose which callback method to run.
     */
    public static final String Progress = "Progress";
    public static final String Success = "Success";
    public static final String Failed = "Failed";

    /**
     * Methods run on the main thread. remainedCount is the number of paths not yet uploaded, and
     * on failure it includes the path that failed.
     */
    public interface UploadCallback {

        void onProgressUpload(ArrayList<UploadImgBean> imgList, int remainedCount);

        void onSuccess(ArrayList<UploadImgBean> imgList);

        void onFailed(ArrayList<UploadImgBean> imgList, int remainedCount);
    }

    public UploadHelper(Context context) {
        this.context = context;
        // Screen width in pixels, passed as the width when copying uploaded images.
        screenWidth = context.getResources().getDisplayMetrics().widthPixels;
        // Bound to the main looper, so callbacks posted from the upload thread run on the UI
        // thread.
        mainHandler = new Handler(Looper.getMainLooper());
    }

    /**
     * Returns url and media_id from the saved record only when its flag is 1. Any other flag, no
     * row or a null cursor gives null, which makes the caller upload again.
     */
    private JSONObject getUploadedImageJson(String localPath) {
        CalendarDataManager dbHelper = CalendarDataManager.open(context);
        final Cursor uploadImageInfo = dbHelper.getOneDataFromUploadImage(localPath);
        if (uploadImageInfo != null) {
            if (uploadImageInfo.getCount() > 0) {
                if (uploadImageInfo.moveToFirst()) {
                    int flag = uploadImageInfo.getInt(uploadImageInfo.getColumnIndex("flag"));
                    String netUrl = uploadImageInfo.getString(uploadImageInfo.getColumnIndex("neturl"));
                    String mediaId = uploadImageInfo.getString(uploadImageInfo.getColumnIndex("media_id"));
                    if (flag == 1) {
                        JSONObject imageRespJson = new JSONObject();
                        try {
                            imageRespJson.put("url", netUrl);
                            imageRespJson.put("media_id", mediaId);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        // Closed here because the early return skips the shared close below.
                        uploadImageInfo.close();
                        return imageRespJson;
                    }
                }
            }
            uploadImageInfo.close();
        }
        return null;
    }

    /**
     * Each request flag is sent as "1" when its argument is positive. Only a response status of
     * 1000 fills the result, putting IMAGE, VOICE and FILE, when present, under imagesignature,
     * voicesignature and filesignature. Any other status returns an empty object, which clears all
     * three cached signatures in the callers. A body that isn't JSON, or has no status, throws
     * JSONException to the caller.
     */
    private JSONObject requestUploadSignatures(SyncSettings settings, int type_image, int type_audio, int type_file) throws JSONException {
        JSONObject signatures = new JSONObject();
        Hashtable<String, String> params = new Hashtable<>();
        params.put("app_key", "YOUR_APP_KEY");
        params.put("uid", settings.getUID());
        params.put("acctk", settings.getAcctk());
        params.put("up", "ANDROID");
        params.put("device", settings.getloginDeviceNumber());
        params.put("image_req", type_image > 0 ? "1" : "0");
        params.put("audio_req", type_audio > 0 ? "1" : "0");
        params.put("file_req", type_file > 0 ? "1" : "0");
        // Adds further request parameters from NetworkUtils before the GET is sent.
        NetworkUtils.addParameter4Request(context, params);
        String url = NetworkUtils.getInstance().doGetAsString(ApiUrls.getUploadFileSignature, params);
        // 获取图片签名信息
        JSONObject resObj = new JSONObject(url);
        int status = resObj.getInt("status");
        if (status == 1000) {
            JSONObject objData = resObj.getJSONObject("data");
            if (objData.has("IMAGE")) {
                signatures.put("imagesignature", objData.getJSONObject("IMAGE"));
            }
            if (objData.has("VOICE")) {
                signatures.put("voicesignature", objData.getJSONObject("VOICE"));
            }
            if (objData.has("FILE")) {
                signatures.put("filesignature", objData.getJSONObject("FILE"));
            }
        }
        MLog.d(url);
        return signatures;
    }

    /**
     * Writes flag 1, the value getUploadedImageJson requires, so a later upload of the same path
     * returns this saved URL without uploading.
     */
    private void saveUploadRecord(String localPath, String netUrl, String size, String mediaid) {
        CalendarDataManager dbHelper = CalendarDataManager.open(context);
        // 写入到派上传过的图片数据库中
        UploadNoteBean uploadNoteBean = new UploadNoteBean();
        uploadNoteBean.flag = 1;
        uploadNoteBean.imagePath = localPath;
        uploadNoteBean.neturl = netUrl;
        uploadNoteBean.size = size;
        uploadNoteBean.mid = mediaid;
        dbHelper.inserOneDataToUploadImage(uploadNoteBean);
    }

    /**
     * Runs the chosen callback on the main thread. An unknown state string matches no case and
     * does nothing.
     */
    private void notifyUploadCallback(final UploadCallback callback, final String state, final ArrayList<UploadImgBean> imgList, final int remainedCount){
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                switch (state) {
                    case Success:
                        callback.onSuccess(imgList);
                        break;
                    case Progress:
                        callback.onProgressUpload(imgList, remainedCount);
                        break;
                    case Failed:
                        callback.onFailed(imgList, remainedCount);
                        break;
                }
            }
        });

    }

    /**
     * Copy failures are only logged, so the caller still returns its successful upload result.
     */
    private void compressAndCopyImage(String localPath, String outPath) {
        try {
            AdManager.copyImageWithWidth(localPath, outPath, screenWidth);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * On success returns status "1000" with url, plus media_id on the signed path; on failure
     * returns status "1002". A saved record for the path is returned at once with status "1000"
     * and nothing is uploaded.
     */
    public JSONObject doUploadOneFile(String localPath) throws JSONException, IOException {
        // 返回数据
        JSONObject upLoadInfo = getUploadedImageJson(localPath);
        if (upLoadInfo != null) {
            upLoadInfo.put("status", "1000");
            return upLoadInfo;
        }
        //没有找到已经上传的,重新上传
        upLoadInfo = new JSONObject();

        String uploadUrl;
        String mediaid;

        String message = "";

        //判断是否登录
        String acctk = SyncSettings.getInstance(context).getUID();
        // An empty UID selects the unsigned upload, which records an empty media_id.
        if (TextUtils.isEmpty(acctk)) {

            message = NetworkUtils.getInstance().updateFileToUpYun(localPath, progressListener);
            JSONObject responseObj = new JSONObject(message);
            if (responseObj.has("status") && responseObj.optString("status").equals("1000")) {
                JSONObject data = responseObj.getJSONObject("data");
                uploadUrl = data.optString("url");
                mediaid = "";
                upLoadInfo.put("status", "1000");
                upLoadInfo.put("url", uploadUrl);
                // 将上传过的文件存入数据库

                File file = new File(localPath);
                saveUploadRecord(localPath, uploadUrl, file.length() + "", mediaid);

            } else{
                upLoadInfo.put("status", "1002");
            }
        } else {
            // 1.判断上传签名信息是否过期
            boolean requestSignatures;
            try {
                // Refreshes when voiceSignature is missing, has no expire_at, or its expire_at in
                // seconds is at or before now. For example, expire_at 1000 with a current time of
                // 1000 s triggers a refresh.
                requestSignatures = voiceSignature == null || !voiceSignature.has("expire_at") || voiceSignature.getLong("expire_at") <= System.currentTimeMillis() / 1000;
            } catch (Exception e) {
                // An error reading expire_at, such as a non-numeric value, forces a refresh.
                requestSignatures = true;
            }
            if (requestSignatures) {
                JSONObject signatures = requestUploadSignatures(SyncSettings.getInstance(context), 1, 1, 1);
                imageSignature = signatures.has("imagesignature") ? signatures.getJSONObject("imagesignature") : null;
                voiceSignature = signatures.has("voicesignature") ? signatures.getJSONObject("voicesignature") : null;
                fileSignature = signatures.has("filesignature") ? signatures.getJSONObject("filesignature") : null;
            }

            // 2.上传文件
            String path = "", policy = "", signature = "";
            // With no file signature, the upload is still attempted with empty path, policy and
            // signature.
            if (fileSignature != null) {
                path = fileSignature.has("path") ? fileSignature.getString("path") : "";
                policy = fileSignature.has("policy") ? fileSignature.getString("policy") : "";
                signature = fileSignature.has("signature") ? fileSignature.getString("signature") : "";
            }

            message = NetworkUtils.getInstance().updateFileToUpYun(path, policy, signature, localPath, progressListener);
            MLog.d(message);
            JSONObject responseObj = new JSONObject(message);

            // 3.处理上传结果
            if (responseObj.has("status") && responseObj.optString("status").equals("1000")) {
                JSONObject data = responseObj.getJSONObject("data");
                uploadUrl = data.optString("url");
                mediaid = data.optString("media_id");
                upLoadInfo.put("status", "1000");
                upLoadInfo.put("url", uploadUrl);
                upLoadInfo.put("media_id", mediaid);
                // 将上传过的文件存入数据库

                File file = new File(localPath);
                saveUploadRecord(localPath, uploadUrl, file.length() + "", mediaid);
                try {
                    // A copy failure is only logged. The successful result is still returned.
                    AdManager.copyFile(localPath, uploadUrl, AppConstants.notebookAttachmentPath);
                } catch (IOException e) {
                    e.printStackTrace();
                }
            } else {
                upLoadInfo.put("status", "1002");
            }
        }

        return upLoadInfo;
    }

    /**
     * Empty paths and paths ending in "shot.jpg" skip the database lookup and are always uploaded
     * again.
     */
    public JSONObject doUploadOneImage(String localPath) throws JSONException, IOException {
        boolean isCompressed = false;
        if (!TextUtils.isEmpty(localPath) && !localPath.endsWith("shot.jpg")) {
            isCompressed = true;
        }
        // 返回数据
        JSONObject upLoadInfo = isCompressed ? getUploadedImageJson(localPath) : null;
        if (upLoadInfo != null) {
            upLoadInfo.put("status", "1000");
            return upLoadInfo;
        }
        //没有找到已经上传的,重新上传
        SyncSettings settings = SyncSettings.getInstance(context);
        upLoadInfo = new JSONObject();
        String message = "";

        String uploadUrl;
        String mediaid;

        //判断是否登录
        String acctk = settings.getUID();
        if (TextUtils.isEmpty(acctk)) {

            message = NetworkUtils.getInstance().updateFileToUpYun(localPath, progressListener);
            JSONObject responseObj = new JSONObject(message);
            // Status is read as an int with default 0, so a missing or non-numeric status counts
            // as failure and gives "1002".
            if (responseObj.optInt("status", 0) == 1000) {
                JSONObject data = responseObj.optJSONObject("data");
                // With status 1000 but no data object, the returned JSON has no status key at all,
                // and uploadPicAsync treats that as a failure.
                if (data != null) {
                    uploadUrl = data.optString("url", "");
                    String width = data.optString("width", "");
                    String height = data.optString("height", "");
                    upLoadInfo.put("status", "1000");
                    upLoadInfo.put("url", uploadUrl);
                    upLoadInfo.put("media_id", "");
                    upLoadInfo.put("width", width);
                    upLoadInfo.put("height", height);
                    // 将上传过的图片存入数据库
                    File file = new File(localPath);
                    saveUploadRecord(localPath, uploadUrl, file.length() + "", "");

                    compressAndCopyImage(localPath, uploadUrl);
                }

            } else {
                upLoadInfo.put("status", "1002");
            }
        } else {

            // 1.判断上传图片签名信息是否过期
            boolean requestSignatures;
            try {
                // The image path judges freshness from imageSignature's expire_at, using the same
                // rule as the other uploads.
                requestSignatures = imageSignature == null || !imageSignature.has("expire_at") || imageSignature.getLong("expire_at") <= System.currentTimeMillis() / 1000;
            } catch (Exception e) {
                requestSignatures = true;
            }
            if (requestSignatures) {
                JSONObject signatures = requestUploadSignatures(SyncSettings.getInstance(context), 1, 1, 1);
                imageSignature = signatures.has("imagesignature") ? signatures.getJSONObject("imagesignature") : null;
                voiceSignature = signatures.has("voicesignature") ? signatures.getJSONObject("voicesignature") : null;
                fileSignature = signatures.has("filesignature") ? signatures.getJSONObject("filesignature") : null;
            }

            // 2.上传图片
            String path = "", policy = "", signature = "";
            if (imageSignature != null) {
                path = imageSignature.has("path") ? imageSignature.getString("path") : "";
                policy = imageSignature.has("policy") ? imageSignature.getString("policy") : "";
                signature = imageSignature.has("signature") ? imageSignature.getString("signature") : "";
            }

            message = NetworkUtils.getInstance().updateFileToUpYun(path, policy, signature, localPath, progressListener);
            JSONObject responseObj = new JSONObject(message);

            // 3.处理上传结果
            if (responseObj.optInt("status", 0) == 1000) {
                JSONObject data = responseObj.optJSONObject("data");
                if (data != null) {
                    uploadUrl = data.optString("url", "");
                    mediaid = data.optString("media_id", "");
                    // The signed response names the dimensions w and h, while the unsigned one
                    // uses width and height. Both are returned as width and height.
                    String width = data.optString("w", "");
                    String height = data.optString("h", "");
                    upLoadInfo.put("status", "1000");
                    upLoadInfo.put("url", uploadUrl);
                    upLoadInfo.put("media_id", mediaid);
                    upLoadInfo.put("width", width);
                    upLoadInfo.put("height", height);
                    // 将上传过的图片存入数据库
                    File file = new File(localPath);
                    saveUploadRecord(localPath, uploadUrl, file.length() + "", mediaid);
                    compressAndCopyImage(localPath, uploadUrl);
                }

            } else {
                upLoadInfo.put("status", "1002");
            }
        }

        MLog.d(message);
        return upLoadInfo;
    }

    /**
     * Voice always takes the signed path, whatever the UID. Unlike the other two methods, a
     * missing url or media_id in the data throws JSONException instead of giving empty strings.
     */
    public JSONObject doUploadOneVoice(String localPath) throws JSONException, IOException {
        // 返回数据
        JSONObject upLoadInfo = getUploadedImageJson(localPath);
        if (upLoadInfo != null) {
            upLoadInfo.put("status", "1000");
            return upLoadInfo;
        }
        //没有找到已经上传的,重新上传

        // 1.判断上传语音签名信息是否过期
        boolean requestSignatures;
        try {
            requestSignatures = voiceSignature == null || !voiceSignature.has("expire_at") || voiceSignature.getLong("expire_at") <= System.currentTimeMillis() / 1000;
        } catch (Exception e) {
            requestSignatures = true;
        }
        if (requestSignatures) {
            JSONObject signatures = requestUploadSignatures(SyncSettings.getInstance(context), 1, 1, 1);
            imageSignature = signatures.has("imagesignature") ? signatures.getJSONObject("imagesignature") : null;
            voiceSignature = signatures.has("voicesignature") ? signatures.getJSONObject("voicesignature") : null;
            fileSignature = signatures.has("filesignature") ? signatures.getJSONObject("filesignature") : null;
        }

        // 2.上传语音
        String path = "", policy = "", signature = "";
        if (voiceSignature != null) {
            path = voiceSignature.has("path") ? voiceSignature.getString("path") : "";
            policy = voiceSignature.has("policy") ? voiceSignature.getString("policy") : "";
            signature = voiceSignature.has("signature") ? voiceSignature.getString("signature") : "";
        }

        String message = NetworkUtils.getInstance().updateFileToUpYun(path, policy, signature, localPath, progressListener);
        MLog.d(message);
        JSONObject responseObj = new JSONObject(message);
        // 3.处理上传结果
        upLoadInfo = new JSONObject();
        // Any status other than the string "1000" falls to the "1002" result.
        if (responseObj.has("status") && responseObj.getString("status").equals("1000")) {
            JSONObject data = responseObj.getJSONObject("data");
            String uploadUrl = data.getString("url");
            String mediaid = data.getString("media_id");
            upLoadInfo.put("status", "1000");
            upLoadInfo.put("url", uploadUrl);
            upLoadInfo.put("media_id", mediaid);
            // 将上传过的语音存入数据库

            File file = new File(localPath);
            saveUploadRecord(localPath, uploadUrl, file.length() + "", mediaid);

            // 将上传过的语音拷贝至文件路径
            try {
                AdManager.copyFile(localPath, uploadUrl, AppConstants.recordBasePath);
            } catch (IOException e) {
                e.printStackTrace();
            }
        } else {
            upLoadInfo.put("status", "1002");
        }

        return upLoadInfo;
    }

    /**
     * Read by each upload method when it calls the network layer, so a change affects uploads that
     * reach that call afterwards.
     */
    public void setProgressListener(MultipartProgressEntity.ProgressListener progressListener) {
        this.progressListener = progressListener;
    }

    /**
     * Returns at once; a null callback is only logged. Paths are uploaded in order on a new
     * thread, and exactly one Success or Failed callback ends each run.
     */
    public void uploadPicAsync(final List<String> paths, final UploadCallback callback) {
        if (callback == null) {
            MLog.e(" UploadImgCallBack = null ！！！");
            return;
        } else {
            new Thread() {
                @Override
                public void run() {
                    ArrayList<UploadImgBean> urlList = new ArrayList<>();
                    if (paths != null && paths.size() > 0) {
                        for (int i = 0; i < paths.size(); i++) {
                            try {
                                if (!paths.get(i).startsWith("http://")) {
                                    JSONObject result = doUploadOneImage(paths.get(i));
                                    // Stops at the first failure. For example, with 5 paths
                                    // failing at index 2, onFailed receives the two URLs gathered
                                    // so far and remainedCount 3.
                                    if (result.has("status") && result.getInt("status") == 1000) {
                                        if (result.has("url") && !TextUtils.isEmpty(result.getString("url"))) {
                                            urlList.add(new UploadImgBean(result.getString("url"),
                                                    result.optString("height"),
                                                    result.optString("width")));
                                        } else {
                                            notifyUploadCallback(callback, Failed,urlList, paths.size() - i);
                                            return;
                                        }
                                    } else {
                                        notifyUploadCallback(callback, Failed,urlList, paths.size() - i);
                                        return;
                                    }
                                    // remainedCount counts the paths still to go, for example 4
                                    // after index 0 of 5. A copy is passed because urlList keeps
                                    // growing on this thread after the post.
                                    notifyUploadCallback(callback, Progress, new ArrayList<>(urlList), paths.size() - 1 - i);
                                }
                            } catch (Exception e) {
                                // Any exception, including JSON or IO errors from the upload, ends
                                // the loop with onFailed.
                                notifyUploadCallback(callback, Failed, urlList, paths.size() - i);
                                e.printStackTrace();
                                return;
                            }
                        }
                    }

                    // Reached when every path succeeds or is skipped. A null or empty list also
                    // gets here, giving onSuccess an empty list.
                    notifyUploadCallback(callback, Success, urlList, 0);
                }
            }.start();

        }
    }
}
