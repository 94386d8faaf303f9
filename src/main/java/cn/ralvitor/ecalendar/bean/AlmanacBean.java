/*
 * Holds a set of text fields for one day, such as yi, ji and chong, plus a status and that day's
 * year, month and day. InitWithNoData fills most text fields with the loading string as
 * placeholders. getDays and getTime read the year, month and day fields, so those must be set
 * before either is called.
 */
package cn.ralvitor.ecalendar.bean;

import android.content.Context;

import cn.ralvitor.ecalendar.R;
import cn.ralvitor.ecalendar.common.ApplicationManager;
import cn.ralvitor.ecalendar.manager.CommonUtils;

import java.util.Calendar;

public class AlmanacBean {
    public String date = "";
    public String meiritaisheng = "";
    public String wuxing = "";
    public String chong = "";
    public String pengzubaiji = "";
    public String yi = "";
    public String ji = "";
    public String xingxiu = "";
    //黄历24
    public String zhushenfangwei = "";
    public String jishen = "";
    public String xiongshen = "";
    public String zhishen = "";
    public String shieshen = "";
    public int status = 0;

    public int year = 0;
    public int month = 0;
    public int day = 0;

    /**
     * Only the nine fields from date through zhushenfangwei get the loading string; jishen,
     * xiongshen, zhishen, shieshen, status and the date numbers are left unchanged.
     */
    public void InitWithNoData(Context context) {
        this.date = context.getResources().getString(R.string.loading);
        this.meiritaisheng = context.getResources().getString(R.string.loading);
        this.wuxing = context.getResources().getString(R.string.loading);
        this.chong = context.getResources().getString(R.string.loading);
        this.pengzubaiji = context.getResources().getString(R.string.loading);
        this.yi = context.getResources().getString(R.string.loading);
        this.ji = context.getResources().getString(R.string.loading);
        this.xingxiu = context.getResources().getString(R.string.loading);
        this.zhushenfangwei = context.getResources().getString(R.string.loading);
    }

    public String getDays() {
        Calendar now = Calendar.getInstance();
        // Calendar.MONTH is zero-based, hence the +1, so today is passed in the same 1-based month
        // form as this.month. theYear is then reused to hold the interval
        // CommonUtils.getIntervalDays returns between today and the stored date.
        int theYear = now.get(Calendar.YEAR), theMonth = now.get(Calendar.MONTH) + 1, theDay = now.get(Calendar.DATE);
        theYear = CommonUtils.getIntervalDays(theYear, theMonth, theDay, this.year, this.month, this.day);
        // A negative interval gives an empty string, 0 the today text and 1 the tomorrow text; 5,
        // for example, gives "5" followed by the day string. All texts come from
        // ApplicationManager.ctx rather than a passed Context.
        if (theYear < 0) {
            return "";
        } else if (theYear == 0) {
            return ApplicationManager.ctx.getResources().getString(R.string.today);
        } else if (theYear == 1) {
            return ApplicationManager.ctx.getResources().getString(R.string.tomorrow);
        } else {
            return theYear + ApplicationManager.ctx.getResources().getString(R.string.day);
        }
    }

    public String getTime() {
        // The year is printed as is, while month and day pass through CommonUtils.intTo2String
        // before the 年, 月 and 日 separators.
        return year + "年" + CommonUtils.intTo2String(month) + "月" + CommonUtils.intTo2String(day) + "日";
    }

    /**
     * Debug text; jishen, xiongshen, zhishen and shieshen are not included.
     */
    @Override
    public String toString() {
        return "AlmanacBean{" +
                "date='" + date + '\'' +
                ", meiritaisheng='" + meiritaisheng + '\'' +
                ", wuxing='" + wuxing + '\'' +
                ", chong='" + chong + '\'' +
                ", pengzubaiji='" + pengzubaiji + '\'' +
                ", yi='" + yi + '\'' +
                ", ji='" + ji + '\'' +
                ", xingxiu='" + xingxiu + '\'' +
                ", zhushenfangwei='" + zhushenfangwei + '\'' +
                ", status=" + status +
                ", year=" + year +
                ", month=" + month +
                ", day=" + day +
                '}';
    }
}
