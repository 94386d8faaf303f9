/*
 * Sends user feedback to the server and loads the feedback list and the feedback type list,
 * turning JSON replies into FeedbackItem and FeedbackType objects. feedBack posts on the calling
 * thread and returns the raw reply. getFeedBackList and getFeedbackType work on background threads
 * and report through listeners posted to mainHandler, so their callbacks land on the main thread.
 * Requests carry a device hash, an encoded auth token and an app_sign computed over the finished
 * parameter map. parseFeedList stores the reply's page and total on this manager, and the list
 * success callback reads them from here when it runs.
 */
package cn.ralvitor.ecalendar.tools.notebook;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import cn.ralvitor.ecalendar.common.ApiUrls;
import cn.ralvitor.ecalendar.common.ApplicationManager;
import cn.ralvitor.ecalendar.common.AppSettings;
import cn.ralvitor.ecalendar.common.CodecUtil;
import cn.ralvitor.ecalendar.manager.CommonUtils;
import cn.ralvitor.ecalendar.manager.NetworkUtils;
import cn.ralvitor.ecalendar.sync.SyncSettings;
import cn.ralvitor.ecalendar.tools.life.DiscoveryHelper;

import java.util.ArrayList;
import java.util.Hashtable;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import cn.ralvitor.ecalendar.common.MLog;

public class FeedbackManager {

    public static final int FeedBackKnowID = 601;

	/**
	 * Page and total from the reply most recently handled by parseFeedList; they are written on a
	 * fetch thread and read later on the main thread by FetchListSuccessRunnable.
	 */
	int page = 0;
	int total = 0;

    /**
     * One feed entry built by parseFeedList; rawObject keeps the source JSON so getObjectString
     * can return it with the current comment count.
     */
    public static class FeedbackItem {
		public  int tid = 0;
        public  String user_icon = "";
		public  String user_nick = "";
		public  String last_action_user_nick = "";
		public  String last_action_user_icon = "";
		public  String last_action = "";
		public  String cover= "";
		public  String content = "";
        public  ArrayList<CharSequence> content_text = null;
		public  String share_link = "";
		public  String go_out = "";
		public  String time = "";
		public  ArrayList<String> images = new ArrayList<String>();
		public  int num_comment = 0;
		public  int is_my_post = 0;
		public  int gdt_display = 0;
        public  String type = "PHOTO";
        public String callbackData = "";

        protected JSONObject rawObject;

		/**
		 * Writes num_comment into the "stats" object of rawObject, creating that object when
		 * absent, and returns the whole JSON text, so rawObject itself is changed in place.
		 * Returns "" when rawObject is null, as for items not built by parseFeedList, or when
		 * writing fails. Example: source stats {"comments":3} with num_comment 5 gives text
		 * containing "comments":5.
		 */
		public String getObjectString() {
            try {
            	if(rawObject != null) {
            		JSONObject stats = null;
            		stats = rawObject.optJSONObject("stats");
            		if(stats == null)
            			stats = new JSONObject();
            		stats.put("comments", num_comment);
            		rawObject.put("stats", stats);
    				return rawObject.toString();
            	}
            } catch (Exception e) {
                e.printStackTrace();
            }
            return "";
        }
	}

    public interface FeedbackListListener {
        void getFeedBackListSuccess(int tag, ArrayList<FeedbackItem> dataList, int page, int total);

        void getFeedBackListFailed(int tag, int code);
    }

    /**
     * Bound to the main looper in the constructor, so every listener call posted through it runs
     * on the main thread.
     */
    Handler mainHandler;
    private static FeedbackManager instance = new FeedbackManager();

    public static FeedbackManager getInstance() {
        if (instance == null) {
            instance = new FeedbackManager();
        }
        return instance;
    }

    public FeedbackManager() {
        mainHandler = new Handler(Looper.getMainLooper());
    }

