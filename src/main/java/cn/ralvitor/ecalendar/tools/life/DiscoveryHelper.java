/*
 * Builds display text for discovery posts and comments and sends the matching server requests. The
 * text methods cut a string into a list of CharSequence pieces, putting each URL behind a
 * LinkClickSpan label and each #tag# run behind a TagClickSpan or a theme-coloured span;
 * strToTagListAndUrl runs strToTagList first and then sends only its plain pieces through
 * parserAndMakeTheViewString. The request methods read account and device values from the
 * SyncSettings and AppSettings singletons, fill a Hashtable of form fields, let
 * NetworkUtils.addParameter4Request add its own, put app_sign last, and return the response string
 * of doPostAsString. Apart from the shared instance, the class keeps no state between calls.
 */
package cn.ralvitor.ecalendar.tools.life;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;

import de.greenrobot.event.EventBus;

import cn.ralvitor.ecalendar.R;
import cn.ralvitor.ecalendar.common.ApiUrls;
import cn.ralvitor.ecalendar.common.AppConstants;
import cn.ralvitor.ecalendar.common.AppSettings;
import cn.ralvitor.ecalendar.common.ApplicationManager;
import cn.ralvitor.ecalendar.common.CodecUtil;
import cn.ralvitor.ecalendar.common.MLog;
import cn.ralvitor.ecalendar.model.event.CircleLikeEvent;
import cn.ralvitor.ecalendar.manager.CommonUtils;
import cn.ralvitor.ecalendar.manager.NetworkUtils;
import cn.ralvitor.ecalendar.sync.SyncSettings;

import java.util.ArrayList;
import java.util.Hashtable;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONObject;

/**
 * Instance methods share no fields, so results depend only on their arguments and on the settings
 * singletons they read.
 */
public class DiscoveryHelper {
    private static DiscoveryHelper instance;

    /**
     * Creates the instance on the first call and hands back that same object on every later call.
     */
    public static DiscoveryHelper getInstance() {
        if (instance == null) {
            instance = new DiscoveryHelper();
        }
        return instance;
    }

    /**
     * Default colours: rgb(92, 184, 230) for the tag colour and white for the URL colour, both
     * passed on to each LinkClickSpan the five-argument overload creates.
     */
    public ArrayList<CharSequence> parserAndMakeTheViewString(Context context, String inStr, String linkURL) {
        return parserAndMakeTheViewString(context, inStr, linkURL, Color.rgb(92, 184, 230), Color.rgb(255, 255, 255));
    }

    /**
     * Forwards an empty linkURLID, so in the seven-argument overload the extra link at the end
     * appears only when linkURL is non-empty, labelled with linkText.
     */
    public ArrayList<CharSequence> parserAndMakeTheViewString(Context context, String inStr, String linkURL, String linkText) {
        return parserAndMakeTheViewString(context, inStr, linkURL, "", linkText);
    }

    /**
     * Same default colours as the three-argument form, but this path uses the caller's linkText as
     * the label instead of the fixed one.
     */
    public ArrayList<CharSequence> parserAndMakeTheViewString(Context context, String inStr, String linkURL, String linkURLID, String linkText) {
        return parserAndMakeTheViewString(context, inStr, linkURL, linkURLID, linkText, Color.rgb(92, 184, 230), Color.rgb(255, 255, 255));
    }

