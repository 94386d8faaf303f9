/*
 * Opens ConfigureNote2x2Activity directly when the storage permission check passes. Otherwise it
 * starts ECalendar with extras naming that screen as the page to open, and it finishes itself in
 * both cases.
 */
package cn.ralvitor.ecalendar.settings;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.Nullable;

import cn.ralvitor.ecalendar.ECalendar;
import cn.ralvitor.ecalendar.SplashView2;
import cn.ralvitor.ecalendar.common.permission.PermissionUtils;

public class CheckPermissionActivity extends Activity {
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (PermissionUtils.checkStoragePermiss(this)) {
            startActivity(new Intent(this, ConfigureNote2x2Activity.class));
        }else{
            // Without the permission the flow goes through ECalendar, carrying the code 7 and the
            // target class as extras.
            Intent i = new Intent(this, ECalendar.class);
            i.putExtra(SplashView2.startActivityWhenFinis_str, 7);//7配置便签
            i.putExtra(SplashView2.PAGE_GO_TO, ConfigureNote2x2Activity.class);
            startActivity(i);
        }
        finish();
    }
}
