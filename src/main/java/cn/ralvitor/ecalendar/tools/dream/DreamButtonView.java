/*
 * Builds the filled-style dream button view. The constructor inflates the layout and styles it
 * straight away, so getRootView hands back a view that is already themed and that callers attach
 * themselves.
 */
package cn.ralvitor.ecalendar.tools.dream;

import android.app.Activity;
import android.graphics.BitmapFactory;
import android.graphics.drawable.GradientDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import cn.ralvitor.ecalendar.common.AppConstants;
import cn.ralvitor.ecalendar.life.R;
import cn.ralvitor.ecalendar.manager.CommonUtils;

/**
 * 梦境按钮及其背景色视图类
 * 
 */
public class DreamButtonView {
	private Activity activity;
	private View rootView;

	public DreamButtonView(Activity activity) {
		this.activity = activity;
		inflateView();
	}

	/**
	 * 初始化视图
	 */
	private void inflateView() {
		// Inflated with a null parent, so attributes that depend on a parent are not applied here;
		// the caller supplies layout params when adding the view.
		rootView = LayoutInflater.from(activity).inflate(
				R.layout.view_dream_button, null);
		setupImages();
	}
	/**
	 * 设置按钮样式
	 */
	private void setupImages() {
		// 初始化图片控件
		ImageView bgOutside = (ImageView) rootView
				.findViewById(R.id.iv_bg_outside_btn);
		// These ids belong to the filled layout; if one is missing from it, findViewById returns
		// null and the setters below throw.
		ImageView bgInside = (ImageView) rootView
				.findViewById(R.id.iv_bg_inside_btn);
		ImageView ivLeftUp = (ImageView) rootView
				.findViewById(R.id.iv_left_top_btn);
		ImageView ivLeftDown  = (ImageView) rootView
				.findViewById(R.id.iv_left_down_btn);
		ImageView ivRightUp = (ImageView) rootView
				.findViewById(R.id.iv_right_top_btn);
		ImageView ivRightDown = (ImageView) rootView
				.findViewById(R.id.iv_right_down_btn);

		// 绘制背景图片
		// 按钮外围背景
		GradientDrawable outsideDrawable = new GradientDrawable();
		// The outer ring is only a stroke, one dip converted to pixels by dip2px, with no fill, so
		// the middle of that shape stays transparent.
		outsideDrawable.setStroke(CommonUtils.dip2px(activity, 1f),
				AppConstants.theme_IconColor);
		bgOutside.setImageDrawable(outsideDrawable);
		// 按钮内围背景
		GradientDrawable insideDrawable = new GradientDrawable();
		// The inner shape is filled solid with the theme color; this fill is the difference from
		// the white variant, which only strokes its inner shape.
		insideDrawable.setColor(AppConstants.theme_IconColor);
		bgInside.setImageDrawable(insideDrawable);
		// 按钮内四个角的图片
		ivLeftUp.setImageBitmap(CommonUtils.getColorBitmap(BitmapFactory
				.decodeResource(activity.getResources(),
						R.drawable.middlepart_search_button_up_left),
				AppConstants.theme_IconColor));
		// Each corner bitmap, like the top-left one above, is decoded from its own resource and
		// recolored with getColorBitmap in the theme color. The four corners differ only in the
		// drawable used.
		ivLeftDown.setImageBitmap(CommonUtils.getColorBitmap(BitmapFactory
				.decodeResource(activity.getResources(),
						R.drawable.middlepart_search_button_down_left),
				AppConstants.theme_IconColor));
		ivRightUp.setImageBitmap(CommonUtils.getColorBitmap(BitmapFactory
				.decodeResource(activity.getResources(),
						R.drawable.middlepart_search_button_up_right),
				AppConstants.theme_IconColor));
		ivRightDown.setImageBitmap(CommonUtils.getColorBitmap(BitmapFactory
				.decodeResource(activity.getResources(),
						R.drawable.middlepart_search_button_down_right),
				AppConstants.theme_IconColor));
	}

	/**
	 * Returns the instance built in the constructor, the same one on every call, so it can have
	 * only one parent at a time.
	 */
	public View getRootView() {
		return rootView;
	}
}
