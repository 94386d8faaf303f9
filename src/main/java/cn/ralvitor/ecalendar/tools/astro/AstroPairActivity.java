/*
 * Screen for pairing two people by star sign. Each side, a and b, has a name field, a circular
 * avatar and a wheel whose position indexes horoscopeNames; confirming saves the pair to
 * preferences and opens AstroPairNextActivity with side a marked sex "1" and side b "0". The
 * form's starting values come from the caller's userInfo extra plus the logged-in account
 * (home-page type), or from the last saved pair (any other type). A list of sample pairs is shown
 * first from a local cache and then from a network fetch; both pass through parseAndCache and
 * reach the views through ActivityHandler messages. Avatars are picked, cropped into tempImagePath
 * and uploaded on a worker thread, and the resulting URL goes to the side recorded in pickTarget.
 */
package cn.ralvitor.ecalendar.tools.astro;

import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.FileProvider;

import cn.ralvitor.ecalendar.R;
import cn.ralvitor.ecalendar.bean.AstroDemoPairBean;
import cn.ralvitor.ecalendar.bean.AstroUserPairBean;
import cn.ralvitor.ecalendar.common.AppConstants;
import cn.ralvitor.ecalendar.common.EFragmentActivity;
import cn.ralvitor.ecalendar.common.TongjiHelper;
import cn.ralvitor.ecalendar.common.customviews.ETIconButtonTextView;
import cn.ralvitor.ecalendar.common.libs.LoadingProgressDialog;
import cn.ralvitor.ecalendar.manager.CommonUtils;
import cn.ralvitor.ecalendar.manager.ETNetworkImageView;
import cn.ralvitor.ecalendar.manager.NetworkUtils;
import cn.ralvitor.ecalendar.manager.RemindCacheManager;
import cn.ralvitor.ecalendar.manager.UploadHelper;
import cn.ralvitor.ecalendar.nongliManager.CnNongLiManager;
import cn.ralvitor.ecalendar.sync.AccountInfoStore;
import cn.ralvitor.ecalendar.sync.account.LoginStatus;
import cn.ralvitor.ecalendar.tools.astro.wheelview.WheelView;
import cn.ralvitor.ecalendar.tools.notebook.imagelvjing.DealImageActivity;
import cn.ralvitor.eloader.image.ETImageView;

import java.io.File;
import java.lang.ref.WeakReference;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Implements View.OnClickListener itself, so one onClick serves the buttons, the avatar areas and
 * every inflated list row.
 */
public class AstroPairActivity extends EFragmentActivity implements View.OnClickListener {
    public static final int TYPE_DEFAULT = 0;
    public static final int TYPE_HOME_PAGE = 1;
    /**
     * Also used as the RemindCacheManager key under which the sample-pair response is stored and
     * read back.
     */
    private final String tag = "AstroPairActivity";
    private RelativeLayout rootLayout;
    private WheelView aWheel;
    private WheelView bWheel;
    private AstroWheelAdapter aAdapter;
    private AstroWheelAdapter bAdapter;
    private ImageView swapButton;

    private ETIconButtonTextView closeButton;
    private ETIconButtonTextView menuButton;
    private RelativeLayout aAvatarLayout;
    private RelativeLayout bAvatarLayout;
    private ETNetworkImageView aAvatarImage;
    private ETNetworkImageView bAvatarImage;
    private EditText aNameEdit;
    private EditText bNameEdit;
    /**
     * Filled from three resource arrays. A wheel position is used directly as an index into
     * horoscopeNames, so the arrays must share order and length.
     */
    private String[] horoscopeNames;
    private String[] wheelLabels;
    private String[] wheelValues;
    /**
     * Indices of the chosen signs for side a and side b. They stay 0 until initUserInfo,
     * getLocalPairData, a swap or a confirm sets them, and they are refreshed from the wheels only
     * when confirm is pressed.
     */
    private int aHoroscopeIndex;
    private int bHoroscopeIndex;
    private Button confirmButton;

