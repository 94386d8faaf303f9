package cn.ralvitor.ecalendar.tools.systemcalendar.under4;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Button;

/**
 * 日历列表项右侧的开关按钮：每次点击切到下一个状态
 */
public class MultiStateButton extends Button {
    private int state = 0;
    private int stateCount = 2;

    public MultiStateButton(Context context) {
        super(context);
    }

    public MultiStateButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean performClick() {
        state = (state + 1) % stateCount;
        setSelected(state != 0);
        return super.performClick();
    }

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state % stateCount;
        setSelected(this.state != 0);
    }
}
