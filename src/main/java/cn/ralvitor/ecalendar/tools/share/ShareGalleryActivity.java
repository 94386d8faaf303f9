/*
 * Shows a full-screen pager of four share-card styles built from one LifeTimeMainBgBean, then
 * shares or saves the selected card as an image. Once the banner image loads, each style layout is
 * inflated in turn into a hidden container, filled with the bean's date, lunar text and title, and
 * snapshotted into pageBitmaps through handler messages 0 and 1. The pager adapter is refreshed
 * after each snapshot. The page-change listener and each snapshot keep currentBitmap on the
 * selected page's image. Share buttons request storage permission, write that image to shotPath
 * and pass it to ShareDialog; the save button writes it to the pictures folder; both end by
 * posting the close message.
 */
package cn.ralvitor.ecalendar.tools.share;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.ralvitor.ecalendar.bean.DateBean;
import cn.ralvitor.ecalendar.bean.LifeTimeMainBgBean;
import cn.ralvitor.ecalendar.common.ApplicationManager;
import cn.ralvitor.ecalendar.common.EFragmentActivity;
import cn.ralvitor.ecalendar.common.AppConstants;
import cn.ralvitor.ecalendar.common.FeedTracker;
import cn.ralvitor.ecalendar.common.ScreenShotUtil;
import cn.ralvitor.ecalendar.common.TongjiHelper;
import cn.ralvitor.ecalendar.common.permission.PermissionCallback;
import cn.ralvitor.ecalendar.common.permission.PermissionUtils;
import cn.ralvitor.ecalendar.manager.ETNetworkCustomView;
import cn.ralvitor.ecalendar.manager.CommonUtils;
import cn.ralvitor.ecalendar.nongliManager.CnNongLiManager;
import cn.ralvitor.ecalendar.tools.almanac.AlmanacYearUtils;
import cn.ralvitor.ecalendar.tools.almanac.LunarConstants;
import cn.ralvitor.ecalendar.tools.life.BitmapUtils;
import cn.ralvitor.eloader.image.ETNetCustomView;
import com.nineoldandroids.view.ViewHelper;

import cn.ralvitor.ecalendar.life.R;

import java.io.File;
import java.lang.ref.WeakReference;
import java.util.Calendar;
import java.util.Locale;
import cn.ralvitor.ecalendar.common.MLog;

/**
 * 分享图片画廊界面
 */
public class ShareGalleryActivity extends EFragmentActivity {
    @BindView(R.id.view_bg)
    ETNetworkCustomView mViewBg;
    @BindView(R.id.view_contain)
    FrameLayout mViewContain;
    @BindView(R.id.btn_close)
    View mBtnClose;
    @BindView(R.id.share_gallery_viewpager)
    ViewPager mShareGalleryViewpager;
    /**
     * Bean read from the intent in onCreate; every fill method reads its dateBean and title, so
     * both must be set before renderPage runs.
     */
    private LifeTimeMainBgBean shareBean;

    @Nullable
    Bitmap currentBitmap; // 当前选中的图片
    @Nullable
    Bitmap bgBitmap; // 背景
    /**
     * Created in onCreate only after the intent bean is found, so it is null when onCreate exits
     * early; the handler checks it before notifying.
     */
    ShareGalleryAdapter pagerAdapter;

    /**
     * Created once in the first onResume; shareToPlatform calls it without a null check, so
     * sharing depends on that setup having run.
     */
    private ShareDialog shareDialog;

    /**
     * Fixed temp file that shareToPlatform overwrites with the selected image before each share.
     */
    private final String shotPath = AppConstants.tempDir + "shot.jpg";

    /**
     * Placeholder until onCreate copies the bean's title, or the default share title when the
     * bean's title is empty.
     */
    private String shareTitle = " ";

    /**
     * Array order sets page order: page 2 uses style four and page 3 uses style three. renderPage
     * chooses the fill method by layout id, not by index.
     */
    private int[] pageLayoutIds = {R.layout.item_share_gallery_style_one, R.layout.item_share_gallery_style_two, R.layout.item_share_gallery_style_four, R.layout.item_share_gallery_style_three};
    /**
     * Slot i first holds bgBitmap, then the snapshot of layout i; its length also sets the
     * adapter's page count and where the render chain stops.
     */
    Bitmap[] pageBitmaps = new Bitmap[pageLayoutIds.length];

