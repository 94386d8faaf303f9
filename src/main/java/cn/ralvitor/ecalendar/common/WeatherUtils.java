/*
 * Turns weather data into display choices. It maps numeric weather codes or status texts to an
 * icon position, and AQI values to band images and labels. getWeatherIconIdPosition returns a
 * position from 0 to 20 that indexes each of the four 21-entry drawable arrays.
 * getCustomWeatherIconName gives asset file names for the same code groups. The String overloads
 * parse their input first and fall back to the lowest band. getWeatherShareImage renders an icon
 * into a JPEG under AppConstants.tempDir.
 */
package cn.ralvitor.ecalendar.common;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;

import cn.ralvitor.ecalendar.life.R;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

import cn.ralvitor.ecalendar.manager.ShareFileHelper;

public class WeatherUtils {
    /**
     * File names indexed by digit, so customnNumPicName[7] is "n7.png". numPic below holds the
     * drawable form of the same ten digits.
     */
    public static String[] customnNumPicName = {"n0.png", "n1.png", "n2.png", "n3.png", "n4.png", "n5.png", "n6.png", "n7.png", "n8.png", "n9.png"};
    /**
     * The four icon arrays share one order, so a single position picks the matching icon in every
     * set. For example, code 4 at night gives position 5, which selects Fifteen_WeatherIcon[5] or
     * WeatherIcon[5].
     */
    public static int[] Fifteen_WeatherIcon = {R.drawable.weather_icon_fifteen_0, R.drawable.weather_icon_fifteen_1, R.drawable.weather_icon_fifteen_2, R.drawable.weather_icon_fifteen_3, R.drawable.weather_icon_fifteen_4, R.drawable.weather_icon_fifteen_5, R.drawable.weather_icon_fifteen_6, R.drawable.weather_icon_fifteen_7, R.drawable.weather_icon_fifteen_8, R.drawable.weather_icon_fifteen_9, R.drawable.weather_icon_fifteen_10, R.drawable.weather_icon_fifteen_11, R.drawable.weather_icon_fifteen_6, R.drawable.weather_icon_fifteen_13, R.drawable.weather_icon_fifteen_14, R.drawable.weather_icon_fifteen_15, R.drawable.weather_icon_fifteen_16, R.drawable.weather_icon_fifteen_17, R.drawable.weather_icon_fifteen_18, R.drawable.weather_icon_fifteen_19, R.drawable.weather_icon_fifteen_20};
    public static int[] NewWeatherIcon = {R.drawable.weather_icon_new_0, R.drawable.weather_icon_new_1, R.drawable.weather_icon_new_2, R.drawable.weather_icon_new_3, R.drawable.weather_icon_new_4, R.drawable.weather_icon_new_5, R.drawable.weather_icon_new_6, R.drawable.weather_icon_new_7, R.drawable.weather_icon_new_8, R.drawable.weather_icon_new_9, R.drawable.weather_icon_new_10, R.drawable.weather_icon_new_11, R.drawable.weather_icon_new_6, R.drawable.weather_icon_new_13, R.drawable.weather_icon_new_14, R.drawable.weather_icon_new_15, R.drawable.weather_icon_new_16, R.drawable.weather_icon_new_17, R.drawable.weather_icon_new_18, R.drawable.weather_icon_new_19, R.drawable.weather_icon_new_20};
    public static int[] WeatherIcon = {R.drawable.weather_icon_big_0, R.drawable.weather_icon_big_1, R.drawable.weather_icon_big_2, R.drawable.weather_icon_big_3, R.drawable.weather_icon_big_4, R.drawable.weather_icon_big_5, R.drawable.weather_icon_big_6, R.drawable.weather_icon_big_7, R.drawable.weather_icon_big_8, R.drawable.weather_icon_big_9, R.drawable.weather_icon_big_10, R.drawable.weather_icon_big_11, R.drawable.weather_icon_big_6, R.drawable.weather_icon_big_13, R.drawable.weather_icon_big_14, R.drawable.weather_icon_big_15, R.drawable.weather_icon_big_16, R.drawable.weather_icon_big_17, R.drawable.weather_icon_big_18, R.drawable.weather_icon_big_19, R.drawable.weather_icon_big_20};
    public static int[] WeatherIcon_Future = {R.drawable.weather_icon_future_0, R.drawable.weather_icon_future_1, R.drawable.weather_icon_future_2, R.drawable.weather_icon_future_3, R.drawable.weather_icon_future_4, R.drawable.weather_icon_future_5, R.drawable.weather_icon_future_6, R.drawable.weather_icon_future_7, R.drawable.weather_icon_future_8, R.drawable.weather_icon_future_9, R.drawable.weather_icon_future_10, R.drawable.weather_icon_future_11, R.drawable.weather_icon_future_6, R.drawable.weather_icon_future_13, R.drawable.weather_icon_future_14, R.drawable.weather_icon_future_15, R.drawable.weather_icon_future_16, R.drawable.weather_icon_future_17, R.drawable.weather_icon_future_18, R.drawable.weather_icon_future_19, R.drawable.weather_icon_future_20};
    public static int[] numPic = {R.drawable.weather_num_0, R.drawable.weather_num_1, R.drawable.weather_num_2, R.drawable.weather_num_3, R.drawable.weather_num_4, R.drawable.weather_num_5, R.drawable.weather_num_6, R.drawable.weather_num_7, R.drawable.weather_num_8, R.drawable.weather_num_9};

