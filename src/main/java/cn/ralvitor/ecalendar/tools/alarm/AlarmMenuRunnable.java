package cn.ralvitor.ecalendar.tools.alarm;

import cn.ralvitor.ecalendar.common.BitmapSaver;

class AlarmMenuRunnable implements Runnable {
    final AlarmMenuCallback menuCallback;

    AlarmMenuRunnable(AlarmMenuCallback menuCallback) {
        this.menuCallback = menuCallback;
    }

    /**
     * Saves the fragment's shareImage through BitmapSaver with code 12. It is posted to the UI
     * thread when the share dialog opens.
     */
    @Override
    public void run() {
        BitmapSaver.saveBitmap(menuCallback.longPressListener.fragment.context,
                menuCallback.longPressListener.fragment.shareImage, 12);
    }
}
