/*
 * Builds styled SpannableStrings for one line of text that mixes colors, sizes, boldness and click
 * handling; each method joins its parts and applies spans by character offset.
 */
package cn.ralvitor.ecalendar.common;

import android.graphics.Typeface;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;

/**
 * 获取一行不同颜色的UI
 */
public class SpannableTextUtils{
	
	public static SpannableString getColoredText(String text1, int color1, ClickableSpan clickSpan1, int bold1, String text2, int color2, ClickableSpan clickSpan2){
		// With empty text1, only text2 is shown, styled with color2 and clickSpan2.
		if (TextUtils.isEmpty(text1)) {
			SpannableString styledText = new SpannableString(text2);
			styledText.setSpan(new ForegroundColorSpan(color2), 0, text2.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
			if(clickSpan2 != null){
				styledText.setSpan(clickSpan2, 0, text2.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
			}
			return styledText;
		} else {
			SpannableString styledText = new SpannableString(text1 + text2);
			styledText.setSpan(new ForegroundColorSpan(color1), 0, text1.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
			if (bold1 > 0) {
				// bold1 is a character count from the start, not a flag: text1 "Note:" with bold1
				// 3 bolds "Not". A value past the combined length makes setSpan throw.
				styledText.setSpan(new StyleSpan(Typeface.BOLD), 0, bold1, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
			}
			if(clickSpan1 != null){
				styledText.setSpan(clickSpan1, 0, text1.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
			}
			styledText.setSpan(new ForegroundColorSpan(color2), text1.length(), text1.length() + text2.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
			if(clickSpan2 != null){
				styledText.setSpan(clickSpan2, text1.length(), text1.length() + text2.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
			}
			return styledText;
		}
	}
	
	public static SpannableString getColoredText(String text1, String text2, int color, int size, boolean bold, String text3){
		if(text1 == null){
			text1 = "" ;
		}
		if(text3 == null){
			text3 = "";
		}
		// Only the middle text2 part gets the color, size and optional bold; text1 and text3 stay
		// plain, and a null text1 or text3 counts as empty.
		SpannableString styledText = new SpannableString(text1 + text2 + text3);
		// (text2 + text1).length() equals the end offset of text2: with text1 "ab" and text2
		// "xyz", the span runs from 2 to 5.
		styledText.setSpan(new ForegroundColorSpan(color), text1.length(), (text2 + text1).length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
		if(bold){
			styledText.setSpan(new StyleSpan(Typeface.BOLD), text1.length(), (text2 + text1).length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
		}
		styledText.setSpan(new AbsoluteSizeSpan(size), text1.length(), (text2 + text1).length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
		return styledText;
	}
}