    public ArrayList<CharSequence> parserAndMakeTheViewString(Context context, String inStr, String linkURL, int tagTextColor, int URLTextColor) {
        ArrayList<CharSequence> viewTextList = new ArrayList<CharSequence>();

        // 定义的没有特殊符号的网址的正则表达式
        String linkPattern = "(http|ftp|https):\\/\\/[\\w\\-_]+(\\.[\\w\\-_]+)+([\\w\\-\\.,@?^=%&amp;:/~\\+#]*[\\w\\-\\@?^=%&amp;/~\\+#])?";
        Pattern patternLinksLeft;
        String webLinkString;
        Matcher elinkLeft;
        // 匹配处理没有特殊符号的网址
        patternLinksLeft = Pattern.compile(linkPattern);
        elinkLeft = patternLinksLeft.matcher(inStr);
        int indexLeft = 0;
        while (elinkLeft.find()) {
            webLinkString = elinkLeft.group();
            // The label is fixed text plus one extra character; the span covers the whole label,
            // and its length comes from the label, not from the URL.
            SpannableString spanstr5 = new SpannableString("网页链接" + "\uE9CB");
            // Inline URLs pass "0" as the link ID; only the extra link in the seven-argument
            // overload passes a caller-supplied ID.
            spanstr5.setSpan(new LinkClickSpan(context, webLinkString, "0", tagTextColor, URLTextColor), 0, spanstr5.toString().length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

            // Plain text between the end of the previous match and the start of this one. It is
            // added even when empty, for example when inStr starts with a URL or two URLs are
            // adjacent.
            viewTextList.add(inStr.substring(indexLeft, elinkLeft.start()));
            // A single space always comes before an inline label, even when the text before it is
            // empty.
            viewTextList.add(" ");
            viewTextList.add(spanstr5);
            // Moving the cut point past the whole match keeps the URL text out of the next plain
            // piece.
            indexLeft = elinkLeft.end();
        }
        int size2 = inStr.length();
        // Skipped when inStr ends exactly with a URL, so no empty trailing piece is added.
        if (indexLeft < size2) {
            viewTextList.add(inStr.substring(indexLeft, size2));
        }

        // 额外的链接追加在文本末尾
        if (!TextUtils.isEmpty(linkURL)) {
            SpannableString spanstr4 = new SpannableString("网页链接" + "\uE9CB");
            spanstr4.setSpan(new LinkClickSpan(context, linkURL, "0", tagTextColor, URLTextColor), 0, spanstr4.toString().length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            // The separating space is added only when something precedes the link, so for an empty
            // inStr the list holds just the link span.
            if (!viewTextList.isEmpty()) {
                viewTextList.add(" ");
            }
            viewTextList.add(spanstr4);
        }
        return viewTextList;
    }


    /**
     * Same URL cutting as the colour overload, but the label is the ad_web string when isEcalendar
     * is true and ad_app otherwise. No space is put before the label, the two-argument
     * LinkClickSpan constructor is used, and no extra link is appended.
     */
    public ArrayList<CharSequence> parserAndMakeTheViewStringForGdt(Context context, String inStr, boolean isEcalendar) {
        ArrayList<CharSequence> viewTextList = new ArrayList<CharSequence>();

        // 定义的没有特殊符号的网址的正则表达式
        String linkPattern = "(http|ftp|https):\\/\\/[\\w\\-_]+(\\.[\\w\\-_]+)+([\\w\\-\\.,@?^=%&amp;:/~\\+#]*[\\w\\-\\@?^=%&amp;/~\\+#])?";
        Pattern patternLinksLeft = null;
        String webLinkString = null;
        Matcher elinkLeft = null;
        // 匹配处理没有特殊符号的网址
        patternLinksLeft = Pattern.compile(linkPattern);
        elinkLeft = patternLinksLeft.matcher(inStr);
        int indexLeft = 0;
        while (elinkLeft.find()) {
            webLinkString = elinkLeft.group();
            // The label is read from resources on every match, so the context must be able to
            // resolve R.string values.
            SpannableString spanstr5 = new SpannableString(isEcalendar ? context.getString(R.string.ad_web) + "\uE9CB" : context.getString(R.string.ad_app) + "\uE9CB");
            spanstr5.setSpan(new LinkClickSpan(context, webLinkString), 0, spanstr5.toString().length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

            viewTextList.add(inStr.substring(indexLeft, elinkLeft.start()));
            viewTextList.add(spanstr5);
            indexLeft = elinkLeft.end();
        }
        int size2 = inStr.length();
        if (indexLeft < size2) {
            viewTextList.add(inStr.substring(indexLeft, size2));
        }
        return viewTextList;
    }

    /**
     * Posts the thread id to DISCOVERY_TREAD when isTread is true, otherwise to DISCOVERY_UNTREAD.
     * Any exception, including a NullPointerException from putting a null value into the
     * Hashtable, is caught and the method then returns "".
     */
    public String treadOrUntreadOneThread(Context context, String thread_id, boolean isTread) {
        String result = "";
        SyncSettings set = SyncSettings.getInstance(context);
        AppSettings getset = AppSettings.getInstance(context);
        try {
            // auth_token is CodecUtil.encode applied to the bytes of a JSON object holding acctk,
            // the fixed up value "ANDROID" and the login device number; getBytes uses the platform
            // default charset.
            JSONObject oj = new JSONObject();
            oj.put("acctk", set.getAcctk());
            oj.put("up", "ANDROID");
            oj.put("device", set.getloginDeviceNumber());
            String auth_token = CodecUtil.encode(oj.toString().getBytes());
            // devid is the MD5 of IMEI, MAC and IMSI joined with no separator; a null part becomes
            // the text "null" through string concatenation.
            String devid = CommonUtils.getMD5((getset.getUserImei() + getset.getUserMac() + getset.getUserImsi()).getBytes());
            // 获取版本号
            PackageManager manager = context.getPackageManager();
            PackageInfo info = manager.getPackageInfo(context.getPackageName(), 0);
            // The app's own versionCode, turned into a decimal string.
            String local_svc_version = "" + info.versionCode;

            Hashtable<String, String> hashParam = new Hashtable<String, String>();
            hashParam.put("app_key", "YOUR_APP_KEY");
            // Milliseconds since the epoch at the moment the table is built.
            hashParam.put("app_ts", "" + System.currentTimeMillis());
            hashParam.put("devid", devid);
            hashParam.put("local_svc_version", local_svc_version);
            hashParam.put("auth_token", auth_token);
            hashParam.put("uid", set.getUID());
            hashParam.put("post_id", thread_id);
            hashParam.put("locale", "zh_CN");
            // May add more fields; it is given ApplicationManager.ctx rather than the context
            // passed to this method.
            NetworkUtils.addParameter4Request(ApplicationManager.ctx, hashParam);

            // getTheAppSign receives the finished table, so this put has to come after every other
            // field; anything put afterwards would not be seen by it.
            hashParam.put("app_sign", CommonUtils.getTheAppSign(hashParam));

            if (isTread) {
                result = NetworkUtils.getInstance().doPostAsString(ApiUrls.DISCOVERY_TREAD, hashParam);
            } else {
                result = NetworkUtils.getInstance().doPostAsString(ApiUrls.DISCOVERY_UNTREAD, hashParam);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * Short form with no images, address or share data: lat is a single space, the other optional
     * strings are empty and shareItemId is -1.
     */
    public String puslishOneComment(Context context, String contnet, String topic_id, String comment_id, String base_comment_id) {

        return puslishOneComment(context, contnet, topic_id, comment_id, "", " ", "", "", "", "", base_comment_id, -1);
    }

    /**
     * Passes an empty shareUrl, so the full method sends is_share_fishpond as "0" and no share
     * fields.
     */
    public String puslishOneComment(Context context, String contnet, String topic_id, String comment_id, String imgs, String lat, String lon,
                                    String address, String display_address, String cityKey, String base_comment_id, int shareItemId) {
        return puslishOneComment(context, contnet, topic_id, comment_id, imgs, lat, lon, address, display_address, cityKey, base_comment_id, shareItemId, "", -1, "");
    }


    /**
     * description:回复评论
     *
     * @param context
     * @param contnet          评论内容
     * @param topic_id         帖子ID
     * @param comment_id       回复的评论ID
     * @param imgs             图片列表
     * @param lat              纬度
     * @param lon              经度
     * @param address          地址
     * @param display_address
     * @param cityKey
     * @param base_comment_id  父评论ID
     * @param shareItemId      活动或商品id
     * @param shareUrl         分享来的链接
     * @param shareTagId
     * @param shareUserkey     分享人员key
     * @return
     */
    public String puslishOneComment(Context context, String contnet, String topic_id, String comment_id, String imgs, String lat, String lon,
                                    String address, String display_address, String cityKey, String base_comment_id, int shareItemId, String shareUrl, int shareTagId, String shareUserkey) {

        // Returns the raw reply from DISCOVERY_LIFE_REPLY, or "" when any step throws. Every
        // string argument ends up in the Hashtable, so a null one throws there and gives "".
        String result = "";
        SyncSettings set = SyncSettings.getInstance(context);
        AppSettings getset = AppSettings.getInstance(context);
        try {
            JSONObject oj = new JSONObject();
            oj.put("acctk", set.getAcctk());
            oj.put("up", "ANDROID");
            oj.put("device", set.getloginDeviceNumber());
            String auth_token = CodecUtil.encode(oj.toString().getBytes());
            String devid = CommonUtils.getMD5((getset.getUserImei() + getset.getUserMac() + getset.getUserImsi()).getBytes());

            // 获取版本号
            PackageManager manager = context.getPackageManager();
            PackageInfo info = manager.getPackageInfo(context.getPackageName(), 0);
            String local_svc_version = "" + info.versionCode;

            Hashtable<String, String> hashParam = new Hashtable<String, String>();
            hashParam.put("app_key", "YOUR_APP_KEY");
            hashParam.put("app_ts", "" + System.currentTimeMillis());
            hashParam.put("devid", devid);
            hashParam.put("local_svc_version", local_svc_version);
            hashParam.put("auth_token", auth_token);
            hashParam.put("uid", set.getUID());
            hashParam.put("post_id", topic_id);
            hashParam.put("comment_id", comment_id);
            // The argument spelled contnet is sent as the content field.
            hashParam.put("content", contnet);
            hashParam.put("base_comment_id", base_comment_id);
            hashParam.put("imgs", imgs);
            hashParam.put("lat", lat);
            hashParam.put("lon", lon);
            hashParam.put("cityKey", cityKey);
            hashParam.put("address", address);
            hashParam.put("display_address", display_address);
            // Replies are always sent with is_anonymous "0"; no parameter changes this.
            hashParam.put("is_anonymous", "0");
            hashParam.put("locale", "zh_CN");

            if (!TextUtils.isEmpty(shareUrl)) {
                if (shareUrl.toLowerCase().startsWith("http://") || shareUrl.toLowerCase().startsWith("https://")) {
                    hashParam.put("is_share_fishpond", String.valueOf(1));
                    // 分享链接需要的额外参数
                    hashParam.put("post_url", shareUrl);
                    // shareTagId and shareItemId go out as decimal strings, so -1 is sent as "-1".
                    hashParam.put("major_tag_id", String.valueOf(shareTagId));
                    hashParam.put("item_id", String.valueOf(shareItemId));
                    // A null or empty userkey becomes "", since Hashtable rejects null values.
                    hashParam.put("userKey", TextUtils.isEmpty(shareUserkey) ? "" : shareUserkey);
                } else {
                    MLog.e("链接不正常：" + shareUrl);
                    hashParam.put("is_share_fishpond", String.valueOf(0));
                }
            } else {
                hashParam.put("is_share_fishpond", String.valueOf(0));
            }


            NetworkUtils.addParameter4Request(ApplicationManager.ctx, hashParam);
            hashParam.put("app_sign", CommonUtils.getTheAppSign(hashParam));
            result = NetworkUtils.getInstance().doPostAsString(ApiUrls.DISCOVERY_LIFE_REPLY, hashParam);
            // Logs the raw response at debug level before returning it.
            MLog.d("devuser--->result:" + result);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * description:赞或取消赞某一评论
     *
     * @param context
     * @param comment_id 评论id
     * @param isPraise   是否是赞
     * @return
     */
    public String praiseOrUnpraiseOneComment(Context context, String comment_id, boolean isPraise) {
        // Posts to DISCOVERY_COMMENT_PRAISE or DISCOVERY_COMMENT_UNPRAISE according to isPraise,
        // returning the response or "" after an exception.
        String result = "";
        SyncSettings set = SyncSettings.getInstance(context);
        AppSettings getset = AppSettings.getInstance(context);
        try {
            JSONObject oj = new JSONObject();
            oj.put("acctk", set.getAcctk());
            oj.put("up", "ANDROID");
            oj.put("device", set.getloginDeviceNumber());
            String auth_token = CodecUtil.encode(oj.toString().getBytes());
            String devid = CommonUtils.getMD5((getset.getUserImei() + getset.getUserMac() + getset.getUserImsi()).getBytes());

            // 获取版本号
            PackageManager manager = context.getPackageManager();
            PackageInfo info = manager.getPackageInfo(context.getPackageName(), 0);
            String local_svc_version = "" + info.versionCode;

            Hashtable<String, String> hashParam = new Hashtable<String, String>();
            hashParam.put("app_key", "YOUR_APP_KEY");
            hashParam.put("app_ts", "" + System.currentTimeMillis());
            hashParam.put("devid", devid);
            hashParam.put("local_svc_version", local_svc_version);
            hashParam.put("auth_token", auth_token);
            hashParam.put("uid", set.getUID());
            // The comment endpoints take the id under comments_id, while thread endpoints use
            // post_id.
            hashParam.put("comments_id", comment_id);
            hashParam.put("locale", "zh_CN");
            NetworkUtils.addParameter4Request(ApplicationManager.ctx, hashParam);

            hashParam.put("app_sign", CommonUtils.getTheAppSign(hashParam));

            if (isPraise) {
                result = NetworkUtils.getInstance().doPostAsString(ApiUrls.DISCOVERY_COMMENT_PRAISE, hashParam);
            } else {
                result = NetworkUtils.getInstance().doPostAsString(ApiUrls.DISCOVERY_COMMENT_UNPRAISE, hashParam);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * description:举报评论
     *
     * @param context
     * @param commentId    评论id
     * @param report_reason
     * @return
     */
    public String doJubaoComment(Context context, String commentId, int report_reason) {
        // Reports a comment. Unlike the praise and delete methods, no local_svc_version field is
        // put here directly.
        String result = "";
        SyncSettings set = SyncSettings.getInstance(context);
        AppSettings getset = AppSettings.getInstance(context);
        try {
            JSONObject oj = new JSONObject();
            oj.put("acctk", set.getAcctk());
            oj.put("up", "ANDROID");
            oj.put("device", set.getloginDeviceNumber());
            String auth_token = CodecUtil.encode(oj.toString().getBytes());
            String devid = CommonUtils.getMD5((getset.getUserImei() + getset.getUserMac() + getset.getUserImsi()).getBytes());

            Hashtable<String, String> hashParam = new Hashtable<String, String>();
            hashParam.put("app_key", "YOUR_APP_KEY");
            hashParam.put("app_ts", "" + System.currentTimeMillis());
            hashParam.put("devid", devid);
            hashParam.put("uid", set.getUID());
            hashParam.put("auth_token", auth_token);
            hashParam.put("comments_id", commentId);
            // report_reason is sent as a decimal string, for example 3 becomes "3".
            hashParam.put("report_reason", "" + report_reason);
            hashParam.put("locale", "zh_CN");
            NetworkUtils.addParameter4Request(ApplicationManager.ctx, hashParam);

            hashParam.put("app_sign", CommonUtils.getTheAppSign(hashParam));

            result = NetworkUtils.getInstance().doPostAsString(ApiUrls.DISCOVERY_JUBAO_COMMENT, hashParam);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * description:举报帖子
     *
     * @param context
     * @param thread_id     帖子id
     * @param report_reason
     * @return
     */
    public String doJubao(Context context, String thread_id, int report_reason) {
        // Same request shape as doJubaoComment, but the id goes out as post_id and the endpoint is
        // DISCOVERY_JUBAO_THREAD.
        String result = "";
        SyncSettings set = SyncSettings.getInstance(context);
        AppSettings getset = AppSettings.getInstance(context);
        try {
            JSONObject oj = new JSONObject();
            oj.put("acctk", set.getAcctk());
            oj.put("up", "ANDROID");
            oj.put("device", set.getloginDeviceNumber());
            String auth_token = CodecUtil.encode(oj.toString().getBytes());
            String devid = CommonUtils.getMD5((getset.getUserImei() + getset.getUserMac() + getset.getUserImsi()).getBytes());

            Hashtable<String, String> hashParam = new Hashtable<String, String>();
            hashParam.put("app_key", "YOUR_APP_KEY");
            hashParam.put("app_ts", "" + System.currentTimeMillis());
            hashParam.put("devid", devid);
            hashParam.put("uid", set.getUID());
            hashParam.put("auth_token", auth_token);
            hashParam.put("post_id", thread_id);
            hashParam.put("report_reason", "" + report_reason);
            hashParam.put("locale", "zh_CN");
            NetworkUtils.addParameter4Request(ApplicationManager.ctx, hashParam);

            hashParam.put("app_sign", CommonUtils.getTheAppSign(hashParam));

            result = NetworkUtils.getInstance().doPostAsString(ApiUrls.DISCOVERY_JUBAO_THREAD, hashParam);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }



    /**
     * description:删除帖子
     *
     * @param context
     * @param thread_id 帖子id
     * @param edType
     * @return
     */
    public String doDeleteThread(Context context, String thread_id, boolean edType) {
        // Posts the thread id to DISCOVERY_DELETE_THREAD and returns the response, or "" if any
        // step throws.
        String result = "";
        SyncSettings set = SyncSettings.getInstance(context);
        AppSettings getset = AppSettings.getInstance(context);
        try {
            JSONObject oj = new JSONObject();
            oj.put("acctk", set.getAcctk());
            oj.put("up", "ANDROID");
            oj.put("device", set.getloginDeviceNumber());
            String auth_token = CodecUtil.encode(oj.toString().getBytes());
            String devid = CommonUtils.getMD5((getset.getUserImei() + getset.getUserMac() + getset.getUserImsi()).getBytes());

            // 获取版本号
            PackageManager manager = context.getPackageManager();
            PackageInfo info = manager.getPackageInfo(context.getPackageName(), 0);
            String local_svc_version = "" + info.versionCode;

            Hashtable<String, String> hashParam = new Hashtable<String, String>();
            hashParam.put("app_key", "YOUR_APP_KEY");
            hashParam.put("app_ts", "" + System.currentTimeMillis());
            hashParam.put("devid", devid);
            hashParam.put("local_svc_version", local_svc_version);
            hashParam.put("auth_token", auth_token);
            hashParam.put("uid", set.getUID());
            hashParam.put("post_id", thread_id);
            hashParam.put("locale", "zh_CN");
            NetworkUtils.addParameter4Request(ApplicationManager.ctx, hashParam);

            hashParam.put("app_sign", CommonUtils.getTheAppSign(hashParam));

            result = NetworkUtils.getInstance().doPostAsString(ApiUrls.DISCOVERY_DELETE_THREAD, hashParam);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * description:删除评论
     *
     * @param context
     * @param comment_id 评论id
     * @return
     */
    public String doDeleteOneComment(Context context, String comment_id) {
        // Settings are read through the application context. Only the package lookup sits in a try
        // block, so other exceptions, such as a null comment_id rejected by Hashtable.put, reach
        // the caller instead of giving "". No auth_token field is put here.
        String result = "";
        SyncSettings set = SyncSettings.getInstance(context.getApplicationContext());
        AppSettings getset = AppSettings.getInstance(context.getApplicationContext());
        String devid = CommonUtils.getMD5((getset.getUserImei() + getset.getUserMac() + getset.getUserImsi()).getBytes());

        // 获取版本号
        PackageManager manager = context.getPackageManager();
        PackageInfo info = null;
        try {
            info = manager.getPackageInfo(context.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }

        Hashtable<String, String> hashParam = new Hashtable<String, String>();
        hashParam.put("app_key", "YOUR_APP_KEY");
        hashParam.put("app_ts", "" + System.currentTimeMillis());
        hashParam.put("devid", devid);
        hashParam.put("uid", set.getUID());
        hashParam.put("comments_id", comment_id);
        hashParam.put("locale", "zh_CN");
        // Reads versionCode from the info obtained in the try block above.
        hashParam.put("local_svc_version", "" + info.versionCode);
        NetworkUtils.addParameter4Request(ApplicationManager.ctx, hashParam);

        hashParam.put("app_sign", CommonUtils.getTheAppSign(hashParam));

        result = NetworkUtils.getInstance().doPostAsString(ApiUrls.DISCOVERY_COMMENT_DELETE, hashParam);

        return result;
    }

    /**
     * Passes isZanFromZJ as false, so this path never posts a CircleLikeEvent.
     */
    public String praiseOrUnpraiseOneThread(Context context, String topic_id, boolean isPraise, long createid) {
        return praiseOrUnpraiseOneThread(context, topic_id, isPraise, createid, false);
    }

    /**
     * description:赞或取消赞某一帖子
     *
     * @param context
     * @param topic_id 帖子id
     * @param isPraise 是否是赞
     * @param createid
     * @param isZanFromZJ
     * @return
     */
    public String praiseOrUnpraiseOneThread(Context context, String topic_id, boolean isPraise, long createid, boolean isZanFromZJ) {
        // Passes an empty reprint_user_key, which the full method then leaves out of the request.
        return praiseOrUnpraiseOneThread(context, topic_id, "", isPraise, createid, isZanFromZJ);
    }


	/**
	 * description:赞或取消赞某一帖子
	 *
	 * @param context
	 * @param topic_id    帖子id
	 * @param reprint_user_key
	 * @param isPraise    是否是赞
	 * @param createid    非0时作为item_id上传
	 * @param isZanFromZJ 成功后是否发送点赞事件
	 * @return
	 */
	public String praiseOrUnpraiseOneThread(Context context, String topic_id, String reprint_user_key,boolean isPraise, long createid, boolean isZanFromZJ) {
		// Posts to DISCOVERY_PRAISE or DISCOVERY_UNPRAISE and returns the raw response, or "" when
		// the request step throws.
		String result = "";
		SyncSettings set = SyncSettings.getInstance(context);
		AppSettings getset = AppSettings.getInstance(context);
		try {
			JSONObject oj = new JSONObject();
			oj.put("acctk", set.getAcctk());
			oj.put("up", "ANDROID");
			oj.put("device", set.getloginDeviceNumber());
			String auth_token = CodecUtil.encode(oj.toString().getBytes());
			String devid = CommonUtils.getMD5((getset.getUserImei() + getset.getUserMac() + getset.getUserImsi()).getBytes());

            // 获取版本号
            PackageManager manager = context.getPackageManager();
            PackageInfo info = manager.getPackageInfo(context.getPackageName(), 0);
            String local_svc_version = "" + info.versionCode;

            Hashtable<String, String> hashParam = new Hashtable<String, String>();
            hashParam.put("app_key", "YOUR_APP_KEY");
            hashParam.put("app_ts", "" + System.currentTimeMillis());
            hashParam.put("devid", devid);
            hashParam.put("local_svc_version", local_svc_version);
            hashParam.put("auth_token", auth_token);
            hashParam.put("uid", set.getUID());
            hashParam.put("post_id", topic_id);
            // reprint_user_key is sent only when non-empty; otherwise the field is absent rather
            // than empty.
            if (!TextUtils.isEmpty(reprint_user_key)) {
                hashParam.put("reprint_user_key", reprint_user_key);
            }
            hashParam.put("locale", "zh_CN");
            // A createid of 42 is sent as item_id "42"; 0 is sent as an empty item_id, so the
            // field is always present.
            if (createid != 0) {
                hashParam.put("item_id", "" + createid);
            } else {
                hashParam.put("item_id", "");
            }
            NetworkUtils.addParameter4Request(ApplicationManager.ctx, hashParam);

            hashParam.put("app_sign", CommonUtils.getTheAppSign(hashParam));

            if (isPraise) {
                result = NetworkUtils.getInstance().doPostAsString(ApiUrls.DISCOVERY_PRAISE, hashParam);
            } else {
                result = NetworkUtils.getInstance().doPostAsString(ApiUrls.DISCOVERY_UNPRAISE, hashParam);
            }
            // The event is posted only when a response came back, isZanFromZJ is true and the
            // parsed status equals 1000. If the body is not valid JSON the exception is caught
            // after result has been set, so the raw response is still returned.
            if (!TextUtils.isEmpty(result) && isZanFromZJ) {
                JSONObject object = new JSONObject(result);
                // optInt returns 0 when status is missing or not a number, so such replies never
                // match 1000.
                int status = object.optInt("status", 0);
                if (status == 1000) {
                    CircleLikeEvent event = new CircleLikeEvent();
                    // The event carries the thread id and whether the action was a praise, taken
                    // from the arguments rather than from the reply.
                    event.id = topic_id;
                    event.isZan = isPraise;
                    EventBus.getDefault().post(event);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * description:解析清单，显示url
     *
     * @param context
     * @param inStr      需解析文本内容
     * @param linkURL    urllink
     * @param linkURLID
     * @param linkText   链接显示文字
     * @param tagTextCol tag字体颜色
     * @param URLTextCol url字体颜色
     * @return
     */
    public ArrayList<CharSequence> parserAndMakeTheViewString(Context context, String inStr, String linkURL, String linkURLID, String linkText, int tagTextCol, int URLTextCol) {
        // Uses linkText as the label for inline URLs and for the extra link. The extra link is
        // added when linkURL or linkURLID is non-empty and is always preceded by " ", even if
        // nothing comes before it. A null linkText becomes the text "null" in the label through
        // string concatenation.
        ArrayList<CharSequence> viewTextList = new ArrayList<CharSequence>();

        // 定义的没有特殊符号的网址的正则表达式
        String linkPattern = "(http|ftp|https):\\/\\/[\\w\\-_]+(\\.[\\w\\-_]+)+([\\w\\-\\.,@?^=%&amp;:/~\\+#]*[\\w\\-\\@?^=%&amp;/~\\+#])?";
        Pattern patternLinksLeft;
        String webLinkString;
        Matcher elinkLeft;
        // 匹配处理没有特殊符号的网址
        patternLinksLeft = Pattern.compile(linkPattern);
        elinkLeft = patternLinksLeft.matcher(inStr);
        int indexLeft = 0;
        while (elinkLeft.find()) {
            webLinkString = elinkLeft.group();
            SpannableString spanstr5 = new SpannableString(linkText + "\uE9CB");
            spanstr5.setSpan(new LinkClickSpan(context, webLinkString, "0", tagTextCol, URLTextCol), 0, spanstr5.toString().length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

            viewTextList.add(inStr.substring(indexLeft, elinkLeft.start()));
            viewTextList.add(" ");
            viewTextList.add(spanstr5);
            indexLeft = elinkLeft.end();
        }
        int size2 = inStr.length();
        if (indexLeft < size2) {
            viewTextList.add(inStr.substring(indexLeft, size2));
        }

        if (!TextUtils.isEmpty(linkURL) || !TextUtils.isEmpty(linkURLID)) {
            SpannableString spanstr4 = new SpannableString(linkText + "\uE9CB");
            // Hands both the URL and the ID to the span, so an extra link can carry an ID with an
            // empty URL.
            spanstr4.setSpan(new LinkClickSpan(context, linkURL, linkURLID, tagTextCol, URLTextCol), 0, spanstr4.toString().length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            viewTextList.add(" ");
            viewTextList.add(spanstr4);
        }
        return viewTextList;
    }

    /**
     * description:文字过滤，把tag装换成span
     *
     * @param context
     * @param inStr            文字内容
     * @param ca               服务端返回tag列表
     * @param titleColor       内容中没有tag时显示的tag，逗号分隔
     * @param centerId         centerID
     * @param isForBrand       tag是否可点击
     * @return
     */
    public static ArrayList<CharSequence> strToTagList(Context context, String inStr, Map<String, String> ca, String titleColor, String centerId, boolean isForBrand) {
        // Cuts inStr at each #...# run. The pattern is non-greedy, so "#a# x #b#" gives "", span
        // "#a#", " x ", span "#b#", " " rather than one span over the whole text. A single
        // unmatched '#' stays plain.
        ArrayList<CharSequence> viewTextList = new ArrayList<CharSequence>();

        Pattern pattern = null;
        Matcher matcher = null;
        int index = 0;
        boolean isTag = false;

        pattern = Pattern.compile("#.*?#");
        matcher = pattern.matcher(inStr);

        // 先判断内容中是否有tag存在
        while (matcher.find()) {
            String matchStr = matcher.group();
            if (!TextUtils.isEmpty(matchStr)) {
                isTag = true;
                try {
                    SpannableString spanstr = new SpannableString(matchStr);
                    // With isForBrand a TagClickSpan gets the tag text, the ca map and centerId;
                    // otherwise the tag is only coloured with AppConstants.theme_TextColor.
                    if (isForBrand) {
                        spanstr.setSpan(new TagClickSpan(context, matchStr, ca, centerId), 0, spanstr.toString().length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    } else {
                        spanstr.setSpan(new ForegroundColorSpan(AppConstants.theme_TextColor), 0, spanstr.toString().length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    }

                    // Text before the tag is added even when empty, as when inStr starts with a
                    // tag.
                    viewTextList.add(inStr.substring(index, matcher.start()));
                    viewTextList.add(spanstr);
                    index = matcher.end();

                    // When the text ends with a tag, a plain " " is appended, so a list built from
                    // tags found in the text ends with plain text.
                    if (index == inStr.length()) {
                        viewTextList.add(" ");
                    }
                } catch (IllegalArgumentException iae) {
                    iae.printStackTrace();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }

        int size2 = inStr.length();
        if (index < size2) {
            viewTextList.add(inStr.substring(index, size2));
        }

        // 内容中未发现tag，把传入的tag信息显示出来
        if (!isTag && !TextUtils.isEmpty(titleColor)) {
            String[] titles = titleColor.split(",");

            for (int i = 0; i < titles.length; i++) {
                SpannableString spanstr = new SpannableString("#" + titles[i] + "#");
                if (isForBrand) {
                    spanstr.setSpan(new TagClickSpan(context, "#" + titles[i] + "#", ca, centerId), 0, spanstr.toString().length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                } else {
                    spanstr.setSpan(new ForegroundColorSpan(AppConstants.theme_TextColor), 0, spanstr.toString().length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                }

                viewTextList.add(0, spanstr);
            }
        }

        return viewTextList;
    }

    /**
     * description:把文字中的tag和链接转换成span
     *
     * @param textString 文字内容
     * @param centerId   额外的链接，只追加在文末
     * @param isForBrand
     * @return
     */
    public static ArrayList<CharSequence> strToTagListAndUrl(String textString, String centerId, boolean isForBrand) {
        // Passes a null map and empty titleColor and centerId to strToTagList, so no titles are
        // added and a TagClickSpan, if any, gets null for ca.
        ArrayList<CharSequence> viewTextList = new ArrayList<CharSequence>();

        ArrayList<CharSequence> textList = strToTagList(ApplicationManager.ctx, textString, null, "", "", isForBrand);

        // strToTagList returns an empty list only for an empty textString; the else branch then
        // gives nothing, or just the link span when centerId is non-empty.
        if (textList != null && textList.size() > 0) {
            for (int i = 0; i < textList.size(); i++) {
                CharSequence charSequence = textList.get(i);
                // Tag pieces from strToTagList are SpannableStrings and are kept unchanged. Every
                // other piece is plain text and goes through link parsing, so a URL inside a tag
                // is never turned into a link. The extra link (centerId) follows the last piece
                // only, which strToTagList keeps plain.
                if (charSequence instanceof SpannableString) {
                    viewTextList.add(charSequence);
                } else {
                    // Plain pieces use the three-argument overload with its fixed label and
                    // default colours. When the text ends with a tag, the last piece is the " "
                    // added by strToTagList, so the extra link comes out as " ", " ", link span.
                    viewTextList.addAll(DiscoveryHelper.getInstance().parserAndMakeTheViewString(ApplicationManager.ctx, charSequence.toString(), i == textList.size() - 1 ? centerId : ""));
                }
            }
        } else {
            viewTextList.addAll(DiscoveryHelper.getInstance().parserAndMakeTheViewString(ApplicationManager.ctx, textString, centerId));
        }

        return viewTextList;
    }
}
