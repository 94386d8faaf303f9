package cn.ralvitor.ecalendar.tools.life.message;

import cn.ralvitor.ecalendar.common.customviews.KeyboardListenRelativeLayout;

class SecondActivityKeyboardListener implements KeyboardListenRelativeLayout.OnKeyboardStateChangedListener {
    final LifeMessageSecondActivity activity;

    SecondActivityKeyboardListener(LifeMessageSecondActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onKeyboardStateChanged(int state) {
        switch (state) {
            // Only state -2 is handled, posting message 1; every other state is ignored.
            case -2:
                activity.messageHandler.sendEmptyMessage(1);
                break;
        }
    }
}
