/*
 * Full-screen charging screen, shown by default over the lock screen. onCreate sets window flags,
 * fills a two-page ViewPager (a ChargingPanel page and a TodayListView page) with matching page
 * dots, and wires an UnLockView whose slide fades the overlay views and, on reaching the unlock
 * point, calls close(). A home-key or recent-apps broadcast also closes it; close() marks the exit
 * as user-made so onDestroy can tell it apart from an early non-user teardown, which relaunches
 * the screen. Pause and resume are forwarded to the pages, and back presses are ignored.
 */
package cn.ralvitor.ecalendar.charging;

import android.Manifest;
import android.app.WallpaperManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.util.SparseArray;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import cn.ralvitor.ecalendar.R;
import cn.ralvitor.ecalendar.common.AppConstants;
import cn.ralvitor.ecalendar.common.CustomCircleView;
import cn.ralvitor.ecalendar.common.EFragmentActivity;
import cn.ralvitor.ecalendar.common.TongjiHelper;
import cn.ralvitor.ecalendar.common.permission.PermissionCallback;
import cn.ralvitor.ecalendar.common.permission.PermissionUtils;
import cn.ralvitor.ecalendar.manager.CommonUtils;
import cn.ralvitor.ecalendar.remind.UnLockView;
import cn.ralvitor.ecalendar.tools.life.TodayListView;

public class ChargingActivity extends EFragmentActivity implements View.OnClickListener {

    private boolean resumed = false;

    UnLockView unlockView;
    ChargingPanel tipViewManager;
    ViewPager viewPager;
    ImageView wallpaperView;

    private View tipsView;

    View chargeSettingButton;

    // 上次动画要设置的alpha值
    private SparseArray<Float> alphaCache = new SparseArray<>();

    View topHintView;
    View bottomHintView;
    LinearLayout dotsLayout;

    TextView timeText;

    TodayListView calendarView;

    /**
     * Creation time in milliseconds; onDestroy compares it with the current time to detect a
     * teardown within 2000 ms.
     */
    private long startTime = 0;

