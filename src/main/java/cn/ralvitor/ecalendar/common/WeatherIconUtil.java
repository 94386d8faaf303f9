package cn.ralvitor.ecalendar.common;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

/**
 * The day icon of a weather code (as text), drawn at the size asked for.
 */
public class WeatherIconUtil {

    public static Bitmap getWeatherIcon(Context context, String weatherCode, int width, int height) {
        int code = -1;
        try {
            code = Integer.parseInt(weatherCode.trim());
        } catch (Exception e) {
            e.printStackTrace();
        }
        int resId = WeatherUtils.WeatherIcon[WeatherUtils.getWeatherIconIdPosition(code, true)];
        Bitmap icon = BitmapFactory.decodeResource(context.getResources(), resId);
        if (icon == null) {
            return Bitmap.createBitmap(Math.max(1, width), Math.max(1, height), Bitmap.Config.ARGB_8888);
        }
        return Bitmap.createScaledBitmap(icon, Math.max(1, width), Math.max(1, height), true);
    }
}
