/*
 * Shows the pairing result for two people, A and B, whose sign keys, sexes, names and avatar URLs
 * arrive as intent extras written by setIntentData. onCreate finds the views and fills each
 * person's card from the extras. It then starts requestPairData, which fetches the pairing from a
 * web service on a worker thread and parses it into pairBean. The thread reports back only through
 * ActivityHandler: message 1 runs showResult on the main thread to draw the scores and texts, and
 * message 2 only hides the loading view. Sharing opens a share dialog whose link comes from
 * pairBean and posts a delayed screenshot.
 */
package cn.ralvitor.ecalendar.tools.astro;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import cn.ralvitor.ecalendar.R;
import cn.ralvitor.ecalendar.bean.AstroPairBean;
import cn.ralvitor.ecalendar.common.EFragmentActivity;
import cn.ralvitor.ecalendar.common.LoadingView;
import cn.ralvitor.ecalendar.common.ScreenShotUtil;
import cn.ralvitor.ecalendar.common.customviews.ETIconButtonTextView;
import cn.ralvitor.ecalendar.common.TongjiHelper;
import cn.ralvitor.ecalendar.manager.ETNetworkImageView;
import cn.ralvitor.ecalendar.manager.CommonUtils;
import cn.ralvitor.ecalendar.manager.NetworkUtils;
import cn.ralvitor.ecalendar.tools.share.ShareDialog;
import cn.ralvitor.eloader.image.ETImageView;

import java.lang.ref.WeakReference;
import java.net.URLEncoder;
import java.text.DecimalFormat;
import java.util.Hashtable;
import java.util.Random;

import org.json.JSONObject;

