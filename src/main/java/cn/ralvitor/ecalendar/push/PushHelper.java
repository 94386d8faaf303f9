/*
 * Registers the device with the push service and turns push payloads into notifications or app
 * launches. registerPush throttles requestPushAlias, which fetches an alias and tags from the
 * server on a background thread, binds the alias and hands the tags to setTag. setTag sends the
 * built tag set only when it differs from the last one saved. showPushMessage filters a payload
 * and gets its optional image from cache or through a deferred ImageNotifyTask, then calls
 * postNotification to build the launch intent, show the notification and report receipt.
 * clickThirdPush starts the same launch intent directly.
 */
package cn.ralvitor.ecalendar.push;

import android.app.Notification;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.ConnectivityManager;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import androidx.core.app.NotificationCompat;
import androidx.core.app.NotificationManagerCompat;

import cn.ralvitor.ecalendar.ECalendar;
import cn.ralvitor.ecalendar.R;
import cn.ralvitor.ecalendar.SplashView2;
import cn.ralvitor.ecalendar.common.ApiUrls;
import cn.ralvitor.ecalendar.common.AppConstants;
import cn.ralvitor.ecalendar.common.AppPreferences;
import cn.ralvitor.ecalendar.common.AppSettings;
import cn.ralvitor.ecalendar.common.ApplicationManager;
import cn.ralvitor.ecalendar.common.BroadcastUtils;
import cn.ralvitor.ecalendar.common.NotificationIdStore;
import cn.ralvitor.ecalendar.common.RootUtils;
import cn.ralvitor.ecalendar.common.UmengPreferences;
import cn.ralvitor.ecalendar.common.info.AppInfo;
import cn.ralvitor.ecalendar.manager.CommonUtils;
import cn.ralvitor.ecalendar.manager.NetworkUtils;
import cn.ralvitor.ecalendar.manager.ScreenImageLoader;
import cn.ralvitor.ecalendar.sync.SyncSettings;
import cn.psea.sdk.PeacockManager;

import com.igexin.sdk.PushManager;
import com.igexin.sdk.Tag;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Hashtable;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import cn.ralvitor.ecalendar.common.MLog;

public class PushHelper {
    private static PushHelper sInstance;
    private Context mContext;

    private PushHelper(Context ctx) {
        this.mContext = ctx;
    }

    public static synchronized PushHelper getInstance(Context ctx) {
        if (sInstance == null) {
            // Keeps the application context rather than the caller's, so the long-lived singleton
            // does not hold an activity; once the instance exists, later calls ignore their ctx
            // argument.
            sInstance = new PushHelper(ctx.getApplicationContext());
        }
        return sInstance;
    }

