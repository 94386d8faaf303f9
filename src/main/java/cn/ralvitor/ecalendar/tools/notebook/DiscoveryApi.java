/*
 * Talks to the discovery message endpoints and turns their JSON replies into message beans. It
 * fetches the message list, checks for new messages, publishes a photo post and loads comment
 * lists. The first three methods build the same request: a device id hashed from stored
 * identifiers, an auth token encoded from sync settings, common parameters, extra parameters from
 * NetworkUtils and, last, an app_sign taken from the finished table. getCommentList sends a
 * smaller parameter set and hands the reply to parserTheResult, which builds a
 * LifeMessageListsBean. Each request blocks the calling thread, and JSON errors are caught and
 * reported as null, false or an empty string.
 */
package cn.ralvitor.ecalendar.tools.notebook;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.text.TextUtils;

import cn.ralvitor.ecalendar.bean.LifeMessageBean;
import cn.ralvitor.ecalendar.bean.LifeMessageListsBean;
import cn.ralvitor.ecalendar.common.ApiUrls;
import cn.ralvitor.ecalendar.common.ApplicationManager;
import cn.ralvitor.ecalendar.common.AppPreferences;
import cn.ralvitor.ecalendar.common.CodecUtil;
import cn.ralvitor.ecalendar.common.MLog;
import cn.ralvitor.ecalendar.manager.NetworkUtils;
import cn.ralvitor.ecalendar.manager.CommonUtils;
import cn.ralvitor.ecalendar.sync.SyncSettings;
import cn.ralvitor.ecalendar.tools.life.DiscoveryHelper;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Hashtable;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Holds no state besides the shared instance; every method builds its own request table from
 * scratch, so calls do not depend on each other's order.
 */
public class DiscoveryApi {
    /**
     * Created on the first getInstance call and reused after that.
     */
    private static DiscoveryApi instance;

