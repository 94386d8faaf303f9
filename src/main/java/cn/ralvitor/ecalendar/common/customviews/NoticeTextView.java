/*
 * Shows one line of text that is cut to fit the view width before every draw. The setText override
 * keeps fullText equal to the latest text, and truncateText measures it against the width.
 */
package cn.ralvitor.ecalendar.common.customviews;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.widget.TextView;

public class NoticeTextView extends TextView
{

	private String fullText;

	public NoticeTextView(Context context) {
		super(context);
	}

	public NoticeTextView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	public NoticeTextView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	/**
	 * When too wide, it tries each full-width comma from left to right and keeps the longest
	 * prefix plus "..." that fits. For example, in "A，B，C", if "A..." fits but "A，B..." does not,
	 * the view shows "A...". If no comma prefix fits, the text becomes empty.
	 */
	private void truncateText() {
		float textWidth = getPaint().measureText(fullText);
		if (textWidth > getWidth()) {
			String result = "";
			String tempString = "";
			int index = 0;
			while (fullText.indexOf("，", index) != -1) {
				tempString = fullText.substring(0, fullText.indexOf("，", index)) + "...";
				index = fullText.indexOf("，", index) + 1;
				textWidth = getPaint().measureText(tempString);
				if (textWidth > getWidth()) {
					break;
				} else {
					result = tempString;
				}
			}
			setText(result);
			fullText = result;
		}
	}

	@Override
	protected void onDraw(Canvas canvas) {
		truncateText();
		super.onDraw(canvas);
	}

	@Override
	public void setText(CharSequence text, BufferType type) {
		super.setText(text, type);
		fullText = text == null ? "" : text.toString();
	}
}