    public static String getCustomWeatherIconName(int wt, boolean day) {
        // Only codes 1, 2, 3, 4, 19, 27 and 33 have separate night files; all other codes ignore
        // day. Code 24, for example, gives "weather_snow.png" either way. Codes 32, 0, negative
        // values and anything above 34 fall to "weather_no.png".
        switch (wt) {
            case 1:
                if (day) {
                    return "weather_sunny.png";
                }
                return "weather_sunny_n.png";
            case 2:
                if (day) {
                    return "weather_mostlycloudy.png";
                }
                return "weather_mostlycloudy_n.png";
            case 3:
                if (day) {
                    return "weather_chancerain.png";
                }
                return "weather_chancerain_n.png";
            case 4:
                if (day) {
                    return "weather_chancestorm.png";
                }
                return "weather_chancestorm_n.png";
            case 5:
                return "weather_storm.png";
            case 6:
            case 7:
                return "weather_icyrain.png";
            case 8:
            case 9:
                return "weather_lightrain.png";
            case 10:
            case 11:
            case 12:
            case 13:
            case 14:
            case 15:
            case 16:
            case 17:
            case 18:
                return "weather_rain.png";
            case 19:
                if (day) {
                    return "weather_chancesnow.png";
                }
                return "weather_chancesnow_n.png";
            case 20:
            case 21:
            case 22:
            case 23:
            case 24:
            case 25:
            case 26:
                return "weather_snow.png";
            case 27:
            case 33:
                if (day) {
                    return "weather_fog.png";
                }
                return "weather_fog_n.png";
            case 28:
            case 29:
            case 30:
            case 31:
                return "weather_dust.png";
            case 34:
                return "weather_cloudy.png";
            default:
                return "weather_no.png";
        }
    }

    /**
     * Groups codes the same way as getCustomWeatherIconName and returns a position from 0 to 20.
     * Code 32 and every unlisted code give 14.
     */
    public static int getWeatherIconIdPosition(int wt, boolean day) {
        // Grouped codes share one position. For example, codes 28 to 31 all give 7, code 19 gives
        // 2 by day and 3 by night, and codes 10 to 18 all give 15.
        switch (wt) {
            case 1:
                return day ? 18 : 19;
            case 2:
                return day ? 12 : 13;
            case 3:
                return day ? 0 : 1;
            case 4:
                return day ? 4 : 5;
            case 5:
                return 17;
            case 6:
            case 7:
                return 10;
            case 8:
            case 9:
                return 11;
            case 10:
            case 11:
            case 12:
            case 13:
            case 14:
            case 15:
            case 16:
            case 17:
            case 18:
                return 15;
            case 19:
                return day ? 2 : 3;
            case 20:
            case 21:
            case 22:
            case 23:
            case 24:
            case 25:
            case 26:
                return 16;
            case 27:
            case 33:
                return day ? 8 : 9;
            case 28:
            case 29:
            case 30:
            case 31:
                return 7;
            case 34:
                return 20;
            default:
                return 14;
        }
    }

    /** Uses the weather code first and falls back to the status text when the code gives -1. */
    public static int getWeatherIconIdPosition(int wt, String status, boolean day) {
        int ret = getWeatherIconIdPosition(wt, day);
        return ret == -1 ? getWeatherIconIdPosition(status, day) : ret;
    }