    private LinearLayout listContainer;
    private ArrayList<AstroDemoPairBean> demoPairs;
    private LayoutInflater inflater;
    /**
     * Created in init on the main thread, so worker threads post through it and every view change
     * it makes runs on the main thread.
     */
    ActivityHandler handler;
    private LoadingProgressDialog loadingDialog;
    private LinearLayout.LayoutParams itemLayoutParams;
    /**
     * Path the crop output is written to and the upload reads from; openImagePicker sets a new one
     * before each pick.
     */
    String tempImagePath = "";
    /**
     * Side an uploaded avatar belongs to: 0 for a, 1 for b. It is -1 before any avatar area is
     * tapped, and in that state a finished upload updates neither side.
     */
    private int pickTarget = -1;
    private String aAvatarUrl = "";
    private String bAvatarUrl = "";
    /**
     * Read from the "type" extra in onCreate. TYPE_HOME_PAGE fills the form from userInfo and the
     * account; any other value fills it from the saved pair.
     */
    private int pageMode = AstroPairActivity.TYPE_DEFAULT;
    private final int defaultMode = AstroPairActivity.TYPE_DEFAULT;
    private final int homePageMode = AstroPairActivity.TYPE_HOME_PAGE;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_astro_pair);
        pageMode = getIntent().getIntExtra("type", AstroPairActivity.TYPE_DEFAULT);
        // Must run first, because both fill methods and the list code use the views, arrays and
        // handler it creates.
        init();

        if (pageMode == homePageMode) {
            initUserInfo();
        } else {
            getLocalPairData();
        }

        // Cached sample pairs are queued for display at once, and fetchRemoteData may replace them
        // when its response arrives. With no network, only the cached list is shown and a toast
        // appears.
        loadCachedData();
        fetchRemoteData();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Counts a page view each time the screen comes to the foreground, not only on creation.
        TongjiHelper.eventTongji("page_view", -4L, 5, 0, "", "");
    }

    /**
     * Message codes: 1 delivers a parsed sample-pair list, 2 hides the list, 3 shows the loading
     * dialog, 4 carries an uploaded avatar URL, and 5 reports a failed upload.
     */
    static class ActivityHandler extends Handler {
        /**
         * Held weakly so queued messages do not keep a finished activity alive; each case checks
         * for null before touching it.
         */
        private WeakReference<AstroPairActivity> activityRef;

        public ActivityHandler(AstroPairActivity activity) {
            this.activityRef = new WeakReference<>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch(msg.what) {
                case 1:
                    if (activityRef.get() != null) {
                        // demoPairs is replaced here, on the main thread, just before the rows are
                        // rebuilt. This keeps it in step with the row tags that onClick uses as
                        // indices.
                        activityRef.get().demoPairs = (ArrayList<AstroDemoPairBean>) msg.obj;
                        activityRef.get().showPairList();
                    }
                    break;
                case 2:
                    if (activityRef.get() != null) activityRef.get().listContainer.setVisibility(View.GONE);
                    break;
                case 3:
                    if (activityRef.get() != null) activityRef.get().loadingDialog.show();
                    break;
                case 4:
                    if (activityRef.get() != null) {
                        activityRef.get().loadingDialog.dismiss();
                        activityRef.get().showToast(R.string.pic_upload_ok);
                        String url = (String) msg.obj;
                        // pickTarget still holds the side chosen when the avatar area was tapped,
                        // because the picker, crop and upload all run in between. Example: tapping
                        // side b sets 1, so the URL lands in bAvatarImage and bAvatarUrl.
                        if (activityRef.get().pickTarget == 0) {
                            activityRef.get().aAvatarImage.setImageUrl(url, R.drawable.personal_font_portrait_icon);
                            activityRef.get().aAvatarUrl = url;
                        } else if (activityRef.get().pickTarget == 1) {
                            activityRef.get().bAvatarImage.setImageUrl(url, R.drawable.personal_font_portrait_icon);
                            activityRef.get().bAvatarUrl = url;
                        }
                    }
                    break;
                case 5:
                    if (activityRef.get() != null) {
                        activityRef.get().loadingDialog.dismiss();
                        activityRef.get().showToast(R.string.pic_upload_failed);
                    }
                    break;
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Cancelled results are ignored, which leaves the avatar unchanged.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                // Request 0 is the picker started by openImagePicker; only the first path in the
                // "pictures" list is cropped.
                case 0:
                    if (data != null) {
                        ArrayList<String> pathList = data.getStringArrayListExtra("pictures");
                        if (pathList != null && pathList.size() > 0) {
                            String imagePath = pathList.get(0);
                            startPhotoZoom(imagePath);
                        }
                    }
                    break;
                // Request 1 is the crop started by startPhotoZoom. It wrote its output to
                // tempImagePath, so the upload needs nothing from the returned intent.
                case 1:
                    uploadAvatar();
                    break;
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void prepareDestroy() {
        super.prepareDestroy();
        CommonUtils.hideKeyBord(aNameEdit);
    }

    @Override
    public void onClick(View v) {
        // A non-null tag is read as the list index set in showPairList. This check comes before
        // the button comparisons, so any clicked view carrying a tag is handled as a list row.
        if (v.getTag() != null) {
            try {
                int position = (Integer) v.getTag();
                AstroDemoPairBean pairBean = demoPairs.get(position);
                Intent intent = new Intent(AstroPairActivity.this, AstroPairNextActivity.class);
                // A sample pair missing either side opens nothing; a bad index or cast is caught
                // and only logged.
                if (pairBean.aItemBean != null && pairBean.bItemBean != null) {
                    AstroPairNextActivity.setIntentData(intent,
                            pairBean.aItemBean.horoscope, pairBean.aItemBean.sex, pairBean.aItemBean.name, pairBean.aItemBean.avatar,
                            pairBean.bItemBean.horoscope, pairBean.bItemBean.sex, pairBean.bItemBean.name, pairBean.bItemBean.avatar);
                    startActivity(intent);
                }
            } catch(Exception e) {
                e.printStackTrace();
            }
        } else if (v == closeButton) {
            close();
        } else if (v == confirmButton) {
            TongjiHelper.eventTongji("click", -4001L, 5, 0, "", "");
            // Wheel positions are read only here and in swapPair, so scrolling alone never changes
            // the stored indices.
            aHoroscopeIndex = aWheel.getCurrentItem();
            bHoroscopeIndex = bWheel.getCurrentItem();
            // Saved before leaving, so the next default-type visit restores these values through
            // getLocalPairData.
            saveLocalPair();

            CommonUtils.hideKeyBord(aNameEdit);
            Intent intent = new Intent(AstroPairActivity.this, AstroPairNextActivity.class);
            // Side a is always sent with sex "1" and side b with "0", matching the fixed values
            // saveLocalPair stores.
            AstroPairNextActivity.setIntentData(intent,
                    horoscopeNames[aHoroscopeIndex],
                    "1",
                    aNameEdit.getText().toString().trim(),
                    aAvatarUrl,
                    horoscopeNames[bHoroscopeIndex],
                    "0",
                    bNameEdit.getText().toString().trim(),
                    bAvatarUrl);
            startActivity(intent);
        } else if (v == aAvatarLayout) {
            pickTarget = 0;
            openImagePicker();
        } else if (v == bAvatarLayout) {
            pickTarget = 1;
            openImagePicker();
        } else if (v == swapButton) {
            swapPair();
        }
    }

    private void init() {
        loadingDialog = CommonUtils.createLoadingDialog(this, getString(R.string.loading), true);
        // These params give the 1dp divider rows between list items.
        itemLayoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, CommonUtils.dip2px(this, 1));

        demoPairs = new ArrayList<>();
        // The three arrays must be loaded before the adapters below are given their data.
        horoscopeNames = getResources().getStringArray(R.array.horoscope_keys);
        wheelLabels = getResources().getStringArray(R.array.horoscope_wheel_labels);
        wheelValues = getResources().getStringArray(R.array.horoscope_wheel_values);
        inflater = LayoutInflater.from(this.getApplicationContext());
        handler = new ActivityHandler(this);

        rootLayout = findViewById(R.id.rl_root);
        setThemeAttr(rootLayout);

        aWheel = findViewById(R.id.wheel_a);
        bWheel = findViewById(R.id.wheel_b);
        aAdapter = new AstroWheelAdapter(this);
        aAdapter.setData(wheelLabels, wheelValues);
        // Each wheel gets its own adapter over the same labels and values, with the label count as
        // the item count.
        aWheel.setAdapter(aAdapter, wheelLabels.length);
        bAdapter = new AstroWheelAdapter(this);
        bAdapter.setData(wheelLabels, wheelValues);
        bWheel.setAdapter(bAdapter, wheelLabels.length);

        closeButton = findViewById(R.id.btn_close);
        menuButton = findViewById(R.id.btn_menu);

        aAvatarLayout = findViewById(R.id.rl_a_avatar);
        bAvatarLayout = findViewById(R.id.rl_b_avatar);
        aAvatarImage = findViewById(R.id.iv_a_avatar);
        bAvatarImage = findViewById(R.id.iv_b_avatar);
        aAvatarImage.setDisplayMode(ETImageView.DisplayMode.CIRCLE);
        bAvatarImage.setDisplayMode(ETImageView.DisplayMode.CIRCLE);

        aNameEdit = findViewById(R.id.et_a_name);
        bNameEdit = findViewById(R.id.et_b_name);
        confirmButton = findViewById(R.id.btn_confirm);
        listContainer = findViewById(R.id.ll_children);

        swapButton = findViewById(R.id.iv_swap);
        swapButton.setOnClickListener(this);
        closeButton.setOnClickListener(this);
        menuButton.setOnClickListener(this);
        aAvatarLayout.setOnClickListener(this);
        bAvatarLayout.setOnClickListener(this);
        confirmButton.setOnClickListener(this);
    }

    /**
     * Swaps name, avatar URL and sign between the two sides, holding side a's values in
     * temporaries first. Example: with a at wheel position 2 and b at 9, a ends at 9 and b at 2.
     */
    private void swapPair() {
        String tempName = aNameEdit.getText().toString().trim();
        int tempHoroscopeIndex = aWheel.getCurrentItem();
        String tempAvatar = aAvatarUrl;

        aNameEdit.setText(bNameEdit.getText().toString().trim());
        aAvatarUrl = bAvatarUrl;
        aAvatarImage.setImageUrl(aAvatarUrl, R.drawable.personal_font_portrait_icon);
        aHoroscopeIndex = bWheel.getCurrentItem();

        bNameEdit.setText(tempName);

        bAvatarUrl = tempAvatar;
        bAvatarImage.setImageUrl(bAvatarUrl, R.drawable.personal_font_portrait_icon);
        bHoroscopeIndex = tempHoroscopeIndex;

        // The adapters are set again, and only then are the swapped positions applied.
        aWheel.setAdapter(aAdapter, wheelLabels.length);
        bWheel.setAdapter(bAdapter, wheelLabels.length);

        aWheel.setCurrentItem(aHoroscopeIndex);
        bWheel.setCurrentItem(bHoroscopeIndex);

        // Moves each cursor to the end of the swapped name.
        aNameEdit.setSelection(aNameEdit.getText().toString().length());
        bNameEdit.setSelection(bNameEdit.getText().toString().length());
    }

    /**
     * Builds one separator for showPairList, which sizes it with itemLayoutParams when adding it.
     * Software layering is requested only on API 11 and above, where setLayerType exists.
     */
    private View createDividerView() {
        View dividerView = new View(this);
        dividerView.setBackgroundResource(R.drawable.astro_search_divider_bg);
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.HONEYCOMB) {
            dividerView.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        }
        return dividerView;
    }

    private View createItemView() {
        // Inflated with a null parent, so the row root's own layout params are dropped and
        // listContainer supplies the defaults.
        return inflater.inflate(R.layout.astro_pair_list_item, null);
    }

    /**
     * Runs the upload off the main thread and reports only through messages: 3 first, then exactly
     * one of 4 or 5.
     */
    private void uploadAvatar() {
        new Thread() {
            public void run() {
                super.run();
                try {
                    handler.sendEmptyMessage(3);
                    if (new File(tempImagePath).exists()) {
                        JSONObject result = new UploadHelper(AstroPairActivity.this)
                                .doUploadOneImage(tempImagePath);
                        // Success requires "status" to equal the string "1000". A missing file,
                        // any other status or an exception all end in message 5, which dismisses
                        // the dialog.
                        if (result.has("status") && result.getString("status").equals("1000")) {
                            String imageUrl = result.getString("url");
                            Message msg = Message.obtain();
                            msg.what = 4;
                            msg.obj = imageUrl;
                            handler.sendMessage(msg);
                        } else {
                            handler.sendEmptyMessage(5);
                        }
                    } else {
                        handler.sendEmptyMessage(5);
                    }
                } catch(Exception e) {
                    e.printStackTrace();
                    handler.sendEmptyMessage(5);
                }
            };
        }.start();
    }

    private void showToast(int resId) {
        CommonUtils.Toast(this, getString(resId));
    }

    /**
     * Reads the last stored response under this screen's key. Column 2 of the cursor holds the raw
     * JSON, which is parsed with cacheData false so it is not written back. Errors are only
     * logged, and the list is left as it was.
     */
    private void loadCachedData() {
        try {
            RemindCacheManager cacheMgr = RemindCacheManager.open(this);
            Cursor c = cacheMgr.getCache(tag);
            if (c != null) {
                if (c.moveToNext()) {
                    String result = c.getString(2);
                    parseAndCache(result, false);
                }
                c.close();
            }
        } catch(Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Without a network it returns after a toast, so no message is sent and only the cached list
     * is shown.
     */
    private void fetchRemoteData() {
        if (! CommonUtils.isNetworkAvailable(this)) {
            CommonUtils.Toast(this, R.string.string_warnning_format_connect_fail2);
            return;
        }

        new Thread() {
            public void run() {
                try {
                    String url = "http://api.calendar.example/Ecalender/api/horoscopeShili";
                    String result = NetworkUtils.getInstance().doGetAsString(url);
                    // On success this also refreshes the cache. A network or parse exception posts
                    // message 2, which hides the list even if the cache already filled it.
                    parseAndCache(result, true);
                } catch(Exception e) {
                    e.printStackTrace();
                    handler.sendEmptyMessage(2);
                }
            };
        }.start();
    }

    /**
     * Synchronized because it runs on the main thread for cached data and on a worker thread for
     * fetched data. It builds a new list that message 1 hands to the main thread, which replaces
     * demoPairs there. Only a status of 1000 replaces the list.
     * An empty result or any other status posts message 2, which hides the list.
     */
    synchronized void parseAndCache(String result, boolean cacheData) throws JSONException {
        if (! TextUtils.isEmpty(result)) {
            JSONObject rootObj = new JSONObject(result);
            if (rootObj.optInt("status") == 1000) {
                JSONArray arr = rootObj.optJSONArray("data");
                ArrayList<AstroDemoPairBean> pairs = new ArrayList<>();
                // Each element becomes one AstroDemoPairBean in response order, so list indices
                // match the rows built later.
                for (int i=0; i<arr.length(); i++) {
                    JSONObject obj = arr.optJSONObject(i);
                    AstroDemoPairBean pairBean = new AstroDemoPairBean();
                    pairBean.parseJson(obj);
                    pairs.add(pairBean);
                }
                // Only fetched responses are stored, stamped with the current time. Cached input
                // arrives with false, so it is not rewritten.
                if (cacheData)
                    RemindCacheManager.open(this).insertToCache(tag, result, System.currentTimeMillis());
                handler.obtainMessage(1, pairs).sendToTarget();
            } else handler.sendEmptyMessage(2);
        } else handler.sendEmptyMessage(2);
    }

    /**
     * Rebuilds all rows from demoPairs, tagging each row with its index for onClick. Dividers go
     * only between rows, so 3 pairs give 5 children: row, divider, row, divider, row. A side that
     * is null keeps the layout's default text.
     */
    private void showPairList() {
        listContainer.setVisibility(View.VISIBLE);
        listContainer.removeAllViews();
        for (int i=0; i<demoPairs.size(); i++) {
            AstroDemoPairBean pairBean = demoPairs.get(i);
            View itemView = createItemView();
            itemView.setTag(i);
            itemView.setOnClickListener(this);
            TextView aName = itemView.findViewById(R.id.tv_child_a);
            TextView bName = itemView.findViewById(R.id.tv_child_b);
            if (pairBean.aItemBean != null) {
                aName.setText(pairBean.aItemBean.name);
            }
            if (pairBean.bItemBean != null) {
                bName.setText(pairBean.bItemBean.name);
            }
            listContainer.addView(itemView);
            if (i != demoPairs.size()-1) {
                listContainer.addView(createDividerView(), itemLayoutParams);
            }
        }
    }

    /**
     * Stores the current form as JSON in preferences, using the same keys getLocalPairData reads
     * back. Both indices must be valid positions in horoscopeNames, which holds when they come
     * from the wheels and the arrays line up.
     */
    private void saveLocalPair() {
        try {
            JSONObject obj = new JSONObject();
            obj.put("aSex", "1");
            obj.put("aName", aNameEdit.getText().toString().trim());
            obj.put("aHoroscope", horoscopeNames[aHoroscopeIndex]);
            obj.put("aAvatar", aAvatarUrl);
            obj.put("bSex", "0");
            obj.put("bName", bNameEdit.getText().toString().trim());
            obj.put("bHoroscope", horoscopeNames[bHoroscopeIndex]);
            obj.put("bAvatar", bAvatarUrl);
            String value = obj.toString();
            myPreferencesSimple.setAstroPairString(value);
        } catch(Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Fills the form in home-page mode from the "userInfo" extra (name, avatar, astroPosition,
     * sex) and, if the user is logged in, from the account. A missing or unparsable extra leaves
     * empty strings and -1, and a missing sex reads as 0. An unknown sign falls back to 7 for side
     * a and 5 for side b.
     */
    private void initUserInfo() {
        int childSex = -1;
        int childHoroscopePos = -1;
        String childName = "";
        String childAvatar = "";

        // parse child params from intent
        String paramsStr = getIntent().getStringExtra("userInfo");
        if (!TextUtils.isEmpty(paramsStr)) {
            try {
                JSONObject paramsObj = new JSONObject(paramsStr);
                childName = paramsObj.optString("name");
                childAvatar = paramsObj.optString("avatar");
                childHoroscopePos = paramsObj.optInt("astroPosition", -1);
                childSex = paramsObj.optInt("sex");
            } catch(JSONException e) {
                e.printStackTrace();
            }
        }

        if (LoginStatus.isUserLoginSuccess(this)) {
            // User has logged
            AccountInfoStore accountInfoStore = AccountInfoStore.getInstance(this);
            int userSex = accountInfoStore.getUserSex();
            String userNickname = accountInfoStore.getUserNick();
            String userBirth = accountInfoStore.getUserBirth();
            String userAvatar = accountInfoStore.getUserLogo();
            int userBirthType = accountInfoStore.getUserIsNormal();

            // get user horoscope position by user's birth
            int userHoroscopePos = -1;
            // The birth date is parsed as yyyy-MM-dd and read back from the formatter's calendar.
            // Calendar.MONTH is zero-based, so a month field of 03 gives 2, and 1 is added to get
            // 3.
            try {
                if (!TextUtils.isEmpty(userBirth)) {
                    SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
                    sdf.parse(userBirth);
                    Calendar calendar = sdf.getCalendar();
                    int year = calendar.get(Calendar.YEAR);
                    int month = calendar.get(Calendar.MONTH) + 1;
                    int day = calendar.get(Calendar.DAY_OF_MONTH);
                    // A getUserIsNormal value of 1 uses the date as it is. Any other value
                    // converts it with nongliToGongli, whose result holds year, month and day in
                    // slots 0 to 2. On either path, a year failing isYearAvailable or any
                    // exception leaves the position at -1.
                    if (userBirthType == 1) {
                        if (CommonUtils.isYearAvailable(year)) {
                            userHoroscopePos = CommonUtils.getAstroPosition(month, day);
                        }
                    } else {
                        CnNongLiManager cnNongLiManager = new CnNongLiManager();
                        long[] result = cnNongLiManager.nongliToGongli(year, month, day, false);
                        if (CommonUtils.isYearAvailable((int)result[0])) {
                            userHoroscopePos = CommonUtils.getAstroPosition((int)result[1], (int)result[2]);
                        }
                    }
                }
            } catch(Exception e) {
                userHoroscopePos = -1;
            }

            // A user with sex 0 takes side b and the child takes side a; any other value puts the
            // user on side a. Example: userSex 0, no birth date and childHoroscopePos -1 give b
            // index 5 and a index 7.
            if (userSex == 0) {
                bNameEdit.setText(userNickname);
                bAvatarUrl = userAvatar;
                bAvatarImage.setImageUrl(bAvatarUrl, R.drawable.personal_font_portrait_icon);
                bHoroscopeIndex = userHoroscopePos == -1 ? 5 : userHoroscopePos;

                aNameEdit.setText(childName);
                aAvatarUrl = childAvatar;
                aAvatarImage.setImageUrl(aAvatarUrl, R.drawable.personal_font_portrait_icon);
                aHoroscopeIndex = childHoroscopePos == -1 ? 7 : childHoroscopePos;
            } else {
                aNameEdit.setText(userNickname);
                aAvatarUrl = userAvatar;
                aAvatarImage.setImageUrl(aAvatarUrl, R.drawable.personal_font_portrait_icon);
                aHoroscopeIndex = userHoroscopePos == -1 ? 7 : userHoroscopePos;

                bNameEdit.setText(childName);
                bAvatarUrl = childAvatar;
                bAvatarImage.setImageUrl(bAvatarUrl, R.drawable.personal_font_portrait_icon);
                bHoroscopeIndex = childHoroscopePos == -1 ? 5 : childHoroscopePos;
            }
        } else {
            // User didn't logged
            if (childSex == 0) {
                bNameEdit.setText(childName);
                bAvatarUrl = childAvatar;
                bAvatarImage.setImageUrl(bAvatarUrl, R.drawable.personal_font_portrait_icon);
                bHoroscopeIndex = childHoroscopePos == -1 ? 5 : childHoroscopePos;
                aHoroscopeIndex = 7;
            } else {
                aNameEdit.setText(childName);
                aAvatarUrl = childAvatar;
                aAvatarImage.setImageUrl(aAvatarUrl, R.drawable.personal_font_portrait_icon);
                aHoroscopeIndex = childHoroscopePos == -1 ? 7 : childHoroscopePos;
                bHoroscopeIndex = 5;
            }
        }

        // Positions both wheels on the indices chosen above, then moves each cursor to the end of
        // its name.
        aWheel.setCurrentItem(aHoroscopeIndex);
        bWheel.setCurrentItem(bHoroscopeIndex);

        aNameEdit.setSelection(aNameEdit.getText().toString().length());
        bNameEdit.setSelection(bNameEdit.getText().toString().length());
    }

    /**
     * In default mode, restores the last pair saved by saveLocalPair; with nothing stored, the
     * wheels start at 7 for a and 5 for b. Any exception, such as bad JSON, skips the rest,
     * including the wheel positioning.
     */
    public void getLocalPairData() {
        try {
            String pairStr = myPreferencesSimple.getAstroPairString();
            if (! TextUtils.isEmpty(pairStr)) {
                JSONObject pairObj = new JSONObject(pairStr);
                AstroUserPairBean pairBean = new AstroUserPairBean();
                pairBean.parseJson(pairObj);

                aNameEdit.setText(pairBean.aName);
                // Names are matched case-insensitively against horoscope_keys. If nothing
                // matches, the index keeps its previous value.
                for (int i = 0; i < horoscopeNames.length; i++) {
                    if (horoscopeNames[i].toLowerCase().equals(pairBean.aHoroscope.toLowerCase())) {
                        aHoroscopeIndex = i;
                        break;
                    }
                }

                // Nothing sets the indices earlier in default mode, so an unmatched sign leaves
                // the index at 0.
                bNameEdit.setText(pairBean.bName);
                for (int i = 0; i < horoscopeNames.length; i++) {
                    if (horoscopeNames[i].toLowerCase().equals(pairBean.bHoroscope.toLowerCase())) {
                        bHoroscopeIndex = i;
                        break;
                    }
                }

                // The URLs are stored as well as displayed, so a confirm or swap without a new
                // upload keeps the saved avatars.
                aAvatarUrl = pairBean.aAvatar;
                bAvatarUrl = pairBean.bAvatar;
                aAvatarImage.setImageUrl(pairBean.aAvatar, R.drawable.personal_font_portrait_icon);
                bAvatarImage.setImageUrl(pairBean.bAvatar, R.drawable.personal_font_portrait_icon);
            } else {
                aHoroscopeIndex = 7;
                bHoroscopeIndex = 5;
            }

            aWheel.setCurrentItem(aHoroscopeIndex);
            bWheel.setCurrentItem(bHoroscopeIndex);

            aNameEdit.setSelection(aNameEdit.getText().toString().length());
            bNameEdit.setSelection(bNameEdit.getText().toString().length());
        } catch(Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Creates a new target path under AppConstants.tempDir, named by the current time in
     * milliseconds, and makes the directory if needed. It then opens DealImageActivity with
     * request code 0; onActivityResult continues from there.
     */
    protected void openImagePicker() {
        try {
            tempImagePath = AppConstants.tempDir + System.currentTimeMillis() + ".jpg";
            File file = new File(tempImagePath);
            File parentFile = file.getParentFile();
            if (!parentFile.exists()) {
                parentFile.mkdirs();
            }
            Intent intent = new Intent(this, DealImageActivity.class);
            intent.putExtra("actionType", 2);
            intent.putExtra("only", true);
            startActivityForResult(intent, 0);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Crops the picked file into tempImagePath instead of returning the image data, using request
     * code 1 so that onActivityResult then starts the upload. The source is shared through
     * FileProvider, with read permission granted to the cropper.
     */
    public void startPhotoZoom(String path) {
        try {
            Intent intent = new Intent("com.android.camera.action.CROP");

            Uri contentUri = FileProvider.getUriForFile(getApplicationContext(),
                    "cn.ralvitor.ecalendar.life.fileprovider",
                    new File(path));
            intent.setDataAndType(contentUri, "image/*");
            intent.putExtra("crop", "true");
            // aspectX aspectY 是宽高的比例
            intent.putExtra("aspectX", 1);
            intent.putExtra("aspectY", 1);
            // outputX,outputY 是剪裁图片的宽高
            intent.putExtra("outputX", 400);
            intent.putExtra("outputY", 400);
            // The output target is a plain file URI for tempImagePath, while the input uses the
            // content URI above.
            Uri tempUri = Uri.parse("file://" + tempImagePath);
            intent.putExtra(MediaStore.EXTRA_OUTPUT, tempUri);
            intent.putExtra("noFaceDetection", true);
            intent.putExtra("return-data", false);
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            startActivityForResult(intent, 1);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Drops queued messages so that no pending list or upload result is handled after the
        // screen is destroyed.
        handler.removeCallbacksAndMessages(null);
    }
}