public class AstroPairNextActivity extends EFragmentActivity implements View.OnClickListener {
    private LoadingView loadingView;
    ActivityHandler handler;
    String aHoroscope;
    String aSex;
    String aName;
    String bHoroscope;
    String bSex;
    String bName;
    String aAvatarUrl;
    String bAvatarUrl;
    /**
     * Positions in signKeys found from aHoroscope and bHoroscope; they stay 0 when no key matches,
     * and the same index picks from signNames, signDescriptions and signIconIds, so all four
     * arrays must keep one order.
     */
    private int aSignIndex;
    private int bSignIndex;
    private String[] signKeys;
    private String[] signNames;
    private String[] signDescriptions;
    private RelativeLayout rootLayout;
    private ScrollView scrollView;
    private ImageView resultImage;
    private ShareDialog shareDialog;
    private ETIconButtonTextView backButton;
    private Button shareButton;
    private ETIconButtonTextView shareIconButton;
    private View aBackgroundView;
    private View bBackgroundView;
    private ImageView aSignImage;
    private ImageView bSignImage;
    private ETNetworkImageView aAvatarImage;
    private ETNetworkImageView bAvatarImage;
    private TextView aNameText;
    private TextView bNameText;
    private TextView aHoroscopeText;
    private TextView bHoroscopeText;
    private TextView aSignText;
    private TextView bSignText;
    private TextView scoreText;
    private AstroProgressView loveProgress;
    private AstroProgressView auoProgress;
    private AstroProgressView wedProgress;
    private AstroProgressView kinshipProgress;
    private LinearLayout fashionLayout;
    private LinearLayout loveLayout;
    private LinearLayout messageLayout;
    private TextView fashionText;
    private TextView loveText;
    private TextView messageText;
    private TextView loveValueText;
    private TextView auoValueText;
    private TextView wedValueText;
    private TextView kinshipValueText;
    /**
     * Filled by the worker thread in requestPairData before message 1 is sent; showResult reads it
     * on the main thread, and the share action reads its url.
     */
    AstroPairBean pairBean;
    private String[] shareTitles;
    private String[] shareContents;
    /**
     * Twelve sign icons in the same order as the horoscope_keys array, indexed by aSignIndex and
     * bSignIndex.
     */
    private int[] signIconIds = new int[]{R.drawable.astro_aries, R.drawable.astro_taurus, R.drawable.astro_gemini, R.drawable.astro_cancer, R.drawable.astro_leo, R.drawable.astro_virgo, R.drawable.astro_libra, R.drawable.astro_scorpio, R.drawable.astro_sagittarius, R.drawable.astro_capicorn, R.drawable.astro_aquarius, R.drawable.astro_pisces};

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_astro_pair_next);
        init();
        requestPairData();
    }

    /**
     * Order matters: the extras and string arrays must be loaded and every view found before
     * bindSignViews reads them, and the handler must exist before onCreate calls requestPairData.
     */
    private void init() {
        this.shareTitles = getResources().getStringArray(R.array.share_title_array);
        this.shareContents = getResources().getStringArray(R.array.share_content_array);
        this.pairBean = new AstroPairBean();
        // Must run before bindSignViews, which reads these fields to fill both cards.
        readIntentExtras();
        this.handler = new ActivityHandler(this);
        this.signKeys = getResources().getStringArray(R.array.horoscope_keys);
        this.signNames = getResources().getStringArray(R.array.horoscope_names);
        this.signDescriptions = getResources().getStringArray(R.array.horoscope_descs);
        this.rootLayout = (RelativeLayout) findViewById(R.id.rootLayout);
        setThemeAttr(this.rootLayout);
        this.scrollView = (ScrollView) findViewById(R.id.scrollView);
        this.backButton = (ETIconButtonTextView) findViewById(R.id.iconButton_back);
        this.shareButton = (Button) findViewById(R.id.btn_share);
        this.shareIconButton = (ETIconButtonTextView) findViewById(R.id.iconButton_share);
        this.resultImage = (ImageView) findViewById(R.id.image_result);
        this.aBackgroundView = findViewById(R.id.background_a);
        this.bBackgroundView = findViewById(R.id.background_b);
        // setLayerType exists only from API 11, so older versions skip putting the two background
        // views on software layers.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
            this.aBackgroundView.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
            this.bBackgroundView.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        }
        this.aSignImage = (ImageView) findViewById(R.id.image_a_sign);
        this.bSignImage = (ImageView) findViewById(R.id.image_b_sign);
        this.aAvatarImage = (ETNetworkImageView) findViewById(R.id.image_a_avatar);
        this.bAvatarImage = (ETNetworkImageView) findViewById(R.id.image_b_avatar);
        // Both avatars are drawn cropped to a circle.
        this.aAvatarImage.setDisplayMode(ETImageView.DisplayMode.CIRCLE);
        this.bAvatarImage.setDisplayMode(ETImageView.DisplayMode.CIRCLE);
        this.aNameText = (TextView) findViewById(R.id.text_a_name);
        this.bNameText = (TextView) findViewById(R.id.text_b_name);
        this.aHoroscopeText = (TextView) findViewById(R.id.text_a_horoscope);
        this.bHoroscopeText = (TextView) findViewById(R.id.text_b_horoscope);
        this.aSignText = (TextView) findViewById(R.id.text_a_sign);
        this.bSignText = (TextView) findViewById(R.id.text_b_sign);
        this.scoreText = (TextView) findViewById(R.id.text_score);
        this.loveProgress = (AstroProgressView) findViewById(R.id.progress_love);
        this.auoProgress = (AstroProgressView) findViewById(R.id.progress_auo);
        this.wedProgress = (AstroProgressView) findViewById(R.id.progress_wed);
        this.kinshipProgress = (AstroProgressView) findViewById(R.id.progress_kinship);
        this.fashionLayout = (LinearLayout) findViewById(R.id.layout_fashion);
        this.loveLayout = (LinearLayout) findViewById(R.id.layout_love);
        this.messageLayout = (LinearLayout) findViewById(R.id.layout_message);
        this.fashionText = (TextView) findViewById(R.id.text_fashion);
        this.loveText = (TextView) findViewById(R.id.text_love);
        this.messageText = (TextView) findViewById(R.id.text_message);
        this.loveValueText = (TextView) findViewById(R.id.text_love_value);
        this.auoValueText = (TextView) findViewById(R.id.text_auo_value);
        this.wedValueText = (TextView) findViewById(R.id.text_wed_value);
        this.kinshipValueText = (TextView) findViewById(R.id.text_kinship_value);
        this.loadingView = (LoadingView) findViewById(R.id.loadingView);
        bindSignViews();
        this.backButton.setOnClickListener(this);
        this.shareButton.setOnClickListener(this);
        this.shareIconButton.setOnClickListener(this);
    }

    /**
     * Keys match those written by setIntentData; a missing extra leaves its field null, which
     * bindSignViews skips field by field.
     */
    private void readIntentExtras() {
        this.aHoroscope = getIntent().getStringExtra("aHoroscope");
        this.aSex = getIntent().getStringExtra("aSex");
        this.aName = getIntent().getStringExtra("aName");
        this.aAvatarUrl = getIntent().getStringExtra("aAvatar");
        this.bHoroscope = getIntent().getStringExtra("bHoroscope");
        this.bSex = getIntent().getStringExtra("bSex");
        this.bName = getIntent().getStringExtra("bName");
        this.bAvatarUrl = getIntent().getStringExtra("bAvatar");
    }

    /**
     * When the network is unavailable nothing happens: no request, no handler message, and the
     * loading view is left untouched.
     */
    private void requestPairData() {
        if (CommonUtils.isNetworkAvailable(this)) {
            this.loadingView.setVisibility(View.VISIBLE);
            // The request runs off the main thread; its outcome comes back only as handler message
            // 1 (success) or 2 (any failure).
            Thread myThread = new Thread() {
                @Override
                public void run() {
                    try {
                        // The request has a single query parameter, horoscope, whose value is all
                        // inputs packed into one JSON string.
                        Hashtable<String, String> popHt = new Hashtable<>();
                        JSONObject popJson = new JSONObject();
                        popJson.put("aHoroscope", AstroPairNextActivity.this.aHoroscope);
                        popJson.put("aSex", AstroPairNextActivity.this.aSex);
                        // Names are URL-encoded as UTF-8 inside the JSON; a null name makes encode
                        // throw, which lands in the catch below and sends message 2.
                        popJson.put("aName", URLEncoder.encode(AstroPairNextActivity.this.aName, "UTF-8"));
                        // The avatar keys are added only for non-empty URLs, so null and empty are
                        // both left out of the request.
                        if (!TextUtils.isEmpty(AstroPairNextActivity.this.aAvatarUrl)) {
                            popJson.put("aAvatar", AstroPairNextActivity.this.aAvatarUrl);
                        }
                        popJson.put("bHoroscope", AstroPairNextActivity.this.bHoroscope);
                        popJson.put("bSex", AstroPairNextActivity.this.bSex);
                        popJson.put("bName", URLEncoder.encode(AstroPairNextActivity.this.bName, "UTF-8"));
                        if (!TextUtils.isEmpty(AstroPairNextActivity.this.bAvatarUrl)) {
                            popJson.put("bAvatar", AstroPairNextActivity.this.bAvatarUrl);
                        }
                        popHt.put("horoscope", popJson.toString());
                        String result = NetworkUtils.getInstance().doGetAsString("http://api.example/Ecalender/api/horoscopePei", popHt);
                        // An empty response sends message 2, which hides the loading view.
                        if (!TextUtils.isEmpty(result)) {
                            JSONObject json = new JSONObject(result);
                            // Only status 1000 counts as success; any other status, or a missing
                            // one that optInt reads as 0, sends message 2.
                            if (json.optInt("status") == 1000) {
                                JSONObject dataJson = json.optJSONObject("data");
                                // pairBean is written on this worker thread, and the main thread
                                // reads it only after message 1 arrives.
                                AstroPairNextActivity.this.pairBean.parseJson(dataJson);
                                AstroPairNextActivity.this.handler.sendEmptyMessage(1);
                            } else {
                                AstroPairNextActivity.this.handler.sendEmptyMessage(2);
                            }
                        } else {
                            AstroPairNextActivity.this.handler.sendEmptyMessage(2);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        AstroPairNextActivity.this.handler.sendEmptyMessage(2);
                    }
                }
            };
            myThread.start();
        }
    }

    /**
     * Runs on the main thread from message 1. It fills the four index values, an overall score
     * with its result image and four rings, then shows or hides each of the three text sections
     * depending on whether its text is empty.
     */
    private void showResult() {
        this.loadingView.setVisibility(View.GONE);
        try {
            // Without exponent the score block keeps its layout defaults and only the text
            // sections are filled.
            if (this.pairBean.exponent != null) {
                this.loveValueText.setText(this.pairBean.exponent.love);
                this.auoValueText.setText(this.pairBean.exponent.auo);
                this.wedValueText.setText(this.pairBean.exponent.wed);
                this.kinshipValueText.setText(this.pairBean.exponent.kinship);
                // average of the four values (0-10) as a percentage
                double score = (Float.parseFloat(this.pairBean.exponent.love) + Float.parseFloat(this.pairBean.exponent.auo) + Float.parseFloat(this.pairBean.exponent.wed) + Float.parseFloat(this.pairBean.exponent.kinship)) / 4.0d * 10.0d;
                // For example love 8, auo 6, wed 7 and kinship 9 sum to 30, average 7.5 and score
                // 75.0, which picks the good image; exactly 50.0 also counts as good.
                if (score >= 50.0d) {
                    this.resultImage.setImageResource(R.drawable.pair_result_good);
                } else {
                    this.resultImage.setImageResource(R.drawable.pair_result_bad);
                }
                // Pattern .0 keeps one decimal and forces no integer digit, so 75 shows as 75.0%
                // while 0.5 shows as .5%.
                DecimalFormat df = new DecimalFormat(".0");
                this.scoreText.setText(df.format(score) + "%");
                // Each ring gets the raw 0-10 value with its own color; AstroProgressView turns
                // that value into an arc angle.
                this.loveProgress.setStrokeColorAndValue(getResources().getColor(R.color.trans_red), Float.parseFloat(this.pairBean.exponent.love));
                this.auoProgress.setStrokeColorAndValue(getResources().getColor(R.color.trans_black), Float.parseFloat(this.pairBean.exponent.auo));
                this.wedProgress.setStrokeColorAndValue(getResources().getColor(R.color.trans_orange), Float.parseFloat(this.pairBean.exponent.wed));
                this.kinshipProgress.setStrokeColorAndValue(getResources().getColor(R.color.trans_blue), Float.parseFloat(this.pairBean.exponent.kinship));
            }
            if (TextUtils.isEmpty(this.pairBean.fashion)) {
                this.fashionLayout.setVisibility(View.GONE);
            } else {
                this.fashionLayout.setVisibility(View.VISIBLE);
                this.fashionText.setText(this.pairBean.fashion);
            }
            if (TextUtils.isEmpty(this.pairBean.love)) {
                this.loveLayout.setVisibility(View.GONE);
            } else {
                this.loveLayout.setVisibility(View.VISIBLE);
                this.loveText.setText(this.pairBean.love);
            }
            // This early return is the last section, so it skips nothing but the message text.
            if (TextUtils.isEmpty(this.pairBean.message)) {
                this.messageLayout.setVisibility(View.GONE);
                return;
            }
            this.messageLayout.setVisibility(View.VISIBLE);
            this.messageText.setText(this.pairBean.message);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Matches each person's sign key against signKeys ignoring case, then shows that sign's name,
     * description and icon, the avatar URL with a default placeholder, and the name.
     */
    private void bindSignViews() {
        int i;
        try {
            // For a null key the name and description texts are not set; for a key that matches
            // nothing the index stays 0, so the first entry's texts are shown.
            if (this.aHoroscope != null) {
                for (i = 0; i < this.signKeys.length; i++) {
                    if (this.signKeys[i].toLowerCase().equals(this.aHoroscope.toLowerCase())) {
                        this.aSignIndex = i;
                        break;
                    }
                }
                this.aHoroscopeText.setText(this.signNames[this.aSignIndex]);
                this.aSignText.setText(this.signDescriptions[this.aSignIndex]);
            }
            // Set even when aHoroscope is null, so the icon at aSignIndex (0 unless matched)
            // always appears.
            this.aSignImage.setImageResource(this.signIconIds[this.aSignIndex]);
            if (this.aAvatarUrl != null) {
                this.aAvatarImage.setImageUrl(this.aAvatarUrl, R.drawable.person_default);
            }
            if (this.aName != null) {
                this.aNameText.setText(this.aName);
            }
            // Same steps for person B, with the same fallback to index 0.
            if (this.bHoroscope != null) {
                for (i = 0; i < this.signKeys.length; i++) {
                    if (this.signKeys[i].toLowerCase().equals(this.bHoroscope.toLowerCase())) {
                        this.bSignIndex = i;
                        break;
                    }
                }
                this.bHoroscopeText.setText(this.signNames[this.bSignIndex]);
                this.bSignText.setText(this.signDescriptions[this.bSignIndex]);
            }
            this.bSignImage.setImageResource(this.signIconIds[this.bSignIndex]);
            if (this.bAvatarUrl != null) {
                this.bAvatarImage.setImageUrl(this.bAvatarUrl, R.drawable.person_default);
            }
            if (this.bName != null) {
                this.bNameText.setText(this.bName);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Logs a page-view statistics event on every resume, not only on first display.
        TongjiHelper.eventTongji("page_view", -5L, 5, 0, "", "");
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Drops any pending result messages and the delayed screenshot so none of them runs after
        // destruction.
        this.handler.removeCallbacksAndMessages(null);
    }

    /**
     * Callers fill the launch intent through this so the keys always match readIntentExtras;
     * aAvatar and bAvatar may be null or empty, and are then left out of the request.
     */
    public static void setIntentData(Intent i, String aHoroscope, String aSex, String aName, String aAvatar, String bHoroscope, String bSex, String bName, String bAvatar) {
        i.putExtra("aHoroscope", aHoroscope);
        i.putExtra("aSex", aSex);
        i.putExtra("aName", aName);
        i.putExtra("aAvatar", aAvatar);
        i.putExtra("bHoroscope", bHoroscope);
        i.putExtra("bSex", bSex);
        i.putExtra("bName", bName);
        i.putExtra("bAvatar", bAvatar);
    }

    /**
     * Back closes the page. Both share controls log a share event with different ids, then run the
     * same share flow.
     */
    @Override
    public void onClick(View v) {
        if (v == this.backButton) {
            close();
        } else if (v == this.shareButton || v == this.shareIconButton) {
            try {
                if (v == this.shareButton) {
                    TongjiHelper.eventTongji("share", -5002L, 5, 0, "", "");
                } else {
                    TongjiHelper.eventTongji("share", -5001L, 5, 0, "", "");
                }
                // The random index is bounded by shareTitles' length but used on shareContents, so
                // shareContents must hold at least as many entries as shareTitles.
                int shareRanInt = new Random().nextInt(this.shareTitles.length);
                // One dialog is created on first share and reused on later taps.
                if (this.shareDialog == null) {
                    this.shareDialog = new ShareDialog(this);
                }
                // The screenshot runs 100 ms after this handler returns, so it comes after show()
                // below has been called.
                this.handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        ScreenShotUtil.shoot(AstroPairNextActivity.this);
                    }
                }, 100);
                String shareTitle = "";
                // The title stays empty unless both names are non-empty; the format string
                // receives A's name first, then B's.
                if (!(TextUtils.isEmpty(this.aName) || TextUtils.isEmpty(this.bName))) {
                    shareTitle = String.format(getString(R.string.share_astro_pair_title), new Object[]{this.aName, this.bName});
                }
                // The link is pairBean.url from the server response, with the app icon as the
                // share image.
                this.shareDialog.setShareContentWithCode(shareTitle, this.shareContents[shareRanInt], R.drawable.ic_launcher, this.pairBean.url);
                this.shareDialog.setCustomText(shareTitle);
                this.shareDialog.show();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Static, with only a weak reference to the activity, so pending messages do not keep a
     * destroyed activity alive; once the reference is cleared, every message does nothing.
     */
    static class ActivityHandler extends Handler {
        private WeakReference<AstroPairNextActivity> activityRef;

        public ActivityHandler(AstroPairNextActivity act) {
            this.activityRef = new WeakReference<>(act);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // 1 means pairBean is filled and ready to show; 2 means the request failed and only
            // the spinner is hidden.
            switch (msg.what) {
                case 1:
                    if (this.activityRef.get() != null) {
                        this.activityRef.get().showResult();
                        return;
                    }
                    return;
                case 2:
                    if (this.activityRef.get() != null) {
                        this.activityRef.get().loadingView.setVisibility(View.GONE);
                        return;
                    }
                    return;
                default:
                    return;
            }
        }
    }
}
