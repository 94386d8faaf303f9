/*
 * A two-page screen for customizing the app's background skin and widget skin. A ViewPager shows
 * the background-settings fragment on page 0 and the widget-skin fragment on page 1, and the tabs,
 * indicators and action button follow the selected page. On page 0 the action button opens a
 * picture picker; the chosen picture is cropped with UCrop. A worker thread then takes a theme
 * color from the cropped image and compresses it, and message 32 applies the new background and
 * recolors the navigation bar. When the activity is torn down, prepareDestroy pushes the theme
 * colors to the client config if the background fragment asks for a sync.
 */
package cn.ralvitor.ecalendar.settings.skin;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Message;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.FileProvider;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.palette.graphics.Palette;
import androidx.viewpager.widget.ViewPager;

import cn.ralvitor.ecalendar.MainActivity;
import cn.ralvitor.ecalendar.R;
import cn.ralvitor.ecalendar.common.AppConstants;
import cn.ralvitor.ecalendar.common.AppSettings;
import cn.ralvitor.ecalendar.common.EFragmentActivity;
import cn.ralvitor.ecalendar.common.ImageCompressor;
import cn.ralvitor.ecalendar.common.TongjiHelper;
import cn.ralvitor.ecalendar.common.customviews.ETIconButtonTextView;
import cn.ralvitor.ecalendar.common.image.CropOptionsBuilder;
import cn.ralvitor.ecalendar.manager.CommonUtils;
import cn.ralvitor.ecalendar.manager.MessageListener;
import cn.ralvitor.ecalendar.manager.WeakMessageHandler;
import cn.ralvitor.ecalendar.settings.ClientConfigManager;
import cn.ralvitor.ecalendar.tools.notebook.imagelvjing.DealImageActivity;

import com.yalantis.ucrop.UCrop;