    /**
     * Posts one feedback entry and returns the server reply as text, or "" if building the auth
     * JSON fails; the calling thread waits for the reply. content, cover and attachment_address
     * must not be null, because Hashtable throws NullPointerException on null values and only
     * JSONException is caught. A null cover_width or cover_height is sent as the text "null".
     */
    public String feedBack(final Context context, final String content, final String cover, final String cover_width, final String cover_height, final String attachment_address, final String log_url, int feedbackType,final String contact) {
        String result = "";
        SyncSettings ss = SyncSettings.getInstance(context.getApplicationContext());
        AppSettings as = AppSettings.getInstance(context.getApplicationContext());
        // IMEI, MAC and IMSI are joined and hashed with getMD5 to form devid; FetchListThread
        // builds it the same way.
        String deviceid = as.getUserImei() + as.getUserMac() + as.getUserImsi();
        String devid = CommonUtils.getMD5(deviceid.getBytes());

        PackageManager pm = context.getPackageManager();

        PackageInfo info = null;
        try {
            info = pm.getPackageInfo(context.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }

        JSONObject json = new JSONObject();
        try {
            // Account token, platform and login device number are packed into JSON and encoded
            // with CodecUtil to form auth_token.
            json.put("acctk", ss.getAcctk());
            json.put("up", "ANDROID");
            json.put("device", ss.getloginDeviceNumber());
            String auth_token = CodecUtil.encode(json.toString().getBytes());

            Hashtable<String, String> params = new Hashtable<>();
            params.put("app_key", "YOUR_APP_KEY");
            params.put("app_ts", System.currentTimeMillis() + "");
            params.put("devid", devid);
            params.put("auth_token", auth_token);
            params.put("uid", ss.getUID());
            params.put("content", content);
            //上传图片
            params.put("cover", cover);
            params.put("cover_width", cover_width + "");
            params.put("cover_height", cover_height + "");
            //上传多张图片
            params.put("attachment_address", attachment_address);
            params.put("locale", "zh_CN");
            params.put("local_svc_version", info.versionCode + "");
            // log_url and contact are optional and are sent only when non-empty.
            if (!TextUtils.isEmpty(log_url)) {
                params.put("log_url", log_url);
            }
            params.put("client_info", CommonUtils.getFeedbackClientInfo(ApplicationManager.ctx));
            if(!TextUtils.isEmpty(contact)) {
                params.put("contact", contact);
            }
            params.put("feedback_type", String.valueOf(feedbackType));
            
            // Shared request parameters must be added before the signature is computed, so that
            // app_sign covers every parameter sent; anything added afterwards would go out
            // unsigned.
            NetworkUtils.addParameter4Request(ApplicationManager.ctx, params);

    	    //计算带devid的signature
    	    String signature = CommonUtils.getTheAppSign(params);
    	    params.put("app_sign", signature);

    	    MLog.d(CommonUtils.getTheAppSign(params));
            result = NetworkUtils.getInstance().doPostAsString(ApiUrls.FEED_BACK, params);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return result;
    }


	/**
	 * Starts a FetchListThread for the given page. The result comes back through listener on the
	 * main thread, and tag is passed through unchanged so a caller can tell its requests apart.
	 */
	public void getFeedBackList(final int tag, final Context context, final int page, final FeedbackListListener listener, boolean isRefresh) {
        new FetchListThread(this, isRefresh, context, page, listener, tag).start();
    }

    /**
     * Feedback category. As an inner class, each instance holds a reference to its
     * FeedbackManager.
     */
    public class FeedbackType {
        public int id = -1;
        public String name = "";
        public boolean isSelect = false;

        /**
         * Serialises id, name and isSelect to JSON text, or returns "" if a put fails.
         */
        public String beanToString() {
            try {
                JSONObject json = new JSONObject();
                json.put("id", id);
                json.put("name", name);
                json.put("isSelect", isSelect);
                return json.toString();
            } catch (JSONException e) {
                e.printStackTrace();
            }
            return "";
        }

        /**
         * Reads back only id and name, so isSelect keeps its current value, which is false for a
         * new bean. A missing id becomes 0 through optInt rather than the -1 default. Invalid JSON
         * leaves all fields unchanged.
         */
        public void stringToBean(String json) {
            try {
                JSONObject obj = new JSONObject(json);
                id = obj.optInt("id");
                name = obj.optString("name");
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    public interface FeedbackTypeListener{
        void getFeedbackTypeSuccess(ArrayList<FeedbackType> list);
        void getFeedbackTypeFail();
    }

    /**
     * Fetches the feedback categories on a new thread and reports on the main thread. Success
     * needs status 1000 and at least one entry in data.list. An empty list, any other status or a
     * JSON error all end in getFeedbackTypeFail, with no detail given.
     */
    public void getFeedbackType(final FeedbackTypeListener listener){
        new Thread(){
            @Override
            public void run() {
                super.run();
                try {
                    Hashtable<String, String> params = new Hashtable<String, String>();
                    NetworkUtils.addParameter4Request(ApplicationManager.ctx, params);

                    String result = NetworkUtils.getInstance().doGetAsString(
                            ApiUrls.FEED_BACK_TYPE_LIST, params);
                    JSONObject json = new JSONObject(result);
                    int status = json.optInt("status", 0);
                    if (status == 1000) {
                        // "data" is read as a string and parsed again, so an embedded object works
                        // too, because optString returns its JSON text. A missing "data" gives "",
                        // which throws JSONException and leads to the failure callback.
                        JSONObject data = new JSONObject(json.optString("data"));
                        JSONArray array = data.optJSONArray("list");
                        final ArrayList<FeedbackType> list = new ArrayList<>();

                        // A missing "list" array means the loop never runs, and the empty result
                        // counts as failure below.
                        for(int i = 0; array != null && i < array.length(); i++){
                            FeedbackType bean = new FeedbackType();
                            bean.stringToBean(array.get(i).toString());
                            list.add(bean);
                        }

                        if(list.size() > 0){
                            mainHandler.post(new Runnable() {
                                @Override
                                public void run() {
                                    listener.getFeedbackTypeSuccess(list);
                                }
                            });
                        }else{
                            mainHandler.post(new Runnable() {
                                @Override
                                public void run() {
                                    listener.getFeedbackTypeFail();
                                }
                            });
                        }

                    } else {
                        mainHandler.post(new Runnable() {
                            @Override
                            public void run() {
                                listener.getFeedbackTypeFail();
                            }
                        });
                    }
                } catch (JSONException  e) {
                    e.printStackTrace();
                    mainHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            listener.getFeedbackTypeFail();
                        }
                    });
                }
            }
        }.start();

    }

    /**
     * Turns the list reply into FeedbackItems, keeping only type "RTEXT" (text taken from
     * "summary") and type "PHOTO" (text taken from "content"). page and total are stored before
     * the status check and default to 1, so even a reply with another status updates them. Any
     * exception stops parsing and returns the items built so far. Example: entries typed PHOTO,
     * VIDEO and RTEXT give a list of two.
     */
    ArrayList<FeedbackItem> parseFeedList(String data) {
        ArrayList<FeedbackItem> list = new ArrayList<FeedbackManager.FeedbackItem>();
        try {
            JSONObject json_data = new JSONObject(data);
            page = json_data.optInt("page", 1);
            total = json_data.optInt("total", 1);
            int status = json_data.optInt("status");
            if (status == 1000) {
                JSONArray datas = json_data.optJSONArray("data");
                if (null != datas) {
                    int count = datas.length();
                    for (int i = 0; i < count; i++) {
                        JSONObject json = datas.getJSONObject(i);
                        FeedbackItem temp = new FeedbackItem();
                        String stringType = json.optString("type","");
                        FeedbackItem item = new FeedbackItem();
                        item.tid = json.optInt("id", 0);

                        item.type = stringType;

                        // Entries of any other type go straight to the next entry, and none of
                        // their other fields are read.
                        if(stringType.equals("RTEXT")){
                            item.content = json.optString("summary", "");
                        }else if (stringType.equals("PHOTO")){
                            item.content = json.optString("content", "");
                        }else{
                            continue;
                        }

                        JSONObject user = json.optJSONObject("user");
                        if (user != null) {
                            item.user_nick = user.optString("nick", "");
                            item.user_icon = user.optString("avatar", "");

                            item.last_action_user_nick = user.optString("last_user_nick", "");
                            item.last_action_user_icon = user.optString("last_user_avatar", "");
                            item.last_action = user.optString("last_user_tag", "");
                        }
                        JSONObject cover = json.optJSONObject("cover");
                        if (cover != null) {
                            item.cover = cover.optString("url", "");
                        }
                        // attachment_address holds JSON text whose "img" array lists image URLs.
                        // An empty string means no attachments, and invalid text throws, ending
                        // the whole parse.
                        String attachment_address = json.optString("attachment_address", "");
                        if (!TextUtils.isEmpty(attachment_address)) {
                            JSONObject attachment_address_json = new JSONObject(
                                    attachment_address);
                            JSONArray img_array = attachment_address_json.optJSONArray("img");
                            int img_size = 0;
                            if (img_array != null) {
                                img_size = img_array.length();
                            }
                            for (int j = 0; j < img_size; j++) {
                                item.images.add(img_array.getString(j));
                            }
                        }
                        item.share_link = json.optString("share_link", "");
                        item.go_out = json.optString("go_out", "");
                        item.time = json.optString("create_time", "");
                        // Built after go_out is set, because DiscoveryHelper uses both content and
                        // go_out.
                        item.content_text = DiscoveryHelper.getInstance().parserAndMakeTheViewString(ApplicationManager.ctx, item.content, item.go_out);
                        JSONObject stats = json.optJSONObject("stats");
                        if (stats != null) {
                            item.num_comment = stats.optInt("comments", 0);
                        }
                        item.is_my_post = json.optInt("is_my_post", 0);
                        item.gdt_display = json.optInt("gdt_display", 0);

                        item.callbackData = json.optString("callbackData", "");
                        // Entries without attached images fall back to the cover URL as their only
                        // image, unless the cover is empty too.
                        if (item.images.size() == 0) {
                            if (!TextUtils.isEmpty(item.cover)) {
                                item.images.add(item.cover);
                            }
                        }
                        item.rawObject = json;
                        list.add(item);
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return list;
    }
}
