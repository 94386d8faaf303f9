// Stand-in for the app's customised Xiaomi OAuth authorize screen (handed to the Xiaomi sign-in
// SDK through setCustomizedAuthorizeActivityClass): the Xiaomi sign-in service is not had here,
// so the screen answers cancelled at once.
package cn.ralvitor.ecalendar.sync.account;

import android.app.Activity;
import android.os.Bundle;

public class XiaomiTokenActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setResult(RESULT_CANCELED);
        finish();
    }
}
