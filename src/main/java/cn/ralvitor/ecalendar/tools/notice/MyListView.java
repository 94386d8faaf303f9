package cn.ralvitor.ecalendar.tools.notice;

import android.content.Context;
import android.util.AttributeSet;

/**
 * 提醒、记事、待办列表所用的列表：即life.MyListView（布局与绑定以此名引用）
 */
public class MyListView extends cn.ralvitor.ecalendar.tools.life.MyListView {

    public MyListView(Context context) {
        super(context);
    }

    public MyListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MyListView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
