package cn.ralvitor.ecalendar.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 一天的公历、农历文字。dateStr为yyyyMMdd形式的数字，用于排序和去重
 */
public class DateBean implements Parcelable {
    public int year;
    public int month;
    public int date;
    public int week;// Calendar.DAY_OF_WEEK，1为星期日
    public long dateStr;
    public long timeInMillis;
    public String yearChina = "";
    public String monthChina = "";
    public String dateChina = "";

    public DateBean() {
    }

    protected DateBean(Parcel in) {
        year = in.readInt();
        month = in.readInt();
        date = in.readInt();
        week = in.readInt();
        dateStr = in.readLong();
        timeInMillis = in.readLong();
        yearChina = in.readString();
        monthChina = in.readString();
        dateChina = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(year);
        dest.writeInt(month);
        dest.writeInt(date);
        dest.writeInt(week);
        dest.writeLong(dateStr);
        dest.writeLong(timeInMillis);
        dest.writeString(yearChina);
        dest.writeString(monthChina);
        dest.writeString(dateChina);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Parcelable.Creator<DateBean> CREATOR = new Parcelable.Creator<DateBean>() {
        @Override
        public DateBean createFromParcel(Parcel source) {
            return new DateBean(source);
        }

        @Override
        public DateBean[] newArray(int size) {
            return new DateBean[size];
        }
    };
}
