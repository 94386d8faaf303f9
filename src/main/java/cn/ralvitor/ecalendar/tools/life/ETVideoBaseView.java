package cn.ralvitor.ecalendar.tools.life;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

/**
 * 视频播放视图的基类: MediaPlayerManager 在播放结束、出错或换播其它视频时调用 resetInit,
 * 让视图回到未播放时的样子(封面、播放按钮).
 */
public abstract class ETVideoBaseView extends RelativeLayout {

    public ETVideoBaseView(Context context) {
        super(context);
    }

    public ETVideoBaseView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ETVideoBaseView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public abstract void resetInit();
}