    /**
     * Makes the ShareDialog setup in onResume run only on the first resume.
     */
    private boolean hasShownShare = false;

    /**
     * Fills the first style; it reads its views from pageView, which is the container passed to
     * renderPage's inflate.
     */
    private void fillStyleOne(View pageView, LifeTimeMainBgBean data) {
        TextView dateView = pageView.findViewById(R.id.date_num);
        TextView monthView = pageView.findViewById(R.id.date_month);
        TextView weekView = pageView.findViewById(R.id.date_w);
        TextView yearView = pageView.findViewById(R.id.fl_chinese_date);
        TextView contentView = pageView.findViewById(R.id.share_content);
        ImageView featureImgView = pageView.findViewById(R.id.feature_img);

        // Only dateView and monthView are null-checked. The date line joins month and day with a
        // dot, then a space and CommonUtils.getWeek in mode 0.
        if (null != dateView) {
            dateView.setText(CommonUtils.intTo2String(data.dateBean.month) + "." + CommonUtils.intTo2String(data.dateBean.date) + " " + CommonUtils.getWeek(data.dateBean.week, 0));
        }
        if (monthView != null && !TextUtils.isEmpty(data.dateBean.monthChina)) {
            monthView.setText(data.dateBean.monthChina);
        }
        // weekView and yearView are used without null checks, so this layout must contain date_w
        // and fl_chinese_date. Empty lunar strings leave the layout's own text.
        if (!TextUtils.isEmpty(data.dateBean.dateChina)) {
            weekView.setText(data.dateBean.dateChina);
        }
        if (!TextUtils.isEmpty(data.dateBean.yearChina)) {
            yearView.setText(data.dateBean.yearChina);
        }
        contentView.setText(data.title);
        if (bgBitmap != null) {
            featureImgView.setImageBitmap(bgBitmap);
        } else {
            featureImgView.setImageResource(R.drawable.life_time_cell_default_bg);
        }

    }

    /**
     * Second style: numeric year/month and day plus the three lunar strings, set without null or
     * empty checks.
     */
    private void fillStyleTwo(View pageView, LifeTimeMainBgBean data) {
        TextView tvDateYearTime = pageView.findViewById(R.id.tv_date_year_time);
        TextView tvDateDate = pageView.findViewById(R.id.tv_date_date);
        TextView morningView = pageView.findViewById(R.id.date_month);
        TextView weekView = pageView.findViewById(R.id.date_w);
        TextView yearView = pageView.findViewById(R.id.fl_chinese_date);
        TextView contentView = pageView.findViewById(R.id.share_content);

        // The month is zero-padded to two digits after the slash; for example, month 3 prints as
        // "03".
        tvDateYearTime.setText(data.dateBean.year + "/" + String.format(Locale.getDefault(), "%02d", data.dateBean.month));
        tvDateDate.setText(data.dateBean.date + "");
        morningView.setText(data.dateBean.monthChina);
        weekView.setText(data.dateBean.dateChina);
        yearView.setText(data.dateBean.yearChina);
        contentView.setText(data.title);
        ImageView featureImgView = pageView.findViewById(R.id.feature_img);

        if (bgBitmap != null) {
            featureImgView.setImageBitmap(bgBitmap);
        } else {
            featureImgView.setImageResource(R.drawable.life_time_cell_default_bg);
        }
    }

    /**
     * Third style: numeric date plus the week name only, with no lunar fields.
     */
    private void fillStyleThree(View pageView, LifeTimeMainBgBean data) {
        TextView tvDateYearTime = pageView.findViewById(R.id.tv_date_year_time);
        TextView tvDateDate = pageView.findViewById(R.id.tv_date_date);
        TextView contentView = pageView.findViewById(R.id.share_content);
        TextView tvDateWeek = pageView.findViewById(R.id.tv_date_week);

        tvDateYearTime.setText(data.dateBean.year + "/" + String.format(Locale.getDefault(), "%02d", data.dateBean.month));
        tvDateDate.setText(data.dateBean.date + "");
        // Week text uses getWeek mode 2, where style one uses mode 0 and style four uses mode 1.
        tvDateWeek.setText(CommonUtils.getWeek(data.dateBean.week, 2));
        contentView.setText(data.title);
        ImageView featureImgView = pageView.findViewById(R.id.feature_img);

        if (bgBitmap != null) {
            featureImgView.setImageBitmap(bgBitmap);
        } else {
            featureImgView.setImageResource(R.drawable.life_time_cell_default_bg);
        }
    }

