/*
 * Holds one server-delivered item with display, timing, music, paging and SDK settings in public
 * fields. beanToString writes a subset of these fields to a JSON string, and stringToBean reads
 * that format back into the same instance, accepting a few alternative key names.
 * AdDex24ListBean.parseData fills the same fields from a server array and also copies the SDK and
 * switch values out of extJson. The boolean helpers read those copied switches, while getIsAd
 * parses extJson itself on each call.
 */
package cn.ralvitor.ecalendar.bean;

import android.text.TextUtils;

import cn.ralvitor.ecalendar.tools.life.bean.AdsBean;

import java.io.Serializable;

import org.json.JSONException;
import org.json.JSONObject;

public class AdDex24Bean implements Serializable {

    /**
     * -1 marks an item with no server id; both parsers overwrite it, and optLong yields 0 when the
     * key is missing.
     */
    public long id = -1;
    public String dexid = "";
    public String key = "";
    public String actionUrl = "";
    public String desc = "";
    public String title = "";
    public String iconUrl = "";
    public String actionType = "";
    public String actionTitle = "";
    public String npath = "";
    public String returnType = "";
    public int postId = 0;
    public int requireUserid = 0;
    public long redRemindTime = 0;
    public boolean isShowRedPoint = false;
    /**
     * Defaults to 1, and both parsers set 1 again when the JSON has no inbox key, so only an
     * explicit inbox value gives anything else.
     */
    public int inbox = 1;
    public int local = 0;
    public int sequence = 0;
    public int show = 0;
    public int flag = 0;
    public int change = 0;
    public long startTime = 0;
    /**
     * Long.MAX_VALUE is the open-ended default; stringToBean keeps it when stopTime is absent,
     * while parseData's plain optLong yields 0 instead.
     */
    public long stopTime = Long.MAX_VALUE;
    public String innerType = "";
    public int isHot = 0;
    public String keyName = "";
    public String banner = "";
    public DateBean dateBean;
    public AdsBean adBaseBean;
    public EcalendarNoticeLightBean noticeLightBean;
    public String dspDownload = "";

    //聚合页
    public String sdk_type, callBackData;
    public int is_anchor = 0;
    public long limitHour = 0;//限制小时
    public int limitView = 0;//限制预览次数
    public long delayTime = 0;//延迟时间
    public String category = "";//类别

    /**黄历24，运营*/
    public String wake_up_link, advertiser, bannerCArc, bannerCBut, pkg, postShare;
    public String music = "";
    public int fixOrder = 0;
    public String shape = "";
    public String musicName = "";
    public String musicSinger = "";
    public String musicUrlAction = "";
    public String musicFrom = "";
    public String musicSourceUrl = "";
    public String images = "";
    public int totalPage = 0;
    public int page_size = 0;
    public String shapeJson = "";
    public String viewOther = "";//预览其他
    public boolean isUGCData = false;
    /**
     * Starts at 1; stringToBean reads it from the flagNum key and parseData from the flag key,
     * both falling back to 1.
     */
    public int flagNum = 1;
    public String subtitle = "";//副标题
    public String extJson = "";//ext字段
    public String domain = "";//域名
    public String adId = "";//广告id
    public String backupAdId = ""; //备用sdk广告id
    public String backupSdk = "";  //备用sdk
    public String hasLoadBottomAdSdk = "";

    public int order = 0;	//DEX24排序，服务端下发
    public int adType;
    public int backupAdType;
    
    public int full_screen_switch;//全屏操作开关
    public int style;
    public int legal_fullscreen_click; //1允许,0不允许
    /**
     * Only this switch starts at 1, so isLegalSplashAd is true unless a parsed extJson sets
     * another value; full_screen_switch and legal_fullscreen_click start at 0, so their helpers
     * are false by default.
     */
    public int legal_splash_switch=1; //开屏广告点击,初始值为1 .1允许,0不允许

    public AdDex24Bean() {
    }

    /**
     * Sets only the id and the five local ordering and visibility ints; every other field keeps
     * its declared default.
     */
    public AdDex24Bean(long id, int local, int sequence, int show, int flag, int change) {
        this.id = id;
        this.local = local;
        this.sequence = sequence;
        this.show = show;
        this.flag = flag;
        this.change = change;
    }

