/*
 * For each construction, picks either the system toast or the in-activity animated toast and
 * forwards every ToastApi call to that delegate. The choice depends on a process-wide mode,
 * computed on first use, and on whether the context is an Activity.
 */
package cn.ralvitor.ecalendar.toast;

import android.app.Activity;
import android.content.Context;
import android.view.View;

import androidx.core.app.NotificationManagerCompat;

import cn.ralvitor.ecalendar.common.AppConstants;

public class ToastDispatcher implements ToastApi {

	private ToastApi delegate;

	/**
	 * -1 until first computed, then 0 for system toasts or 1 for animated ones. It is never
	 * recomputed, so a later change to the notification setting goes unseen.
	 */
	private static int mode = -1;

	public ToastDispatcher(Context context) {
		this(context, null, -1);
	}

	ToastDispatcher(Context context, String text, int duration) {
		super();
		if (mode == -1) {
			if (AppConstants.system_Verson >= 19) {
				boolean notificationsEnabled = NotificationManagerCompat.from(context).areNotificationsEnabled();
				mode = notificationsEnabled ? 0 : 1;
			} else {
				mode = 1;
			}
		}
		// With mode 1 but a non-Activity context, the system toast is still used, since the
		// animated one needs an activity window.
		if (mode == 1 && context instanceof Activity) {
			delegate = AnimatedToast.makeText((Activity) context, text, duration);
		} else {
			delegate = SystemToast.makeText(context, text, duration);
		}
	}

	public static ToastApi makeText(Context context, String text, int duration) {
		return new ToastDispatcher(context, text, duration);
	}

	public static ToastApi makeText(Context context, String text, int duration, int gravity) {
		ToastDispatcher toastDispatcher = new ToastDispatcher(context, text, duration);
		toastDispatcher.setGravity(gravity, 0, 0);
		return toastDispatcher;
	}

	@Override
	public void cancel() {
		delegate.cancel();
	}

	@Override
	public ToastApi setText(String s) {
		delegate.setText(s);
		// Returns the delegate rather than this, so calls chained after this one go to the
		// delegate directly.
		return delegate;
	}

	@Override
	public ToastApi setDuration(long duration) {
		delegate.setDuration(duration);
		return delegate;
	}

	@Override
	public ToastApi setView(View view) {
		delegate.setView(view);
		return delegate;
	}

	@Override
	public ToastApi setGravity(int gravity, int xOffset, int yOffset) {
		delegate.setGravity(gravity, xOffset, yOffset);
		return delegate;
	}

	@Override
	public ToastApi setMargin(float x, float y) {
		delegate.setMargin(x, y);
		return delegate;
	}

	@Override
	public void show() {
		delegate.show();
	}
}
