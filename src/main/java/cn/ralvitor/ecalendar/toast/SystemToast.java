/*
 * Wraps a single android.widget.Toast, created with empty text and short duration. Each setter
 * forwards to it and returns this for chaining, and show and cancel act on that same instance.
 */
package cn.ralvitor.ecalendar.toast;

import android.content.Context;
import android.view.View;
import android.widget.Toast;

/**
 * 系统Toast的封装
 */
public class SystemToast implements ToastApi {

	private Context context;
	private Toast toast;

	public SystemToast(Context context) {
		this.context = context;
		this.toast = Toast.makeText(this.context, "", Toast.LENGTH_SHORT);
	}

	public static ToastApi makeText(Context context, String text, long duration) {
		return new SystemToast(context).setText(text).setDuration(duration);
	}

	@Override
	public void cancel() {
		if (toast != null) {
			toast.cancel();
		}
	}

	@Override
	public ToastApi setText(String s) {
		toast.setText(s);
		return this;
	}

	@Override
	public ToastApi setDuration(long duration) {
		// Narrowed to int and passed to Toast, which expects LENGTH_SHORT (0) or LENGTH_LONG (1),
		// not milliseconds.
		toast.setDuration((int) duration);
		return this;
	}

	@Override
	public ToastApi setGravity(int gravity, int xOffset, int yOffset) {
		toast.setGravity(gravity, xOffset, yOffset);
		return this;
	}

	@Override
	public ToastApi setView(View view) {
		toast.setView(view);
		return this;
	}

	@Override
	public ToastApi setMargin(float x, float y) {
		toast.setMargin(x, y);
		return this;
	}

	@Override
	public void show() {
		if (toast != null) {
			toast.show();
		}
	}
}
