/*
 * Shows one night radio item fetched by the id passed in the intent. onCreate saves
 * NightRadioManager's current bean and index, wires the title bar and buttons, and requests the
 * item detail. A successful response hides the title bar and a container, parses the data into
 * currentBean and adds a full-screen NightPlayView. A failure shows the error text and hides the
 * share button. A main-looper handler takes the loaded background banner (what 0) and a delayed
 * request to hide the play view's history (what 1). onDestroy restores the saved manager state and
 * sends two broadcasts.
 */
package cn.ralvitor.ecalendar.night;

import com.android.volley.VolleyError;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import de.greenrobot.event.EventBus;

import cn.ralvitor.ecalendar.bean.LifeTimeMainBgBean;
import cn.ralvitor.ecalendar.common.ApiUrls;
import cn.ralvitor.ecalendar.common.AppConstants;
import cn.ralvitor.ecalendar.common.EFragmentActivity;
import cn.ralvitor.ecalendar.common.LoadingView;
import cn.ralvitor.ecalendar.common.callback.HttpRequestHelper;
import cn.ralvitor.ecalendar.manager.CommonUtils;
import cn.ralvitor.ecalendar.manager.ETNetworkCustomView;
import cn.ralvitor.ecalendar.manager.NetworkUtils;
import cn.ralvitor.ecalendar.night.bean.RadioItemBean;
import cn.ralvitor.ecalendar.tools.share.ShareDialog;