    /**
     * FLAG_ACTIVITY_NEW_TASK lets a non-activity context such as the one ChargingReceiver gets
     * start this screen; the screen is kept out of recents, and launch failures are caught and
     * only printed.
     */
    public static void start(Context context) {
        try {
            context.startActivity(new Intent(context, ChargingActivity.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * True unless the launching intent sets isActivityShowWhenLocked to false, as the relaunch in
     * onDestroy does.
     */
    private boolean showWhenLocked = true;

    /**
     * Set by close(); onDestroy relaunches only while this is still false.
     */
    private boolean closedByUser = false;

    /**
     * Closes on ACTION_CLOSE_SYSTEM_DIALOGS with reason "recentapps" or "homekey", whatever
     * showWhenLocked is; other reasons and a null reason are ignored.
     */
    private BroadcastReceiver homeKeyReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent == null) {
                return;
            }

            String action = intent.getAction();

            if (!Intent.ACTION_CLOSE_SYSTEM_DIALOGS.equals(action)) {
                return;
            }

            String reason = intent.getStringExtra("reason");
            if (reason == null) {
                return;
            }

            if (reason.equals("recentapps") || reason.equals("homekey")) {
                close();
            }
        }
    };

    /**
     * Marks the exit as user-made before finishing, so onDestroy skips the relaunch, then plays
     * the slide-down exit animation.
     */
    @Override
    public void close() {
        closedByUser = true;
        super.close();
        overridePendingTransition(R.anim.close_none, R.anim.slide_down_out);
    }

    @Override
    public void finish() {
        super.finish();
    }

    public ViewPager getViewPager() {
        return viewPager;
    }

    /**
     * Fixed two pages: position 0 is the ChargingPanel root and position 1 the TodayListView root.
     * The page objects are the views themselves, so isViewFromObject compares identity and
     * destroyItem removes that same view.
     */
    class ChargingPagerAdapter extends PagerAdapter {

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        @Override
        public int getCount() {
            return 2;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }

        @Override
        public View instantiateItem(ViewGroup container, int position) {
            View view;
            if (position == 0) {
                view = tipViewManager.getRootView();
            } else {
                view = calendarView.getRoot();
            }
            container.addView(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            return view;
        }

    }

    /**
     * The tip appears at most once: the preference is turned off as soon as the tip becomes
     * visible, so later launches skip it.
     */
    private void showTipsIfNeeded() {
        if (!myPreferences.getChargeTipsShow()) {
            return;
        }

        tipsView.setVisibility(View.VISIBLE);
        myPreferences.setChargeTipsShow(false);
    }

    /**
     * Called on touches and on the settings click; nothing in this class shows the tip again after
     * it is hidden.
     */
    void hideTips() {
        if (tipsView.getVisibility() == View.VISIBLE) {
            tipsView.setVisibility(View.GONE);
        }
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.close_button) {
            close();
        } else if (id == R.id.charge_settings) {
            TongjiHelper.eventTongji("click", -103, 34, 1, "", "");
            // Opens the settings screen in lock-screen mode, so it too shows over the lock screen
            // and closes on the home key.
            ChargeSettingActivity.start(ChargingActivity.this, true);
            hideTips();
        }

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Log.i("ChargingActivity1", "onCreate");
        setContentView(R.layout.activity_charging);

        startTime = System.currentTimeMillis();

        // Defaults to true; the relaunch from onDestroy passes false.
        showWhenLocked = getIntent().getBooleanExtra("isActivityShowWhenLocked", true);

        Window window = getWindow();

        if (showWhenLocked) {
            window.addFlags(WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED);
        }

        // Keyguard dismissal and allowing lock while the screen is on are requested whatever
        // showWhenLocked is.
        window.addFlags(WindowManager.LayoutParams.FLAG_DISMISS_KEYGUARD | WindowManager.LayoutParams.FLAG_ALLOW_LOCK_WHILE_SCREEN_ON);

        WindowManager.LayoutParams windowParams = window.getAttributes();
        // From KITKAT on, SYSTEM_UI_FLAG_IMMERSIVE is added to hiding the navigation bar; below
        // that only HIDE_NAVIGATION is set.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            // KITKAT也能用
            windowParams.systemUiVisibility = View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_IMMERSIVE;
        } else {
            windowParams.systemUiVisibility = View.SYSTEM_UI_FLAG_HIDE_NAVIGATION;
        }

        window.setAttributes(windowParams);

        unlockView = findViewById(R.id.slide_up);
        wallpaperView = findViewById(R.id.wallpaper);
        tipsView = findViewById(R.id.tip);
        chargeSettingButton = findViewById(R.id.charge_settings);
        topHintView = findViewById(R.id.slide_down_tip_view);

        viewPager = findViewById(R.id.view_pager);
        bottomHintView = findViewById(R.id.hint_view);
        dotsLayout = findViewById(R.id.dots_layout);
        timeText = findViewById(R.id.alarm_tittle);

        // One dot per pager page, in page order; the index passed decides which dot starts fully
        // opaque.
        dotsLayout.addView(createDot(0));
        dotsLayout.addView(createDot(1));

        tipViewManager = new ChargingPanel(this);

        calendarView = new TodayListView(this, 34, false);
        calendarView.hideEnterAppBt();
        calendarView.setShowGallery(true);
        calendarView.setShowWeather(false);
        // The calendar page's back action returns the pager to page 0 with animation.
        calendarView.setBackClickListener((View v) -> viewPager.setCurrentItem(0, true));

        // If the calendar page has no data yet, loading is deferred by posting INIT_DATA to its
        // handler 500 ms later.
        if (!calendarView.mInitedData) {
            calendarView.getHandler().sendEmptyMessageDelayed(TodayListView.INIT_DATA, 500);
        }
        calendarView.setListBg(null);
        viewPager.setAdapter(new ChargingPagerAdapter());
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            // Highlights the selected page's dot (alpha 1.0, the other 0.5). On page 1 the unlock
            // view's disallow-intercept is turned off and a 50 dp value is passed as its area, and
            // the calendar is resumed and its delayed stats scheduled; on page 0
            // disallow-intercept is turned back on.
            @Override
            public void onPageSelected(final int position) {
                super.onPageSelected(position);
                for (int i = 0; i < dotsLayout.getChildCount(); i++) {
                    CustomCircleView dot = (CustomCircleView) dotsLayout.getChildAt(i);
                    if (i == position) {
                        dot.setAlpha(1.0f);
                    } else {
                        dot.setAlpha(0.5f);
                    }
                }

                if (position == 1) {
                    unlockView.setDisallowInterceptTouchEvent(false);
                    unlockView.setDisAllowInterceptTouchEventArea(CommonUtils.dip2px(ChargingActivity.this, 50));
                    if (calendarView != null) {
                        calendarView.onResume();
                        calendarView.delayViewTongji();
                    }
                    TongjiHelper.eventTongji("click", -104, 34, 1, "", "");
                } else {
                    unlockView.setDisallowInterceptTouchEvent(true);
                }

            }
        });

        // On touch down the tips are dismissed; returning false leaves the event to the pager so
        // swiping still works.
        viewPager.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                if (motionEvent.getAction() == MotionEvent.ACTION_DOWN) {
                    hideTips();
                    tipViewManager.dismissTipViews();
                }
                return false;
            }
        });

        chargeSettingButton.setOnClickListener(this);

        unlockView.setScrollOnListener(new UnLockView.UnLockListener() {

            @Override
            public void onScroll(int scrolledY) {
                // Fades as the slide grows: scrolledY 0 gives 1, half the screen height gives 0.5, and
                // anything beyond the full height clamps to 0.
                float value = 1.0f - (float) scrolledY / AppConstants.main_screenHeight;
                // All six overlay views get the same value; setAlphaClamped skips a view whose
                // alpha has not changed.
                setAlphaClamped(unlockView, value);
                setAlphaClamped(topHintView, value);
                setAlphaClamped(dotsLayout, value);
                setAlphaClamped(timeText, value);
                setAlphaClamped(chargeSettingButton, value);
                setAlphaClamped(bottomHintView, value);
            }

            @Override
            public void onScrollToUnlock() {
                close();
            }
        });

        // Unlike the pager's listener this reacts to every touch event, not only ACTION_DOWN, and
        // returns false so UnLockView still handles the slide.
        unlockView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                hideTips();
                tipViewManager.dismissTipViews();
                return false;
            }
        });

        // Reads the system wallpaper into the background only once WRITE_EXTERNAL_STORAGE is
        // granted; on refusal the activity ends through finish(), not close(), so closedByUser
        // stays false and onDestroy treats it as a non-user exit.
        PermissionUtils.requestPermissFinal(ChargingActivity.this, new PermissionCallback() {
            @Override
            public void onResult(boolean result) {
                if (result) {
                    final WallpaperManager wallpaperManager = WallpaperManager.getInstance(ChargingActivity.this);
                    try {
                        Drawable drawable = wallpaperManager.getDrawable();
                        if (drawable != null) {
                            // The cast expects a BitmapDrawable; any exception, including a failed
                            // cast, is caught and the background stays unset.
                            Bitmap wallpaperBitmap = ((BitmapDrawable) drawable).getBitmap();
                            wallpaperView.setImageBitmap(wallpaperBitmap);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else {
                    ChargingActivity.this.finish();
                }
            }
        }, Manifest.permission.WRITE_EXTERNAL_STORAGE);

        showTipsIfNeeded();

        // Paired with the unregisterReceiver call in onDestroy.
        registerReceiver(homeKeyReceiver, new IntentFilter(Intent.ACTION_CLOSE_SYSTEM_DIALOGS));
        Log.i("ChargingActivity1", "onCreate finish");
    }

    /**
     * Builds a 5 dp circle with a 5 dp left margin in the selected-position color; index 0 starts
     * at alpha 1.0 and others at 0.5, matching what onPageSelected sets for page 0.
     */
    private View createDot(int index) {
        int width = CommonUtils.dip2px(this, 5);
        CustomCircleView view = new CustomCircleView(this);
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(width, width);
        lp.leftMargin = CommonUtils.dip2px(this, 5);
        view.setLayoutParams(lp);
        view.setRoundColor(getResources().getColor(R.color.pager_position_selected));

        view.setAlpha((index == 0) ? 1.0f : 0.5f);
        return view;
    }

    /**
     * Clamps alpha to [0, 1] and applies it only when it differs from the last value cached under
     * the view's id, so repeated onScroll calls with an unchanged value do no work. Example:
     * scrolledY above the screen height gives a negative value that clamps to 0, and a second such
     * call returns early. Keyed by view id, so each view passed here needs a distinct id.
     */
    void setAlphaClamped(View v, float alpha) {
        if (alpha < 0) {
            alpha = 0;
        } else if (alpha > 1f) {
            alpha = 1f;
        }
        Float lastAlpha = alphaCache.get(v.getId());
        //如果相同则不再设置
        if (lastAlpha != null && lastAlpha == alpha) {
            return;
        }
        alphaCache.put(v.getId(), alpha);
        v.setAlpha(alpha);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        Log.i("ChargingActivity1", "onDestroy");
        unregisterReceiver(homeKeyReceiver);
        // Relaunches once when the screen is destroyed without close() within 2000 ms of creation
        // while in lock-screen mode. The new instance gets isActivityShowWhenLocked false, so its
        // own onDestroy cannot relaunch again. Example: created at t and destroyed by the system
        // at t+800 ms, so a second copy starts.
        if (!closedByUser && showWhenLocked && (System.currentTimeMillis() - startTime) < 2000) {
            startActivity(new Intent(getApplicationContext(), ChargingActivity.class).putExtra("isActivityShowWhenLocked", false).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
        }
        if (calendarView != null) {
            calendarView.onDestroy();
        }
        if (tipViewManager != null) {
            tipViewManager.onDestroy();
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        Log.i("ChargingActivity1", "onNewIntent");
    }

    @Override
    protected void onPause() {
        super.onPause();
        Log.i("ChargingActivity1", "onPause");
        resumed = false;
        tipViewManager.onPause();
        // Both pages are paused here, whereas onResume resumes only the page currently shown.
        if (calendarView != null) {
            calendarView.onPause();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        Log.i("ChargingActivity1", "onResume");
        resumed = true;

        // Only the visible page is resumed; the calendar page is otherwise resumed by
        // onPageSelected when the user swipes to it.
        if (viewPager.getCurrentItem() == 0) {
            tipViewManager.onResume();
        } else if (viewPager.getCurrentItem() == 1) {
            calendarView.onResume();
        }
        Log.i("ChargingActivity1", "onResume finish");
    }

    @Override
    public boolean isUseGestureView() {
        return false;
    }

    /**
     * Back presses are swallowed; the screen is left through the slide, the settings flow or the
     * broadcast receiver instead.
     */
    @Override
    public void onBackPressed() {
    }
}
