/*
 * Watches global layout passes to detect the soft keyboard opening for a CustomUGCRelativeLayout.
 * It works only while the layout's waitingForKeyboard flag is set. On the first detection it
 * clears that flag, unregisters itself, stores the height and notifies the layout's
 * keyboardListener, so each registration fires at most once.
 */
package cn.ralvitor.ecalendar.tools.ugc;

import android.graphics.Rect;
import android.view.View;
import android.view.ViewTreeObserver;

import cn.ralvitor.ecalendar.common.MLog;

class KeyboardVisibilityListener implements ViewTreeObserver.OnGlobalLayoutListener {
    final CustomUGCRelativeLayout layout;
    final View view;

    KeyboardVisibilityListener(CustomUGCRelativeLayout layout, View view) {
        this.layout = layout;
        this.view = view;
    }

    @Override
    public void onGlobalLayout() {
        // Layout passes are ignored unless the layout has asked to wait for the keyboard.
        if(layout.waitingForKeyboard) {
            Rect r = new Rect();
            view.getWindowVisibleDisplayFrame(r);
            int screenHeight = view.getRootView().getHeight();
            // The part of the root view below the visible window frame is taken as the keyboard
            // height.
            int heightDiff = screenHeight - r.bottom;
            MLog.d("heightDifference--->" + heightDiff);
            // 可见区域比根视图矮出四分之一以上时视为软键盘已弹出
            boolean isKeyboardShown = heightDiff > screenHeight / 4;
            if(isKeyboardShown) {
                layout.waitingForKeyboard = false;
                // Removing itself stops further checks; the flag is cleared first as well.
                view.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                layout.keyboardHeight = heightDiff;
                layout.postInvalidate();
                if(layout.keyboardListener != null) {
                    layout.keyboardListener.onKeyboardShown(layout.keyboardHeight, screenHeight);
                }
            }
        }

    }
}
