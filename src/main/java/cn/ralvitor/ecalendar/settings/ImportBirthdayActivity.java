/*
 * Hosts a CalendarImportBirthdayView that fills a themed screen under a navigation bar whose icon
 * and title are recoloured, and closes through either the toolbar back button or the Back key.
 * When the launching intent carries isFromHome set to true, the screen sends a "return" event
 * through TongjiHelper as it is destroyed, passing the c_id, md and pos extras from that same
 * intent.
 */
package cn.ralvitor.ecalendar.settings;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.ralvitor.ecalendar.R;
import cn.ralvitor.ecalendar.common.EFragmentActivity;
import cn.ralvitor.ecalendar.common.TongjiHelper;
import cn.ralvitor.ecalendar.common.customviews.ETIconButtonTextView;
import cn.ralvitor.ecalendar.manager.CommonUtils;

public class ImportBirthdayActivity extends EFragmentActivity implements View.OnClickListener {
    private Context context;
    private RelativeLayout rootLayout;
    private CalendarImportBirthdayView birthdayView;
    private LinearLayout container;
    private ETIconButtonTextView backButton;
    private boolean fromHome = false;

    @Override
    public void onClick(View v) {
        // Only the back button is registered with this listener, and clicking it just closes the
        // screen.
        if (v == backButton) {
            finish();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        fromHome = getIntent().getBooleanExtra("isFromHome", false);
        setContentView(R.layout.activity_import_birthday);
        context = this;
        rootLayout = (RelativeLayout) findViewById(R.id.rl_root);
        setTheme(rootLayout);
        // The import view is built in code and added to the container so that it fills it in both
        // directions.
        birthdayView = new CalendarImportBirthdayView(context, false);
        container = (LinearLayout) findViewById(R.id.linearlayout);
        backButton = (ETIconButtonTextView) findViewById(R.id.button1);
        backButton.setOnClickListener(this);
        container.addView(birthdayView, new LinearLayout.LayoutParams
                (ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        CommonUtils.setNavIconColor(backButton, this);
        CommonUtils.setNavTitleColor((TextView) findViewById(R.id.textView1), this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The extras are read at destruction time from the original intent, falling back to md 1,
        // c_id -2 and an empty pos when they are absent.
        if (fromHome) {
            int md = getIntent().getIntExtra("md", 1);
            int cId = getIntent().getIntExtra("c_id", -2);
            String pos = getIntent().getStringExtra("pos");
            TongjiHelper.eventTongji("return", cId, md, 0, TextUtils.isEmpty(pos) ? "" : pos, "");
        }
    }

    /**
     * Back closes the screen and is consumed; every other key is passed to the default handling.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            finish();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