    public static int getWeatherIconIdPosition(String status, boolean day) {
        // Matching uses exact equals with no trimming, so surrounding spaces miss every case and a
        // null status throws NullPointerException. Matched texts land on the same positions as
        // their numeric codes, and any unmatched text gives 14.
        if (status.equals("晴")) {
            return day ? 18 : 19;
        }
        if (status.equals("多云")) {
            return day ? 12 : 13;
        }
        if (status.equals("阴")) {
            return day ? 12 : 13;
        }
        if (status.equals("阵雨")) {
            return day ? 0 : 1;
        }
        if (status.equals("雷阵雨")) {
            return day ? 4 : 5;
        }
        if (status.equals("雷阵雨伴有冰雹")) {
            return 17;
        }
        if (status.equals("雨夹雪")) {
            return 10;
        }
        if (status.equals("小雨")) {
            return 11;
        }
        if (status.equals("中雨")) {
            return 15;
        }
        if (status.equals("大雨")) {
            return 15;
        }
        if (status.equals("暴雨")) {
            return 15;
        }
        if (status.equals("大暴雨")) {
            return 15;
        }
        if (status.equals("特大暴雨")) {
            return 15;
        }
        if (status.equals("阵雪")) {
            return day ? 2 : 3;
        }
        if (status.equals("小雪")) {
            return 16;
        }
        if (status.equals("中雪")) {
            return 16;
        }
        if (status.equals("大雪")) {
            return 16;
        }
        if (status.equals("暴雪")) {
            return 16;
        }
        if (status.equals("雾")) {
            return day ? 8 : 9;
        }
        if (status.equals("冻雨")) {
            return 10;
        }
        if (status.equals("沙尘暴")) {
            return 7;
        }
        if (status.equals("小到中雨")) {
            return 11;
        }
        if (status.equals("中到大雨")) {
            return 15;
        }
        if (status.equals("大到暴雨")) {
            return 15;
        }
        if (status.equals("暴雨到大暴雨")) {
            return 15;
        }
        if (status.equals("大暴雨到特大暴雨")) {
            return 15;
        }
        if (status.equals("小到中雪")) {
            return 16;
        }
        if (status.equals("中到大雪")) {
            return 16;
        }
        if (status.equals("大到暴雪")) {
            return 16;
        }
        if (status.equals("浮尘")) {
            return 7;
        }
        if (status.equals("扬沙")) {
            return 7;
        }
        if (status.equals("强沙尘暴")) {
            return 7;
        }
        if (status.equals("霾")) {
            return 7;
        }
        return 14;
    }

    public static int getEnvironmentImageIdNew(int index) {
        int envImageId = R.drawable.env_level_new_1;
        // Values up to 50, including 0 and negatives, skip this block and keep level 1. The bands
        // are 51–100, 101–150, 151–200, 201–300 and above 300. For example, 175 falls in 151–200
        // and returns env_level_new_4.
        if (index > 50) {
            if (index > 50 && index <= 100) {
                return R.drawable.env_level_new_2;
            }
            if (index > 100 && index <= 150) {
                return R.drawable.env_level_new_3;
            }
            if (index > 150 && index <= 200) {
                return R.drawable.env_level_new_4;
            }
            if (index > 200 && index <= 300) {
                return R.drawable.env_level_new_5;
            }
            if (index > 300) {
                return R.drawable.env_level_new_6;
            }
        }
        return envImageId;
    }

    /**
     * Uses the same bands as getEnvironmentImageIdNew but returns the env_level drawable set.
     */
    public static int getEnvironmentImageId(int index) {
        int envImageId = R.drawable.env_level_1;
        if (index > 50) {
            if (index > 50 && index <= 100) {
                return R.drawable.env_level_2;
            }
            if (index > 100 && index <= 150) {
                return R.drawable.env_level_3;
            }
            if (index > 150 && index <= 200) {
                return R.drawable.env_level_4;
            }
            if (index > 200 && index <= 300) {
                return R.drawable.env_level_5;
            }
            if (index > 300) {
                return R.drawable.env_level_6;
            }
        }
        return envImageId;
    }

