package cn.ralvitor.ecalendar.manager;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import cn.ralvitor.ecalendar.common.ApplicationManager;
import cn.ralvitor.ecalendar.common.EFragmentActivity;
import cn.ralvitor.ecalendar.life.R;

final class MarketOpenClickListener implements View.OnClickListener {
    final EFragmentActivity activity;

    MarketOpenClickListener(EFragmentActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Opens this app's store page. If no app handles market links, startActivity throws and a
        // toast is shown instead.
        try {
            Uri uri = Uri.parse("market://details?id=" + activity.getPackageName());
            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
            activity.startActivity(intent);
        } catch (Exception e) {
            CommonUtils.Toast(ApplicationManager.appContext, activity.getString(R.string.sorry_has_no_market));
            e.printStackTrace();
        }
    }
}
