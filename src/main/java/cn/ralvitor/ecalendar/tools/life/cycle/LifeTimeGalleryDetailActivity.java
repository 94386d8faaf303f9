/*
 * Shows gallery beans one per page in a horizontal flow view with three MainBgView pages:
 * previous, current and next. The field position is the index of the current bean in beans. Beans
 * come from one of two sources. The gallery cache is split into one bean per day and sorted by
 * date, with the newest selected. Otherwise a JSON array and a start index are read from the
 * intent. The page callbacks handle liking, commenting, sharing and saving. A like change is shown
 * at once, sent on a background thread and undone on failure. Redraws and toasts go through one
 * handler, and EventBus events reload the data or sync like and comment counts.
 */
package cn.ralvitor.ecalendar.tools.life.cycle;

import android.app.Activity;
import android.app.WallpaperManager;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;

import cn.ralvitor.ecalendar.MainBgView;
import cn.ralvitor.ecalendar.R;
import cn.ralvitor.ecalendar.bean.AdDex24ListBean;
import cn.ralvitor.ecalendar.bean.DateBean;
import cn.ralvitor.ecalendar.bean.LifeTimeMainBgBean;
import cn.ralvitor.ecalendar.common.AppConstants;
import cn.ralvitor.ecalendar.common.EFragmentActivity;
import cn.ralvitor.ecalendar.common.MyFlowViewHorizontal;
import cn.ralvitor.ecalendar.common.SaveOptionDialog;
import cn.ralvitor.ecalendar.common.ScreenShotUtil;
import cn.ralvitor.ecalendar.common.TongjiHelper;
import cn.ralvitor.ecalendar.common.permission.PermissionCallback;
import cn.ralvitor.ecalendar.common.permission.PermissionUtils;
import cn.ralvitor.ecalendar.manager.CommonUtils;
import cn.ralvitor.ecalendar.model.event.CircleLikeEvent;
import cn.ralvitor.ecalendar.model.event.GalleryUpdatedEvent;
import cn.ralvitor.ecalendar.night.NightRadioManager;
import cn.ralvitor.ecalendar.remind.UnLockView;
import cn.ralvitor.ecalendar.tools.life.DiscoveryHelper;
import cn.ralvitor.ecalendar.tools.life.LifeDetailsActivity;
import cn.ralvitor.ecalendar.tools.life.gallery.LifeTimeGalleryHelper;
import cn.ralvitor.ecalendar.tools.share.ShareDialog;
import cn.ralvitor.ecalendar.tools.share.ShareListeners;

import java.io.File;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;

import org.json.JSONArray;
import org.json.JSONObject;

import de.greenrobot.event.EventBus;

public class LifeTimeGalleryDetailActivity extends EFragmentActivity {
    /**
     * Intent extra key for the source type. FROM_TODAYLIST (1) loads from the gallery cache; any
     * other value, including the default 0, reads beans from the intent extras.
     */
    public static final String FROM_TYPE = "from";
    public static final int FROM_TODAYLIST = 1;
    /**
     * Set from handler message 4005 and given to every page, including pages bound later while
     * swiping. It stays null until that message arrives.
     */
    @Nullable
    AdDex24ListBean nightTalkBean;
    private boolean rootPropertyEnabled;
    private UnLockView unlockView;
    MyFlowViewHorizontal flowView;
    private TextView titleView;
    private LifeTimeGalleryHelper dataCache;
    /**
     * Beans in display order. position indexes into this list and must stay within 0..size-1 for
     * toggleLike and the page callbacks to find their bean.
     */
    ArrayList<LifeTimeMainBgBean> beans = new ArrayList<>();
    /**
     * Day keys already taken in filterAndSortBeans, so at most one bean is kept per day.
     */
    private ArrayList<Long> dateKeys = new ArrayList<>();
    int position;
    /**
     * True while a like request is in flight, and taps meanwhile are ignored. It is volatile
     * because the worker thread clears it while the UI thread reads it.
     */
    private volatile boolean praising;
    Activity activity;
    private Handler handler;
    /**
     * Message codes for handler. 4003 redraws the like and comment counts of the current page;
     * 4004 shows the String in obj as a toast.
     */
    private final int msgRefreshZan = 4003;
    private final int msgToast = 4004;
    private int fromType = 0;
    private ShareDialog shareHelper;

