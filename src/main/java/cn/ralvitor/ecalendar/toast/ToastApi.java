package cn.ralvitor.ecalendar.toast;

import android.view.View;

/**
 * Common surface for SystemToast and AnimatedToast; setters return a ToastApi for chaining.
 */
public interface ToastApi {
	void cancel();

	/**
	 *
	 * @param duration unit:ms
	 */
	ToastApi setDuration(long duration);

	ToastApi setMargin(float x,float y);

	/**
	 *
	 * @param gravity 显示的位置
	 * @param xOffset
     * @param yOffset
     */
	ToastApi setGravity(int gravity, int xOffset, int yOffset);

	ToastApi setText(String s);

	ToastApi setView(View view);

	void show();
}
