/*
 * Runs the smart-clean screen. After storage permission is granted it asks the presenter to scan,
 * unless the last full clean was under five minutes ago, in which case it jumps to the result
 * screen. The presenter calls back through ScanProgressView to add rows, raise the found total,
 * report percent and finish. The size counter animates toward each new total, and finishScanning
 * and the counter's end handler each check the other's flag, so the scan completes after whichever
 * ends last. The clean button passes the selected size to the presenter and to
 * CleaningGarbageView, whose completion opens the result screen with that size.
 */
package cn.ralvitor.ecalendar.module.kit.ui;

import android.Manifest;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.ColorInt;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.ralvitor.ecalendar.clean.presenter.GarbageCleanPresenter;
import cn.ralvitor.ecalendar.garbage.scan.ScanProgressView;
import cn.ralvitor.ecalendar.common.AppPreferences;
import cn.ralvitor.ecalendar.common.component.ui.BaseActivity;
import cn.ralvitor.ecalendar.common.image.StatusBarUtils;
import cn.ralvitor.ecalendar.common.permission.PermissionCallback;
import cn.ralvitor.ecalendar.common.permission.PermissionUtils;
import cn.ralvitor.ecalendar.common.util.MemorySizeUtils;
import cn.ralvitor.ecalendar.life.R;
import cn.ralvitor.ecalendar.manager.CommonUtils;
import cn.ralvitor.ecalendar.module.kit.component.adapter.CleanGarbageAdapter;
import cn.ralvitor.ecalendar.module.kit.component.widget.CleaningGarbageView;
import cn.ralvitor.ecalendar.tools.astro.wishing.RiseNumberTextView;
import cn.ralvitor.ecalendar.widget.dialog.NormalDialog;

import com.airbnb.lottie.LottieAnimationView;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * @描述: 智能清理主界面
 */
public class CleanGarbageActivity extends BaseActivity<GarbageCleanPresenter, ScanProgressView> implements ScanProgressView {
    @BindView(R.id.app_bar) AppBarLayout mAppBar;
    @BindView(R.id.ctl_garbage) CollapsingToolbarLayout mCollapsingToolbarLayout;
    @BindView(R.id.clean_content) CoordinatorLayout mCleanContentLayout;
    @BindView(R.id.ll_top) FrameLayout mToolbarLayout;
    @BindView(R.id.iv_cleaning) ImageView mIntelligentScanning;
    @BindView(R.id.tv_scan_progress) TextView mScanProgressTxt;
    @BindView(R.id.tv_size_unit) TextView mUnitTxt;
    @BindView(R.id.tv_cleaning_garbage_size) RiseNumberTextView mGarbageSizeTxt;
    @BindView(R.id.tv_title) TextView mTitleTxt;
    @BindView(R.id.tv_clean_garbage) TextView mCleanScanGarbageTips;
    @BindView(R.id.lav_bg_layout) LottieAnimationView mAnimationView;
    @BindView(R.id.cgv_cleaning_layout) CleaningGarbageView mCleaningGarbageView;
    @BindView(R.id.rv_garbage) RecyclerView mRecyclerView;
    @BindView(R.id.btn_clean) Button mOneKeyCleanBtn;
    @BindView(R.id.view_bg) View mCleanScanBg;

    private CleanGarbageAdapter adapter;
    private ObjectAnimator rotateAnimator;
    /**
     * Set in startScan and cleared when the scan finishes or the clean completes. It picks the
     * back dialog text and decides whether counter frames report progress.
     */
    private boolean scanning = false;
    /**
     * Set when the clean starts and cleared in onCleanFinished; while it is true, back is ignored.
     */
    private boolean cleaning = false;
    /**
     * Counter passed to calculateProcessPercent, incremented on every report.
     */
    private int progressStep;
    /**
     * Selected size captured when the clean starts, used for the overlay countdown and later for
     * the result screen.
     */
    private long cleanSize;
    /**
     * Latest total from increaseGarbage, which the counter animation chases.
     */
    private long garbageTotal;
    @ColorInt
    private int cleanBgColor;
    /**
     * Value the counter last reached. The next animation starts here, or from 0 if the total has
     * dropped below it.
     */
    private long displayedSize;
    /**
     * True while the counter animation runs toward a target.
     */
    private boolean animating;

    @Override
    protected Class<GarbageCleanPresenter> getPresenterClass() {
        return GarbageCleanPresenter.class;
    }

    @Override
    protected Class<ScanProgressView> getViewClass() {
        return ScanProgressView.class;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusBarUtils.setTranslucentStatus(this);
        setContentView(R.layout.activity_clean_garbage);
        ButterKnife.bind(this);
        initView();

        checkPermissionAndScan();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (rotateAnimator != null) {
            rotateAnimator.cancel();
        }
    }

