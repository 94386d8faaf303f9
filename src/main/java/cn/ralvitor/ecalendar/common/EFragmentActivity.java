/*
 * Base activity for the app's screens. onCreate reads launch extras for the widget value, the
 * widget flag and the push flag, may make the status bar translucent, and registers the activity
 * with ApplicationManager; onDestroy removes it again. setContentView can wrap the layout in a
 * MyGestureView whose closed state calls close(). It can also lay a gesture-password lock over the
 * page while ApplicationManager's shared isNeedUserInputPsw flag is set, and onActivityResult can
 * clear that lock. onResume and onPause send page enter and exit events and, for subclasses that
 * opt in, the time spent between them; setTheme applies the background and button selectors.
 */
package cn.ralvitor.ecalendar.common;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.StateListDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.fragment.app.FragmentActivity;

import cn.ralvitor.ecalendar.manager.CommonUtils;
import cn.ralvitor.ecalendar.push.PushJumpHelper;
import cn.ralvitor.ecalendar.settings.skin.TitleBarDrawable;
import cn.ralvitor.ecalendar.sync.SyncSettings;
import cn.ralvitor.ecalendar.tools.locked.GestureLockLayout;
import cn.ralvitor.ecalendar.tools.share.ShareScreenImageActivity;
import cn.psea.sdk.PeacockManager;

import com.umeng.analytics.MobclickAgent;

import java.io.File;

import org.json.JSONException;
import org.json.JSONObject;

public abstract class EFragmentActivity extends FragmentActivity {
    /**
     * moduleId, categoryId, is_anchor and categoryName are only filled by
     * setUseTimeStatisticsParams and are only read when onPause reports use time.
     */
    private int moduleId;
    private int categoryId;
    private int is_anchor;
    private String categoryName;
    /**
     * Created in setThemeOnly for "bg_skin_" backgrounds and released through its own onDestroy
     * when the activity is destroyed.
     */
    private TitleBarDrawable bgDrawable;
    protected AppSettings myPreferences = null;
    protected AppPreferences myPreferencesSimple = null;
    /**
     * Non-null only while the lock overlay is attached; it is set back to null each time the
     * overlay is removed.
     */
    GestureLockLayout myPassLockView = null;
    protected ApplicationManager myApplicationManager = null;
    /**
     * True from onCreate until onDestroy.
     */
    protected boolean isActivityRun = true;
    private MyGestureView myGestureView;
    /**
     * Caller's listener, which receives each gesture state before this class handles VIEWCLOSED.
     */
    private MyGestureView.GestureListener myGestureViewChanged = null;
    /**
     * Set by onCreate when the translucent status bar is applied and used up by the first
     * setThemeAttr call.
     */
    protected boolean isNeedSetRootViewProperty = false;

    private String widget_value = "";
    public boolean isIntentFromPush = false;
    public boolean isRequestNetData = false;
    public boolean isFromWidget = false;
    /**
     * Time in ms of the last screenshot share, used to drop share requests that come within 5000
     * ms of it.
     */
    private long lastTime=0;

    /**
     * When true and the policy has been accepted, onResume and onPause send "act-access" enter and
     * exit events.
     */
    public boolean openActivityPeacock() {
        return true;
    }

    /**
     * When true, onResume and onPause mark the page start and end with MobclickAgent under the
     * class name.
     */
    public boolean openActivityDurationTrack() {
        return true;
    }

    /**
     * Scale passed to MyGestureView in setContentView.
     */
    public int getAsGestureViewScale() {
        return 1;
    }

    public boolean isGotoSlideGuide() {
        return false;
    }

    public boolean isScreenshotShare() {
        return true;
    }

    /**
     * setThemeOnly uses a TitleBarDrawable only when this returns true and the background path
     * starts with "bg_skin_".
     */
    protected boolean isUseTitleBarBg() {
        return true;
    }

