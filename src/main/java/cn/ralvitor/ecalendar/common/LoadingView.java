package cn.ralvitor.ecalendar.common;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * Covers a screen part while its data loads. It shows one of three states: loading (spinner and
 * tip), empty (a no-data text) and error (a retry text: a click on it calls the
 * LoadingClickListener and goes back to loading). It stays hidden until a show call, unless the
 * layout sets its visibility.
 */
public class LoadingView extends FrameLayout {

    private static final int STATE_LOADING = 0;
    private static final int STATE_EMPTY = 1;
    private static final int STATE_ERROR = 2;

    private ProgressBar progressBar;
    private TextView tipText;
    private CharSequence loadingText = "正在加载...";
    private CharSequence emptyText = "暂无数据";
    private CharSequence errorText = "加载失败，点击重试";
    private int state = STATE_LOADING;
    /** When true, making the view visible puts it in the loading state. */
    private boolean autoAnim = true;
    private LoadingClickListener clickListener;

    public LoadingView(Context context) {
        super(context);
        init(null);
    }

    public LoadingView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(attrs);
    }

    private void init(AttributeSet attrs) {
        LinearLayout content = new LinearLayout(getContext());
        content.setOrientation(LinearLayout.VERTICAL);
        content.setGravity(Gravity.CENTER);
        progressBar = new ProgressBar(getContext());
        content.addView(progressBar, new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT,
                LayoutParams.WRAP_CONTENT));
        tipText = new TextView(getContext());
        tipText.setGravity(Gravity.CENTER);
        tipText.setPadding(0, 16, 0, 0);
        content.addView(tipText, new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT,
                LayoutParams.WRAP_CONTENT));
        addView(content, new FrameLayout.LayoutParams(LayoutParams.WRAP_CONTENT,
                LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        // Touches do not reach the views below while it is shown.
        setClickable(true);
        // A caller's own click listener replaces the retry handling.
        setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                retry();
            }
        });
        applyState(STATE_LOADING);
        boolean layoutSetsVisibility = attrs != null
                && attrs.getAttributeValue("http://schemas.android.com/apk/res/android", "visibility") != null;
        if (!layoutSetsVisibility) {
            super.setVisibility(View.GONE);
        }
    }

    private void applyState(int newState) {
        state = newState;
        if (newState == STATE_LOADING) {
            progressBar.setVisibility(View.VISIBLE);
            tipText.setText(loadingText);
        } else if (newState == STATE_EMPTY) {
            progressBar.setVisibility(View.GONE);
            tipText.setText(emptyText);
        } else {
            progressBar.setVisibility(View.GONE);
            tipText.setText(errorText);
        }
    }

    private void retry() {
        if (state == STATE_ERROR && clickListener != null) {
            applyState(STATE_LOADING);
            clickListener.startLoading();
        }
    }

    @Override
    public void setVisibility(int visibility) {
        if (visibility == View.VISIBLE && autoAnim && getVisibility() != View.VISIBLE) {
            applyState(STATE_LOADING);
        }
        super.setVisibility(visibility);
    }

    public void showLoading() {
        applyState(STATE_LOADING);
        super.setVisibility(View.VISIBLE);
    }

    public void showEmpty() {
        applyState(STATE_EMPTY);
        super.setVisibility(View.VISIBLE);
    }

    public void showError() {
        applyState(STATE_ERROR);
        super.setVisibility(View.VISIBLE);
    }

    public void dismiss() {
        super.setVisibility(View.GONE);
    }

    public boolean isShowing() {
        return getVisibility() == View.VISIBLE;
    }

    public boolean isShowLoading() {
        return isShowing() && state == STATE_LOADING;
    }

    /** Sets the tip shown while loading. */
    public void setText(CharSequence text) {
        loadingText = text;
        if (state == STATE_LOADING) {
            tipText.setText(text);
        }
    }

    public void setText(int resId) {
        setText(getContext().getText(resId));
    }

    /** Sets the text of the empty state. */
    public void setEmptyText(String text) {
        emptyText = text;
        if (state == STATE_EMPTY) {
            tipText.setText(text);
        }
    }

    /** Sets the text of the error state. */
    public void setErrorText(String text) {
        errorText = text;
        if (state == STATE_ERROR) {
            tipText.setText(text);
        }
    }

    public void setAutoAnim(boolean autoAnim) {
        this.autoAnim = autoAnim;
    }

    /** The listener is called when the user clicks the error state to retry. */
    public void setClicklistener(LoadingClickListener listener) {
        this.clickListener = listener;
    }

    public interface LoadingClickListener {
        void startLoading();
    }

    public interface LoadingListener {
        void onRetry();
    }
}