    private void checkPermissionAndScan() {
        PermissionUtils.requestPermiss(this, new PermissionCallback() {
            @Override
            public void onResult(boolean isPermiss) {
                if (!isPermiss) {
                    // Without permission the screen closes and no scan starts.
                    finishActivity();
                    return;
                }
                long lastTime = AppPreferences
                        .getInstance(CleanGarbageActivity.this)
                        .getCleanAllGarbageTime();
                long duration = System.currentTimeMillis() - lastTime;
                // 300000 ms is five minutes since the stored last full-clean time. A more recent
                // clean skips the scan and shows a zero result.
                if (duration > 300000) {
                    mPresenter.scanGarbage();
                } else {
                    goToResult(0L);
                }
            }
        }, Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    @OnClick(R.id.iv_back_img)
    public void onToolbarBackImgClicked() {
        onBackPressed();
    }


    @OnClick(R.id.btn_clean)
    public void onOneKeyCleanBtnClicked() {
        // Hides the list and shows the cleaning overlay, then locks the button and checkboxes so
        // the selection cannot change while cleaning.
        mCleanContentLayout.setAlpha(0f);
        mCleaningGarbageView.setAlpha(1f);
        mOneKeyCleanBtn.setEnabled(false);
        adapter.setCheckable(false);

        cleaning = true;
        cleanSize = mPresenter.getSelectGarbageSize();
        mPresenter.cleanGarbage();
        mCleaningGarbageView.startClean(cleanSize, () -> scheduleCleanFinish());
    }

    @Override
    public void onBackPressed() {
        // Back does nothing while the clean overlay runs.
        if (cleaning) {
            return;
        }
        // The dialog covers both a running scan and a finished scan that left garbage, and its
        // button closes the screen through finishActivity.
        if (scanning || mPresenter.getTotalGarbageSize() > 0) {
            NormalDialog dialog = new NormalDialog(this);
            String content = scanning ? getString(R.string.toast_scan)
                    : getString(R.string.toast_backout, MemorySizeUtils.byte2FitMemorySize(mPresenter.getTotalGarbageSize(), 1));
            dialog.content(content)
                    .btnText(getString(scanning ? R.string.tv_scan : R.string.tv_clean))
                    .setOnBtnClickListener(this::finishActivity)
                    .show(this);
        } else {
            super.onBackPressed();
        }
    }

    private void initView() {
        mTitleTxt.setText(R.string.manufacturer_super_tip);
        mGarbageSizeTxt.setText("0");
        mScanProgressTxt.setText(getString(R.string.scan_progress_size, "0%"));

        // Every scroll offset change recolours the toolbar from the current total.
        mAppBar.addOnOffsetChangedListener((AppBarLayout.OnOffsetChangedListener) (appBarLayout, verticalOffset) -> onAppBarOffsetChanged(appBarLayout, verticalOffset));

        adapter = new CleanGarbageAdapter(new ArrayList<>());
        adapter.setOnCheckedChangeListener((position, isChecked) -> onItemChecked(position, isChecked));
        adapter.expandAll();
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.setAdapter(adapter);
        mRecyclerView.setHasFixedSize(true);
        // Change animations are off so the frequent notifyItemChanged calls from
        // addOrReplaceGarbageInfo redraw rows without cross-fades.
        final SimpleItemAnimator animator = (SimpleItemAnimator) mRecyclerView.getItemAnimator();
        if (animator != null) {
            animator.setSupportsChangeAnimations(false);
        }
        // Built here but started only in startScan; onDestroy cancels it because it repeats
        // forever.
        rotateAnimator = ObjectAnimator.ofFloat(mIntelligentScanning, "rotation", 0f, 360f);
        rotateAnimator.setDuration(1000L);
        rotateAnimator.setRepeatCount(ObjectAnimator.INFINITE);
        rotateAnimator.setInterpolator(new LinearInterpolator());
    }

    private void onAppBarOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
        updateToolbarColor();
    }

    private void onItemChecked(int position, boolean isChecked) {
        com.chad.library.adapter.base.entity.MultiItemEntity item = adapter.getItem(position);
        mPresenter.selectGarbageInfo(item, isChecked);
    }

    private void updateCleanButton(long size) {
        String garByte = MemorySizeUtils.byte2FitMemorySize(size, 1);
        // Shows a scanning label while scanning, otherwise the size with one decimal.
        String cleanGarbage = scanning ? getString(R.string.scaning)
                : getString(R.string.clean_contain_size, garByte);
        mOneKeyCleanBtn.setText(cleanGarbage);
    }

    private void updateToolbarColor() {
        mToolbarLayout.setBackgroundColor(getGarbageColor(mPresenter.getTotalGarbageSize()));
    }

    private void onCleanFinished() {
        cleaning = false;
        // Fades and stops the overlay, then opens the result screen with the size captured when
        // the clean started.
        mCleaningGarbageView.animate().alpha(0f).setDuration(500).start();
        mCleaningGarbageView.cancelAnim();

        goToResult(cleanSize);
    }

    private void scheduleCleanFinish() {
        // Waits 300 ms after the done animation before finishing.
        handleEventDelay(() -> onCleanFinished(), 300L);
    }

    void goToResult(long size) {
        // Opens the result screen with the given size and closes this one, which also clears the
        // presenter.
        CleanResultActivity.actionStart(this, size);
        finishActivity();
    }

    private void showScanPercent(int percent) {
        mScanProgressTxt.setText(getString(R.string.scan_progress_size, percent + "%"));
    }

    private void onNumberChange(String value, float number) {
        mPresenter.byteSizeConvert((long) number);
        // Once the scan has ended, each counter frame also reports progress, passing false as the
        // second argument while the animation is still running.
        if (!scanning) {
            mPresenter.calculateProcessPercent(progressStep++, !animating);
        }
    }

    private void onGarbageNumberEnd(long size) {
        displayedSize = size;
        // size is the target this run started with, compared against the newest total. For
        // example, a run toward 10 MB that ends while the total is 15 MB continues from 10 MB to
        // 15 MB.
        if (size < garbageTotal) {
            animateGarbageNumber(garbageTotal);
        } else {
            animating = false;
            // When the counter has caught up and the scan is already over, this path completes the
            // scan; finishScanning covers the case where the counter finished first.
            if (!scanning) {
                mPresenter.calculateProcessPercent(progressStep++, true);
                handleEventDelay(() -> completeScanAfterAnimation(), 300L);
            }
        }
    }

    private void completeScanAfterAnimation() {
        mPresenter.byteSizeConvert(mPresenter.getTotalGarbageSize());
        completeScan(0, mPresenter.getTotalGarbageSize());
    }

    private void completeScanAfterCheck() {
        mPresenter.byteSizeConvert(mPresenter.getTotalGarbageSize());
        completeScan(0, mPresenter.getTotalGarbageSize());
    }

    @Override
    public void removeAll(List<com.chad.library.adapter.base.entity.MultiItemEntity> items) {
        adapter.removeAllData(items);
    }

    @Override
    public void showScanProcessPercent(int percent) {
        // Posted to the UI thread, so the presenter may report from another thread.
        runOnUiThread(() -> showScanPercent(percent));
    }

    @Override
    public void showUnitSize(long size, float unitSize, String unit) {
        mUnitTxt.setText(unit);
        mGarbageSizeTxt.setText(String.valueOf(unitSize));
    }

    @Override
    public void startScan() {
        scanning = true;
        adapter.setCheckable(false);
        rotateAnimator.start();
        mAnimationView.setVisibility(View.VISIBLE);
        mAnimationView.playAnimation();
    }

    @Override
    public void increaseGarbage(long garbageSize) {
        garbageTotal = garbageSize;
        // With a cached result, the size and progress update directly with no counter animation.
        // Otherwise a new animation starts only if none is running, and a running one picks up the
        // new total when it ends.
        if (mPresenter.isHasGarbageCache()) {
            mPresenter.byteSizeConvert(garbageSize);
            mPresenter.calculateProcessPercent(progressStep++, !scanning);
        } else {
            if (!animating) {
                animateGarbageNumber(garbageTotal);
            }
        }
        // The scan background repaints only when the colour level changes.
        int color = getGarbageColor(garbageSize);
        if (cleanBgColor != color) {
            cleanBgColor = color;
            mCleanScanBg.setBackgroundColor(color);
        }
    }

    @ColorInt
    private int getGarbageColor(long garbageSize) {
        int level = mPresenter.getGarbageLevel(garbageSize);
        // Levels 1 and 2 map to small and medium; any other level is treated as large.
        if (level == 1) {
            return ContextCompat.getColor(this, R.color.cleaning_small_bg);
        } else if (level == 2) {
            return ContextCompat.getColor(this, R.color.cleaning_media_bg);
        } else {
            return ContextCompat.getColor(this, R.color.cleaning_large_bg);
        }
    }

    @Override
    public void completeScan(long time, long totalSize) {
        scanning = false;
        adapter.setCheckable(true);
        adapter.expand(0);
        adapter.notifyDataSetChanged();
        mOneKeyCleanBtn.setEnabled(true);
        mScanProgressTxt.setText(R.string.scan_complete);
        mCleanScanGarbageTips.setVisibility(View.GONE);
        mAnimationView.setVisibility(View.GONE);
        mAnimationView.cancelAnimation();
        rotateAnimator.cancel();
        mIntelligentScanning.setVisibility(View.GONE);

        // An empty scan leaves at once for the result screen with zero.
        if (totalSize == 0) {
            mCleanContentLayout.animate().alpha(0f).setDuration(500).start();
            goToResult(0L);
        } else {
            showSelectFilesSize(totalSize);
            shrinkToolbar();
        }
        // Runs after showSelectFilesSize and sets the final button text, since scanning is now
        // false.
        updateCleanButton(totalSize);
    }

    @Override
    public void showSelectFilesSize(long size) {
        // The button is enabled only when something is selected, and zero shows the plain clean
        // label.
        mOneKeyCleanBtn.setEnabled(size > 0L);

        if (size > 0L) {
            final String garByte = MemorySizeUtils.byte2FitMemorySize(size, 1);
            mOneKeyCleanBtn.setText(getString(R.string.clean_contain_size, garByte));
        } else {
            mOneKeyCleanBtn.setText(R.string.clean_btn_text);
        }
    }

    @SuppressLint("AnimatorKeep")
    private void shrinkToolbar() {
        final LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) mCollapsingToolbarLayout.getLayoutParams();
        // Animates the toolbar height from 350 dp to 250 dp over 300 ms. Posting defers the start
        // to the view's message queue.
        final ValueAnimator valueAnimator = ValueAnimator.ofInt(350, 250);
        valueAnimator.setDuration(300L);
        valueAnimator.addUpdateListener(animation -> applyToolbarHeight(params, animation));
        mCollapsingToolbarLayout.post(() -> valueAnimator.start());
    }

