package cn.ralvitor.ecalendar.tools.notebook;

import android.app.Activity;
import android.view.View;

import cn.ralvitor.ecalendar.bean.EcalendarTableNoteBook;
import cn.ralvitor.ecalendar.bean.MemoBean;

/**
 * 备忘录的日期面板: 用 NoteDateEditor 弹出日期和时间, 选好的值由 getMemo 取回。
 */
public class NotebookPanel {
    private final NoteDateEditor editor;
    private final EcalendarTableNoteBook noteBook = new EcalendarTableNoteBook();
    private MemoBean memo = new MemoBean();

    public NotebookPanel(Activity activity) {
        editor = new NoteDateEditor(activity);
    }

    public void setNoteData(MemoBean data) {
        memo = data;
        noteBook.syear = data.year;
        noteBook.smonth = data.month;
        noteBook.sdate = data.date;
        noteBook.shour = data.hour;
        noteBook.sminute = data.minute;
        editor.setContentBean(noteBook);
    }

    /**
     * 在信息按钮下弹出面板
     */
    public void setInfoButton(View infoButton) {
        editor.show(infoButton);
    }

    /**
     * 面板中的日期和时间, 其余字段取自 setNoteData 传入的备忘录
     */
    public MemoBean getMemo() {
        MemoBean result = new MemoBean();
        result.year = noteBook.syear;
        result.month = noteBook.smonth;
        result.date = noteBook.sdate;
        result.hour = noteBook.shour;
        result.minute = noteBook.sminute;
        result.infoType = memo.infoType;
        result.infoName = memo.infoName;
        result.infoValue = memo.infoValue;
        result.infoExtra = memo.infoExtra;
        return result;
    }

    public boolean isShowing() {
        return editor.isShowing();
    }

    public void hide() {
        editor.dismiss();
    }
}
