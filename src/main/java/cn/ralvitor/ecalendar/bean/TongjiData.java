/*
 * Statistics event record holding the fields shown in the class comment. It is made Parcelable so
 * it can be passed in an Android Parcel, and writeToParcel and CREATOR must handle the fields in
 * one shared order.
 */
package cn.ralvitor.ecalendar.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * <pre>{
 * "event_type":"muti_pic_down_4_to_3_click", 事件类型
 * "c_id":232, 文章id
 * "md":30011, 模块类型
 * "is_anchor":0, 事件固定标识
 * "pos":"3", 按钮位置,如"3",也可能是"0#1"格式
 * "args":"" 备注
 * },</pre>
 */
public class TongjiData implements Parcelable {
	public String event_type="";
	public int c_id;
	public int md;
	public int is_anchor;
	public String pos="";
	public String args="";
	
	/**
	 * Lists every field, to make logged events readable.
	 */
	@Override
	public String toString() {
		return "TongjiData{" +
				"event_type='" + event_type + '\'' +
				", c_id=" + c_id +
				", md=" + md +
				", is_anchor=" + is_anchor +
				", pos='" + pos + '\'' +
				", args='" + args + '\'' +
				'}';
	}
	
	@Override
	public int describeContents() {
		return 0;
	}
	
	@Override
	public void writeToParcel(Parcel dest, int flags) {
		// Fields are written as one string, three ints, then two strings, and createFromParcel
		// reads them back in exactly this order. Adding or moving a field therefore means changing
		// both methods together.
		dest.writeString(event_type);
		dest.writeInt(c_id);
		dest.writeInt(md);
		dest.writeInt(is_anchor);
		dest.writeString(pos);
		dest.writeString(args);
	}
	
	/**
	 * Each unparcel builds a fresh instance with the no-argument constructor and assigns its
	 * fields directly.
	 */
	public static final Parcelable.Creator<TongjiData> CREATOR=new Parcelable.Creator<TongjiData>() {
		@Override
		public TongjiData createFromParcel(Parcel source) {
			TongjiData data = new TongjiData();
			data.event_type=source.readString();
			data.c_id=source.readInt();
			data.md=source.readInt();
			data.is_anchor=source.readInt();
			data.pos=source.readString();
			data.args=source.readString();
			return data;
		}
		@Override
		public TongjiData[] newArray(int size) {
			return new TongjiData[size];
		}
	};
}
