/*
 * Full-screen share page for one image passed in the intent. It shows the image, paints a blurred
 * copy of it as the page background and offers a row of channel buttons. On create it reads the
 * image URL and wires the views. It then prepares a ShareDialog on the application manager's
 * current activity, using the image and a random caption from a string array. That dialog is
 * dismissed at once; after that the buttons use only its static shareUtils, calling doShare with a
 * channel key and then closing the screen. A missing URL or a missing host activity finishes the
 * screen straight away.
 */
package cn.ralvitor.ecalendar.tools.share;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.ralvitor.ecalendar.R;
import cn.ralvitor.ecalendar.common.EFragmentActivity;
import cn.ralvitor.ecalendar.common.customviews.ETIconButtonTextView;
import cn.ralvitor.ecalendar.common.ImageCompressor;
import cn.ralvitor.ecalendar.manager.ETNetworkImageView;
import cn.ralvitor.ecalendar.manager.CommonUtils;
import cn.ralvitor.ecalendar.tools.life.BitmapUtils;

public class ShareScreenImageActivity extends EFragmentActivity implements View.OnClickListener {

    private RelativeLayout topBar;
    private RelativeLayout rootLayout;

    private TextView titleView;

    private ETIconButtonTextView backButton;

    private ETNetworkImageView bgImage;

    /**
     * Read from the "image_url" extra in onCreate before initViews runs, because initData finishes
     * the screen when it is empty.
     */
    private String imageUrl;

    private String shareTexts[];

    /**
     * Never shown to the user: it is built, flagged and dismissed in initViews before the share
     * buttons are used.
     */
    private ShareDialog shareDialog;

    public LinearLayout ll_sms;

    public LinearLayout ll_WeiXin_pyq;

    public LinearLayout ll_WeiXin_py;

    public LinearLayout ll_Sina;

    public LinearLayout ll_Tencent;

    public LinearLayout ll_QZone;
    public LinearLayout ll_shareOther;
    public LinearLayout ll_life;

    @Override
    public boolean isScreenshotShare() {
        return false;
    }

    private void initViews() {
        topBar = (RelativeLayout) findViewById(R.id.top_bar);
        setThemeAttr(topBar);
        rootLayout = (RelativeLayout) findViewById(R.id.root_view);
        titleView = (TextView) findViewById(R.id.tv_title);
        backButton = (ETIconButtonTextView) findViewById(R.id.btn_close);
        CommonUtils.setNavIconColor(backButton, getApplicationContext());
        CommonUtils.setNavTitleColor(titleView, getApplicationContext());
        backButton.setOnClickListener(this);
        bgImage = (ETNetworkImageView) findViewById(R.id.nvi_bg);
        ll_sms = (LinearLayout) findViewById(R.id.ll_sms);
        ll_WeiXin_py = (LinearLayout) findViewById(R.id.ll_WeiXin_py);
        ll_WeiXin_pyq = (LinearLayout) findViewById(R.id.ll_WeiXin_pyq);
        ll_Sina = (LinearLayout) findViewById(R.id.ll_Sina);
        ll_Tencent = (LinearLayout) findViewById(R.id.ll_Tencent);
        ll_QZone = (LinearLayout) findViewById(R.id.ll_QZone);
        ll_shareOther = (LinearLayout) findViewById(R.id.ll_shareOther);
        ll_life = (LinearLayout) findViewById(R.id.ll_life);
        ll_sms.setOnClickListener(this);
        ll_WeiXin_py.setOnClickListener(this);
        ll_WeiXin_pyq.setOnClickListener(this);
        ll_Sina.setOnClickListener(this);
        ll_Tencent.setOnClickListener(this);
        ll_QZone.setOnClickListener(this);
        ll_shareOther.setOnClickListener(this);
        ll_life.setOnClickListener(this);
        // Caption pool from resources; initData picks one entry at random.
        shareTexts = getResources().getStringArray(R.array.share_words);

        // Without a current activity the ShareDialog has no host, so the screen finishes instead
        // of preparing a share.
        if (myApplicationManager.currentActivity() == null) {
            finish();
        } else {
            shareDialog = new ShareDialog(myApplicationManager.currentActivity());
            // The dialog is flagged, dismissed and prepared without ever appearing. Later doShare
            // calls from this screen's own buttons run after this setup and after setShareContent
            // in initData.
            shareDialog.markForceFlag();
            shareDialog.dismiss();
            shareDialog.prepareShow();
            initData();
        }
    }

