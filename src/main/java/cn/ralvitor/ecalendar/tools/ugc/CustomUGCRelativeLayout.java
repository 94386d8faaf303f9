package cn.ralvitor.ecalendar.tools.ugc;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

/**
 * 编辑页的根布局：第一次弹出软键盘时量出键盘高度并通知监听者
 */
public class CustomUGCRelativeLayout extends RelativeLayout {
    /** 还未量到键盘高度 */
    boolean waitingForKeyboard = true;
    int keyboardHeight = 0;
    OnKeyboardListener keyboardListener;
    private KeyboardVisibilityListener layoutListener;

    public interface OnKeyboardListener {
        void onKeyboardShown(int keyboardHeight, int screenHeight);
    }

    public CustomUGCRelativeLayout(Context context) {
        super(context);
    }

    public CustomUGCRelativeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CustomUGCRelativeLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (waitingForKeyboard && layoutListener == null) {
            layoutListener = new KeyboardVisibilityListener(this, this);
            getViewTreeObserver().addOnGlobalLayoutListener(layoutListener);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        if (layoutListener != null) {
            getViewTreeObserver().removeOnGlobalLayoutListener(layoutListener);
            layoutListener = null;
        }
        super.onDetachedFromWindow();
    }
}
