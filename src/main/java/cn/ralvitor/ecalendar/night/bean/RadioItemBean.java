/*
 * Holds one radio program entry and moves it between forms. parseJson fills a new instance from a
 * JSONObject, writeToParcel flattens it into a Parcel, and the protected Parcel constructor,
 * reached through CREATOR, rebuilds it. The writer and the reader must list the same fields in the
 * same order with matching types, or every later field reads shifted data. parseJson catches any
 * exception and returns whatever it had filled by then.
 */
package cn.ralvitor.ecalendar.night.bean;

import android.os.Parcel;
import android.os.Parcelable;

import org.json.JSONObject;

public class RadioItemBean implements Parcelable {
    public int id;
    public String audio = "";
    public String author = "";
    public String author_introduce = "";
    public String issue = "";
    public String cover = "";
    public int duration;
    public long start_time;
    public long end_time;
    public String ready_program = "";
    public String ready_topic = "";
    public int surplus_start_time;
    public String title = "";
    public String share_link = "";
    public String proclamation = "";
    public String play_tips = "";
    public long prises;
    public long comment_count;
    public long player_count;
    public boolean have_prise;
    public long post_id;
    /**
     * motto and content_model have no initializer, so a new instance holds null in both, while the
     * other strings start empty.
     */
    public String motto;
    public String content_model;
    public String token = "";

    public RadioItemBean() {
    }

    /**
     * Reads each key with a fallback, so a missing key gives 0, false or an empty string. A null
     * json throws at the first read, and the catch then returns an instance holding only the field
     * defaults.
     */
    public static RadioItemBean parseJson(JSONObject json) {
        RadioItemBean item = new RadioItemBean();
        try {
            item.id = json.optInt("id", 0);
            item.audio = json.optString("audio", "");
            item.author = json.optString("author", "");
            item.cover = json.optString("cover", "");
            item.duration = json.optInt("duration", 0);
            item.start_time = json.optLong("start_time", 0L);
            item.end_time = json.optLong("end_time", 0L);
            item.ready_program = json.optString("ready_program", "");
            item.author_introduce = json.optString("author_introduce", "");
            item.issue = json.optString("issue", "");
            item.ready_topic = json.optString("ready_topic", "");
            item.surplus_start_time = json.optInt("surplus_start_time", 0);
            item.title = json.optString("title", "");
            item.share_link = json.optString("share_link", "");
            // From here on, the opt calls without a fallback return false, 0 or an empty string
            // when the key is absent.
            item.have_prise = json.optBoolean("have_prise");
            item.proclamation = json.optString("proclamation");
            item.play_tips = json.optString("play_tips");
            item.prises = json.optLong("prises");
            item.comment_count = json.optLong("comment_count");
            item.player_count = json.optLong("player_count");
            item.post_id = json.optLong("post_id");
            item.motto = json.optString("motto");
            item.token = json.optString("token", "");
            // This read comes last, so when content_model is absent or is not an object, the null
            // result throws here. The catch then leaves content_model null, and every field above
            // is already set.
            item.content_model = json.optJSONObject("content_model").toString();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return item;
    }

    /**
     * Returning 0 tells Android the parcel carries no file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order here is the read order in the Parcel constructor, so a new field must be
        // added at the same position in both.
        dest.writeInt(this.id);
        dest.writeString(this.audio);
        dest.writeString(this.author);
        dest.writeString(this.author_introduce);
        dest.writeString(this.issue);
        dest.writeString(this.cover);
        dest.writeInt(this.duration);
        dest.writeLong(this.start_time);
        dest.writeLong(this.end_time);
        dest.writeString(this.ready_program);
        dest.writeString(this.ready_topic);
        dest.writeInt(this.surplus_start_time);
        dest.writeString(this.title);
        dest.writeString(this.share_link);
        dest.writeString(this.proclamation);
        dest.writeString(this.play_tips);
        dest.writeLong(this.prises);
        dest.writeLong(this.comment_count);
        dest.writeLong(this.player_count);
        // The flag goes out as byte 1 or 0, and the constructor reads any nonzero byte back as
        // true.
        dest.writeByte(this.have_prise ? (byte) 1 : (byte) 0);
        dest.writeLong(this.post_id);
        dest.writeString(this.motto);
        dest.writeString(this.content_model);
        dest.writeString(this.token);
    }

    /**
     * Reads the fields in exactly the order writeToParcel wrote them; readString returns null
     * where the writer wrote null.
     */
    protected RadioItemBean(Parcel in) {
        this.id = in.readInt();
        this.audio = in.readString();
        this.author = in.readString();
        this.author_introduce = in.readString();
        this.issue = in.readString();
        this.cover = in.readString();
        this.duration = in.readInt();
        this.start_time = in.readLong();
        this.end_time = in.readLong();
        this.ready_program = in.readString();
        this.ready_topic = in.readString();
        this.surplus_start_time = in.readInt();
        this.title = in.readString();
        this.share_link = in.readString();
        this.proclamation = in.readString();
        this.play_tips = in.readString();
        this.prises = in.readLong();
        this.comment_count = in.readLong();
        this.player_count = in.readLong();
        this.have_prise = in.readByte() != 0;
        this.post_id = in.readLong();
        this.motto = in.readString();
        this.content_model = in.readString();
        this.token = in.readString();
    }

    /**
     * Android looks up this public static field named CREATOR to rebuild instances; newArray
     * returns an array of nulls of the requested size.
     */
    public static final Creator<RadioItemBean> CREATOR = new Creator<RadioItemBean>() {
        @Override
        public RadioItemBean createFromParcel(Parcel source) {
            return new RadioItemBean(source);
        }

        @Override
        public RadioItemBean[] newArray(int size) {
            return new RadioItemBean[size];
        }
    };
}
