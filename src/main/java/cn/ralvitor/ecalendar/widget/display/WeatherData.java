/*
 * Carries the values one widget image is drawn from. The renderer puts the string fields in place
 * of the placeholders, and uses isDay, dayicon, nighticon, weather and amPm to choose images.
 */
package cn.ralvitor.ecalendar.widget.display;

import cn.ralvitor.ecalendar.R;

public class WeatherData {
   /**
    * The renderer loads am.png for 1 and pm.png for 2, and draws nothing for any other value.
    */
   public int amPm = 0;
   public String aqi = "";
   public String city = "";
   public String cityKey = "";
   public String dataTime = "";
   public int day;
   public int dayicon;
   public int hour;
   /**
    * Chooses between dayicon and nighticon when the weather icon is picked.
    */
   public boolean isDay = true;
   public String notice = "";
   public String nongli_date = "";
   public String nongli_month = "";
   public int month;
   public int minute;
   public String pm25 = "";
   public String shengxiao = "";
   public String shichen = "";
   public String shidu = "";
   public int nighticon;
   public String temp = "";
   public String temph = "";
   public String templ = "";
   public String weather = "";
   public int weatherIconId = R.drawable.weather_icon_big_14;
   public String week = "";
   public String wind = "";
   public int year;
   public long updatetime;
   public String gz_year = "";
   public String gz_month = "";
   public String gz_date = "";
   public String ziWaiXian ="";
}