    /**
     * Builds push tags from the requested names and sends them to the push SDK. A name that is a
     * key of the device-info table below becomes that key's value, and w_city_key's value is read
     * as a JSON array giving one tag per element. Any other name is used as a tag itself, and
     * empty values add nothing. Any exception is printed and the method returns without sending.
     */
    public static void setTag(Context ctx, final ArrayList<String> mTags) {
        MLog.d("push", "setTag tags_list:" + mTags);
        try {
            final JSONObject obj = AppSettings.getInstance(ctx)
                                              .getLocation();
            // The city key falls back from cityKey2 to cityKey1 in the saved location, and then to
            // getCityKey when both are empty.
            String key1 = obj.optString("cityKey2", "");
            if (TextUtils.isEmpty(key1)) {
                key1 = obj.optString("cityKey1", "");
            }

            String key2 = AppSettings.getInstance(ctx)
                                     .getCityKey();

            if (TextUtils.isEmpty(key1)) {
                key1 = key2;
            }

            AppInfo appInfo = new AppInfo(ctx.getApplicationContext());

            ConnectivityManager connectivityManager =
                (ConnectivityManager) ctx.getSystemService(Context.CONNECTIVITY_SERVICE);
            String channel = AppInfo.getChannel(ctx.getApplicationContext());
            String operator = AppInfo.getOperatorName(ctx);
            String type_network = connectivityManager.getActiveNetworkInfo()
                                                     .getTypeName();
            String product_mobile = AppInfo.getModel();
            String os_version = appInfo.getOsVersion();
            String client_version = appInfo.getVersionName();
            String is_root = RootUtils.isDeviceRooted() ? "root" : "unroot";
            Hashtable<String, String> hs = new Hashtable<String, String>();
            hs.put("city_key", key1);
            hs.put("channel", channel);
            hs.put("operator", operator);
            hs.put("network", type_network);
            hs.put("mobile", product_mobile);
            hs.put("os_version", os_version);
            hs.put("client_version", client_version);
            hs.put("is_root", is_root);
            hs.put("w_city_key", AppSettings.getInstance(ctx)
                                            .getWCity());
            hs.put("server_push", "startserver"); //服务发送推送调用标识

            // An empty or null list sends nothing and leaves the saved tag string as it was, even
            // though the device table is already built.
            if (mTags == null || mTags.size() <= 0) {
                return;
            }
            int c_size = mTags.size();
            ArrayList<Tag> mtags_list = new ArrayList<Tag>();
            for (int i = 0; i < c_size; i++) {
                String mKey = mTags.get(i);
                if (hs.containsKey(mKey)) {
                    String mValue = hs.get(mKey);
                    if (!TextUtils.isEmpty(mValue)) {
                        if (mKey.equals("w_city_key")) {
                            JSONArray mJsonArray = new JSONArray(mValue);
                            for (int m = 0; m < mJsonArray.length(); m++) {
                                Tag mTag = new Tag();
                                mTag.setName(mJsonArray.optString(m));
                                mtags_list.add(mTag);
                            }
                        } else {
                            Tag mTag = new Tag();
                            mTag.setName(mValue);
                            mtags_list.add(mTag);
                        }
                    }
                } else {
                    Tag mTag = new Tag();
                    mTag.setName(mKey);
                    mtags_list.add(mTag);
                }
            }
            //添加4和5默认的
            Tag m4_tag = new Tag();
            // Tags 4 and 5 are appended to every non-empty request. Example outside developer URL
            // mode: names city_key and vip with a city key of abc build the string abc,vip,4,5.
            m4_tag.setName("4");
            mtags_list.add(m4_tag);


            Tag m5_tag = new Tag();
            m5_tag.setName("5");
            mtags_list.add(m5_tag);


            // Developer URL mode adds one more fixed tag after 4 and 5.
            if (CommonUtils.DEVELOP_URL_MODE) {
                Tag m101270119_tag = new Tag();
                m101270119_tag.setName("w_101270119");
                mtags_list.add(m101270119_tag);
            }
            // The tags are copied into the array the SDK takes and joined with commas into the
            // string used to detect changes.
            StringBuilder tagString = new StringBuilder();
            int s_size = mtags_list.size();
            Tag[] tags = new Tag[s_size];
            for (int i = 0; i < s_size; i++) {
                Tag mTag = mtags_list.get(i);
                tags[i] = mTag;
                tagString.append(mTag.getName());
                if (i != s_size - 1) {
                    tagString.append(",");
                }
            }
            MLog.d("tag_net2:" + tagString.toString());
            AppPreferences appPreferences = AppPreferences.getInstance(ctx);
            String oldTag = appPreferences.getLastPushTagString();
            String newTag = tagString.toString();

            // An unchanged tag string skips the SDK call. The new string is saved before the call,
            // so the next identical string is skipped whatever this send does.
            if (TextUtils.equals(newTag, oldTag)) {
                return;
            }
            appPreferences.setLastPushTagString(newTag);
            PushManager.getInstance()
                       .setTag(ctx, tags, "");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 注册推送，距上次注册超过3秒才重新请求
     */
    public synchronized void registerPush() {
        // The method is synchronized on the singleton, so two concurrent calls cannot both read
        // the old time and both request.
        UmengPreferences preferences = new UmengPreferences(ApplicationManager.ctx);
        long lastRegisterPushTimeMills = preferences.getLastRegisterPushTimeMills();
        // Integer division of the elapsed milliseconds means at least 4000 ms must pass: 3999 ms
        // gives 3, which is not above 3. The time is stored before the request, so calls inside
        // the window are dropped even if this request fails.
        if ((System.currentTimeMillis() - lastRegisterPushTimeMills) / 1000L > 3L) {
            preferences.setLastRegisterPushTimeMills(System.currentTimeMillis());
            requestPushAlias(mContext);
        }
    }

    /**
     * Without a network, the registration flag is cleared at once and nothing is sent. Otherwise
     * the request runs on a new thread, because the HTTP call and the SDK calls after it are made
     * synchronously.
     */
    private void requestPushAlias(final Context ctx) {
        final String uid = SyncSettings.getInstance(ctx)
                                       .getUID();
        final UmengPreferences preferences = new UmengPreferences(ctx);

        if (!NetworkUtils.isNetworkAvailable(ctx)) {
            preferences.setIsUmengPushRegisterWithAppInfo(false);
            return;
        }

        new Thread() {
            @Override
            public void run() {
                try {
                    AppSettings mAppSettings = AppSettings.getInstance(ctx);
                    // The device id is the MD5 of the IMEI, MAC and IMSI strings concatenated in
                    // that order.
                    String mStr = mAppSettings.getUserImei() + mAppSettings.getUserMac() + mAppSettings.getUserImsi();
                    String devid = CommonUtils.getMD5(mStr.getBytes());

                    PackageInfo packInfo = ctx.getPackageManager()
                                              .getPackageInfo(ctx.getPackageName(), 0);
                    String versionCode = "" + packInfo.versionCode;
                    Hashtable<String, String> hs = new Hashtable<String, String>();
                    hs.put("app_key", "APP_KEY_PLACEHOLDER");
                    hs.put("app_ts", "" + System.currentTimeMillis());
                    hs.put("uid", uid);
                    hs.put("devid", devid);
                    hs.put("locale", "zh_CN");
                    hs.put("local_svc_version", versionCode);
                    // An empty or null client id from the push SDK is sent as an empty string.
                    String cid = PushManager.getInstance()
                                            .getClientid(ApplicationManager.ctx);
                    hs.put("cid", TextUtils.isEmpty(cid) ? "" : cid);
                    NetworkUtils.addParameter4Request(ctx, hs);
                    // The signature is computed after the shared request parameters are added and
                    // before app_sign itself is put, so it covers every other parameter in the
                    // table.
                    String app_sign = CommonUtils.getTheAppSign(hs);
                    hs.put("app_sign", app_sign);

                    String result = NetworkUtils.getInstance()
                                                .doGetAsString(ApiUrls.plisten_new, hs);
                    if (TextUtils.isEmpty(result)) {
                        preferences.setIsUmengPushRegisterWithAppInfo(false);
                        return;
                    }
                    JSONObject jsonObject = new JSONObject(result);

                    ArrayList<String> tags_list = new ArrayList<String>();
                    // Only status 1000 with a data object counts as success. Any other status, a
                    // missing data object, an empty result or an exception clears the registration
                    // flag.
                    if (jsonObject.has("status") && jsonObject.getString("status")
                                                              .equals("1000")) {
                        JSONObject obj_data = jsonObject.optJSONObject("data");
                        if (obj_data != null) {
                            String alias = obj_data.optString("device_alias");
                            // optString also returns a JSON array as its text, so tags_1 holds the
                            // raw tags array, which is saved to settings when non-empty.
                            String tags_1 = obj_data.optString("tags");
                            if (!TextUtils.isEmpty(tags_1)) {
                                mAppSettings.setTags(tags_1);
                            }

                            JSONArray tags = obj_data.optJSONArray("tags");
                            if (tags != null) {
                                int length = tags.length();
                                for (int i = 0; i < length; i++) {
                                    tags_list.add(tags.optString(i));
                                }
                            }
                            MLog.d("tag_net:" + tags_list.toString());
                            // The alias is bound, tags are set, the time is recorded and the flag
                            // is set only when an alias came back. An empty alias leaves the flag
                            // and the stored time untouched, although the tags text was already
                            // saved. setTag runs here on this background thread.
                            if (!TextUtils.isEmpty(alias)) {
                                MLog.d("Push 别名获取成功  注册中...  device_alias:" + alias);
                                PushManager.getInstance()
                                           .bindAlias(ApplicationManager.ctx, alias);
                                setTag(ctx, tags_list);
                                preferences.setLastRegisterPushTimeMills(System.currentTimeMillis());
                                preferences.setIsUmengPushRegisterWithAppInfo(true);
                            }
                        } else {
                            preferences.setIsUmengPushRegisterWithAppInfo(false);
                            MLog.d("Push 请求接口失败 （obj_data为null）result = " + result);

                        }
                    } else {
                        preferences.setIsUmengPushRegisterWithAppInfo(false);
                        MLog.d("Push 获取别名错误 result=" + result);
                    }
                } catch (Exception e) {
                    preferences.setIsUmengPushRegisterWithAppInfo(false);
                    MLog.d("push", "Push 请求接口异常 ");
                    e.printStackTrace();
                }
            }
        }.start();
    }

    /**
     * 点击第三方消息弹窗时的行为
     */
    public static void clickThirdPush(Context context, JSONObject payLoad, String messageId, String taskId) {
        JSONObject content = payLoad.optJSONObject("C");
        if (content != null) {
            //跳转的 type 类型
            int jumpType = content.optInt("a");
            // This path accepts jump type 13 as well as 1 and 6, unlike showPushMessage. A missing
            // a field reads as 0 and is ignored.
            if (jumpType != 1 && jumpType != 6 && jumpType !=13) {//类型不包含在信息顶里面，则不进行处理
                return;
            }
            // A missing h field gives tag -1, which is still passed to the per-type notice setting
            // check.
            int tag = content.optInt("h", -1);
            if (AppPreferences.getInstance(context)
                              .getTypeOfMessageNotice(tag)) {// 根据不同的信息类型来判断是否发送推送信息
                //跳转的 值 缺省是""
                String data_ret = content.optString("b", "");
                //消息列表点击后需要上传的回执时的 提交字段
                String c_m = content.optString("c_m", "");
                //跳转到第二落地页的 type 类型
                int back_type = content.optInt("g", -1);
                String msg_id = content.optString("e", "");

                // The extras mirror those postNotification puts on its intent, so ECalendar
                // receives a clicked push the same way whether it came through here or from a
                // notification.
                Intent mIntent = new Intent(context, ECalendar.class);
                mIntent.putExtra(SplashView2.startActivityWhenFinis_str, 6);
                mIntent.putExtra(PushJumpHelper.str_messageid, messageId);
                mIntent.putExtra(PushJumpHelper.str_taskid, taskId);

                mIntent.putExtra(PushJumpHelper.str_firstJumpType, jumpType);
                mIntent.putExtra(PushJumpHelper.str_backJumpType, back_type);
                mIntent.putExtra(PushJumpHelper.str_jump_data, data_ret);
                mIntent.putExtra(PushJumpHelper.str_c_m, c_m);
                mIntent.putExtra(PushJumpHelper.str_msg_id, msg_id);
                mIntent.putExtra(PushJumpHelper.str_tag, tag);

                mIntent.putExtra(ECalendar.from_class_name, PushHelper.class.getName());
                // A unique action keeps each launch intent distinct. FLAG_ACTIVITY_NEW_TASK is
                // needed because the context need not be an activity.
                mIntent.setAction("push_" + System.currentTimeMillis());
                mIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(mIntent);
            }
        }
    }

    /**
     * 获取通知栏id，与消息类型对应
     */
    static int getNotificationId(Context context, int type) {
        // Types 1 and 4 get one fixed id each, so a newer message of that type replaces the one
        // shown. Type 8 and every other type subtract a value from NotificationIdStore from their
        // base. Example: if the store returns 3 for type 2, the id is -90470 - 3 = -90473.
        if (type == 1) {
            return -90400;
        } else if (type == 4) {
            return -90100;
        } else if (type == 8) {
            return -90460 - NotificationIdStore.getInstance(context)
                                               .getNewtNotificationIds(type);
        } else {
            return -90470 - NotificationIdStore.getInstance(context)
                                               .getNewtNotificationIds(type);
        }
    }

    /**
     * 显示推送信息
     *
     * @param context    上下文环境
     * @param payLoad    推送信息
     * @param messageId  消息id
     * @param taskId     任务id
     */
    static void showPushMessage(Context context, JSONObject payLoad, String messageId, String taskId) {
        //content字段
        JSONObject content = payLoad.optJSONObject("C");
        // A payload without a C object, or with a jump type other than 1 or 6, is ignored.
        if (content != null) {
            int jumpType = content.optInt("a");
            if (jumpType != 1 && jumpType != 6) {//类型不包含在信息顶里面，则不进行处理
                return;
            }

            String data_ret = content.optString("b", "");
            int tag = content.optInt("h", -1);
            // The notice setting here is checked with both the tag and the jump data, unlike the
            // tag-only check in clickThirdPush.
            if (AppPreferences.getInstance(context)
                              .getTypeOfMessageNotice(tag, data_ret)) {// 根据不同的信息类型来判断是否发送推送信息
                // Title and body come from the top-level fields A and B, not from C. An empty
                // title later becomes the app name.
                String title = payLoad.optString("A", "");
                String detail = payLoad.optString("B", "");
                //消息列表点击后需要上传的回执时的 提交字段
                String c_m = content.optString("c_m", "");
                //跳转到第二落地页的 type 类型
                int back_type = content.optInt("g", -1);
                String msg_id = content.optString("e", "");

                String statusBarImgUrl = content.optString("img");
                ScreenImageLoader screenImageLoader = null;
                String imagePath = null;
                // The image is looked up only when an img URL is present and the device brand does
                // not match the excluded one. The result is empty, a remote URL still to be
                // downloaded, or a local cached file path.
                if (!TextUtils.isEmpty(statusBarImgUrl) && !Build.BRAND.equalsIgnoreCase("xiaomi")) {
                    screenImageLoader = ScreenImageLoader.getInstance(context);
                    imagePath = screenImageLoader.getTheTargetScreenImage(statusBarImgUrl, CommonUtils.dip2px(context, 42));
                }

                // A path starting with http or ftp is treated as not yet cached. The download is
                // started on the main looper through ImageNotifyTask, and the notification is
                // posted from its callback instead of here.
                if (TextUtils.isEmpty(imagePath)) {
                    //不需要下载图片 不需要显示Banner
                    postNotification(context, getNotificationId(context, tag), title, detail, messageId, jumpType, back_type, data_ret, taskId, tag,
                            c_m, null, msg_id);
                } else if (imagePath.startsWith("http") || imagePath.startsWith("ftp")) {
                    //有图片url 没有缓存到 需要下载图片 需要显示Banner
                    new Handler(Looper.getMainLooper()).post(
                            new ImageNotifyTask(screenImageLoader, imagePath, context, tag, title, detail, messageId, jumpType, back_type, data_ret,
                                    taskId, c_m, msg_id));
                } else {
                    //底图缓存成功 需要显示Banner
                    Bitmap logo = BitmapFactory.decodeFile(imagePath);
                    // If the cached file cannot be decoded, logo is null and the notification is
                    // posted without an icon.
                    postNotification(context, getNotificationId(context, tag), title, detail, messageId, jumpType, back_type, data_ret, taskId, tag,
                            c_m, logo, msg_id);
                }
            }
        }
    }

    /**
     * Builds and shows one push notification whose tap opens ECalendar with the jump data as
     * extras. A null logo gives no large icon.
     */
    static void postNotification(
            Context context, int notificationId, String title, String detail,
            String messageId, int jumpType, int back_type, String data_ret,
            String taskId, int tag, String c_m, Bitmap logo, String msgId)
    {
        // Tag 8 messages stop here, so a type 8 payload produces no notification, receipt or
        // broadcast.
        if (tag == 8) {
            return;
        }
        Intent intent = new Intent(context, ECalendar.class);
        intent.putExtra(SplashView2.startActivityWhenFinis_str, 6);
        intent.putExtra(PushJumpHelper.str_messageid, messageId);
        intent.putExtra(PushJumpHelper.str_taskid, taskId);

        intent.putExtra(PushJumpHelper.str_firstJumpType, jumpType);
        intent.putExtra(PushJumpHelper.str_backJumpType, back_type);
        intent.putExtra(PushJumpHelper.str_jump_data, data_ret);
        intent.putExtra(PushJumpHelper.str_c_m, c_m);
        intent.putExtra(PushJumpHelper.str_msg_id, msgId);
        intent.putExtra(PushJumpHelper.str_tag, tag);

        intent.putExtra(ECalendar.from_class_name, PushHelper.class.getName());
        // A unique action per call makes each PendingIntent distinct, since intent matching
        // ignores extras. Without it, the shared request code 0 and FLAG_UPDATE_CURRENT would
        // rewrite the extras of earlier notifications to this message's.
        intent.setAction("push_" + System.currentTimeMillis());
        PendingIntent pendingIntent =
            PendingIntent.getActivity(context, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT);

        NotificationCompat.Builder builder = NotificationHelper.newDefaultNotifyBuilder(context);
        builder.setContentTitle(TextUtils.isEmpty(title) ? context.getString(R.string.app_name) : title)
               .setContentText(detail)
               .setSmallIcon(CommonUtils.getNotificationIconResId())
               .setContentIntent(pendingIntent)
               .setAutoCancel(true)
               .setLargeIcon(logo);

        // From 07:00 up to but not including 21:00 local time, the notification is public and
        // highest priority, and uses sound, vibration and lights; at other hours it uses lights
        // only. Example: at hour 21 only DEFAULT_LIGHTS is set.
        int hour = Calendar.getInstance().get(Calendar.HOUR_OF_DAY);
        if (hour >= 7 && hour < 21) {
            builder.setVisibility(NotificationCompat.VISIBILITY_PUBLIC);
            builder.setPriority(NotificationCompat.PRIORITY_MAX);
            builder.setDefaults(Notification.DEFAULT_ALL);
        } else {
            builder.setDefaults(Notification.DEFAULT_LIGHTS);
        }

        // The receipt below is sent on every call that reaches this point, while the view event
        // goes out only when notifications are enabled for the app.
        NotificationHelper.notify(context, notificationId, builder.build());
        //定制发送已接受回执 信息
        PushManager.getInstance()
                   .sendFeedbackMessage(ApplicationManager.ctx, taskId, messageId, 90005);

        // A JSON error while filling the event only prints its trace; the event is still logged
        // with whatever fields were put.
        if (NotificationManagerCompat.from(context).areNotificationsEnabled()) {
            JSONObject eventObj = new JSONObject();
            try {
                eventObj.put("msg_id", msgId);
                eventObj.put("c_m", c_m);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            PeacockManager.getInstance(context, AppConstants.exitPageDir)
                          .onEvent(context, "push-message-view", eventObj, 1);
        }

        //发送接受消息的通知广播
        BroadcastUtils.sendBroadcastFor8(context, "cn.ralvitor.ecalendar.life_ACTION_RECEIVE_SYS_FEEDBACK_MSG");

    }
}
