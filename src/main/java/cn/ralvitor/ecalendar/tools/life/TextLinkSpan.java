/*
 * Styles a span of text as a link with a fixed link color, no underline and a grey background
 * while highlighted. Its click does nothing, and url, params, extra and label are only stored.
 */
package cn.ralvitor.ecalendar.tools.life;

import android.content.Context;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

import cn.ralvitor.ecalendar.life.R;

import java.util.HashMap;
import java.util.Map;

public class TextLinkSpan extends ClickableSpan implements View.OnClickListener {

    String url;
    Context context;
    private boolean highlighted = false;
    private Map<String, String> params = new HashMap<>();
    private String label = "";// 标签
    private String extra = "";// 额外信息

    public TextLinkSpan(Context context, String url, Map<String, String> params, String extra) {
        this.url = url;
        this.context = context;
        this.params = params;
        this.extra = extra;
    }

    /**
     * Takes effect on the next redraw, since updateDrawState reads the flag.
     */
    public void setHighlighted(boolean highlighted) {
        this.highlighted = highlighted;
    }

    @Override
    public void onClick(View widget) {
    }

    @Override
    public void updateDrawState(TextPaint ds) {
        if (highlighted) {
            // Both branches set bgColor, so turning highlight off replaces the grey with the plain
            // background on redraw.
            ds.bgColor = context.getResources().getColor(R.color.trans_gray);
        } else
            ds.bgColor = context.getResources().getColor(R.color.trans);
        // Link color and no underline apply whether highlighted or not.
        ds.setColor(context.getResources().getColor(R.color.color_596ba0));
        ds.setUnderlineText(false);
    }

    public void setLabel(String label) {
        this.label = label;
    }
}