    public static int getEnvironmentImageId(String index) {
        // Integer.parseInt accepts an optional sign. A null, empty, spaced, decimal or
        // out-of-range string throws, which is caught here; the stack trace is printed and the
        // lowest band image is returned.
        try {
            return getEnvironmentImageId(Integer.parseInt(index));
        } catch (Exception e) {
            e.printStackTrace();
            return R.drawable.env_level_1;
        }
    }

    public static int getEnvironmentImageIdNew(String index) {
        try {
            return getEnvironmentImageIdNew(Integer.parseInt(index));
        } catch (Exception e) {
            e.printStackTrace();
            return R.drawable.env_level_new_1;
        }
    }

    /** Draws the icon on a white background, saves it as a JPEG and returns its path, or "" on failure. */
    public static String getWeatherShareImage(Activity act, int picId) {
        String result = "";
        try {
            // Only a BitmapDrawable can be cast here. Any other drawable type throws
            // ClassCastException, which the last catch turns into an empty result.
            Bitmap weatherImage = ((BitmapDrawable) act.getResources().getDrawable(picId)).getBitmap();
            if (weatherImage == null) {
                return result;
            }
            // The copy is filled white before the icon is drawn over it. JPEG keeps no alpha, so
            // this fill decides what the icon's transparent areas show.
            Bitmap iconBitmap = Bitmap.createBitmap(weatherImage.getWidth(), weatherImage.getHeight(), Bitmap.Config.ARGB_8888);
            iconBitmap.eraseColor(act.getResources().getColor(R.color.white));
            Canvas canvas = new Canvas(iconBitmap);
            canvas.drawBitmap(weatherImage, 0.0f, 0.0f, null);
            File shareFile = new File(AppConstants.tempDir + "share.jpg");
            // Storage is checked only after drawing. When it is unavailable, nothing is written
            // and the empty result is returned.
            if (!ShareFileHelper.isSDCardAvailable()) {
                return result;
            }
            // Every call writes the same share.jpg, so an earlier path handed to another caller
            // now points at the newest image.
            if (shareFile.exists()) {
                shareFile.delete();
            }
            // createNewFile does not create tempDir. If that directory is missing, the IOException
            // is caught and the empty result is returned.
            shareFile.createNewFile();
            BufferedOutputStream bos = new BufferedOutputStream(new FileOutputStream(shareFile));
            // Quality 60 on a 0–100 scale trades file size for sharpness.
            iconBitmap.compress(Bitmap.CompressFormat.JPEG, 60, bos);
            bos.flush();
            bos.close();
            return AppConstants.tempDir + "share.jpg";
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e2) {
            e2.printStackTrace();
        } catch (Exception e3) {
            e3.printStackTrace();
        }
        return result;
    }

    /**
     * True only for a non-empty run of ASCII digits: "007" passes, while "-5", "1.5" and " 12" do
     * not. A null text throws. True does not mean the value fits in an int: "99999999999" passes
     * here but fails Integer.parseInt.
     */
    public static boolean isNum(String text) {
        if (text.equals("")) {
            return false;
        }
        // Removing every run of digits leaves an empty string only when the text held nothing
        // else. For example, "12a" leaves "a" and returns false.
        if (text.replaceAll("[0-9]+", "").equals("")) {
            return true;
        }
        return false;
    }

    /**
     * A parse failure here returns an empty label, unlike the image overloads, which fall back to
     * the lowest band.
     */
    public static String getEnvironmentLevel(Context context, String index) {
        try {
            return getEnvironmentLevel(context, Integer.parseInt(index));
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }

    public static String getEnvironmentLevel(Context context, int index) {
        // The resource array must hold at least six labels in band order. With fewer, higher
        // values throw ArrayIndexOutOfBoundsException.
        String[] list = context.getResources().getStringArray(R.array.aqi_band_names);
        String result = "";
        // The thresholds match getEnvironmentImageId, so the label and image for one value agree.
        // For example, 120 gives list[2] and env_level_3.
        if (index <= 50) {
            return list[0];
        }
        if (index > 50 && index <= 100) {
            return list[1];
        }
        if (index > 100 && index <= 150) {
            return list[2];
        }
        if (index > 150 && index <= 200) {
            return list[3];
        }
        if (index > 200 && index <= 300) {
            return list[4];
        }
        if (index > 300) {
            return list[5];
        }
        return result;
    }
}
