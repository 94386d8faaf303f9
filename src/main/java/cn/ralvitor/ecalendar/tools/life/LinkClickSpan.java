/*
 * Makes a stretch of text behave as a link. A click opens the URL in the in-app web view unless a
 * shared helper treats it as a special URL, and then tells an optional listener. How the span is
 * drawn depends on a pressed flag that callers set: it switches the text colour and a translucent
 * grey background, and the text is never underlined.
 */
package cn.ralvitor.ecalendar.tools.life;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.style.ClickableSpan;
import android.view.View;

import cn.ralvitor.ecalendar.WebViewActivity;
import cn.ralvitor.ecalendar.manager.CommonUtils;

public class LinkClickSpan extends ClickableSpan implements View.OnClickListener {
	private boolean pressed;
	private String url;
	private Context context;
	private LinkClickListener clickListener;
	private String extraTag;
	/**
	 * By default, pressed text is light blue and normal text is white. The five-argument
	 * constructor replaces both colours.
	 */
	private int pressedColor = Color.rgb(0x5C, 0xB8, 0xE6);
	private int normalColor = Color.rgb(0xFF, 0xFF, 0xFF);

	public LinkClickSpan(Context context, String url) {
		this.pressed = false;
		this.context = context;
		this.url = url;
	}

	@Override
	public void onClick(View v) {
		// checkIfSpecialUrl always runs first, even for an empty url. If it returns true, or the
		// url is empty or null, nothing opens and the listener is not called.
		if (!CommonUtils.checkIfSpecialUrl(context, url) && !TextUtils.isEmpty(url)) {
			Intent intent = new Intent(context, WebViewActivity.class);
			// The context may not be an activity, and starting an activity from a non-activity
			// context needs the new-task flag.
			intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			intent.putExtra("webUrl", url);
			context.startActivity(intent);
			if (this.clickListener != null) {
				// The listener fires only after the web view has been started.
				clickListener.linkclick();
			}
		}
	}

	public void setClickListener(LinkClickListener clickListener) {
		this.clickListener = clickListener;
	}

	public interface LinkClickListener {
		void linkclick();
	}

	public LinkClickSpan(Context context, String url, String extraTag) {
		this(context, url);
		this.extraTag = extraTag;
	}

	public LinkClickSpan(Context context, String url, String extraTag, int pressedColor, int normalColor) {
		this(context, url, extraTag);
		this.pressedColor = pressedColor;
		this.normalColor = normalColor;
	}

	/**
	 * The flag is only stored here. The new look appears when the text is next drawn, because
	 * updateDrawState reads the flag.
	 */
	public void setPressed(boolean pressed) {
		this.pressed = pressed;
	}

	@Override
	public void updateDrawState(TextPaint ds) {
		if (pressed) {
			// An alpha of 100 out of 255 puts a grey at about 40 percent opacity behind the
			// pressed text.
			ds.bgColor = Color.argb(100, 204, 204, 204);
			ds.setColor(pressedColor);
		} else {
			// A fully transparent background, so nothing shows behind the text when it is not
			// pressed.
			ds.bgColor = 0x00000000;
			ds.setColor(normalColor);
		}
		ds.setUnderlineText(false);
	}
}
