/*
 * Styles a tag label within text as a clickable span. Its background colour changes while it is
 * pressed, its text colour is fixed, and clicking it has no effect.
 */
package cn.ralvitor.ecalendar.tools.life;

import android.content.Context;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

import cn.ralvitor.ecalendar.R;

import java.util.HashMap;
import java.util.Map;

public class TagClickSpan extends ClickableSpan implements View.OnClickListener {
	private boolean pressed;
	private String label;
	private Map<String, String> params = new HashMap<>();
	private Context context;
	private String tagName = "";
	private String extraInfo = "";

	public TagClickSpan(Context context, String label, Map<String, String> params, String tagName) {
		this.pressed = false;
		this.label = label;
		this.context = context;
		this.params = params;
		this.extraInfo = tagName;
	}

	/**
	 * Takes effect on the next redraw, when updateDrawState reads the flag.
	 */
	public void setPressed(boolean pressed) {
		this.pressed = pressed;
	}

	@Override
	public void onClick(View v) {
	}

	public void setTagName(String tagName) {
		this.tagName = tagName;
	}

	@Override
	public void updateDrawState(TextPaint ds) {
		if (pressed) {
			// The pressed and normal states differ only in the background colour resource, which
			// is looked up again on every draw. The text colour and the absence of underline are
			// the same in both states.
			ds.bgColor = context.getResources().getColor(R.color.text_ff909090);
		} else {
			ds.bgColor = context.getResources().getColor(R.color.text_ff7f7f7f);
		}
		ds.setColor(context.getResources().getColor(R.color.text_color_ff27cac4));
		ds.setUnderlineText(false);
	}
}