import java.io.File;
import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public class DiySkinActivity extends EFragmentActivity implements View.OnClickListener, MessageListener {
    /**
     * Static, so it is shared by every instance; it is cleared in onCreate and after a reload in
     * onResume, and while it is true a resume reloads the widget fragment.
     */
    public static boolean isSkinChanged = false;
    private WidgetSkinFragment widgetFragment;
    private BgSettingFragment bgFragment;
    /**
     * Selected page index (0 background, 1 widget); onClick uses it to decide what the action
     * button launches.
     */
    private int currentPage;
    /**
     * Filled in onCreate with bgFragment then widgetFragment, so list positions match the tab
     * indices and the pager's fragment tags.
     */
    private ArrayList<Fragment> fragments = new ArrayList<>();
    private ViewPager viewPager;

    private Button[] tabButtons = new Button[2];
    private TextView firstIndicator, secondIndicator;
    private LinearLayout rootLayout;
    private ETIconButtonTextView backButton;
    private TextView titleView;
    private Button actionButton;
    /**
     * Message 32 is sent through this from the crop worker thread and from the background
     * fragment's listener; handlerMessage handles that code.
     */
    private WeakMessageHandler messageHandler = new WeakMessageHandler(this);
    /**
     * Copied from AppConstants in onCreate; used as the crop aspect ratio and as the compression
     * bounds.
     */
    private float screenWidth, screenHeight;
    private int themeTextColor;
    /**
     * Page opened when the launching intent carries no "type" extra.
     */
    private final int defaultType = 0;

    /**
     * Binds the views and listeners; onCreate must call it before the fragment lookup, because the
     * restore tags use viewPager.getId().
     */
    private void init() {
        rootLayout = findViewById(R.id.rl_root);
        setTheme(rootLayout);
        backButton = findViewById(R.id.btn_back);
        backButton.setOnClickListener(this);
        titleView = findViewById(R.id.tv_title);
        actionButton = findViewById(R.id.btn_action);
        actionButton.setOnClickListener(this);

        tabButtons[0] = findViewById(R.id.tab1);
        tabButtons[0].setOnClickListener(this);
        tabButtons[1] = findViewById(R.id.tab2);
        tabButtons[1].setOnClickListener(this);
        firstIndicator = findViewById(R.id.tv_indicator1);
        secondIndicator = findViewById(R.id.tv_indicator2);

        viewPager = findViewById(R.id.vp_skin);
        // Keeps currentPage and the tab styling in step when the user swipes, not only when a tab
        // is tapped.
        viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                currentPage = position;
                updateTabStyle(position);

                if (position == 0) {
                    setIsGestureViewEnable(true);// 第一个页面的时候，开启可滑动退出页面的功能
                } else {
                    setIsGestureViewEnable(false);// 其他页面关闭可滑动退出页面的功能
                }
            }

            @Override
            public void onPageScrollStateChanged(int i) {
            }
        });

        // Applied after setTheme; message 32 repeats these calls because a new background can
        // change the navigation colors.
        CommonUtils.setNavIconColor(backButton, this);
        CommonUtils.setNavTitleColor(titleView, this);
        CommonUtils.setNavTitleColor(actionButton, this);
    }

    /**
     * Runs on the crop worker thread and takes the first non-null swatch in the order vibrant,
     * dark vibrant, light vibrant, muted, dark muted, light muted.
     */
    private void updateThemeColorFromImage(String path) {
        Bitmap bitmap = BitmapFactory.decodeFile(path);
        Palette palette = Palette.generate(bitmap);
        Palette.Swatch vibrantSwatch = palette.getVibrantSwatch();
        Palette.Swatch darkVibrantSwatch = palette.getDarkVibrantSwatch();
        Palette.Swatch lightVibrantSwatch = palette.getLightVibrantSwatch();
        Palette.Swatch mutedSwatch = palette.getMutedSwatch();
        Palette.Swatch darkMutedSwatch = palette.getDarkMutedSwatch();
        Palette.Swatch lightMutedSwatch = palette.getLightMutedSwatch();

        // Fallback when the palette yields no swatch: the current theme text color is kept.
        int colorInt = AppConstants.theme_TextColor;
        if (vibrantSwatch != null) {
            colorInt = vibrantSwatch.getRgb();
        } else if (darkVibrantSwatch != null) {
            colorInt = darkVibrantSwatch.getRgb();
        } else if (lightVibrantSwatch != null) {
            colorInt = lightVibrantSwatch.getRgb();
        } else if (mutedSwatch != null) {
            colorInt = mutedSwatch.getRgb();
        } else if (darkMutedSwatch != null) {
            colorInt = darkMutedSwatch.getRgb();
        } else if (lightMutedSwatch != null) {
            colorInt = lightMutedSwatch.getRgb();
        }

        // The same hex string is stored as both preference arguments, and one color becomes both
        // the text and the icon color.
        try {
            String hexColor = CommonUtils.color2String(colorInt);
            myPreferences.setThemeColor(hexColor, hexColor);
            AppConstants.theme_TextColor = colorInt;
            AppConstants.theme_IconColor = colorInt;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Index 0 labels the action button "album", shows the first indicator and enlarges tab 0 in
     * the theme color to 18 while greying tab 1 at 16; index 1 mirrors this. Any other index only
     * recolors the indicators.
     */
    private void updateTabStyle(int index) {
        firstIndicator.setBackgroundColor(themeTextColor);
        secondIndicator.setBackgroundColor(themeTextColor);

        if (index == 0) {
            actionButton.setText(R.string.album);
            firstIndicator.setVisibility(View.VISIBLE);
            secondIndicator.setVisibility(View.INVISIBLE);

            tabButtons[0].setTextColor(themeTextColor);
            tabButtons[0].setTextSize(18);
            tabButtons[1].setTextColor(getResources().getColor(R.color.color_89919c));
            tabButtons[1].setTextSize(16);
        } else if (index == 1) {
            actionButton.setText(R.string.xj_theme);
            secondIndicator.setVisibility(View.VISIBLE);
            firstIndicator.setVisibility(View.INVISIBLE);

            tabButtons[1].setTextColor(themeTextColor);
            tabButtons[1].setTextSize(18);
            tabButtons[0].setTextColor(getResources().getColor(R.color.color_89919c));
            tabButtons[0].setTextSize(16);

        }
    }

    /**
     * Serves the fragments list by position; FragmentPagerAdapter tags its fragments
     * "android:switcher:<pagerId>:<position>", which onCreate relies on to reuse restored
     * instances.
     */
    public class ThemeSkinPagerAdapter extends FragmentPagerAdapter {

        public ThemeSkinPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public int getCount() {
            return fragments.size();
        }

        @Override
        public Fragment getItem(int i) {
            return fragments.get(i);
        }
    }

    @Override
    public void handlerMessage(Message msg) {
        // Skips the update once the activity is finishing, since the message can arrive after the
        // worker thread or fragment outlives the screen.
        if (isFinishing()) {
            return;
        }
        switch (msg.what) {
            case 32:// 自定义背景
                myPreferencesSimple.setUserChangeDefaultBg(true); // 设置用户手工修改了桌面背景的首选项
                // An ad background skin id of 0 or more is also marked as replaced by the user; a
                // negative id means none is active.
                if (myPreferencesSimple.getNowAdBgSkinId() >= 0) {
                    myPreferencesSimple.setUserChangeAdSkinBg(myPreferencesSimple.getNowAdBgSkinId(), true);
                }
                myApplicationManager.setUserBg(null, 0); // 刷新背景
                MainActivity.isNeedSetBg = true;
                setTheme(rootLayout);
                myApplicationManager.recycleOldBgBitmap();
                // Re-read here so the tabs pick up the color that updateThemeColorFromImage stored
                // on the worker thread.
                themeTextColor = myPreferences.getThemeTextColor();
                updateTabStyle(currentPage);
                bgFragment.setCustomBg();

                CommonUtils.setNavIconColor(backButton, this);
                CommonUtils.setNavTitleColor(titleView, this);
                CommonUtils.setNavTitleColor(actionButton, this);
            default:
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only successful results are handled; super is called in every case.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 0:
                    if (null != data) {
                        final ArrayList<String> pics = data.getStringArrayListExtra("pictures");
                        // The picker returns a list under "pictures", and only the first entry is
                        // cropped.
                        if (pics != null && pics.size() > 0) {
                            startPhotoZoom(pics.get(0));
                        }
                    }
                    break;
                case UCrop.REQUEST_CROP:
                    if (data != null) {
                        final Uri resultUri = UCrop.getOutput(data);
                        if (resultUri != null) {
                            final String picPath = resultUri.getPath();
                            // The path preference is saved before the worker runs, so it changes
                            // even if the later compression throws.
                            myPreferences.setBgPicPath(picPath);
                            new Thread() {
                                public void run() {
                                    try {
                                        updateThemeColorFromImage(picPath);
                                        ImageCompressor oc = new ImageCompressor();
                                        oc.compressWithBoundsAndBlur(AppConstants.bgPath, picPath, (int) screenWidth, (int) screenHeight);
                                        // Reached only when the color and compression steps did
                                        // not throw, so a failure leaves the screen unchanged.
                                        messageHandler.sendEmptyMessage(32);
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    } catch (OutOfMemoryError e) {
                                        e.printStackTrace();
                                    }
                                }
                            }.start();
                        }

                    }
                    break;

                default:
                    break;
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onClick(View view) {
        if (view == backButton) {
            close();
        } else if (view == tabButtons[0]) {
            // Tapping the tab of the page already shown does nothing.
            if (currentPage == 0) {
                return;
            }
            viewPager.setCurrentItem(0);
        } else if (view == tabButtons[1]) {
            if (currentPage == 1) {
                return;
            }
            viewPager.setCurrentItem(1);
        } else if (view == actionButton) {
            if (currentPage == 0) {
                // Creates the temporary directory before the picker starts.
                File photoDir = new File(AppConstants.tempDir);
                if (!photoDir.exists()) {
                    photoDir.mkdirs();
                }
                Intent intent = new Intent(this, DealImageActivity.class);
                // Request code 0 pairs with case 0 in onActivityResult; page 1 instead opens
                // SDCardSkinActivity without expecting a result.
                intent.putExtra("actionType", 2);
                intent.putExtra("only", true);
                startActivityForResult(intent, 0);
            } else {
                Intent intent = new Intent(this, SDCardSkinActivity.class);
                startActivity(intent);
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_diy_skin);
        isSkinChanged = false;
        myPreferences = AppSettings.getInstance(getApplicationContext());
        screenWidth = AppConstants.main_screenWidth;
        screenHeight = AppConstants.main_screenHeight;
        init();
        // After the activity is recreated, the FragmentManager has already re-added the pager
        // fragments under their switcher tags; reusing them gives the listener and the list the
        // instance actually shown, not a detached copy.
        Fragment restoredBg = getSupportFragmentManager().findFragmentByTag("android:switcher:" + viewPager.getId() + ":0");
        bgFragment = restoredBg instanceof BgSettingFragment ? (BgSettingFragment) restoredBg : new BgSettingFragment();
        // Attached on every onCreate, including to restored fragments, so fragment-triggered
        // background changes reach handlerMessage as message 32.
        bgFragment.setBgSettingFragmentListener(new BgSettingFragment.BgSettingListener() {
            @Override
            public void setBg() {
                messageHandler.sendEmptyMessage(32);
            }
        });
        Fragment restoredWidget = getSupportFragmentManager().findFragmentByTag("android:switcher:" + viewPager.getId() + ":1");
        widgetFragment = restoredWidget instanceof WidgetSkinFragment ? (WidgetSkinFragment) restoredWidget : new WidgetSkinFragment();
        fragments.add(bgFragment);
        fragments.add(widgetFragment);
        // For example, "type" = 1 opens the widget page; without the extra defaultType 0 opens the
        // background page.
        currentPage = getIntent().getIntExtra("type", defaultType);

        ThemeSkinPagerAdapter adapter = new ThemeSkinPagerAdapter(getSupportFragmentManager());
        viewPager.setAdapter(adapter);
        viewPager.setCurrentItem(currentPage);

        // Read before the final updateTabStyle so the tabs use the stored theme color.
        themeTextColor = myPreferences.getThemeTextColor();
        updateTabStyle(currentPage);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        int keyCoder = event.getKeyCode();
        // Back calls close() and still passes the event to super, whose result is returned.
        if (keyCoder == KeyEvent.KEYCODE_BACK) {
            close();
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onResume() {
        super.onResume();
        TongjiHelper.eventTongji("page_view", -113L, 15, 0, "", "");
        // If widgetFragment is null the flag stays set, so the reload is retried on a later
        // resume.
        if (isSkinChanged) {
            if (widgetFragment != null) {
                widgetFragment.reloadData();
                isSkinChanged = false;
            }
        }
    }

    @Override
    protected void prepareDestroy() {
        super.prepareDestroy();
        if (bgFragment != null) {
            // Sends the text, icon and dot colors as one JSON string under "calendar_theme"; a
            // JSONException is only printed and nothing is sent.
            if (bgFragment.is_need_sync) {
                try {
                    JSONObject obj = new JSONObject();
                    AppSettings settings = AppSettings.getInstance(DiySkinActivity.this);
                    obj.put("text", settings.getThemeTextColor4String());
                    obj.put("icon", settings.getThemeIconColor4String());
                    obj.put("point", settings.getThemeDotColor4String());
                    ClientConfigManager.getInstance().clientConfigSet("calendar_theme", obj.toString());
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }
    }


    public void startPhotoZoom(String path) {
        try {
            int width = (int) screenWidth;
            int height = (int) screenHeight;

            // Forces a portrait aspect: a 1920x1080 reading becomes 1080:1920.
            if (width > height) {
                width = (int) screenHeight;
                height = (int) screenWidth;
            }
            // The source goes through the FileProvider authority; the destination is a fixed
            // skin_crop.png in the app's pictures directory, overwritten on each crop.
            Uri sourceUri = FileProvider.getUriForFile(getApplicationContext(), "cn.ralvitor.ecalendar.life.fileprovider", new File(path));
            Uri destinationUri = Uri.fromFile(new File(getExternalFilesDir(Environment.DIRECTORY_PICTURES), "skin_crop.png"));
            // The result is capped at 400x400 and comes back to onActivityResult with
            // UCrop.REQUEST_CROP; any exception here is printed and no crop starts.
            UCrop.of(sourceUri, destinationUri)
                    .withAspectRatio(width, height)
                    .withOptions(CropOptionsBuilder.buildOptions(this))
                    .withMaxResultSize(400, 400)
                    .start(this);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

}