    /**
     * Takes a screenshot of this activity into a timestamped .jpg under the temp dir and opens
     * ShareScreenImageActivity with that path. It also moves lastTime forward, so the throttle in
     * showSharePopWindow starts again.
     */
    void gotoShareScreenActivity(){
        Intent theIt;
        String path = AppConstants.tempDir + System.currentTimeMillis() + ".jpg";
        ScreenShotUtil.shootActivity(this, path);
        lastTime = System.currentTimeMillis();
        theIt = new Intent(EFragmentActivity.this, ShareScreenImageActivity.class);
        theIt.putExtra("image_url", path);
        startActivity(theIt);
        EFragmentActivity.this.overridePendingTransition(-1,-1);
    }

    /**
     * Turns the system screenshot at uri into a file path and does nothing if the path is empty or
     * the last share was 5000 ms ago or less. For example, a screenshot at 10000 ms after a share
     * at 7000 ms is ignored, since 3000 ≤ 5000.
     */
    public void showSharePopWindow(Uri uri) {
        final String screenshotPath = CommonUtils.getScreenshot(this, uri);
        if (TextUtils.isEmpty(screenshotPath)) {
            return;
        }
        if (System.currentTimeMillis() - lastTime <= 5000) {
            return;
        }
        // Updated before the delay, so more callbacks for the same screenshot in the next 5 s are
        // dropped even if the file turns out not to exist.
        lastTime=System.currentTimeMillis();
        final File file = new File(screenshotPath);
        if (file.exists()) {
            MLog.d("file:" + file.length());
            // The no-argument Handler uses the calling thread's Looper, so this must run on a
            // thread that has one, such as the main thread.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    MLog.d("file delay:" + file.length());
                    // After the 1500 ms wait, a file under 50000 bytes is not shared. The activity
                    // takes its own screenshot instead, and a larger file is passed on as it is.
                    if (file.length() < 50000) {
                        gotoShareScreenActivity();
                    } else {
                        Intent theIt;
                        theIt = new Intent(EFragmentActivity.this, ShareScreenImageActivity.class);
                        theIt.putExtra("image_url", screenshotPath);
                        startActivity(theIt);
                        EFragmentActivity.this.overridePendingTransition(-1,-1);
                    }
                }
            }, 1500);
        }
    }

    /**
     * When true and the API level is 19 or higher, onCreate sets a translucent status bar and
     * marks the root view for setThemeAttr.
     */
    protected boolean isTranslucentStatus() {
        return true;
    }

    /**
     * When true, setContentView may cover the page with the gesture lock.
     */
    public boolean isNeedUserInputPsw() {
        return false;
    }

    /**
     * 在锁屏上弹出的提醒界面(闹钟、提醒)返回true
     */
    protected boolean isLockScreenActivity() {
        return false;
    }

    /**
     * When true, setContentView places the layout inside a MyGestureView instead of setting it
     * directly.
     */
    public boolean isUseGestureView() {
        return true;
    }

    /**
     * Has no effect before setContentView has made the gesture view, or when isUseGestureView
     * returned false.
     */
    public void setIsGestureViewEnable(boolean isEnable) {
        if (myGestureView != null) {
            myGestureView.setGestureViewEnable(isEnable);
        }
    }

    /**
     * After 1000 ms on the peacock handler, turns the gesture view off if getTopActivityPosition()
     * returns 0 at that time.
     */
    protected void setIsNeedGestureView4SpecialActivity() {
        myApplicationManager.getThePeacockHandler().postDelayed(new Runnable() {
            public void run() {
                if (myApplicationManager.getTopActivityPosition() == 0) {
                    setIsGestureViewEnable(false);
                }
            }
        }, 1000);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Window features must be requested before any content is added, so this comes before
        // super.onCreate.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
        if (getIntent() != null && getIntent().getExtras() != null) {
            widget_value = getIntent().getExtras().getString("widget_value");
            // TextUtils.isEmpty also covers a null value when the extra is missing.
            if (!TextUtils.isEmpty(widget_value)) {
                FeedTracker.launch_from_widget_start(ApplicationManager.ctx, widget_value);
            }
        }
        if (isTranslucentStatus() && Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            setTranslucentStatus();
            isNeedSetRootViewProperty = true;
        }
        myPreferences = AppSettings.getInstance(getApplicationContext());
        isActivityRun = true;
        myApplicationManager = ApplicationManager.getInstance();
        // Paired with removeActivity in onDestroy.
        myApplicationManager.addActivity(this);
        myPreferencesSimple = AppPreferences.getInstance(this);
        Intent intent = getIntent();

        if (intent != null) {
            isFromWidget = intent.getBooleanExtra("isFromWidget", false);
            Bundle bundle = intent.getExtras();
            if (bundle != null) {
                // Read here and used by finish to decide whether to call PushJumpHelper.backJump.
                isIntentFromPush = bundle.getBoolean(PushJumpHelper.str_isIntentFromPush, false);
            }
        }


    }

    /**
     * On API 21 and up it draws a transparent status bar with the content laid out behind it. On
     * API 19–20 it falls back to the translucent status flag.
     */
    private void setTranslucentStatus() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = getWindow();
            // setStatusBarColor only takes effect when FLAG_TRANSLUCENT_STATUS is cleared and
            // FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS is set.
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.getDecorView().setSystemUiVisibility(
                View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(Color.TRANSPARENT);
        } else {
            Window window = getWindow();
            WindowManager.LayoutParams winParams = window.getAttributes();
            final int bits = WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS;
            winParams.flags |= bits;
            window.setAttributes(winParams);
        }
    }

    @Override
    protected void onDestroy() {
        isActivityRun = false;
        myApplicationManager.removeActivity(this);
        if (bgDrawable != null) {
            bgDrawable.onDestroy();
        }
        super.onDestroy();
    }

    public void close() {
        // prepareDestroy runs before finish, so a subclass can tidy up before any back-jump and
        // the finish itself.
        prepareDestroy();
        this.finish();
    }

    /**
     * Empty hook for subclasses, called only by close().
     */
    protected void prepareDestroy() {

    }

    @Override
    public void finish() {
        // A page opened from a push, but not from a widget, hands the current intent to
        // PushJumpHelper.backJump before it finishes.
        if (!isFromWidget && isIntentFromPush) {
            PushJumpHelper.backJump(this, getIntent());
        }
        super.finish();
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    @Override
    protected void onResume() {
        super.onResume();

        //peacock page access
        if (openActivityPeacock() && ApplicationManager.hasAcceptPolicy) {
            JSONObject args = new JSONObject();
            try {
                args.put("path", this.getComponentName().getClassName());
                args.put("action", "enter");
            } catch (JSONException e) {
                e.printStackTrace();
            }
            MLog.d("peacock---->args:" + args);
            PeacockManager.getInstance(getApplicationContext(), AppConstants.exitPageDir).onEvent(getApplicationContext(), "act-access", args);
        }
        if (openActivityDurationTrack()) {
            MobclickAgent.onPageStart(this.getComponentName().getClassName());
        }
        MobclickAgent.onResume(this);
        // Global flag; while it is set, each resumed activity also adds the show-when-locked
        // window flag.
        if (AppConstants.isRemindInterfaceShow) {
            setWindowShowWhenLocked();
        }

        if(isNeedUseTimeStatistics()){
            // Start time in ms from nanoTime, which keeps counting through wall-clock changes;
            // onPause subtracts it.
            use_time_ms = System.nanoTime()/1000000;
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Later getIntent calls, such as the back-jump in finish, then see the newest intent
        // rather than the first one.
        this.setIntent(intent);
    }

    @Override
    protected void onPause() {
        super.onPause();
        //peacock page access
        if (openActivityPeacock() && ApplicationManager.hasAcceptPolicy) {
            JSONObject args = new JSONObject();
            try {
                args.put("path", this.getComponentName().getClassName());
                args.put("action", "exit");
            } catch (JSONException e) {
                e.printStackTrace();
            }
            MLog.d("peacock---->args:" + args);
            PeacockManager.getInstance(getApplicationContext(), AppConstants.exitPageDir).onEvent(getApplicationContext(), "act-access", args);
        }
        if (openActivityDurationTrack()) {
            MobclickAgent.onPageEnd(this.getComponentName().getClassName());
        }
        MobclickAgent.onPause(this);
        // Requires a recorded start, so a pause without a matching timed resume sends nothing. For
        // example, resume at 1000 ms and pause at 4500 ms adds use_time_ms 3500 to the args JSON,
        // sent with event_type, which defaults to "exit".
        if(isNeedUseTimeStatistics() && use_time_ms>0){
            JSONObject obj = new JSONObject();
            long time = System.nanoTime()/1000000-use_time_ms;
            if(time>0) {
                try {
                    // If args is not valid JSON the exception is caught before put, and the event
                    // is still sent with an empty "{}".
                    if(!TextUtils.isEmpty(args)){
                        obj = new JSONObject(args);
                    }
                    obj.put("use_time_ms",time);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                TongjiHelper.eventTongji(event_type,categoryId,moduleId,is_anchor,pos,obj.toString(),categoryName);
            }
            // Reset so a second pause without a new resume does not report again.
            use_time_ms=0;
        }
    }

    public void setWindowShowWhenLocked() {
        Window window = getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        // ORs the flag in, so the window's other flags are kept.
        int param = params.flags | WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED;
        params.flags = param;
        window.setAttributes(params);
    }

    // 返回的uid与当前登录用户一致时清除手势密码锁
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Request code 10000: if the returned uid equals the logged-in uid, the saved pattern is
        // cleared and any lock overlay is removed. The app-wide flag is also cleared, so other
        // activities stop showing the lock too.
        if (10000 == requestCode && data != null) {
            String backUid = data.getStringExtra("uid");
            String uid = SyncSettings.getInstance(ApplicationManager.ctx).getUID();
            if (!TextUtils.isEmpty(backUid) && backUid.equals(uid)) {
                ApplicationManager.getInstance().getLockPatternUtils()
                    .clearLock();
                if (myPassLockView != null) {
                    myApplicationManager.isNeedUserInputPsw = false;
                    ((ViewGroup) myPassLockView.getParent())
                        .removeView(myPassLockView);
                    myPassLockView = null;
                }
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    protected boolean isNeedUseTimeStatistics(){
        return false;
    }

    protected void setUseTimeStatisticsParams(String event_type,int categoryId,
                                              int moduleId,int is_anchor,String pos,String args,String categoryName){
        if(!TextUtils.isEmpty(event_type)){
            // event_type is only replaced when non-empty, so the "exit" default holds; the other
            // values are overwritten even with empty or null.
            this.event_type = event_type;
        }
        this.categoryId = categoryId;
        this.moduleId = moduleId;
        this.is_anchor = is_anchor;
        this.pos = pos;
        this.args = args;
        this.categoryName = categoryName;
    }

    private String event_type = "exit";
    private String pos = "";
    private String args = "";
    private long use_time_ms = 0;

    @Override
    public void setContentView(int layoutResID) {
        if (isUseGestureView()) {
            myGestureView = new MyGestureView(this);
            // Calls the View overload, which is not overridden here, so this does not call back
            // into this method.
            setContentView(myGestureView);
            myGestureView.setMyGestureViewChanged(new MyGestureView.GestureListener() {
                public void onMyGestureViewChanged(
                    MyGestureView.GestureState state) {
                    if (myGestureViewChanged != null) {
                        myGestureViewChanged.onMyGestureViewChanged(state);
                    }
                    // Closing by gesture goes through close(), so prepareDestroy and the push
                    // back-jump in finish still run.
                    if (state == MyGestureView.GestureState.VIEWCLOSED) {
                        close();
                    }
                }
            });
            myGestureView.setAsGestureViewScale(getAsGestureViewScale());
            LayoutInflater.from(this).inflate(layoutResID, myGestureView, true);
        } else {
            super.setContentView(layoutResID);
        }
        // The overlay is added only when the subclass asks for it, a pattern is saved, and the
        // shared flag is still set. A correct pattern clears the flag, so pages opened later skip
        // the lock.
        if (isNeedUserInputPsw() && ApplicationManager.getInstance().getLockPatternUtils().savedPatternExists()) {
            if (myApplicationManager.isNeedUserInputPsw) {
                myPassLockView = new GestureLockLayout(this, null);
                myPassLockView
                    .setPwdRightCallBack(new GestureLockLayout.PwdRightListener() {
                        @Override
                        public void onPwdRightCallBack() {
                            if (myPassLockView != null) {
                                myApplicationManager.isNeedUserInputPsw = false;
                                ((ViewGroup) myPassLockView.getParent())
                                    .removeView(myPassLockView);
                                myPassLockView = null;
                            }
                        }
                    });
                // Setting a click listener makes the overlay clickable, so it takes taps instead
                // of letting them reach the content below.
                myPassLockView.setOnClickListener(click);
                // addContentView stacks the overlay over the content already set, at full size.
                addContentView(myPassLockView, new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT));
            }
        }
    }

    private View.OnClickListener click = new View.OnClickListener() {
        @Override
        public void onClick(View arg0) {

        }
    };

    public void setMyGestureViewChanged(MyGestureView.GestureListener gestureViewChanged) {
        myGestureViewChanged = gestureViewChanged;
    }

    /**
     * Applies the root view fitting first, then the background, then the button selector across
     * the whole decor view.
     */
    public void setTheme(ViewGroup wholePage) {
        // activity 主题设置
        setThemeAttr(wholePage);
        setThemeOnly(wholePage);
        setViewSelector(getWindow().getDecorView().getRootView());
    }

    public void setThemeAttr(ViewGroup wholePage) {
        // Runs only once per activity, because the flag is cleared after it is applied.
        if (isNeedSetRootViewProperty) {
            wholePage.setFitsSystemWindows(true);
            wholePage.setClipToPadding(true);
            isNeedSetRootViewProperty = false;
        }
    }

    public void setThemeOnly(ViewGroup wholePage) {
        // With result 1 the page gets either the skin drawable or the user's color; any other
        // result uses the cached user bitmap.
        if (getBackgoundImage() == 1) {
            if (isUseTitleBarBg() && myPreferences.getBgPicPath().startsWith("bg_skin_")) {
                bgDrawable = new TitleBarDrawable(this, myApplicationManager.getUserBgColor());
                bgDrawable.setDrawBitmap(true);
                wholePage.setBackgroundColor(myApplicationManager.getUserBgColor());
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                    wholePage.setBackground(bgDrawable);
                } else {
                    wholePage.setBackgroundDrawable(bgDrawable);
                }
            } else {
                wholePage.setBackgroundDrawable(null);
                wholePage.setBackgroundColor(myApplicationManager.getUserBgColor());
            }
        } else {
            Bitmap bp = myApplicationManager.getUserBgBitmap();
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                wholePage.setBackground(new BitmapDrawable(bp));
            } else {
                wholePage.setBackgroundDrawable(new BitmapDrawable(bp));
            }
        }

    }

    /**
     * Walks the tree recursively; only leaf views are checked for the "common_btn_theme" tag, so a
     * tagged ViewGroup is skipped.
     */
    private void setThemeBg(View mView, StateListDrawable selector) {
        // 设置主题背景色
        if (mView instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) mView).getChildCount(); i++) {
                setThemeBg(((ViewGroup) mView).getChildAt(i), selector);
            }
        } else {
            if (mView.getTag() != null && mView.getTag().toString().equals("common_btn_theme")) {
                if (Build.VERSION.SDK_INT > Build.VERSION_CODES.JELLY_BEAN) {
                    mView.setBackground(selector);
                } else {
                    mView.setBackgroundDrawable(selector);
                }
            }
        }
    }

    /**
     * Builds two rectangles with 3dp rounded corners. One uses the theme icon color for the normal
     * state; the other uses the theme text color for the selected, focused and pressed states.
     */
    public void setViewSelector(View mView) {
        // 设置View控件的selector状态的drawble
        int Cl = AppConstants.theme_IconColor;
        GradientDrawable gradientDrawable = new GradientDrawable();
        gradientDrawable.setColor(Cl);
        gradientDrawable.setCornerRadius(CommonUtils.dip2px(
            this, 3));

        int Cl2 = AppConstants.theme_TextColor;

        GradientDrawable gradientDrawable2 = new GradientDrawable();
        gradientDrawable2.setColor(Cl2);
        gradientDrawable2.setCornerRadius(CommonUtils.dip2px(
            this, 3));

        // 获得选择器
        StateListDrawable selector = new StateListDrawable();
        // StateListDrawable uses the first entry that matches, and a negative id means that state
        // must be absent. A focused, selected, not-pressed view fails the first two entries and
        // matches the third; any pressed view falls to the last entry.
        selector.addState(new int[]{-android.R.attr.state_focused,
                -android.R.attr.state_selected,
                -android.R.attr.state_pressed}, gradientDrawable);
        selector.addState(new int[]{-android.R.attr.state_focused,
                android.R.attr.state_selected,
                -android.R.attr.state_pressed}, gradientDrawable2);
        selector.addState(new int[]{android.R.attr.state_focused,
                -android.R.attr.state_pressed}, gradientDrawable2);
        selector.addState(new int[]{android.R.attr.state_pressed},
            gradientDrawable2);

        setThemeBg(mView, selector);
    }

    /**
     * Starts at 1, and if a cached bitmap exists it returns the stored background type. Only when
     * both the cached color and bitmap are empty does it reload from disk, and then it stores the
     * type, bitmap and theme color in ApplicationManager. Any exception is printed and the value
     * computed so far is returned.
     */
    public int getBackgoundImage() {
        int result = 1;
        try {
            Bitmap myBackgroundBitmap = myApplicationManager
                .getUserBgBitmap();
            int myBgColor = myApplicationManager.getUserBgColor();
            if (myBackgroundBitmap != null) {
                result = myApplicationManager.getUserBgType();
            }
            if (myBgColor == 0 && myBackgroundBitmap == null) {
                Drawable theBackGroundDrawable = null;
                boolean isCustomBg = false;
                // The default background file is used only if the user never changed the default
                // and the file exists.
                if (myPreferencesSimple.getUserChangeDefaultBg()
                    || !new File(AppConstants.defaultbgPath).exists()) {
                    theBackGroundDrawable = null;
                } else {// 默认背景
                    theBackGroundDrawable = Drawable
                        .createFromPath(AppConstants.defaultbgPath);
                }
                String bgPath = myPreferences.getBgPicPath();
                // Otherwise a non-empty path that does not start with "bg_" loads the custom
                // background file, if present; it counts as custom even when that file is missing.
                if (!TextUtils.isEmpty(bgPath)
                    && theBackGroundDrawable == null// 非默认
                    && !bgPath.startsWith("bg_")) {// 非系统背景
                    if (new File(AppConstants.bgPath).exists()) {
                        theBackGroundDrawable = Drawable
                            .createFromPath(AppConstants.bgPath);
                    }
                    isCustomBg = true;
                }
                int themeColor = myPreferences.getThemeIconColor();
                myBackgroundBitmap = theBackGroundDrawable == null ? myBackgroundBitmap
                    : ((BitmapDrawable) theBackGroundDrawable).getBitmap();
                // Example: custom file loaded gives 0, default file gives 2, no bitmap at all
                // keeps 1.
                result = myBackgroundBitmap == null ? result : (isCustomBg ?
                        0 : 2);
                myApplicationManager.setUserBgType(result);
                myApplicationManager.setUserBg(myBackgroundBitmap,
                    themeColor);
            }
        } catch (Exception e) {
            e.printStackTrace();

        }
        return result;
    }
}