    private void applyToolbarHeight(LinearLayout.LayoutParams params, ValueAnimator animation) {
        // Animated values are in dp and are converted to pixels on every frame.
        params.height = CommonUtils.dip2px(this, (int) animation.getAnimatedValue());
        mCollapsingToolbarLayout.setLayoutParams(params);
    }

    @Override
    public void finishScanning() {
        scanning = false;
        // If the counter is still animating, its end handler finishes the scan instead. Either
        // way, completion comes 300 ms after a final progress report.
        if (!animating) {
            mPresenter.calculateProcessPercent(progressStep++, true);
            handleEventDelay(() -> completeScanAfterCheck(), 300L);
        }
    }

    private void animateGarbageNumber(long garbageTotal) {
        // A zero or negative total starts no animation and leaves animating unchanged.
        if (garbageTotal <= 0L) {
            return;
        }
        animating = true;
        // Starts from the last displayed value so the counter keeps rising, unless the total has
        // dropped below it.
        displayedSize = displayedSize > garbageTotal ? 0L : displayedSize;
        mGarbageSizeTxt.withNumber(displayedSize, garbageTotal);
        mGarbageSizeTxt.setDuration(1500L);
        mGarbageSizeTxt.start();
        mGarbageSizeTxt.setNumberChangeListener((value, number) -> onNumberChange(value, number));
        // The end handler gets this call's target, which onGarbageNumberEnd compares with the
        // newest total.
        mGarbageSizeTxt.setOnEndListener(() -> onGarbageNumberEnd(garbageTotal));
    }

    @Override
    public void addOrReplaceGarbageInfo(com.chad.library.adapter.base.entity.MultiItemEntity item) {
        // indexOf relies on the item's equals. Unknown items are appended and collapsed, and known
        // ones are redrawn in place.
        int index = adapter.getData().indexOf(item);
        if (index < 0) {
            adapter.addData(adapter.getItemCount(), item);
            adapter.collapse(adapter.getItemCount() - 1);
        } else {
            adapter.notifyItemChanged(index);
        }
    }

    @Override
    public void cleanComplete(long cleanSize) {
        // Resets scan state and stops the scan animations. The result screen opens from the
        // overlay callback, not from here.
        adapter.setCheckable(true);
        scanning = false;
        mAnimationView.setVisibility(View.GONE);
        mAnimationView.cancelAnimation();
        rotateAnimator.cancel();
    }

    @Override
    public void finishActivity() {
        // The presenter is cleared before the activity finishes, on every path that calls this,
        // including the back dialog and goToResult.
        if (null != mPresenter) {
            mPresenter.clear();
        }
        super.finishActivity();
    }
}
