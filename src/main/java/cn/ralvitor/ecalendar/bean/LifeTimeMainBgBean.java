/*
 * Describes one banner entry and moves it between three forms: the nested server JSON read by
 * parseJson and parseAdJson, a flat JSON string written by beanToString and read back by
 * stringToBean, and an Android Parcel. In the server form the counters sit at the top level and
 * the ad fields sit under "ads", with is_ad taken from the JSON held inside extJson. The flat form
 * stores is_ad directly. dateBean travels only through the Parcel and never through either JSON
 * form.
 */
package cn.ralvitor.ecalendar.bean;

import android.os.Parcel;
import android.os.Parcelable;

import org.json.JSONException;
import org.json.JSONObject;

public class LifeTimeMainBgBean implements Parcelable {
    public int circle_type = -1;// 连接类型
    public String banner = "";
    public String title = "";
    public int is_ad = 0;
    public int id = -1;
    public int comments = 0;
    public int like = 0;
    public int is_like = 0;
    public int is_anchor = 0;
    public int flag = 1;
    public int requireUserid = 0;
    public String actionTitle = "";
    public String keyName = "";
    public String actionUrl = "";
    public String extJson = "";
    public String platform = "";
    public String callbackData = "";
    public long startTime = 0;
    /**
     * Long.MAX_VALUE leaves a new bean's window open-ended. Both parsers fall back to 0 when
     * stopTime is missing, so a parsed bean without that key gets stopTime 0.
     */
    public long stopTime = Long.MAX_VALUE;
    public String key = "";
    public int order = 0;
    public DateBean dateBean;


    public LifeTimeMainBgBean() {
    }


    /**
     * Writes the flat form that stringToBean reads. keyName and banner are put twice; the second
     * put replaces the first with the same value, so each key appears once.
     */
    public String beanToString() {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("id", id);
            jsonObject.put("comments", comments);
            jsonObject.put("circle_type", circle_type);
            jsonObject.put("like", like);
            jsonObject.put("is_like", is_like);
            jsonObject.put("is_anchor", is_anchor);
            jsonObject.put("flag", flag);
            jsonObject.put("requireUserid", requireUserid);
            jsonObject.put("actionTitle", actionTitle);
            jsonObject.put("keyName", keyName);
            jsonObject.put("actionUrl", actionUrl);
            jsonObject.put("extJson", extJson);
            jsonObject.put("banner", banner);
            jsonObject.put("title", title);
            jsonObject.put("platform", platform);
            jsonObject.put("callbackData", callbackData);
            jsonObject.put("startTime", startTime);
            jsonObject.put("stopTime", stopTime);
            jsonObject.put("keyName", keyName);
            jsonObject.put("banner", banner);
            jsonObject.put("key", key);
            jsonObject.put("order", order);
            jsonObject.put("is_ad", is_ad);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return jsonObject.toString();
    }

