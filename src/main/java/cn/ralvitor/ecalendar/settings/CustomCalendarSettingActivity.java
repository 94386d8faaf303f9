/*
 * Hub screen for calendar personalisation with four entries, each paired with a circular preview
 * image. onCreate wires the entries and sets a badge count from the launching intent once.
 * onResume reloads the background preview, the show-type info and the current skin every time the
 * screen returns, so changes made in the opened screens appear on return.
 */
package cn.ralvitor.ecalendar.settings;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.ralvitor.ecalendar.R;
import cn.ralvitor.ecalendar.common.AppSettings;
import cn.ralvitor.ecalendar.common.EFragmentActivity;
import cn.ralvitor.ecalendar.common.customviews.ETIconButtonTextView;
import cn.ralvitor.ecalendar.manager.CommonUtils;
import cn.ralvitor.ecalendar.manager.ETNetworkImageView;
import cn.ralvitor.ecalendar.settings.skin.DiySkinActivity;
import cn.ralvitor.eloader.image.ETImageView;

public class CustomCalendarSettingActivity extends EFragmentActivity implements OnClickListener {
    private LinearLayout rootLayout;
    private ETIconButtonTextView backButton;

    /**
     * Slots 0 to 3 pair each clickable entry with the preview at the same index. Slot 3 opens
     * weather notification settings, and the others open DiySkinActivity.
     */
    private View[] skinEntryViews = new View[4];
    private ETNetworkImageView[] skinPreviews = new ETNetworkImageView[4];
    private TextView showTypeText, skinNameText, badgeText;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_customc_calendar);
        init();
    }

    private void init() {

        rootLayout = (LinearLayout) findViewById(R.id.ll_root);
        backButton = (ETIconButtonTextView) findViewById(R.id.btn_back);
        backButton.setOnClickListener(this);

        skinEntryViews[0] = findViewById(R.id.rl_2_general);
        skinEntryViews[1] = findViewById(R.id.rl_2_showtype);
        skinEntryViews[2] = findViewById(R.id.rl_2_skinrep);
        skinEntryViews[3] = findViewById(R.id.rl_2_alarm);

        // 点击事件
        skinEntryViews[0].setOnClickListener(this);
        skinEntryViews[1].setOnClickListener(this);
        skinEntryViews[2].setOnClickListener(this);
        skinEntryViews[3].setOnClickListener(this);

        skinPreviews[0] = (ETNetworkImageView) findViewById(R.id.iv_2_general);
        skinPreviews[0].setDisplayMode(ETImageView.DisplayMode.CIRCLE);
        skinPreviews[1] = (ETNetworkImageView) findViewById(R.id.iv_2_showtype);
        skinPreviews[1].setDisplayMode(ETImageView.DisplayMode.CIRCLE);
        skinPreviews[2] = (ETNetworkImageView) findViewById(R.id.iv_2_skinrep);
        skinPreviews[2].setDisplayMode(ETImageView.DisplayMode.CIRCLE);
        skinPreviews[3] = (ETNetworkImageView) findViewById(R.id.iv_2_alarm);
        skinPreviews[3].setDisplayMode(ETImageView.DisplayMode.CIRCLE);
        showTypeText = (TextView) findViewById(R.id.tv_showtpe);
        skinNameText = (TextView) findViewById(R.id.tv_skin_title);
        badgeText = (TextView) findViewById(R.id.tv_badge);

        // The badge comes from the launching intent. A value above 99 shows "99+" (150 becomes
        // "99+"), 1 to 99 shows the string as passed, and 0 or less hides the badge. The extra
        // must be a decimal integer string, since parseInt throws on null or other text.
        String num = getIntent().getStringExtra("personlize_num");
        int thenum = Integer.parseInt(num);
        if (thenum > 0) {
            badgeText.setVisibility(View.VISIBLE);
            if (thenum > 99) {
                badgeText.setText("99+");
            } else {
                badgeText.setText(num);
            }
        } else {
            badgeText.setVisibility(View.GONE);
        }
        CommonUtils.setNavIconColor(backButton, this);
        CommonUtils.setNavTitleColor((TextView) findViewById(R.id.tv_title), this);
    }

    /**
     * 本地背景图
     */
    private void loadUserBackground() {
        // Uses the user's own background bitmap when there is one. Otherwise a 100x100 bitmap
        // filled with the user background colour is drawn as the preview.
        Bitmap userBgBitmap = myApplicationManager.getUserBgBitmap();
        if (null != userBgBitmap) {
            skinPreviews[0].setImageBitmap(Bitmap.createBitmap(userBgBitmap));
        } else {
            Bitmap bg = Bitmap.createBitmap(100, 100, Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(bg);
            canvas.drawColor(myApplicationManager.getUserBgColor());
            skinPreviews[0].setImageBitmap(bg);
        }
    }

    @Override
    public void onClick(View v) {
        if (v == backButton) {
            finish();
        } else if (v == skinEntryViews[0]) {
            Intent it = new Intent(this, DiySkinActivity.class);
            // Entries 0 and 2 open the same activity, told apart by type 0 and type 1, while entry
            // 1 opens it with no type extra. Tapping entry 0 also hides the badge, and only init
            // shows it again.
            it.putExtra("type", 0);
            startActivity(it);
            badgeText.setVisibility(View.GONE);
        } else if (v == skinEntryViews[1]) {
            startActivity(new Intent(this, DiySkinActivity.class));
        } else if (v == skinEntryViews[2]) {
            Intent it = new Intent(this, DiySkinActivity.class);
            it.putExtra("type", 1);
            startActivity(it);
        } else if (v == skinEntryViews[3]) {
            Intent it = new Intent(this, WeatherNotificationSettingActivity.class);
            startActivity(it);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every return to the screen, so edits made in the opened activities show up
        // without recreating this one.
        setTheme(rootLayout);
        loadUserBackground();
        updateCalendarShowTypeInfo();
        refreshSkinInfo();
    }

    private void refreshSkinInfo() {
        String url = AppSettings.getInstance(this).getusedSkinDir();
        // An empty skin directory falls back to the bundled default image. Otherwise that image is
        // passed as the fallback resource for the URL load.
        if (TextUtils.isEmpty(url)) {
            skinPreviews[2].setImageResource(R.drawable.dafult_skin_item_img);
        } else {
            skinPreviews[2].setImageUrl(url, R.drawable.dafult_skin_item_img);
        }
        String skinName = AppSettings.getInstance(this).getusedSkin();
        // An empty skin name shows the default skin label instead.
        if (TextUtils.isEmpty(skinName)) {
            skinNameText.setText(R.string.defualtskin);
        } else {
            skinNameText.setText(skinName);
        }
    }

    public void updateCalendarShowTypeInfo() {
        // Show type 1 selects the first model image and the "now" label. Any other value selects
        // the lunar image and label.
        if (myPreferences.getCalendarShowType() == 1) {
            skinPreviews[1].setImageResource(R.drawable.first_start_model);
            showTypeText.setText(R.string.calendar_show_now);
        } else {
            skinPreviews[1].setImageResource(R.drawable.first_start_model2);
            showTypeText.setText(R.string.calendar_show_lunar);
        }
    }
}
