package cn.ralvitor.ecalendar.bean;

import android.graphics.Bitmap;

/**
 * 温度曲线的一天：高低温及绘制坐标
 */
public class TemperatureBean {
	public int high;
	public int low;
	public String dateText = "";
	public Bitmap icon;
	public float draw_high_x;
	public float draw_high_y;
	public float draw_low_x;
	public float draw_low_y;
}