import cn.ralvitor.ecalendar.life.R;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class NightPlayActivity extends EFragmentActivity implements View.OnClickListener {
    ETNetworkCustomView imgBanner;
    // Play View
    NightPlayView playView;
    // Data
    RadioItemBean currentBean = null;

    /**
     * Snapshot of NightRadioManager's static state, taken in onCreate before showRadioDetail
     * overwrites currentBean, and put back in onDestroy.
     */
    private RadioItemBean originalBean = null;
    private int originalIndex;
    ViewGroup rootLayout, titleBar;
    View btnBack, btnShare;
    LoadingView loadingView;
    TextView tvError;

    /**
     * Bound to the main looper, so messages from NightBgHelper, which is given this handler, and
     * the delayed what 1 message are handled on the UI thread.
     */
    private Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 0:
                    LifeTimeMainBgBean bgBean = (LifeTimeMainBgBean) msg.obj;
                    // The banner can arrive before showRadioDetail creates playView, so the dialog
                    // background is set only if playView exists, while the banner image is updated
                    // either way.
                    if (imgBanner != null && bgBean != null) {
                        if (playView != null) {
                            playView.setDialogBgUrl(bgBean.banner);
                        }
                        imgBanner.setImageUrl(bgBean.banner, R.drawable.night_banner_default);
                    }
                    break;
                case 1:
                    if (playView != null) {
                        playView.showHistory(false);
                    }
                    break;
                default:
                    break;
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_play_night);
        EventBus.getDefault().register(this);
        // Must run before loadRadioDetail, whose success path replaces
        // NightRadioManager.currentBean.
        originalBean = NightRadioManager.currentBean;
        originalIndex = NightRadioManager.currentIndex;
        initViews();
        setClickListeners();
        adjustTitleBar();
        // A missing extra gives id 0, which is still appended to the request URL.
        long tmpRadioId = getIntent().getLongExtra("night_radio_id", 0);
        loadRadioDetail(tmpRadioId);
    }

    private void setClickListeners() {
        btnBack.setOnClickListener(this);
        btnShare.setOnClickListener(this);
    }

    private void initViews() {
        rootLayout = findViewById(R.id.root);
        loadingView = findViewById(R.id.load_view);
        tvError = findViewById(R.id.tv_empty);
        tvError.setVisibility(View.GONE);
        titleBar = findViewById(com.bytedance.sdk.openadsdk.R.id.title_bar);
        btnBack = findViewById(R.id.ib_back);
        btnShare = findViewById(R.id.btn_share_v);
        imgBanner = findViewById(R.id.iv_bg);
    }

    void loadNightBg() {
        NightBgHelper.getNightBg(getApplicationContext(), handler);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ib_back:
                close();
                break;
            case R.id.btn_share_v:
                // Share does nothing until a successful detail load has set currentBean.
                if (currentBean == null)
                    return;
                ShareDialog shareDialog = new ShareDialog(this);
                shareDialog.setShareContent(currentBean.title, currentBean.author, currentBean.cover,
                        currentBean.share_link);
                // The custom text joins title and author with a double dash, e.g. "Title——Author".
                shareDialog.setCustomText(currentBean.title + "——" + currentBean.author);
                shareDialog.show();
                break;
            default:
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        // The action string doubles as an extra key carrying false, and the NEXT extra carries
        // true.
        Intent mIntent = new Intent("cn.ralvitor.ecalendar.life_CN.ETOUCH.ECALENDAR.NIGHTTALK.CANCLE");
        mIntent.putExtra("cn.ralvitor.ecalendar.life_CN.ETOUCH.ECALENDAR.NIGHTTALK.CANCLE", false);
        mIntent.putExtra("cn.ralvitor.ecalendar.life_CN.ETOUCH.ECALENDAR.NIGHTTALK.NEXT", true);
        sendBroadcast(mIntent);
        // Restored between the two broadcasts, so receivers of the second one see the original
        // bean and index.
        NightRadioManager.currentIndex = originalIndex;
        NightRadioManager.currentBean = originalBean;
        sendBroadcast(new Intent("cn.ralvitor.ecalendar.life_CN.ETOUCH.ECALENDAR.NIGHTTALK.NEX_UI"));
    }

    @Override
    public boolean isUseGestureView() {
        return false;
    }

    /**
     * EventBus calls this on the main thread for each posted PlayStatus. It replays currentBean
     * through playSpecial without looking at the status, and does nothing before the detail has
     * loaded.
     */
    public void onEventMainThread(PlayStatus status) {
        if (currentBean != null && playView != null) {
            playView.playSpecial(currentBean);
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        long newId = intent.getLongExtra("night_radio_id", 0);
    }

    private void loadRadioDetail(long radioId) {
        if (loadingView != null) {
            loadingView.showLoading();
        }
        HashMap<String, String> map = new HashMap<>();
        // Common parameters are added first, because app_sign is derived from the map as it stands
        // at this point and is then stored in it under app_sign.
        NetworkUtils.addParameter4Request(this, map);
        String appSign = CommonUtils.getTheAppSign(map);
        map.put("app_sign", appSign);
        HttpRequestHelper.doNetWorkGetByString("NightPlayActivity", this, ApiUrls.GET_RADIO_DETAIL + radioId, map,
                new HttpRequestHelper.StringResponseListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        if (loadingView != null) {
                            loadingView.dismiss();
                        }
                        if (tvError != null) {
                            tvError.setVisibility(View.VISIBLE);
                        }
                        if (btnShare != null) {
                            btnShare.setVisibility(View.GONE);
                        }
                    }

                    @Override
                    public void onResponse(String jsonStr) {
                        if (loadingView != null) {
                            loadingView.dismiss();
                        }
                        try {
                            // The background is requested on every HTTP success, even when the
                            // status is not 1000 or the JSON fails to parse.
                            loadNightBg();
                            JSONObject object = new JSONObject(jsonStr);
                            int status = object.optInt("status");
                            // Only status 1000 counts as success. Any other status, or malformed
                            // JSON, goes through onErrorResponse(null), which shows the error text
                            // and hides share.
                            if (status == 1000) {
                                titleBar.setVisibility(View.GONE);
                                findViewById(com.google.android.material.R.id.container).setVisibility(View.GONE);


                                JSONObject dataObj = object.optJSONObject("data");
                                // This local shadows the field; the next line stores it on the
                                // activity so share and PlayStatus events can use it.
                                RadioItemBean currentBean = RadioItemBean.parseJson(dataObj);
                                NightPlayActivity.this.currentBean = currentBean;
                                showRadioDetail(currentBean);
                            } else {
                                onErrorResponse(null);
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                            onErrorResponse(null);
                        }
                    }

                    @Override
                    public void onAsyncResponse(String result) {

                    }
                });
    }

    private void adjustTitleBar() {
        // When the flag is set, the title bar gets the full screen width and a height of the
        // status bar plus 46 dp. For example, a 24 px status bar at density 3 gives about 24 + 138
        // = 162 px.
        if (isNeedSetRootViewProperty) {
            RelativeLayout.LayoutParams params =
                    new RelativeLayout.LayoutParams(
                            AppConstants.main_screenWidth,
                            CommonUtils.getStatusBarHeight(this) + CommonUtils
                                    .dip2px(this, 46.0F));
            findViewById(com.bytedance.sdk.openadsdk.R.id.title_bar).setLayoutParams(params);
        }
        titleBar.setBackgroundColor(AppConstants.theme_TextColor);
    }


    void showRadioDetail(RadioItemBean mItem) {
        // Overwrites the manager's shared bean; onDestroy puts the saved one back.
        NightRadioManager.currentBean = mItem;
        playView =
                new NightPlayView(this);
        // The player's back action closes the activity in the same way as the title-bar back
        // button.
        playView.setOnActionListener(new NightActionAdapter() {
            @Override
            public void onClickBack() {
                super.onClickBack();
                NightPlayActivity.this.close();
            }
        });
        ViewGroup.LayoutParams layoutParams =
                new ViewGroup.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        rootLayout.addView(playView, layoutParams);
        // Hides the play view's history 200 ms later through the handler's what 1 case instead of
        // calling showHistory directly.
        handler.sendEmptyMessageDelayed(1, 200);
    }
}
