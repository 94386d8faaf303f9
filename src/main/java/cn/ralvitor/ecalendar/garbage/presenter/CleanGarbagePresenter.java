/*
 * Runs a garbage scan and clean for a progress screen. It registers with the shared
 * CleanGarbageManager, takes its scan and clean callbacks, and files each scanned item under one
 * of four fixed category headers. Headers, sizes and percentages are then pushed to the view.
 * scanGarbage must run first; it empties and re-shows the headers, registers this presenter and
 * starts the scan, and clear unregisters it. Header totals come from the manager's per-category
 * sizes rather than being summed here.
 */
package cn.ralvitor.ecalendar.garbage.presenter;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import cn.ralvitor.ecalendar.common.util.StringUtils;
import cn.ralvitor.ecalendar.garbage.CleanGarbageManager;
import cn.ralvitor.ecalendar.garbage.listener.GarbageScanListener;
import cn.ralvitor.ecalendar.garbage.model.GarbageHeader;
import cn.ralvitor.ecalendar.garbage.model.GarbageInfo;
import cn.ralvitor.ecalendar.garbage.scan.ScanProgressView;

import java.util.ArrayList;
import java.util.List;

public class CleanGarbagePresenter extends GarbagePresenter implements GarbageScanListener {
    private GarbageHeader mAdvertiseGarbageHeader;
    private GarbageHeader mApkGarbageHeader;
    private GarbageHeader mCacheGarbageHeader;
    private CleanGarbageManager mCleanGarbageManager;
    /**
     * Set by calculateProcessPercent; once true, onScanProgress shows 100.
     */
    private boolean mFinishedScan;
    /**
     * Read from the manager once, at construction. It picks which path onScanComplete takes.
     */
    private boolean mHasGarbageCache;
    /**
     * Highest percent accepted so far, which keeps the shown progress from moving backward.
     */
    private int mPercent;
    private GarbageHeader mTempGarbageHeader;
    /**
     * Holds the same object as the parent's mView, typed as ScanProgressView.
     */
    private ScanProgressView mView;

    /**
     * The four headers use the type-only constructor, so they carry no animators.
     */
    public CleanGarbagePresenter(ScanProgressView cleanGarbageMvpView) {
        super(cleanGarbageMvpView);
        this.mCacheGarbageHeader = new GarbageHeader("type_android_data");
        this.mApkGarbageHeader = new GarbageHeader("type_apk");
        this.mTempGarbageHeader = new GarbageHeader("type_temp_file");
        this.mAdvertiseGarbageHeader = new GarbageHeader("type_advertise_file");
        this.mView = cleanGarbageMvpView;
        this.mCleanGarbageManager = CleanGarbageManager.getInstance();
        this.mHasGarbageCache = this.mCleanGarbageManager.hasCache();
    }

    /**
     * Acts only while the manager is not scanning. The step is a fifth of progress added to
     * mPercent, and mFinishedScan is stored first so onScanProgress sees it. Example: mPercent 80
     * and progress 50 give 10 + 80 = 90, shown as 90. Progress below 5 adds 0, and once mPercent
     * reaches 100 nothing more is passed on.
     */
    public void calculateProcessPercent(int progress, boolean finishedScan) {
        this.mFinishedScan = finishedScan;
        if (!CleanGarbageManager.getInstance().isScanning()) {
            progress /= 5;
            int percent = this.mPercent;
            if (percent < 100) {
                onScanProgress(progress + percent);
            }
        }
    }

    /**
     * Hands all four headers, including empty ones, to the manager; results come back through
     * onCleanNext and onCleanComplete.
     */
    public void cleanGarbage() {
        List headers = new ArrayList();
        headers.add(this.mCacheGarbageHeader);
        headers.add(this.mApkGarbageHeader);
        headers.add(this.mTempGarbageHeader);
        headers.add(this.mAdvertiseGarbageHeader);
        this.mCleanGarbageManager.cleanItems(headers);
    }

    @Override
    public void clear() {
        // Unregistering from the manager after the parent cleanup stops later scan and clean
        // callbacks from reaching this presenter.
        super.clear();
        CleanGarbageManager cleanGarbageManager = this.mCleanGarbageManager;
        if (cleanGarbageManager != null) {
            cleanGarbageManager.removeListener(this);
        }
    }

    @Override
    public long getTotalGarbageSize() {
        return this.mCleanGarbageManager.getTotalSize();
    }

    public boolean isHasGarbageCache() {
        return this.mHasGarbageCache;
    }

    @Override
    public void onCleanComplete(List<MultiItemEntity> list, long cleanedSize) {
        // Once cleaned, the items leave the view and nothing stays selected, so the selected size
        // is reset to 0 and shown.
        this.mView.removeAll(list);
        this.mView.cleanComplete(cleanedSize);
        this.mSelectGarbageSize = 0;
        this.mView.showSelectFilesSize(this.mSelectGarbageSize);
    }

