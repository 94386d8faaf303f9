/*
 * Relays a launch to another app: onCreate builds launchIntent from the packageName and
 * appActivityName extras, and once the window gains focus it starts that intent after 50 ms and
 * then finishes itself. The value "baidu" opens a web page instead of a component.
 */
package cn.ralvitor.ecalendar.settings;

import android.content.ComponentName;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;

import cn.ralvitor.ecalendar.R;
import cn.ralvitor.ecalendar.common.EFragmentActivity;
import cn.ralvitor.ecalendar.manager.CommonUtils;

public class ThirdPartyProxyActivity extends EFragmentActivity {

    final Intent launchIntent = new Intent();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = this.getIntent();
        String packageName = intent.getStringExtra("packageName");
        String appActivityName = intent.getStringExtra("appActivityName");

        if (packageName.equals("baidu")) {
            Uri baiduUri = Uri.parse("http://m.baidu.com?from=" + getString(R.string.ecalendar_for_baidu));
            launchIntent.setAction(Intent.ACTION_VIEW);
            launchIntent.setData(baiduUri);
            launchIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        } else if (!packageName.equals("") && !appActivityName.equals("")) {
            launchIntent.setComponent(new ComponentName(packageName, appActivityName));
            launchIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            launchIntent.setAction(Intent.ACTION_MAIN);
            launchIntent.addCategory(Intent.CATEGORY_LAUNCHER);
        }
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        if (hasFocus) {
            // Deferred until focus so the launch happens after this screen is shown.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    try {
                        startActivity(launchIntent);
                    } catch (Exception e) {
                        // A failed launch is only logged; finish still runs, so this screen never
                        // stays open.
                        CommonUtils.printlog("e", "ThirdPartyProxyActivity", e.getMessage());
                    }
                    finish();
                }
            }, 50);
        }
    }

    @Override
    public boolean isUseGestureView() {
        return false;
    }
}
