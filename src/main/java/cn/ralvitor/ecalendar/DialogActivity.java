/*
 * finish() runs in every case, so nothing is ever shown; when the app is already in front, the
 * user simply returns to the current screen. Foreground state comes from ApplicationManager.
 */
package cn.ralvitor.ecalendar;

import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import cn.ralvitor.ecalendar.common.ApplicationManager;

/**
 * 若应用不在前台则打开主界面，随后关闭自身
 */

public class DialogActivity extends AppCompatActivity {
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (!ApplicationManager.getInstance().isRunningForeground()) {
            Intent intent = new Intent(this, ECalendar.class);
            startActivity(intent);
        }
        finish();
    }
}