    /**
     * A null argument leaves every field unchanged. All other fields are assigned before extJson
     * is parsed. When extJson is empty or not a JSON object, the parse throws and the catch logs
     * it. At that point every other field is already updated, and is_ad keeps its old value.
     */
    public void parseAdJson(JSONObject advsObject) {
        if (advsObject == null) return;
        try {
            is_anchor = advsObject.optInt("is_anchor", 0);
            flag = advsObject.optInt("flag", 1);
            requireUserid = advsObject.optInt("requireUserid", 0);
            actionTitle = advsObject.optString("actionTitle", "");
            keyName = advsObject.optString("keyName", "");
            actionUrl = advsObject.optString("actionUrl", "");
            extJson = advsObject.optString("extJson", "");
            banner = advsObject.optString("banner", "");
            title = advsObject.optString("title", "");
            platform = advsObject.optString("platform", "");
            callbackData = advsObject.optString("callbackData", "");
            startTime = advsObject.optLong("startTime", 0);
            stopTime = advsObject.optLong("stopTime");
            key = advsObject.optString("key", "");
            order = advsObject.optInt("order", 0);
            JSONObject jsonObject = new JSONObject(extJson);
            is_ad = jsonObject.optInt("is_ad");

        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Reads the top-level counters, then hands the nested "ads" object to parseAdJson. Without
     * "ads", optJSONObject gives null and the ad fields keep their previous values.
     */
    public void parseJson(JSONObject item) {
        try {
            id = item.optInt("id", 0);
            comments = item.optInt("comments", 0);
            // The fallback of -1 matches the field's initial value.
            circle_type = item.optInt("circle_type", -1);
            like = item.optInt("like", 0);
            is_like = item.optInt("is_like", 0);
            JSONObject advsObject = item.optJSONObject("ads");
            parseAdJson(advsObject);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Reverse of beanToString. A malformed string fails at the parse before any field changes.
     * Unlike parseAdJson, this reads is_ad from its own key and keeps extJson as plain text
     * without parsing it.
     */
    public void stringToBean(String jsonStr) {
        try {
            JSONObject jsonObject = new JSONObject(jsonStr);
            id = jsonObject.optInt("id", 0);
            comments = jsonObject.optInt("comments", 0);
            circle_type = jsonObject.optInt("circle_type", -1);
            like = jsonObject.optInt("like", 0);
            is_like = jsonObject.optInt("is_like", 0);
            is_anchor = jsonObject.optInt("is_anchor", 0);
            flag = jsonObject.optInt("flag", 1);
            requireUserid = jsonObject.optInt("requireUserid", 0);
            actionTitle = jsonObject.optString("actionTitle", "");
            keyName = jsonObject.optString("keyName", "");
            actionUrl = jsonObject.optString("actionUrl", "");
            extJson = jsonObject.optString("extJson", "");
            banner = jsonObject.optString("banner", "");
            title = jsonObject.optString("title", "");
            platform = jsonObject.optString("platform", "");
            callbackData = jsonObject.optString("callbackData", "");
            startTime = jsonObject.optLong("startTime", 0);
            stopTime = jsonObject.optLong("stopTime");
            key = jsonObject.optString("key", "");
            order = jsonObject.optInt("order", 0);
            is_ad = jsonObject.optInt("is_ad", 0);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The write order here is the Parcel layout. The Parcel constructor must read the same types
     * in the same sequence, or every later field is read from the wrong position.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.id);
        dest.writeInt(this.comments);
        dest.writeInt(this.circle_type);
        dest.writeInt(this.like);
        dest.writeInt(this.is_like);
        dest.writeInt(this.is_anchor);
        dest.writeInt(this.flag);
        dest.writeInt(this.requireUserid);
        dest.writeString(this.actionTitle);
        dest.writeString(this.keyName);
        dest.writeString(this.actionUrl);
        dest.writeString(this.extJson);
        dest.writeString(this.banner);
        dest.writeString(this.title);
        dest.writeString(this.platform);
        dest.writeString(this.callbackData);
        dest.writeLong(this.startTime);
        dest.writeLong(this.stopTime);
        dest.writeString(this.key);
        dest.writeInt(this.order);
        dest.writeInt(this.is_ad);
        // dateBean is written as a nested Parcelable, which may be null.
        dest.writeParcelable(this.dateBean, flags);
    }

    protected LifeTimeMainBgBean(Parcel in) {
        this.id = in.readInt();
        this.comments = in.readInt();
        this.circle_type = in.readInt();
        this.like = in.readInt();
        this.is_like = in.readInt();
        this.is_anchor = in.readInt();
        this.flag = in.readInt();
        this.requireUserid = in.readInt();
        this.actionTitle = in.readString();
        this.keyName = in.readString();
        this.actionUrl = in.readString();
        this.extJson = in.readString();
        this.banner = in.readString();
        this.title = in.readString();
        this.platform = in.readString();
        this.callbackData = in.readString();
        this.startTime = in.readLong();
        this.stopTime = in.readLong();
        this.key = in.readString();
        this.order = in.readInt();
        this.is_ad = in.readInt();
        // DateBean's class loader is passed so the nested object can be recreated.
        this.dateBean = in.readParcelable(DateBean.class.getClassLoader());
    }

    /**
     * Android uses this to rebuild beans from a Parcel through the protected constructor.
     */
    public static final Parcelable.Creator<LifeTimeMainBgBean> CREATOR = new Parcelable.Creator<LifeTimeMainBgBean>() {
        @Override
        public LifeTimeMainBgBean createFromParcel(Parcel source) {
            return new LifeTimeMainBgBean(source);
        }

        @Override
        public LifeTimeMainBgBean[] newArray(int size) {
            return new LifeTimeMainBgBean[size];
        }
    };
}