    /**
     * Fourth style: style two's fields plus a week name in getWeek mode 1.
     */
    private void fillStyleFour(View pageView, LifeTimeMainBgBean data) {
        TextView tvDateYearTime = pageView.findViewById(R.id.tv_date_year_time);
        TextView tvDateDate = pageView.findViewById(R.id.tv_date_date);
        TextView morningView = pageView.findViewById(R.id.date_month);
        TextView weekView = pageView.findViewById(R.id.date_w);
        TextView yearView = pageView.findViewById(R.id.fl_chinese_date);
        TextView contentView = pageView.findViewById(R.id.share_content);
        TextView tvDateWeekWide = pageView.findViewById(R.id.tv_date_week);

        tvDateYearTime.setText(data.dateBean.year + "/" + String.format(Locale.getDefault(), "%02d", data.dateBean.month));
        tvDateDate.setText(data.dateBean.date + "");
        morningView.setText(data.dateBean.monthChina);
        weekView.setText(data.dateBean.dateChina);
        yearView.setText(data.dateBean.yearChina);
        tvDateWeekWide.setText(CommonUtils.getWeek(data.dateBean.week, 1));
        contentView.setText(data.title);
        ImageView featureImgView = pageView.findViewById(R.id.feature_img);

        if (bgBitmap != null) {
            featureImgView.setImageBitmap(bgBitmap);
        } else {
            featureImgView.setImageResource(R.drawable.life_time_cell_default_bg);
        }
    }

    /**
     * 打开分享页面
     */
    public static void startShareActivity(Context context, LifeTimeMainBgBean data, boolean showGallery) {
        // Entry point. The two extra keys must match the ones onCreate reads back.
        Intent intent = new Intent(context, ShareGalleryActivity.class);
        intent.putExtra("share_gallery", data);
        intent.putExtra("szhare_show_gallery", showGallery);
        // context must be an Activity: the cast below runs after startActivity and throws for any
        // other Context.
        context.startActivity(intent);
        ((Activity) context).overridePendingTransition(R.anim.activity_bottom_in_anim, R.anim.activity_stay_anim);
    }

