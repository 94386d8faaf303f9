// Stand-in for the web sign-in of the outside platforms (Sina Weibo, QQ, Renren, Baidu; extra
// "oauthType" 1..4) that this screen hosted: those sign-in services are not had here, so the
// screen answers cancelled (RESULT_CANCELED) at once and stores no token.
package cn.ralvitor.ecalendar.sync.account;

import android.app.Activity;
import android.os.Bundle;

public class OauthManagerActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setResult(RESULT_CANCELED);
        finish();
    }
}