    @Override
    public void onCleanNext(MultiItemEntity item) {
        // Each cleaned item unchecks its category header and refreshes that header's total from
        // the manager. Only the four types are matched; a type_system_cache item matches no branch
        // and only triggers the overall size update.
        if (item instanceof GarbageInfo) {
            GarbageInfo garbageInfo = (GarbageInfo) item;
            if (StringUtils.isContentEqual(garbageInfo.getType(), "type_android_data")) {
                this.mCacheGarbageHeader.setChecked(false);
                this.mCacheGarbageHeader.setTotalSize(this.mCleanGarbageManager.getAndroidDataSize());
                this.mView.addOrReplaceGarbageInfo(this.mCacheGarbageHeader);
            } else if (StringUtils.isContentEqual(garbageInfo.getType(), "type_apk")) {
                this.mApkGarbageHeader.setChecked(false);
                this.mApkGarbageHeader.setTotalSize(this.mCleanGarbageManager.getApkSize());
                this.mView.addOrReplaceGarbageInfo(this.mApkGarbageHeader);
            } else if (StringUtils.isContentEqual(garbageInfo.getType(), "type_temp_file")) {
                this.mTempGarbageHeader.setChecked(false);
                this.mTempGarbageHeader.setTotalSize(this.mCleanGarbageManager.getTotalTempFileSize());
                this.mView.addOrReplaceGarbageInfo(this.mTempGarbageHeader);
            } else if (StringUtils.isContentEqual(garbageInfo.getType(), "type_advertise_file")) {
                this.mAdvertiseGarbageHeader.setChecked(false);
                this.mAdvertiseGarbageHeader.setTotalSize(this.mCleanGarbageManager.getAdvertiseGarbageSize());
                this.mView.addOrReplaceGarbageInfo(this.mAdvertiseGarbageHeader);
            }
            // Shows the manager's overall total, converted into a value with a unit.
            byteSizeConvert();
        }
    }

    @Override
    public void onScanComplete(long garbageSize) {
        // The selected size starts as the full scanned total, matching items that start selected.
        this.mSelectGarbageSize = garbageSize;
        // With a cached result or nothing found, the size and completeScan go out at once.
        // Example: garbageSize 0 without a cache gives completeScan(0, 0). Otherwise only
        // finishScanning is called.
        if (this.mHasGarbageCache || garbageSize == 0) {
            this.mView.showSelectFilesSize(this.mSelectGarbageSize);
            this.mView.completeScan(garbageSize, garbageSize);
            return;
        }
        this.mView.finishScanning();
    }

    @Override
    public void onScanNext(MultiItemEntity item, long size) {
        if (item instanceof GarbageInfo) {
            GarbageInfo garbageInfo = (GarbageInfo) item;
            // type_system_cache items share the app data header.
            if (StringUtils.isContentEqual(garbageInfo.getType(), "type_android_data") || StringUtils.isContentEqual(garbageInfo.getType(), "type_system_cache")) {
                // A header is checked only when its category's manager total is above 0.
                this.mCacheGarbageHeader.setChecked(this.mCleanGarbageManager.getAndroidDataSize() > 0);
                this.mCacheGarbageHeader.setTotalSize(this.mCleanGarbageManager.getAndroidDataSize());
                this.mCacheGarbageHeader.addSubItem(garbageInfo);
                this.mView.addOrReplaceGarbageInfo(this.mCacheGarbageHeader);
            } else if (StringUtils.isContentEqual(garbageInfo.getType(), "type_apk")) {
                this.mApkGarbageHeader.setChecked(this.mCleanGarbageManager.getApkSize() > 0);
                this.mApkGarbageHeader.setTotalSize(this.mCleanGarbageManager.getApkSize());
                this.mApkGarbageHeader.addSubItem(garbageInfo);
                this.mView.addOrReplaceGarbageInfo(this.mApkGarbageHeader);
            } else if (StringUtils.isContentEqual(garbageInfo.getType(), "type_temp_file")) {
                this.mTempGarbageHeader.setChecked(this.mCleanGarbageManager.getTotalTempFileSize() > 0);
                this.mTempGarbageHeader.setTotalSize(this.mCleanGarbageManager.getTotalTempFileSize());
                this.mTempGarbageHeader.addSubItem(garbageInfo);
                this.mView.addOrReplaceGarbageInfo(this.mTempGarbageHeader);
            } else if (StringUtils.isContentEqual(garbageInfo.getType(), "type_advertise_file")) {
                this.mAdvertiseGarbageHeader.setChecked(this.mCleanGarbageManager.getAdvertiseGarbageSize() > 0);
                this.mAdvertiseGarbageHeader.setTotalSize(this.mCleanGarbageManager.getAdvertiseGarbageSize());
                this.mAdvertiseGarbageHeader.addSubItem(garbageInfo);
                this.mView.addOrReplaceGarbageInfo(this.mAdvertiseGarbageHeader);
            }
            // Non-GarbageInfo items never reach this; each accepted item shows the manager's
            // running total.
            this.mView.increaseGarbage(this.mCleanGarbageManager.getTotalSize());
        }
    }

    @Override
    public void onScanProgress(int percent) {
        // A percent at or below mPercent is dropped, and the shown value stops at 99 until the
        // scan is finished. Example: 99 then 120 shows 99 both times. Once mFinishedScan is set,
        // every call shows 100.
        if (this.mFinishedScan) {
            this.mView.showScanProcessPercent(100);
        } else if (percent > this.mPercent) {
            this.mPercent = percent;
            this.mView.showScanProcessPercent(Math.min(this.mPercent, 99));
        }
    }

    @Override
    public void onScanStart() {
        this.mView.startScan();
    }

    public void scanGarbage() {
        // Headers are emptied and re-shown before this presenter registers, so the first scan
        // callbacks add to empty headers. addListener runs before startScan so no early callback
        // is missed.
        this.mCacheGarbageHeader.clearChildren();
        this.mApkGarbageHeader.clearChildren();
        this.mTempGarbageHeader.clearChildren();
        this.mAdvertiseGarbageHeader.clearChildren();
        this.mView.addOrReplaceGarbageInfo(this.mCacheGarbageHeader);
        this.mView.addOrReplaceGarbageInfo(this.mApkGarbageHeader);
        this.mView.addOrReplaceGarbageInfo(this.mTempGarbageHeader);
        this.mView.addOrReplaceGarbageInfo(this.mAdvertiseGarbageHeader);
        this.mCleanGarbageManager.addListener(this);
        this.mCleanGarbageManager.startScan();
    }
}