    public static DiscoveryApi getInstance(){
        if(instance==null){
            instance=new DiscoveryApi();
        }
        return instance;
    }
    /**
     * 作用：获取消息列表
     * @param lastUpdateTime 上次更新的时间
     */
    public ArrayList<LifeMessageBean> getMsgList(Context context, String lastUpdateTime) {
        // Stays null unless the reply has status 1000 and a data object holding a messages array,
        // so callers must tell "no reply" (null) apart from "no messages" (empty list).
        ArrayList<LifeMessageBean> beans = null;
        SyncSettings sync = SyncSettings.getInstance(context.getApplicationContext());
        AppPreferences apppre = AppPreferences.getInstance(context.getApplicationContext());
        // The device id is the concatenated IMEI, MAC and IMSI preference strings, hashed with MD5
        // over their default-charset bytes, so the same stored values always give the same devid.
        String devId = apppre.getUserImei() + apppre.getUserMac() + apppre.getUserImsi();
        devId = CommonUtils.getMD5(devId.getBytes());
        PackageManager manager = context.getPackageManager();
        PackageInfo info = null;
        try {
            info = manager.getPackageInfo(context.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        try {
            // The account token, platform marker and login device number are packed into one JSON
            // string, which CodecUtil encodes into the auth_token parameter.
            JSONObject common = new JSONObject();
            common.put("acctk", sync.getAcctk());
            common.put("up", "ANDROID");
            common.put("device", sync.getloginDeviceNumber());
            String auth_token = CodecUtil.encode(common.toString().getBytes());
            Hashtable<String, String> hashtable = new Hashtable<String, String>();
            hashtable.put("app_key",    "YOUR_APP_KEY");
            // The timestamp is the current epoch time in milliseconds, written as a decimal
            // string.
            hashtable.put("app_ts", System.currentTimeMillis() + "");
            hashtable.put("devid", devId);
            hashtable.put("auth_token", auth_token);
            hashtable.put("uid", sync.getUID());
            hashtable.put("locale", "zh_CN");
            hashtable.put("local_svc_version", info.versionCode + "");
            // Hashtable rejects null values with a NullPointerException, which the JSONException
            // handler does not catch, so lastUpdateTime must be non-null.
            hashtable.put("lastUpdateTime", lastUpdateTime);
            hashtable.put("clientInfo", CommonUtils.getFeedbackClientInfo(ApplicationManager.ctx));
            // The shared extra parameters are added to the same table before signing, so they are
            // in place when the signature is built.
            NetworkUtils.addParameter4Request(ApplicationManager.ctx, hashtable);
            // app_sign is built from the table after every other parameter has been put, so any
            // new parameter must be added above this line.
            hashtable.put("app_sign", CommonUtils.getTheAppSign(hashtable));
            NetworkUtils mNetworkUtils = NetworkUtils.getInstance();
            // doGetAsString blocks until the GET finishes, so this method must not run on the UI
            // thread.
            String result = mNetworkUtils.doGetAsString(ApiUrls.DISCOVERY_MSG_LISTV2, hashtable);
            if (!TextUtils.isEmpty(result)) {
                JSONObject object = new JSONObject(result);
                int status = object.optInt("status");
                // 1000 is the only status treated as success; any other status leaves beans null.
                if (status == 1000 && object.has("data")) {
                    JSONObject data = object.optJSONObject("data");
                    if (data != null) {
                        JSONArray messages = data.optJSONArray("messages");
                        if (messages != null) {
                            // 全部解析完成后才返回列表
                            ArrayList<LifeMessageBean> messageList = new ArrayList<LifeMessageBean>();
                            for (int i = 0; i < messages.length(); i++) {
                                // getJSONObject throws for an element that is not an object; the
                                // handler below then catches it and the whole call returns null,
                                // not a partial list.
                                JSONObject messageJson = messages.getJSONObject(i);
                                LifeMessageBean bean = new LifeMessageBean();
                                bean.msg_id = messageJson.optLong("id");
                                bean.create_time = messageJson.optLong("messageTime");
                                bean.msg_tag = messageJson.optInt("tagId");// 类型别
                                bean.msg_type = messageJson.optInt("type");// 类型
                                bean.tagStr = messageJson.optString("tag");// 类型标签文字
                                String content = messageJson.optString("content");
                                // Messages with empty content fail both branches and are silently
                                // dropped, so the list can be shorter than the messages array.
                                if (!TextUtils.isEmpty(content) && bean.msg_type != 8) {
                                    // A content string that is not valid JSON throws here, which
                                    // also discards every message parsed so far.
                                    JSONObject json = new JSONObject(content);
                                    bean.uid = json.optLong("uid");
                                    bean.from = json.optString("from");
                                    bean.avatar = json.optString("avatar");
                                    bean.nick = json.optString("nick");
                                    bean.time_stamp = json.optLong("time_stamp");
                                    bean.postSummary = json.optString("postSummary");
                                    bean.coverWidth=json.optInt("coverWidth");
                                    bean.coverHeight=json.optInt("coverHeight");
                                    bean.coverUrl=json.optString("coverUrl");
                                    bean.postId = json.optLong("postId");
                                    bean.commentId = json.optLong("commentId");
                                    bean.toCommentId = json.optLong("toCommentId");
                                    bean.toCommentUid = json.optLong("toCommentUid");
                                    bean.toCommentNick = json.optString("toCommentNick");
                                    bean.toComment = json.optString("toComment");
                                    bean.comment = json.optString("comment");
                                    bean.toast = json.optString("toast");
                                    bean.reminderId = json.optLong("reminderId");
                                    // baseCommentId falls back to 0 when absent.
                                    bean.base_comment_id = json.optInt("baseCommentId", 0);
                                    bean.userKey=json.optString("userKey");
                                    bean.expert_status=json.optInt("expert_status");
                                    bean.vip_status=json.optInt("vip_status");
                                    bean.radioId=json.optLong("radioId");
                                    messageList.add(bean);
                                } else if (!TextUtils.isEmpty(content) && bean.msg_type == 8) {
                                    //类型8的消息内容格式不同
                                    JSONObject messageObj = new JSONObject(content);
                                    // In this format the nickname is read from userNick, not nick,
                                    // and title, desc, actionType, moduleUrl and module are filled
                                    // only here; the comment and cover fields stay unset.
                                    bean.uid = messageObj.optLong("uid");
                                    bean.nick = messageObj.optString("userNick");
                                    bean.title = messageObj.optString("title");
                                    bean.desc = messageObj.optString("desc");
                                    bean.avatar = messageObj.optString("avatar");
                                    bean.actionType = messageObj.optString("actionType");
                                    bean.moduleUrl = messageObj.optString("moduleUrl");
                                    bean.module = messageObj.optInt("module");
                                    bean.postId=messageObj.optLong("postId");
                                    bean.userKey=messageObj.optString("userKey");
                                    bean.expert_status=messageObj.optInt("expert_status");
                                    bean.vip_status=messageObj.optInt("vip_status");
                                    messageList.add(bean);
                                }
                            }
                            // The list is published only after the loop ends, so an exception
                            // inside the loop leaves the result null.
                            beans = messageList;
                        }
                    }
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return beans;
    }

    /**
     * 作用：检查是否有新消息
     */
    public boolean getIfHasNewMsg(Context context) {
        // Every failure path, including an empty reply, non-1000 status or bad JSON, leaves this
        // false.
        boolean hasNewMsg = false;
        SyncSettings sync = SyncSettings.getInstance(context.getApplicationContext());
        AppPreferences apppre = AppPreferences.getInstance(context.getApplicationContext());
        String devId = apppre.getUserImei() + apppre.getUserMac() + apppre.getUserImsi();
        devId = CommonUtils.getMD5(devId.getBytes());
        PackageManager manager = context.getPackageManager();
        PackageInfo info = null;
        try {
            info = manager.getPackageInfo(context.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        try {
            JSONObject common = new JSONObject();
            common.put("acctk", sync.getAcctk());
            common.put("up", "ANDROID");
            common.put("device", sync.getloginDeviceNumber());
            String auth_token = CodecUtil.encode(common.toString().getBytes());
            Hashtable<String, String> hashtable = new Hashtable<String, String>();
            hashtable.put("app_key",   "YOUR_APP_KEY");
            hashtable.put("app_ts", System.currentTimeMillis() + "");
            hashtable.put("devid", devId);
            hashtable.put("auth_token", auth_token);
            hashtable.put("uid", sync.getUID());
            hashtable.put("locale", "zh_CN");
            hashtable.put("local_svc_version", info.versionCode + "");
            // Instead of a caller argument, the last-update time comes from the stored stop time,
            // and it must be non-null for the same Hashtable reason as in getMsgList.
            hashtable.put("lastUpdateTime", AppPreferences.getInstance(context).getLastGetMsgStopTime());
            hashtable.put("clientInfo", CommonUtils.getFeedbackClientInfo(ApplicationManager.ctx));
            NetworkUtils.addParameter4Request(ApplicationManager.ctx, hashtable);
            hashtable.put("app_sign", CommonUtils.getTheAppSign(hashtable));
            NetworkUtils mNetworkUtils = NetworkUtils.getInstance();
            String result = mNetworkUtils.doGetAsString(ApiUrls.DISCOVERY_CHECK_MSG, hashtable);
            if (!TextUtils.isEmpty(result)) {
                JSONObject object = new JSONObject(result);
                // getInt throws JSONException for a non-integer status; that is caught below and
                // the method returns false.
                if (object.has("status") && object.getInt("status") == 1000) {
                    JSONObject data = object.optJSONObject("data");
                    if (data != null) {
                        // optBoolean yields false when hasNews is missing or not a boolean.
                        hasNewMsg = data.optBoolean("hasNews");
                    }
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return hasNewMsg;
    }

    /**
     * 作用：发布帖子
     */
    public String lifePublish(Context context, String attachment_address, String cover,
                              String pic_width, String pic_height,
                              String content, String lat, String lon, String address,
                              String displayAddress, String citykey,
                              String topic_id, String circle_id, String circle_city_key,
                              String share_json) {
        // If a JSONException is thrown while the token is built, no request is sent and this empty
        // string is returned.
        String result = "";
        SyncSettings sync = SyncSettings.getInstance(context.getApplicationContext());
        AppPreferences apppre = AppPreferences.getInstance(context.getApplicationContext());
        String devId = apppre.getUserImei() + apppre.getUserMac() + apppre.getUserImsi();
        devId = CommonUtils.getMD5(devId.getBytes());
        PackageManager manager = context.getPackageManager();
        PackageInfo info = null;
        try {
            info = manager.getPackageInfo(context.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        try {
            JSONObject common = new JSONObject();
            common.put("acctk", sync.getAcctk());
            common.put("up", "ANDROID");
            common.put("device", sync.getloginDeviceNumber());
            String auth_token = CodecUtil.encode(common.toString().getBytes());
            Hashtable<String, String> hashtable = new Hashtable<String, String>();
            hashtable.put("app_key",  "YOUR_APP_KEY");
            hashtable.put("app_ts", System.currentTimeMillis() + "");
            hashtable.put("devid", devId);
            hashtable.put("auth_token", auth_token);
            hashtable.put("uid", sync.getUID());
            // Every post goes out as a PHOTO thread with type "1" and an empty tags value,
            // whatever the caller passes.
            hashtable.put("thread_type", "PHOTO");
            hashtable.put("type", "1");
            hashtable.put("content", content);
            hashtable.put("cover", cover);
            // Concatenating with "" turns a null width or height into the text "null" instead of
            // throwing.
            hashtable.put("cover_width", pic_width + "");
            hashtable.put("cover_height", pic_height + "");
            hashtable.put("attachment_address", attachment_address);
            hashtable.put("tags", "");
            hashtable.put("lat", lat);
            hashtable.put("lon", lon);
            hashtable.put("citykey", citykey);
            hashtable.put("address", address);
            hashtable.put("display_address", displayAddress);
            hashtable.put("locale", "zh_CN");
            hashtable.put("local_svc_version", info.versionCode + "");
            // topic_id, content, cover, address and the coordinates are put without a check, so
            // each must be non-null; the three optional values below use isEmpty, which skips both
            // null and "".
            hashtable.put("topic_id", topic_id);//话题id
            if (!TextUtils.isEmpty(circle_id)) {
                hashtable.put("circle_id", circle_id);//圈子id
            }
            if (!TextUtils.isEmpty(circle_city_key)) {
                hashtable.put("circle_city_key", circle_city_key);//圈子城市key
            }
            if (!TextUtils.isEmpty(share_json)) {
                hashtable.put("share_json", share_json);//分享json
            }
            NetworkUtils.addParameter4Request(ApplicationManager.ctx, hashtable);
            hashtable.put("app_sign", CommonUtils.getTheAppSign(hashtable));
            NetworkUtils mNetworkUtils = NetworkUtils.getInstance();
            // The post is sent as a blocking POST, and the raw response string is returned to the
            // caller unparsed after being logged.
            result = mNetworkUtils.doPostAsString(ApiUrls.DISCOVERY_LIFE_PUBLISH, hashtable);
            MLog.d(result);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * Returns null for an empty input, a non-1000 status, a missing data array or malformed JSON;
     * otherwise it returns a bean with page, total and one entry per object in data.
     */
    public LifeMessageListsBean parserTheResult(String result) {
        LifeMessageListsBean bean = null;
        if (TextUtils.isEmpty(result)) {
            return bean;
        }
        try {
            JSONObject object = new JSONObject(result);
            int status = object.optInt("status", 0);
            if (status == 1000) {
                bean = new LifeMessageListsBean();
                bean.page = object.optInt("page");
                bean.total = object.optInt("total");
                JSONArray date = object.optJSONArray("data");
                if (date == null)
                    return null;
                for (int i = 0; i < date.length(); i++) {
                    JSONObject subObject = date.optJSONObject(i);
                    // Elements that are not JSON objects are skipped, not treated as errors.
                    if (subObject == null) continue;
                    LifeMessageBean subBean = new LifeMessageBean();
                    subBean.msg_id = subObject.optLong("id");
                    subBean.msg_status = subObject.optInt("msg_status");
                    subBean.msg_type = subObject.optInt("msg_type");
                    subBean.create_time = subObject.optLong("create_time");
                    // create_time is taken as epoch milliseconds; entries with 0 or a negative
                    // value keep no timeStr.
                    if (subBean.create_time > 0) {
                        // The current year is read before setTimeInMillis moves the same Calendar
                        // to the message time.
                        Calendar calendar = Calendar.getInstance();
                        int yearNow = calendar.get(Calendar.YEAR);
                        calendar.setTimeInMillis(subBean.create_time);
                        int crtYear = calendar.get(Calendar.YEAR);
                        // A message from the current year passes 0 as the year, so the formatter
                        // can treat it differently from one from an earlier year.
                        if (crtYear == yearNow) {
                            crtYear = 0;
                        }
                        // Calendar.MONTH is zero-based, so March (2) is passed as 3; the day, hour
                        // and minute are passed as stored.
                        String yearMonDay = NotebookUtils.getYearAndMonth(crtYear, calendar.get(Calendar.MONTH) + 1,
                                calendar.get(Calendar.DAY_OF_MONTH), true, false);
                        subBean.timeStr = yearMonDay + " " + CommonUtils.intTo2String(calendar.get(Calendar.HOUR_OF_DAY)) + ":"
                                + CommonUtils.intTo2String(calendar.get(Calendar.MINUTE));
                    }
                    JSONObject msg = subObject.optJSONObject("msg");
                    // Entries without a msg object are still listed, carrying only id, status,
                    // type and time.
                    if (msg == null) {
                        bean.lifeMessageBeans.add(subBean);
                        continue;
                    }
                    subBean.uid = msg.optLong("uid");
                    subBean.from = msg.optString("from");
                    subBean.avatar = msg.optString("avatar");
                    subBean.nick = msg.optString("nick");
                    subBean.time_stamp = msg.optLong("time_stamp");
                    subBean.postSummary = msg.optString("postSummary");
                    // The summary is also turned into a CharSequence list by DiscoveryHelper for
                    // display, alongside the raw string.
                    ArrayList<CharSequence> tagUrlContent = DiscoveryHelper.strToTagListAndUrl(subBean.postSummary, "", true);
                    subBean.postSummary_text = tagUrlContent;
                    subBean.coverWidth=msg.optInt("coverWidth");
                    subBean.coverHeight=msg.optInt("coverHeight");
                    subBean.coverUrl=msg.optString("coverUrl");
                    subBean.postId = msg.optLong("postId");
                    subBean.commentId = msg.optLong("commentId");
                    subBean.toCommentId = msg.optLong("toCommentId");
                    subBean.toCommentUid = msg.optLong("toCommentUid");
                    subBean.toCommentNick = msg.optString("toCommentNick");
                    subBean.toComment = msg.optString("toComment");
                    subBean.comment = msg.optString("comment");
                    subBean.toast = msg.optString("toast");
                    subBean.radioId=msg.optLong("radioId");
                    // reminderId is read as text first. When that text is empty, optLong is tried
                    // instead; otherwise it is parsed, so "123" gives 123. Text that cannot be
                    // parsed leaves reminderId as the bean already had it.
                    String id=msg.optString("reminderId");
                    if(TextUtils.isEmpty(id)){
                        subBean.reminderId = msg.optLong("reminderId");
                    }else{
                        try{
                            subBean.reminderId=Long.parseLong(id);
                        }catch(Exception e){

                        }
                    }
                    bean.lifeMessageBeans.add(subBean);
                }

            }
        } catch (JSONException e) {
            e.printStackTrace();
            return null;
        }
        return bean;
    }

    /**
     * 作用：获取评论列表
     *
     * @param context
     * @param page 页数
     * @param uid 用户id 可不传,为空查询自己的评论列表,传了查询他人的评论列表
     */
    public LifeMessageListsBean getCommentList(Context context, int page, String uid) {
        // version stays an empty string when the package lookup fails, and is sent that way.
        String version = "";
        PackageManager manager = context.getPackageManager();
        try {
            version += manager.getPackageInfo(context.getPackageName(), 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        // Unlike the other requests, this one sends no app_key, devid, auth_token or uid; only
        // locale, version, page and the shared extra parameters are signed.
        Hashtable<String, String> hashtable = new Hashtable<String, String>();
        hashtable.put("locale", "zh_CN");
        hashtable.put("local_svc_version", version);
        hashtable.put("page", page + "");
        NetworkUtils.addParameter4Request(ApplicationManager.ctx, hashtable);
        hashtable.put("app_sign", CommonUtils.getTheAppSign(hashtable));
        NetworkUtils baseNetworkUtils = NetworkUtils.getInstance();
        //空为查询自己的评论，否则查询别人的评论
        String result = "";
        // An empty or null uid selects the caller's own list; otherwise uid is put into the path,
        // so uid "42" requests DISCOVERY_COMMENT_OTHER_LIST + "42/list".
        if (TextUtils.isEmpty(uid)) {
            result = baseNetworkUtils.doGetAsString(ApiUrls.DISCOVERY_COMMENT_MYLIST, hashtable);
        } else {
            result = baseNetworkUtils.doGetAsString(ApiUrls.DISCOVERY_COMMENT_OTHER_LIST + uid+"/list", hashtable);
        }
        // An empty or null reply becomes null through parserTheResult's empty check.
        return parserTheResult(result);
    }
}