    @Override
    public void finish() {
        super.finish();
        // Runs on every exit, including the back key, an empty URL and the no-host case, so all of
        // them use the same transition override.
        overridePendingTransition(-1, -1);
    }

    public void initData() {
        // A null or empty URL leaves nothing to show or share, so the screen closes.
        if (TextUtils.isEmpty(imageUrl)) {
            finish();
            return;
        }
        bgImage.setImageUrl(imageUrl, -1);
        // Math.random() is in [0, 1), so flooring its product with the length gives a valid index.
        // With 5 captions, a draw of 0.93 gives 4.65, which becomes index 4.
        int i = (int) (Math.random() * shareTexts.length);
        // The first and last arguments are empty; only the caption and the image URL are set for
        // sharing.
        shareDialog.setShareContent("", shareTexts[i], imageUrl, "");
        try {
            // blurred, downscaled copy of the shared image as the page background
            ImageCompressor compressor = new ImageCompressor();
            Bitmap map = compressor.compressWithBoundsPicture(imageUrl, 720.0f, 1920.0f);
            map = BitmapUtils.createScaledBitmap(map, 10);
            map = BitmapUtils.doBlur(map, 8, true);
            // setBackground exists from Jelly Bean on, and older releases need
            // setBackgroundDrawable. Both branches build the same drawable from the blurred
            // bitmap.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                BitmapDrawable ddd = new BitmapDrawable(map);
                rootLayout.setBackground(ddd);
            } else {
                BitmapDrawable ddd = new BitmapDrawable(map);
                rootLayout.setBackgroundDrawable(ddd);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onClick(View v) {
        // Every branch, including the default, ends in close(), so one tap on any share button
        // starts one share and leaves the screen.
        switch (v.getId()) {
            case R.id.btn_close:
                close();
                break;
            case R.id.ll_WeiXin_pyq:
                ShareDialog.shareUtils.doShare("pyq");
                close();
                break;
            case R.id.ll_WeiXin_py:
                ShareDialog.shareUtils.doShare("wx");
                close();
                break;
            case R.id.ll_Sina:
                ShareDialog.shareUtils.doShare("weibo");
                close();
                break;
            case R.id.ll_Tencent:
                ShareDialog.shareUtils.doShare("qq");
                close();
                break;
            case R.id.ll_QZone:
                ShareDialog.shareUtils.doShare("qq_zone");
                close();
                break;
            // The SMS button and the generic "other" button pass the same channel key, so both
            // take the same share path.
            case R.id.ll_sms:
                ShareDialog.shareUtils.doShare("other_share_type");
                close();
                break;
            case R.id.ll_life:
                ShareDialog.shareUtils.doShare("life_circle");
                close();
                break;
            case R.id.ll_shareOther:
                ShareDialog.shareUtils.doShare("other_share_type");
                close();
                break;
            default:
                close();
                break;
        }
    }

    @Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_share_screen);
        // This runs before initViews, so the currentActivity() lookup there happens after this
        // screen has been removed from the manager.
        myApplicationManager.removeActivity(this);
        imageUrl = getIntent().getStringExtra("image_url");
        initViews();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back is handled on key-down and consumed, finishing directly and skipping the base
        // class's back handling; other keys pass through.
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK
                && event.getAction() == KeyEvent.ACTION_DOWN) {
            finish();
            return true;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }

	@Override
	public boolean isUseGestureView() {
		return false;
	}
}
