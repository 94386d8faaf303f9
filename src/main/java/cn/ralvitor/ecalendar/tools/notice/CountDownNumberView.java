/*
 * Shows a short string as up to six separate characters, each in its own TextView from
 * counter_layout, drawn with a font loaded from assets. setText stores the string, and
 * refreshDigits shows character i in slot i while hiding the rest. Characters past the sixth are
 * not shown, and all three constructors run the same setup.
 */
package cn.ralvitor.ecalendar.tools.notice;

import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.Typeface;
import android.os.Build;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.ralvitor.ecalendar.R;

public class CountDownNumberView extends LinearLayout {

    private TextView[] digitViews = new TextView[6];
    private String text = "";

    public CountDownNumberView(Context context) {
        super(context);

        initViews(context);
    }

    private void initViews(Context context) {
        LayoutInflater inflater = LayoutInflater.from(context);
        View rootView = inflater.inflate(R.layout.counter_layout, null);
        digitViews[0] = (TextView) (rootView.findViewById(R.id.digit_1));
        digitViews[1] = (TextView) (rootView.findViewById(R.id.digit_2));
        digitViews[2] = (TextView) (rootView.findViewById(R.id.digit_3));
        digitViews[3] = (TextView) (rootView.findViewById(R.id.digit_4));
        digitViews[4] = (TextView) (rootView.findViewById(R.id.digit_5));
        digitViews[5] = (TextView) (rootView.findViewById(R.id.digit_6));
        // The typeface is loaded once per view and shared by all six slots.
        Typeface typeface = Typeface.createFromAsset(context.getAssets(), "etouch_cg.ttf");

        for (int i = 0; i < 6; i++) {
            digitViews[i].setTypeface(typeface);
        }

        addView(rootView);
    }

    /**
     * For text "128", slots 0 to 2 show 1, 2 and 8, and slots 3 to 5 are set GONE, so the row
     * shrinks instead of keeping blank boxes.
     */
    private void refreshDigits() {
        int len = text.length();

        for (int i = 0; i < 6; i++) {
            if (i < len) {
                digitViews[i].setVisibility(View.VISIBLE);
                digitViews[i].setText(text.charAt(i) + "");
            } else {
                digitViews[i].setVisibility(View.GONE);
            }
        }
    }

    public void setText(String text) {
        this.text = text;
        refreshDigits();
    }

    public CountDownNumberView(Context context, AttributeSet attrs) {
        super(context, attrs);

        initViews(context);
    }

    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    public CountDownNumberView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        initViews(context);
    }
}