    /**
     * Writes actionUrl under the clickUrl key. startTime, stopTime, fixOrder, category, local,
     * sequence, show, flag, change and the extJson-derived fields are not written, so a round trip
     * into a fresh bean leaves them at their defaults, and isShowRedPoint is written but not read
     * back. Fields still null, such as sdk_type or advertiser before assignment, have their key
     * dropped by put. A JSONException is printed and whatever was built so far is still returned
     * as a string.
     */
    public String beanToString() {
        JSONObject obj = new JSONObject();
        try {
            obj.put("id", id);
            obj.put("dexid", dexid);
            obj.put("key", key);
            obj.put("desc", desc);
            obj.put("clickUrl", actionUrl);
            obj.put("actionTitle", actionTitle);
            obj.put("title", title);
            obj.put("iconUrl", iconUrl);
            obj.put("actionType", actionType);
            obj.put("npath", npath);
            obj.put("postId", postId);
            obj.put("returnType", returnType);
            obj.put("requireUserid", requireUserid);
            obj.put("redRemindTime", redRemindTime);
            obj.put("isShowRedPoint", isShowRedPoint);
            obj.put("inbox", inbox);
            obj.put("innerType", innerType);
            obj.put("isHot", isHot);
            obj.put("keyName", keyName);
            obj.put("banner", banner);
            obj.put("sdk_type", sdk_type);
            obj.put("callBackData", callBackData);
            obj.put("is_anchor", is_anchor);
            obj.put("advertiser", advertiser);
            obj.put("postShare", postShare);
            obj.put("bannerCArc", bannerCArc);
            obj.put("bannerCBut", bannerCBut);
            obj.put("music", music);
            obj.put("limitHour", limitHour);
            obj.put("limitView", limitView);
            obj.put("delayTime", delayTime);
            obj.put("shape", shape);
            obj.put("musicName", musicName);
            obj.put("musicSinger", musicSinger);
            obj.put("musicUrlAction", musicUrlAction);
            obj.put("musicFrom", musicFrom);
            obj.put("shapeJson", shapeJson);
            obj.put("musicSourceUrl", musicSourceUrl);
            obj.put("images", images);
            obj.put("totalPage", totalPage);
            obj.put("page_size", page_size);
            obj.put("viewOther", viewOther);
            obj.put("dspDownload", dspDownload);
            obj.put("flagNum", flagNum);
            obj.put("subtitle", subtitle);
            obj.put("extJson", extJson);
            obj.put("order", order);
            obj.put("domain", domain);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return obj.toString();
    }

    /**
     * Overwrites this instance and returns it for chaining. Only the JSONObject constructor can
     * throw here, so malformed input prints the error and returns the bean unchanged. For valid
     * input every listed field is reassigned: optString turns absent keys into empty strings, and
     * numbers fall to 0 unless a default is given.
     */
    public AdDex24Bean stringToBean(String json) {
        try {
            JSONObject obj = new JSONObject(json);

            id = obj.optLong("id");
            dexid = obj.optString("dexid");
            key = obj.optString("key");
            // Prefers clickUrl, the key beanToString writes, and falls back to actionUrl, the key
            // the server array uses in parseData.
            actionUrl = obj.optString("clickUrl", obj.optString("actionUrl"));
            actionTitle = obj.optString("actionTitle");
            desc = obj.optString("desc");
            title = obj.optString("title");
            iconUrl = obj.optString("iconUrl");
            actionType = obj.optString("actionType");
            npath = obj.optString("npath");
            returnType = obj.optString("returnType");
            postId = obj.optInt("postId");
            requireUserid = obj.optInt("requireUserid");
            redRemindTime = obj.optLong("redRemindTime");
            if (obj.has("inbox")) {
                inbox = obj.optInt("inbox");
            } else {
                inbox = 1;
            }
            innerType = obj.optString("innerType");
            isHot = obj.optInt("isHot");
            keyName = obj.optString("keyName");
            banner = obj.optString("banner");
            sdk_type = obj.optString("sdk_type");
            // Accepts both the callBackData and callbackData spellings; parseData reads only the
            // lowercase one.
            callBackData = obj.optString("callBackData", obj.optString("callbackData"));
            is_anchor = obj.optInt("is_anchor");
            advertiser = obj.optString("advertiser");
            postShare = obj.optString("postShare");
            bannerCArc = obj.optString("bannerCArc");
            bannerCBut = obj.optString("bannerCBut");
            // The JSON key here is "limitHour", with "limitTime" read when it is absent.
            limitHour = obj.optLong("limitHour", obj.optLong("limitTime", 0));
            limitView = obj.optInt("limitView", 0);
            music = obj.optString("music");
            delayTime = obj.optLong("delayTime", 0);
            startTime = obj.optLong("startTime");
            // An absent stopTime keeps the open-ended Long.MAX_VALUE rather than 0.
            stopTime = obj.optLong("stopTime", Long.MAX_VALUE);
            fixOrder = obj.optInt("fixOrder");
            shape = obj.optString("shape");
            musicName = obj.optString("musicName");
            musicSinger = obj.optString("musicSinger");
            musicUrlAction = obj.optString("musicUrlAction");
            musicFrom = obj.optString("musicFrom");
            shapeJson = obj.optString("shapeJson");
            musicSourceUrl = obj.optString("musicSourceUrl");
            images = obj.optString("images");
            totalPage = obj.optInt("totalPage");
            page_size = obj.optInt("page_size");
            viewOther = obj.optString("viewOther");
            dspDownload = obj.optString("dspDownload");
            flagNum = obj.optInt("flagNum", 1);
            subtitle = obj.optString("subtitle");
            extJson = obj.optString("extJson");
            order = obj.optInt("order");
            domain = obj.optString("domain");

        } catch (JSONException e) {
            e.printStackTrace();
        }
        return this;
    }

    /**
     * Parses extJson on every call and returns true only when its is_ad value is exactly 1. Empty
     * or malformed extJson, or a missing is_ad key, yields false.
     */
    public boolean getIsAd() {
        if (TextUtils.isEmpty(extJson)) {
            return false;
        }
        JSONObject obj;
        try {
            obj = new JSONObject(extJson);
            int is_ad = obj.optInt("is_ad");
            return is_ad == 1;
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * full_screen_switch is set only by parseData from extJson, so beans filled by stringToBean or
     * the constructors report false.
     */
    public boolean isFullscreenAd(){
        return full_screen_switch==1;
    }

    public boolean isLegalFullscreenClick(){
        return legal_fullscreen_click==1;
    }

    public boolean isLegalSplashAd() {
        return legal_splash_switch == 1;
    }

    /**
     * Debug text for the identifying and display fields; startTime, stopTime, the music fields and
     * extJson are left out.
     */
    @Override
    public String toString() {
        return "AdDex24Bean{" +
                "id=" + id +
                ", dexid='" + dexid + '\'' +
                ", key='" + key + '\'' +
                ", actionUrl='" + actionUrl + '\'' +
                ", actionTitle='" + actionTitle + '\'' +
                ", desc='" + desc + '\'' +
                ", title='" + title + '\'' +
                ", iconUrl='" + iconUrl + '\'' +
                ", actionType='" + actionType + '\'' +
                ", npath='" + npath + '\'' +
                ", returnType='" + returnType + '\'' +
                ", postId='" + postId + '\'' +
                ", requireUserid=" + requireUserid +
                ", redRemindTime=" + redRemindTime +
                ", isShowRedPoint=" + isShowRedPoint +
                ", inbox=" + inbox +
                ", local=" + local +
                ", sequence=" + sequence +
                ", show=" + show +
                ", flag=" + flag +
                ", change=" + change +
                ", innerType='" + innerType + '\'' +
                ", isHot=" + isHot +
                ", keyName='" + keyName + '\'' +
                ", banner='" + banner + '\'' +
                ", sdk_type='" + sdk_type + '\'' +
                ", limitHour='" + limitHour + '\'' +
                ", limitView='" + limitView + '\'' +
                ", delayTime=" + delayTime +
                "', shape=" + shape +
                "', shapeJson=" + shapeJson +
                "', viewOther=" + viewOther +
                "', dspDownload=" + dspDownload +
                '\'' +
                '}';
    }
}