    private SaveOptionDialog saveDialog;
    /**
     * Makes the GalleryUpdatedEvent handler reload only on the first such event.
     */
    private boolean dataLoaded = false;

    public LifeTimeGalleryDetailActivity() {
        // Built with the no-argument Handler constructor, so it is bound to the looper of the
        // thread that constructs the activity. Worker threads post redraws and toasts here instead
        // of touching views themselves.
        this.handler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                switch (msg.what) {
                    case msgRefreshZan:
                        ((MainBgView) flowView.getNowSelectView()).refreshZanComment();
                        break;
                    case msgToast:
                        try {
                            String desc = (String) msg.obj;
                            CommonUtils.Toast(activity, desc);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        break;
                    // Message 4005 carries an AdDex24ListBean in obj. It is stored for pages bound
                    // later and pushed now to every MainBgView child of the flow view.
                    case 4005:
                        nightTalkBean = (AdDex24ListBean) msg.obj;
                        final int childCount = flowView.getChildCount();
                        for (int i = 0; i < childCount; i++) {
                            final View childAt = flowView.getChildAt(i);
                            if (childAt instanceof MainBgView) {
                                ((MainBgView) flowView.getChildAt(i)).setNightTalkBean(nightTalkBean);
                            }
                        }
                        break;
                }
            }
        };
    }

    /**
     * Callback given to each of the three pages. Every action works on the page currently selected
     * in flowView and on the bean at position.
     */
    class GalleryItemCallback implements MainBgView.MainBgViewCallback {
        final LifeTimeGalleryDetailActivity owner = LifeTimeGalleryDetailActivity.this;

        @Override
        public void onClickZan() {
            toggleLike();
        }

        @Override
        public void onClickComment() {
            // The range check stops an empty or stale bean list from throwing before the details
            // screen opens with the bean's id.
            if (position < 0 || position >= beans.size()) {
                return;
            }
            Intent intent = new Intent(activity, LifeDetailsActivity.class);
            intent.putExtra("tid", beans.get(position).id + "");
            intent.putExtra("isFromLifeCircle", true);
            activity.startActivity(intent);
        }

        @Override
        public void onClickShare() {
            // A new share dialog is built on each tap. Its text comes from the current page and
            // its image path is tempDir + "shot.jpg", which the delayed task below writes.
            shareHelper = new ShareDialog(activity);
            shareHelper.markForceFlag();
            shareHelper.setShareContent("",
                    ((MainBgView) flowView.getNowSelectView()).tv_content.getText().toString(),
                    AppConstants.tempDir + "shot.jpg", "");
            shareHelper.setStatParams("share", -2, 10);
            shareHelper.setFromInfo("home", "fullPic");
            // Extra share item 8 is the save entry, which opens the same save dialog as a long
            // press.
            int[] listData = new int[]{8};
            shareHelper.initShareMore(listData, new ShareListeners.ItemClickListener() {
                @Override
                public void onItemClick(View view, int pos) {
                    switch (pos) {
                        case 8:
                            showSaveDialog();
                            TongjiHelper.eventTongji("click", -1L, 10, 0, "", "");
                            break;
                    }
                }
            });
            shareHelper.show();
            // The screenshot of the current page is written to the share image path 100 ms after
            // the dialog is shown, on the handler's thread, so the file does not exist before
            // then.
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    String imgUrl = AppConstants.tempDir + "shot.jpg";
                    Bitmap bitmap = ScreenShotUtil.saveMainBgView(getApplicationContext(), ((MainBgView) flowView.getNowSelectView()).getRoot(), true);
                    ScreenShotUtil.savePic(bitmap, imgUrl);
                }
            }, 100);


        }

        @Override
        public void onClickFinish() {
            finish();
            overridePendingTransition(0, R.anim.life_time_gallery_exit);
        }

        @Override
        public void onLongClickSave() {
            // Storage write permission is asked first. The save dialog opens only when it is
            // granted; otherwise a toast says storage is unavailable.
            PermissionUtils.requestPermissionDialog(LifeTimeGalleryDetailActivity.this, new PermissionCallback() {
                @Override
                public void onResult(boolean granted) {
                    super.onResult(granted);
                    if (granted) showSaveDialog();
                    else CommonUtils.Toast(activity, getString(R.string.gallery_no_storage));
                }
            }, getString(R.string.permission_save_image),
                    "android.permission.WRITE_EXTERNAL_STORAGE");
        }

    }

    /**
     * Optimistic like toggle: the bean is changed and redrawn at once, then the server call runs
     * on a new thread. Example: is_like 0 and like 5 become 1 and 6. If the call fails they return
     * to 0 and 5 and a toast is shown.
     */
    private void toggleLike() {
        if (praising)
            return;
        // position must be a valid index here. The bean reference is kept so the worker reverts
        // the same object even if the user swipes meanwhile.
        final LifeTimeMainBgBean viewData = beans.get(position);
        praising = true;
        final boolean isPraise = viewData.is_like == 0;
        if (isPraise) {
            viewData.is_like = 1;
            viewData.like++;
        } else {
            viewData.is_like = 0;
            viewData.like--;
        }
        // The redraw goes through handler.
        handler.sendEmptyMessage(msgRefreshZan);
        new Thread() {
            public void run() {
                boolean isOk = false;
                try {
                    String json = DiscoveryHelper.getInstance().praiseOrUnpraiseOneThread(activity, viewData.id + "", isPraise, 0L, true);
                    if (!TextUtils.isEmpty(json)) {
                        JSONObject object = new JSONObject(json);
                        // Only a response with status 1000 counts as success. An empty response, a
                        // parse error or any other status leads to the revert below.
                        if (object.optInt("status", 0) == 1000) {
                            isOk = true;
                        }
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }
                if (!isOk) {
                    // A failed like shows the load-failed text and a failed unlike shows the
                    // too-fast text. In both cases the counts are undone and the page is redrawn.
                    if (isPraise) {
                        Message msg = handler.obtainMessage();
                        msg.what = msgToast;
                        msg.obj = activity.getString(R.string.night_load_failed);
                        handler.sendMessage(msg);
                        viewData.is_like = 0;
                        viewData.like--;
                    } else {
                        Message msg = handler.obtainMessage();
                        msg.what = msgToast;
                        msg.obj = activity.getString(R.string.comment_too_fast);
                        handler.sendMessage(msg);
                        viewData.is_like = 1;
                        viewData.like++;
                    }
                    handler.sendEmptyMessage(msgRefreshZan);
                }
                // Cleared only after the revert, so a new tap cannot overlap the rollback.
                praising = false;
            }

        }.start();
    }

    /**
     * Fills beans from one of two sources, then binds the current, previous and next pages. An
     * empty result or an exception while binding closes the activity.
     */
    private void loadBeans() {
        if (fromType == FROM_TODAYLIST) {
            if (dataCache == null) {
                dataCache = new LifeTimeGalleryHelper();
            }
            ArrayList<LifeTimeMainBgBean> temps = dataCache.getMainBgTimeGalleryCache(activity);
            // When the cache is empty, a fetch is started and the method returns without binding.
            // The GalleryUpdatedEvent handler calls loadBeans again, once.
            if (temps == null || temps.size() == 0) {
                dataCache.getMainBgTimeGallery(activity);
                return;
            } else {
                filterAndSortBeans(temps);
                NightRadioManager.getNightTalkData(getApplicationContext(), flowView, handler, LifeTimeGalleryDetailActivity.this.getClass().getSimpleName());
            }
        } else {
            // Intent source: "position" is the start index and "array" is a JSON array whose
            // elements are strings, each parsed into one bean and appended in order.
            position = getIntent().getIntExtra("position", 0);
            String arrat = getIntent().getStringExtra("array");
            if (TextUtils.isEmpty(arrat)) {
                close();
            }
            try {
                JSONArray temp = new JSONArray(arrat);
                for (int i = 0; i < temp.length(); i++) {
                    LifeTimeMainBgBean tempBean = new LifeTimeMainBgBean();
                    tempBean.stringToBean(temp.optString(i));
                    beans.add(tempBean);
                }
            } catch (Exception e) {
                e.printStackTrace();
                close();
            }

        }
        try {
            if (beans.size() > 0) {
                // Each page is bound only when its index is in range. At the first bean the
                // previous page stays unbound, and at the last bean the next page does.
                if (position >= 0 && position < beans.size()) {
                    TongjiHelper.eventTongji("view", -103L, 10, 0, "", "");
                    TongjiHelper.eventTongji("view", -104L, 10, 0, "", "");
                    ((MainBgView) flowView.getNowSelectView()).setAdBean(beans.get(position), 1);
                }
                if (position - 1 >= 0 && position - 1 < beans.size()) {
                    ((MainBgView) flowView.getPreView()).setAdBean(beans.get(position - 1), 1);
                }
                if (position + 1 >= 0 && position + 1 < beans.size()) {
                    ((MainBgView) flowView.getNextView()).setAdBean(beans.get(position + 1), 1);
                }
                // Flip limits depend on position, so they are set after it is final.
                setIsCanLeftFlip();
            } else {
                close();
            }

        } catch (Exception e) {
            e.printStackTrace();
            close();
        }


    }

    /**
     * Saves a screenshot of the current page to DCIM/Camera, or to Pictures when Camera cannot be
     * created. Toasts go through runOnUiThread, so it can be called from any thread.
     */
    private void saveBgToAlbum() {

        try {
            String path;
            File pathFile = new File(Environment.getExternalStorageDirectory() + "/DCIM/Camera");
            if (!pathFile.exists()) {
                if (pathFile.mkdirs()) {
                    path = pathFile.getAbsolutePath();
                } else {
                    pathFile = new File(Environment.getExternalStorageDirectory() + "/Pictures");
                    if (!pathFile.exists()) {
                        pathFile.mkdirs();
                    }
                    path = pathFile.getAbsolutePath();
                }

            } else {
                path = pathFile.getAbsolutePath();
            }
            final Bitmap bitmap = ScreenShotUtil.saveMainBgView(getApplicationContext(), ((MainBgView) flowView.getNowSelectView()).getRoot(), false);
            String result = CommonUtils.saveBitmap(path, bitmap);
            // The saveBitmap result is taken as the saved file path, and empty means failure. On
            // success a media-scanner broadcast for that file makes the image visible to gallery
            // apps.
            final int toastId = TextUtils.isEmpty(result) ? R.string.gallery_save_failed : R.string.gallery_save_done;
            if (!TextUtils.isEmpty(result)) {
                Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
                Uri uri = Uri.fromFile(new File(result));
                intent.setData(uri);
                sendBroadcast(intent);
            }

            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    CommonUtils.Toast(activity, toastId);
                }
            });

        } catch (Exception e) {
            e.printStackTrace();
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    CommonUtils.Toast(activity, R.string.gallery_save_failed);
                }
            });
        }


    }


    /**
     * Built once and reused. The negative button saves the page image to the album after a
     * permission check; the positive button sets the page screenshot as wallpaper.
     */
    void showSaveDialog() {
        if (saveDialog == null) {
            saveDialog = new SaveOptionDialog(activity);
            saveDialog.setTitle(R.string.gallery_save_title);
            saveDialog.setNegativeButton(R.string.gallery_save_image, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    TongjiHelper.eventTongji("click", -101L, 10, 0, "", "");
                    myApplicationManager.execute(new Runnable() {
                        @Override
                        public void run() {
                            PermissionUtils.requestPermissionDialog(activity, new PermissionCallback() {
                                @Override
                                public void onResult(boolean granted) {
                                    super.onResult(granted);
                                    if (granted) saveBgToAlbum();
                                    else
                                        CommonUtils.Toast(activity, getString(R.string.gallery_no_storage));
                                }
                            }, getString(R.string.permission_save_image),
                                    "android.permission.WRITE_EXTERNAL_STORAGE");
                        }
                    });

                }
            });
            saveDialog.setPositiveButton(R.string.gallery_save_screen, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    TongjiHelper.eventTongji("click", -102L, 10, 0, "", "");
                    Bitmap bitmap = ScreenShotUtil.saveMainBgView(getApplicationContext(), ((MainBgView) flowView.getNowSelectView()).getRoot(), false);
                    try {
                        WallpaperManager manager = WallpaperManager.getInstance(getApplicationContext());
                        // A wallpaper failure is only logged, and no toast is shown.
                        manager.setBitmap(bitmap);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });

        }
        saveDialog.show();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The views and the three pages must exist before loadBeans, which binds beans to the flow
        // view's pages. The EventBus registration here is undone in onDestroy.
        super.onCreate(savedInstanceState);
        activity = this;
        setContentView(R.layout.life_time_gallery_detail_activity);
        EventBus.getDefault().register(this);
        fromType = getIntent().getIntExtra(FROM_TYPE, 0);
        titleView = (TextView) findViewById(R.id.tv_title);
        if (fromType == FROM_TODAYLIST) {
            titleView.setText(getString(R.string.gallery_title_today));
        } else {
            titleView.setText(getString(R.string.gallery_title_time));
        }
        unlockView = (UnLockView) findViewById(R.id.unlock);
        flowView = findViewById(R.id.flowView);
        flowView.setIsUseAnimationWhenScroll(false);

        flowView.setMyFlowViewHorizontalListener(new MyFlowViewHorizontal.SelectListener() {

            @Override
            public void OnSelectChanged(boolean isSelectNextView) {
                if (isSelectNextView) {
                    position++;
                    if (position + 1 >= 0 && position + 1 < beans.size()) {
                        TongjiHelper.eventTongji("view", -103L, 10, 0, "", "");
                        TongjiHelper.eventTongji("view", -104L, 10, 0, "", "");
                        MainBgView view = (MainBgView) flowView.getNextView();
                        view.setAdBean(beans.get(position + 1), 1);
                        view.setNightTalkBean(nightTalkBean);
                    }
                } else {
                    position--;
                    if (position - 1 >= 0 && position - 1 < beans.size()) {
                        TongjiHelper.eventTongji("view", -103L, 10, 0, "", "");
                        TongjiHelper.eventTongji("view", -104L, 10, 0, "", "");
                        MainBgView view = (MainBgView) flowView.getPreView();
                        view.setAdBean(beans.get(position - 1), 1);
                        view.setNightTalkBean(nightTalkBean);
                    }
                }
                // Limits are checked again after each move, so swiping stops at either end.
                setIsCanLeftFlip();
            }
        });
        unlockView.setScrollOnListener(new UnLockView.UnLockListener() {


            @Override
            public void onScrollToUnlock() {
                close();
            }

            @Override
            public void onScrollToLock() {
            }

        });
        if (isNeedSetRootViewProperty) {
            rootPropertyEnabled = true;
        }
        // The last constructor argument is true for every source except the today list.
        final MainBgView adView0 = new MainBgView(this, 1, rootPropertyEnabled, fromType != FROM_TODAYLIST);
        final MainBgView adView1 = new MainBgView(this, 1, rootPropertyEnabled, fromType != FROM_TODAYLIST);
        final MainBgView adView2 = new MainBgView(this, 1, rootPropertyEnabled, fromType != FROM_TODAYLIST);
        flowView.addItemView(adView0, adView1, adView2);
        adView0.setMainBgViewCallBack(new GalleryItemCallback());
        adView1.setMainBgViewCallBack(new GalleryItemCallback());
        adView2.setMainBgViewCallBack(new GalleryItemCallback());
        loadBeans();
    }

    @Override
    public boolean isUseGestureView() {
        return false;
    }

    /**
     * Builds beans from cached entries. Entries starting after 23:59 today are skipped. An entry
     * spanning several days is copied once per day, each copy with its own date bean. A day
     * already taken is skipped, so for each day the first entry in temps wins. Example: an entry
     * from Monday to Wednesday gives three beans, and a later entry dated Tuesday is dropped.
     */
    private void filterAndSortBeans(ArrayList<LifeTimeMainBgBean> temps) {
        if (temps != null && temps.size() > 0) {
            dateKeys.clear();
            beans.clear();
            Calendar calendar = Calendar.getInstance();
            // Only hour and minute are set; seconds and milliseconds keep the current time's
            // values.
            calendar.set(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH), 23, 59);
            long nowDay = calendar.getTimeInMillis();
            for (int i = 0; i < temps.size(); i++) {
                LifeTimeMainBgBean b = temps.get(i);
                if (b.startTime > nowDay) {
                    continue;
                }
                ArrayList<DateBean> dateBeens = CommonUtils.getDates(b.startTime, b.stopTime);
                // A multi-day entry is copied through its string form so each day gets a separate
                // bean object. The single-day branch reuses the entry itself.
                if (dateBeens.size() > 1) {
                    for (int j = 0; j < dateBeens.size(); j++) {
                        LifeTimeMainBgBean c = new LifeTimeMainBgBean();
                        c.stringToBean(b.beanToString());
                        c.dateBean = dateBeens.get(j);
                        if (!dateKeys.contains(c.dateBean.dateStr)) {
                            dateKeys.add(c.dateBean.dateStr);
                            // Insertion at the front is replaced by the sort below.
                            beans.add(0, c);
                        }
                    }
                } else {
                    b.dateBean = dateBeens.get(0);
                    if (!dateKeys.contains(b.dateBean.dateStr)) {
                        dateKeys.add(b.dateBean.dateStr);
                        beans.add(0, b);
                    }
                }
            }
            if (beans.size() > 0) {
                LifeTimeDateComparator comparator = new LifeTimeDateComparator();
                // Collections.sort is stable, so beans the comparator treats as equal keep their
                // relative order.
                Collections.sort(beans, comparator);
                // Starts at the newest day. With no beans, position is left unchanged.
                position = beans.size() - 1;
            }

        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Uses the same exit animation as onClickFinish.
        overridePendingTransition(0, R.anim.life_time_gallery_exit);
    }

    public void onEventMainThread(GalleryUpdatedEvent event) {
        if (!dataLoaded) {
            dataLoaded = true;
            loadBeans();
        }
    }

    public void setIsCanLeftFlip() {
        // The screen's swipe-back gesture is on only at the first bean and when
        // myApplicationManager reports a top-activity position above zero.
        if (position <= 0 && myApplicationManager.getTopActivityPosition() > 0) {
            setIsGestureViewEnable(true);
        } else {
            setIsGestureViewEnable(false);
        }
        // Both flip directions are enabled first. Right flips are then blocked at the first bean
        // and left flips at the last; with a single bean both are blocked.
        flowView.setIsCanFlip(true, true);
        if (position <= 0) {
            flowView.setIsCanRightFlip(false);
        }
        if (position >= beans.size() - 1) {
            flowView.setIsCanLeftFlip(false);
        }
    }

    /**
     * Syncs like and comment counts from an event for the bean whose id, as a string, equals
     * event.id. Only the first matching bean is updated.
     */
    public void onEventMainThread(final CircleLikeEvent event) {
        if (beans.size() > 0) {
            boolean shouldRefresh = false;
            LifeTimeMainBgBean bean;
            for (int i = 0; i < beans.size(); i++) {
                bean = beans.get(i);
                if (TextUtils.equals(bean.id + "", event.id)) {
                    // commentFlag -1 is a like change, applied only when the bean's state differs,
                    // so an event for a like already shown (as after toggleLike) is not counted
                    // twice. Here the like count is not lowered below zero.
                    if (event.commentFlag == -1) {
                        if (event.isZan) {
                            if (bean.is_like == 0) {
                                bean.is_like = 1;
                                bean.like++;
                                shouldRefresh = true;
                            }
                        } else {
                            if (bean.is_like == 1) {
                                bean.is_like = 0;
                                if (bean.like >= 1) {
                                    bean.like--;
                                }
                                shouldRefresh = true;
                            }
                        }
                    } else {
                        if (event.commentFlag == 0) {//添加评论
                            bean.comments++;
                        } else if (event.commentFlag == 1) {//删除评论
                            if (bean.comments >= 1) {
                                bean.comments--;
                            }
                        }
                        // Any flag other than -1 triggers a redraw, even when no count changed.
                        shouldRefresh = true;
                    }
                    if (shouldRefresh) {
                        // The redraw reaches only the currently selected page, whichever bean
                        // matched.
                        handler.sendEmptyMessage(msgRefreshZan);
                    }
                    break;
                }
            }
        }
    }
}