    @Override
    public boolean isUseGestureView() {
        return false;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        // ButterKnife.bind must follow setContentView so the bound views exist before any of the
        // lines below use them.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_share_gallery_layout);
        ButterKnife.bind(this);
        // Above KITKAT the title bar is pushed down by the status bar height, and the share-type
        // bar gets a white background.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.KITKAT) {
            View titleView = findViewById(R.id.title_bar);
            ViewGroup.LayoutParams layoutParams = titleView.getLayoutParams();
            if (layoutParams instanceof ViewGroup.MarginLayoutParams) {
                ((ViewGroup.MarginLayoutParams) layoutParams).topMargin = CommonUtils.getStatusBarHeight(this);
            }
            findViewById(R.id.ll_share_type_container).setBackgroundResource(com.kwad.sdk.R.color.white);
        }
        // Touches on the surrounding container are forwarded to the pager, so a swipe outside the
        // pager's own bounds still turns pages.
        findViewById(R.id.ll_share_view_container).setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return mShareGalleryViewpager.dispatchTouchEvent(event);
            }
        });
        // Set after ButterKnife.bind, so this listener is what a click, or the delayed message 4,
        // runs: close, then the bottom-in transition.
        mBtnClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                close();
                overridePendingTransition(R.anim.activity_bottom_in_anim, R.anim.activity_stay_anim);
            }
        });
        // The pager takes the screen's aspect ratio; for example, a 1080x2340 screen gives the
        // ratio "1080:2340".
        ViewGroup.LayoutParams layoutParams = mShareGalleryViewpager.getLayoutParams();
        if (layoutParams instanceof ConstraintLayout.LayoutParams) {
            DisplayMetrics metrics = getResources().getDisplayMetrics();
            ((ConstraintLayout.LayoutParams) layoutParams).dimensionRatio = metrics.widthPixels + ":" + metrics.heightPixels;
        }
        // 获取intent数据
        Intent intent = getIntent();
        // Without a bean there is nothing to render, so the screen closes and the rest of setup,
        // including the adapter, is skipped.
        LifeTimeMainBgBean shareGallery = intent.getParcelableExtra("share_gallery");
        if (null == shareGallery) {
            close();//退出
            return;
        }
        // The gallery strip is made visible unless the caller passed false; a missing extra counts
        // as true.
        if (intent.getBooleanExtra("szhare_show_gallery", true)) {
            findViewById(R.id.view_share_gallery).setVisibility(View.VISIBLE);
        }
        shareBean = shareGallery;
        if (TextUtils.isEmpty(shareBean.title)) {
            shareBean.title = getString(R.string.default_share_title);
        }
        shareTitle = shareBean.title;
        // A date is derived only when the bean has none and startTime is positive; in every other
        // case dateBean stays as passed in.
        if (null == shareGallery.dateBean && shareGallery.startTime > 0) {
            Calendar calendar = Calendar.getInstance();
            calendar.setTimeInMillis(shareGallery.startTime);
            int year = calendar.get(Calendar.YEAR);
            // Calendar.MONTH is zero-based, hence the +1 below and in the lunar call; for example,
            // 0 becomes month 1.
            int month = calendar.get(Calendar.MONTH);
            int date = calendar.get(Calendar.DATE);
            // Stored as Calendar's DAY_OF_WEEK value (1 to 7) and later passed to
            // CommonUtils.getWeek unchanged.
            int week = calendar.get(Calendar.DAY_OF_WEEK);
            DateBean d = new DateBean();
            d.year = year;
            d.month = month + 1;
            d.date = date;
            d.week = week;
            CnNongLiManager cm = new CnNongLiManager();
            // The lunar strings are table lookups. Elements 1 and 2 are one-based indexes (minus
            // one); element 3 picks Gan by %10 and Zhi by %12, so 25 gives Gan[5] and Zhi[1]. The
            // animal name is added only when AlmanacYearUtils allows it for that day.
            long[] nongliData = cm.calGongliToNongli(year, month + 1, date);
            d.monthChina = (nongliData[6] == 1 ? "\ue699" : "") + LunarConstants.lunar[(int) nongliData[1] - 1];
            d.dateChina = LunarConstants.lunarDate[(int) nongliData[2] - 1];
            if (AlmanacYearUtils.getIsShowAnimal(year, month + 1, date)) {
                d.yearChina = LunarConstants.Gan[(int) nongliData[3] % 10] + LunarConstants.Zhi[(int) nongliData[3] % 12] + LunarConstants.Animals[((int) nongliData[0] - 4) % 12] + "\ue812";
            } else {
                d.yearChina = LunarConstants.Gan[(int) nongliData[3] % 10] + LunarConstants.Zhi[(int) nongliData[3] % 12] + "\ue812";
            }
            shareBean.dateBean = d;
        }
        // With four pages, a limit of 3 keeps every page instantiated whichever one is current.
        mShareGalleryViewpager.setOffscreenPageLimit(3);
        mShareGalleryViewpager.setPageMargin(CommonUtils.dip2px(this, 25));
        pagerAdapter = new ShareGalleryAdapter();
        mShareGalleryViewpager.setAdapter(pagerAdapter);
        mShareGalleryViewpager.setCurrentItem(0);
        // Scales and fades pages by their offset from the centre; see ZoomPageTransformer.
        mShareGalleryViewpager.setPageTransformer(true, new ZoomPageTransformer());
        mShareGalleryViewpager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Keeps the shared image in step with the visible page. Before snapshots exist,
                // this can be bgBitmap or null.
                currentBitmap = pageBitmaps[position];
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        // The render chain starts only in the success callback, so no snapshots exist until the
        // banner has loaded.
        mViewBg.setImageUrl(shareBean.banner, R.drawable.share_gallery_default, new ETNetCustomView.LoadCallback() {
            @Override
            public void success(ETNetCustomView view) {
                long start = System.currentTimeMillis();
                bgBitmap = view.getImageBitmap();
                // Every slot starts as the raw banner, so the pages have an image even before
                // their own snapshot replaces it.
                for (int i = 0; i < pageBitmaps.length; i++) {
                    pageBitmaps[i] = bgBitmap;
                }
                // Message 0 with obj 0 starts renderPage at index 0 after 50 ms on the main
                // looper.
                Message msg = handler.obtainMessage(0, 0);
                handler.sendMessageDelayed(msg, 50);
                Bitmap temp = view.getImageBitmap();
                int width = temp.getWidth();
                int height = temp.getHeight();
                // Crops the middle third in each direction. For example, 900x1200 gives a 300x400
                // piece starting at (300, 400).
                int gap = width / 3;
                int gapY = height / 3;
                int x, y;
                x = gap;
                y = gapY;
                Bitmap bit = Bitmap.createBitmap(temp, x, y, x, y);
                try {
                    // The crop passes through createScaledBitmap with 10 and doBlur with 8, and
                    // the result replaces the background. On an exception the loaded banner stays
                    // in place.
                    Bitmap fastBitmap = BitmapUtils.createScaledBitmap(bit, 10);
                    fastBitmap = BitmapUtils.doBlur(fastBitmap, 8, true);
                    mViewBg.setImageBitmap(fastBitmap);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                MLog.d("FastBlurUtil cost time :" + (System.currentTimeMillis() - start));
            }

            // On load failure nothing is done: no snapshots are rendered, pages keep the default
            // drawable and currentBitmap stays null.
            @Override
            public void error(ETNetCustomView view, String msg) {

            }
        });
    }

    /**
     * Runs on the main looper, so the background save and delayed posts can message it from
     * anywhere. Messages: 0 starts rendering, 1 snapshots one page, 2 and 3 show the save result,
     * 4 closes.
     */
    Handler handler = new Handler(Looper.getMainLooper()) {
        public void handleMessage(android.os.Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 0:
                    // obj carries the first page index to render; onCreate sends 0.
                    int begin = (int) msg.obj;
                    renderPage(begin);
                    break;
                case 1:
                    // obj is the index renderPage just filled; the snapshot runs in this later
                    // message, not inside renderPage.
                    int index = (int) msg.obj;
                    // A white cache background fills any transparent areas, since the copy below
                    // is RGB_565 and has no alpha.
                    mViewContain.setDrawingCacheEnabled(true);
                    mViewContain.setDrawingCacheBackgroundColor(Color.WHITE);
                    try {
                        mViewContain.buildDrawingCache();
                    } catch (Throwable e) {
                        e.printStackTrace();
                    }
                    //保存成一个bmp并回收view
                    Bitmap temp = mViewContain.getDrawingCache();
                    // If no cache was built, the slot keeps bgBitmap and the chain still moves on
                    // to the next page.
                    if (temp != null) {
                        // The pixels are copied into a bitmap of the container's measured size
                        // before destroyDrawingCache releases the cache.
                        Bitmap bitmap = Bitmap.createBitmap(mViewContain.getMeasuredWidth(), mViewContain.getMeasuredHeight(), Bitmap.Config.RGB_565);
                        Canvas canvas = new Canvas(bitmap);
                        Paint paint = new Paint();
                        paint.setAntiAlias(true);
                        paint.setFilterBitmap(true);
                        canvas.drawBitmap(temp, 0, 0, paint);
                        mViewContain.destroyDrawingCache();
                        // Hidden after each capture; renderPage makes it visible again for the
                        // next page, and it stays gone after the last one.
                        mViewContain.setVisibility(View.GONE);
                        pageBitmaps[index] = bitmap;
                        if (pagerAdapter != null && mShareGalleryViewpager != null) {
                            // Each page bitmap is set only through the adapter, and
                            // getItemPosition returns POSITION_NONE, so notifying the adapter
                            // rebuilds every page with the bitmap just captured. currentBitmap is
                            // refreshed because the selected page may be the one that changed.
                            pagerAdapter.notifyDataSetChanged();
                            currentBitmap = pageBitmaps[mShareGalleryViewpager.getCurrentItem()];
                        }
                    }
                    // Continues the chain; renderPage returns at once once index reaches
                    // pageBitmaps.length, so four snapshots are taken in all.
                    renderPage(index + 1);
                    break;
                case 2:
                    CommonUtils.Toast(getApplicationContext(), R.string.failedToSave);
                    break;
                case 3:
                    CommonUtils.Toast(getApplicationContext(), R.string.saved);
                    break;
                case 4:
                    // Closes through the close button's click listener, so the exit uses the same
                    // animation as a manual close.
                    View closeView = mBtnClose;
                    if (null != closeView) {
                        closeView.performClick();
                    }
            }
        }
    };

    /**
     * 延迟关闭界面
     **/
    void scheduleClose() {
        // 400 ms delay before message 4, used after a share has been handed off.
        if (null != handler) {
            handler.sendEmptyMessageDelayed(4, 400);
        }
    }

    /**
     * Saves the selected page's image to shared storage, reporting the result and then closing
     * through the handler.
     */
    private void saveImageToGallery() {
        if (isFinishing()) {
            return;
        }
        if (null == mShareGalleryViewpager) {
            return;
        }
        final int currentItem = mShareGalleryViewpager.getCurrentItem();
        // This local shadows the field and is read from pageBitmaps by the current item. A null
        // slot reports failure and closes without saving.
        final Bitmap currentBitmap = pageBitmaps[currentItem];
        if (null == currentBitmap) {
            handler.sendEmptyMessage(2);
            handler.sendEmptyMessage(4);
            return;
        }
        TongjiHelper.eventTongji("click", -101L, 10, 0, "", "");
        // The Runnable reports back only through handler messages, so toasts and the close run on
        // the main looper.
        ApplicationManager.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                String path;
                try {
                    // Prefers DCIM/Camera and creates it if missing; if mkdirs fails, Pictures is
                    // used and its mkdirs result is not checked.
                    File dstFile = new File(Environment.getExternalStorageDirectory() + "/DCIM/Camera");
                    if (!dstFile.exists()) {
                        boolean isSuccess = dstFile.mkdirs();
                        if (isSuccess) {
                            path = dstFile.getAbsolutePath();
                        } else {
                            dstFile = new File(Environment.getExternalStorageDirectory() + "/Pictures");
                            if (!dstFile.exists()) {
                                dstFile.mkdirs();
                            }
                            path = dstFile.getAbsolutePath();
                        }
                    } else {
                        path = dstFile.getAbsolutePath();
                    }
                    // saveBitmap returns the saved file's path; an empty path is treated as
                    // failure.
                    path = CommonUtils.saveBitmap(path, currentBitmap);
                    // The media scanner is notified only when saveBitmap returned a path.
                    if (!TextUtils.isEmpty(path)) {
                        //通知图库刷新
                        Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
                        Uri uri = Uri.fromFile(new File(path));
                        intent.setData(uri);
                        sendBroadcast(intent);
                        handler.sendEmptyMessage(3);
                    } else {
                        handler.sendEmptyMessage(2);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    handler.sendEmptyMessage(2);
                }
                // Message 4 is sent on every path, so the screen closes after success, failure or
                // an exception.
                handler.sendEmptyMessage(4);
            }
        });
    }

    /**
     * Runs the share only after the storage permission dialog reports success; a denial shows the
     * limited-function toast.
     */
    private void shareToPlatform(final String platform) {
        PermissionUtils.requestPermissionDialog(this, new PermissionCallback() {
            @Override
            public void onResult(boolean success) {
                super.onResult(success);
                if (success) {
                    if (null == currentBitmap) {
                        return;
                    }
                    shareDialog.setShareContent("", shareTitle, shotPath, "");
                    // The share is triggered from savePic's callback, so doShare runs only after
                    // the file at shotPath is written; scheduleClose follows it.
                    ScreenShotUtil.savePic(currentBitmap, shotPath, new ScreenShotUtil.ResultCallback() {
                        @Override
                        public void onResult(File file) {
                            ShareDialog.shareUtils.doShare(platform);
                            scheduleClose();
                        }
                    });
                } else {
                    CommonUtils.Toast(ShareGalleryActivity.this, ShareGalleryActivity.this.getString(R.string.limitFunction));
                }
            }
        }, getString(R.string.sd_card_handler_declare),
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    @Override
    protected void onDestroy() {
        // Each slot is recycled at most once. Slots that still share bgBitmap are skipped after
        // the first, because of the isRecycled check.
        super.onDestroy();
        if (pageBitmaps != null) {
            for (Bitmap bitmap : pageBitmaps) {
                if (bitmap != null && !bitmap.isRecycled()) {
                    bitmap.recycle();
                }
            }
        }
        if (mViewBg != null) {
            mViewBg.setImageBitmap(null);
        }
    }

    /**
     * Gives the pager a zoom-and-fade look. Pages fully off to either side sit at scale 0.96 and
     * alpha 0.8.
     */
    class ZoomPageTransformer implements ViewPager.PageTransformer {
        @Override
        public void transformPage(View view, float position) {
            if (position < -1) {
                ViewHelper.setScaleX(view, 0.96f);
                ViewHelper.setScaleY(view, 0.96f);
                ViewHelper.setAlpha(view, 0.8f);
            } else if (position <= 1) {
                // Linear in |position|: 0 gives scale 1.0 and alpha 1.0, 0.5 gives scale 0.98 and
                // alpha 0.9, and ±1 meets the off-screen values.
                float scalePage = 0.96f + (1 - Math.abs(position)) * (1 - 0.96f);
                ViewHelper.setScaleX(view, scalePage);
                if (position > 0) {
                    // Side pages shift toward the centre by twice their scale in pixels; for
                    // example, about 1.96 px at position 0.5.
                    ViewHelper.setTranslationX(view, -scalePage * 2);
                } else if (position < 0) {
                    ViewHelper.setTranslationX(view, scalePage * 2);
                }
                ViewHelper.setScaleY(view, scalePage);
                ViewHelper.setAlpha(view, 0.8f + (1 - Math.abs(position)) * (1 - 0.8f));
            } else {
                ViewHelper.setScaleX(view, 0.96f);
                ViewHelper.setScaleY(view, 0.96f);
                ViewHelper.setAlpha(view, 0.8f);
            }
        }
    }

    /**
     * Each page object is the inflated view itself, which is why isViewFromObject compares by
     * identity.
     */
    public class ShareGalleryAdapter extends PagerAdapter {

        @Override
        public int getCount() {
            // Always four pages, one per entry in pageLayoutIds.
            return pageBitmaps.length;
        }

        @Override
        public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
            return view == object;
        }

        @NonNull
        @Override
        public Object instantiateItem(@NonNull ViewGroup container, int position) {
            // Wraps the page bitmap in its own layout added with MATCH_PARENT, showing a default
            // drawable while the slot is null.
            View pageView = View.inflate(container.getContext(), R.layout.view_item_share_gallery, null);
            container.addView(pageView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            ImageView imageView = pageView.findViewById(R.id.share_temp_gallery);
            Bitmap bitmap = pageBitmaps[position];
            if (bitmap == null) {
                imageView.setImageResource(R.drawable.life_time_cell_default_bg);
            } else {
                imageView.setImageBitmap(bitmap);
            }
            return pageView;
        }

        @Override
        public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
            container.removeView((View) object);
        }

        @Override
        public int getItemPosition(@NonNull Object object) {
            return PagerAdapter.POSITION_NONE;
        }
    }

    /**
     * Draws one style into mViewContain and queues its snapshot as message 1. The handler calls
     * back here with index + 1, forming a chain that ends when index runs past the array.
     */
    void renderPage(int index) {
        if (index >= pageBitmaps.length) {
            return;
        }
        mViewContain.setVisibility(View.VISIBLE);
        int layoutId = pageLayoutIds[index];
        mViewContain.removeAllViews();
        switch (layoutId) {
            case R.layout.item_share_gallery_style_one: {
                // With mViewContain as root, View.inflate attaches the layout and returns the
                // root, so the fill method searches the container.
                View pageView0 = View.inflate(this, R.layout.item_share_gallery_style_one, mViewContain);
                fillStyleOne(pageView0, shareBean);
                break;
            }
            case R.layout.item_share_gallery_style_two: {
                View pageView1 = View.inflate(this, R.layout.item_share_gallery_style_two, mViewContain);
                fillStyleTwo(pageView1, shareBean);
                break;
            }
            case R.layout.item_share_gallery_style_three: {
                View pageView2 = View.inflate(this, R.layout.item_share_gallery_style_three, mViewContain);
                fillStyleThree(pageView2, shareBean);
                break;
            }
            case R.layout.item_share_gallery_style_four: {
                View pageView3 = View.inflate(this, R.layout.item_share_gallery_style_four, mViewContain);
                fillStyleFour(pageView3, shareBean);
                break;
            }
            default:
                break;
        }
        // Queued rather than handled inline, so the capture happens after this method returns, in
        // a separate main-thread message.
        handler.obtainMessage(1, index).sendToTarget();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back closes with the same animation as the close button; returning true stops the
        // default back handling.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            close();
            overridePendingTransition(R.anim.activity_bottom_in_anim, R.anim.activity_stay_anim);
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The dialog is created from this Activity, given the title and shotPath, prepared and
        // dismissed at once, leaving shareDialog ready for shareToPlatform.
        if (!hasShownShare) {
            hasShownShare = true;
            WeakReference<Activity> reference = new WeakReference<Activity>(this);
            shareDialog = new ShareDialog(reference.get());
            shareDialog.markForceFlag();
            shareDialog.setShareContent("", shareTitle, shotPath, "");
            shareDialog.prepareShow();
            shareDialog.dismiss();
        }
    }

    /**
     * The platform strings are the keys passed to doShare; save and close are handled separately
     * below.
     */
    @OnClick({R.id.ll_Sina, R.id.ll_WeiXin_pyq, R.id.ll_WeiXin_py, R.id.ll_QZone, R.id.ll_Tencent, R.id.ll_shareOther,
            R.id.ll_sms, R.id.share_order_10, R.id.btn_close})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_WeiXin_py:
                shareToPlatform("wx");
                // The tracking event fires on the click itself, whether or not permission is later
                // granted.
                FeedTracker.home_start(ShareGalleryActivity.this, "fullPic", "Sharewx");//分享到微信
                break;
            case R.id.ll_Sina:
                shareToPlatform("weibo");
                FeedTracker.home_start(ShareGalleryActivity.this, "fullPic", "Sharewb");//分享到微博
                break;
            case R.id.ll_WeiXin_pyq:
                shareToPlatform("pyq");
                FeedTracker.home_start(ShareGalleryActivity.this, "fullPic", "Sharepyq");//分享到朋友圈
                break;
            case R.id.ll_QZone:
                shareToPlatform("qq_zone");
                FeedTracker.home_start(ShareGalleryActivity.this, "fullPic", "Shareqqz");//分享到空间
                break;
            case R.id.ll_Tencent:
                shareToPlatform("qq");
                FeedTracker.home_start(ShareGalleryActivity.this, "fullPic", "Shareqqf");//分享到qq好友
                break;
            case R.id.ll_shareOther:
                // These two buttons share through the same path as the platform buttons, so
                // currentBitmap is written to shotPath first.
                shareToPlatform("other_share_type");
                break;
            case R.id.ll_sms:
                shareToPlatform("life_circle");
                break;
            case R.id.share_order_10:
                PermissionUtils.requestPermissionDialog(ShareGalleryActivity.this, new PermissionCallback() {
                    @Override
                    public void onResult(boolean success) {
                        super.onResult(success);
                        // The close click comes through the handler once the background save
                        // has reported its result.
                        if (success) {
                            saveImageToGallery();
                        } else {
                            CommonUtils.Toast(ApplicationManager.ctx, ShareGalleryActivity.this.getString(R.string.limitFunction));
                        }
                    }
                }, getString(R.string.sd_card_handler_declare),
                        Manifest.permission.WRITE_EXTERNAL_STORAGE);
                break;
            case R.id.btn_close:
                break;
        }
    }

}
