/*
 * Runs a QZone share from the extras of the intent that started it, then closes itself.
 * startQZoneShare copies a caller's intent and points it at this activity. onCreate hands that
 * intent to handleShareIntent, which fills a ShareDialog and its static shareUtils and calls
 * doShare. It then sets shareStarted, so the next onPause calls close.
 */
package cn.ralvitor.ecalendar.tools.share;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import cn.ralvitor.ecalendar.common.EFragmentActivity;
import cn.ralvitor.ecalendar.life.R;

public class QZoneShareActivity extends EFragmentActivity {

    private boolean shareStarted = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        handleShareIntent(getIntent());
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // A pause before any share began, for example when the "share" extra is missing, leaves
        // the activity open.
        if (shareStarted) {
            close();
        }
    }

    public static void startQZoneShare(Activity context, Intent intent) {
        // Copying keeps every share extra of the caller's intent while only the target component
        // changes.
        Intent i = new Intent(intent);
        i.setClass(context.getApplicationContext(), QZoneShareActivity.class);
        context.startActivity(i);
    }

    private void handleShareIntent(Intent intent) {
        // Without a true "share" extra nothing is shared and shareStarted stays false.
        if (intent == null || !intent.getBooleanExtra("share", false)) {
            return;
        }
        String con = intent.getStringExtra("share_content");
        String des = intent.getStringExtra("share_des");
        // When the extra is absent, the default QZone share drawable is used.
        int draw = intent.getIntExtra("share_drawable_id", R.drawable.share_qzone_default);
        String img = intent.getStringExtra("share_pic");
        String link = intent.getStringExtra("share_link");
        ShareDialog shareDialog = new ShareDialog(this);
        shareDialog.markExtraFlag();
        shareDialog.dismiss();
        shareDialog.prepareShow();
        shareDialog.setShareContentWithCode(con, des, draw, link);
        // A network image is set only when share_pic is non-empty.
        if (!TextUtils.isEmpty(img)) {
            ShareDialog.shareUtils.setShareNetImg(img);
        }
        ShareDialog.shareUtils.doShare("qq_zone");
        shareStarted = true;
    }
}
