package cn.ralvitor.ecalendar.widget;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.TextView;

import cn.ralvitor.ecalendar.R;
import cn.ralvitor.ecalendar.common.AppPreferences;

/**
 * Shown when the note widget is set up while the notebook is locked (password or pattern): the
 * widget cannot show notes. The check box turns this notice off for later.
 */
public class Widget_Note_Dialog extends Activity implements View.OnClickListener {

    private CheckBox noMoreCheck;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (!AppPreferences.getInstance(this).getIsWidgetDialogShow()) {
            finish();
            return;
        }
        setContentView(R.layout.widget_note_dialog);
        ((TextView) findViewById(R.id.textView2)).setText(getString(R.string.notEncrypt) + "，桌面小部件不显示记事内容");
        noMoreCheck = (CheckBox) findViewById(R.id.ckb_notice_dialog_set);
        noMoreCheck.setText("不再提示");
        findViewById(R.id.ckb_notice_dialog_layout).setOnClickListener(this);
        Button ok = (Button) findViewById(R.id.button1);
        ok.setText(R.string.btn_ok);
        ok.setOnClickListener(this);
        Button cancel = (Button) findViewById(R.id.button2);
        cancel.setText(R.string.btn_cancel);
        cancel.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.ckb_notice_dialog_layout) {
            noMoreCheck.setChecked(!noMoreCheck.isChecked());
        } else if (id == R.id.button1) {
            if (noMoreCheck.isChecked()) {
                AppPreferences.getInstance(this).setIsWidgetDialogShow(false);
            }
            finish();
        } else if (id == R.id.button2) {
            finish();
        }
    }
}
