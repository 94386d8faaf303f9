package cn.ralvitor.ecalendar.refactoring.bean;

import android.graphics.Color;
import android.text.TextUtils;

import cn.ralvitor.ecalendar.model.ScheduleItem;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 带颜色的记录(tag 8)，颜色取自dataJson的"color"
 */
public class ColoredScheduleItem extends ScheduleItem {
    public ColorInfo colorInfo;

    public static class ColorInfo {
        public int colorIntValue;
    }

    /**
     * 读出dataJson中的颜色；无颜色或格式错误时colorInfo为null
     */
    public void parseData() {
        colorInfo = null;
        if (TextUtils.isEmpty(dataJson)) {
            return;
        }
        try {
            String color = new JSONObject(dataJson).optString("color");
            if (!TextUtils.isEmpty(color)) {
                colorInfo = new ColorInfo();
                colorInfo.colorIntValue = Color.parseColor(color);
                hasColor = true;
            }
        } catch (JSONException | IllegalArgumentException e) {
            colorInfo = null;
            e.printStackTrace();
        }
    }
}
