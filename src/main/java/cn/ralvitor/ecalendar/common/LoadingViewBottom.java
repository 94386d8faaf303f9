package cn.ralvitor.ecalendar.common;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * List footer that shows "loading more": a spinner and a text, and beside them the footer's own
 * text once a list sets one. The row holding both is the part whose visibility the list controls;
 * the footer itself keeps its place.
 */
public class LoadingViewBottom extends LinearLayout {

    private LinearLayout rowLayout;
    private LinearLayout progressLayout;
    private TextView tipText;
    private TextView messageText;

    public LoadingViewBottom(Context context) {
        super(context);
        init();
    }

    public LoadingViewBottom(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER);
        rowLayout = new LinearLayout(getContext());
        rowLayout.setGravity(Gravity.CENTER);
        progressLayout = new LinearLayout(getContext());
        progressLayout.setOrientation(HORIZONTAL);
        progressLayout.setGravity(Gravity.CENTER);
        int padding = (int) (12 * getResources().getDisplayMetrics().density);
        progressLayout.setPadding(0, padding, 0, padding);
        ProgressBar progressBar = new ProgressBar(getContext(), null, android.R.attr.progressBarStyleSmall);
        progressLayout.addView(progressBar, new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        tipText = new TextView(getContext());
        tipText.setText("正在加载...");
        tipText.setPadding(padding / 2, 0, 0, 0);
        progressLayout.addView(tipText, new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        rowLayout.addView(progressLayout, new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        // Hidden until setText gives it a text, so a footer without one is empty once loading ends.
        messageText = new TextView(getContext());
        messageText.setPadding(padding / 2, padding, 0, padding);
        messageText.setVisibility(View.GONE);
        rowLayout.addView(messageText, new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        addView(rowLayout, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
    }

    /** Shows or hides the spinner and its loading text (View.VISIBLE, View.GONE, ...). */
    public void controlProgressVisibility(int visibility) {
        progressLayout.setVisibility(visibility);
    }

    /** State 0 is loading: the spinner shows; any other state hides it. */
    public void setState(int state) {
        controlProgressVisibility(state == 0 ? View.VISIBLE : View.GONE);
    }

    /** The whole row, for callers that show and hide it themselves. */
    public ViewGroup getControlVisiableVG() {
        return rowLayout;
    }

    /** Sets the footer's text (shown beside the progress while loading, alone after). */
    public void setText(String text) {
        messageText.setText(text);
        messageText.setVisibility(View.VISIBLE);
    }

    public void setTextColor(int color) {
        tipText.setTextColor(color);
        messageText.setTextColor(color);
    }
}
