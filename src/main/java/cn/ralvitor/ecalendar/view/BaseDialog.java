package cn.ralvitor.ecalendar.view;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

/**
 * Base of the app's picker dialogs: a title-less dialog whose own layout root is its whole face
 * (setThemeAttr: the window is made transparent and as wide as the screen).
 */
public class BaseDialog extends Dialog {

    public BaseDialog(Context context) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
    }

    public BaseDialog(Context context, int themeResId) {
        super(context, themeResId);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
    }

    /** The layout root draws the dialog: no window background, full width. */
    public void setThemeAttr(ViewGroup root) {
        Window window = getWindow();
        if (window != null) {
            window.setBackgroundDrawable(new ColorDrawable(0));
            window.getDecorView(); // a floating window's decor, once installed, would reset the size to wrap_content
            window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        }
        if (root != null) {
            root.setClickable(true);
        }
    }
}
