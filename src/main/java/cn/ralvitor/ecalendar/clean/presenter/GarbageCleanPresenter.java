/*
 * Drives one scan-and-clean cycle over four fixed garbage categories, each shown under its own
 * header item. scanGarbage empties the headers, shows them, registers this presenter with the
 * GarbageCleaner singleton and starts the scan. The cleaner then calls back through the
 * CleanScanListener methods, which file each found item under its header, pull per-category sizes
 * from the cleaner and push them to the view. cleanGarbage hands the same headers to the cleaner,
 * whose clean callbacks update the headers and the selection, and clear() unregisters the
 * presenter from the singleton.
 */
package cn.ralvitor.ecalendar.clean.presenter;

import cn.ralvitor.ecalendar.common.util.StringUtils;
import cn.ralvitor.ecalendar.clean.model.GarbageHeaderItem;
import cn.ralvitor.ecalendar.clean.model.GarbageItem;
import cn.ralvitor.ecalendar.garbage.GarbageCleaner;
import cn.ralvitor.ecalendar.clean.listener.CleanScanListener;
import cn.ralvitor.ecalendar.garbage.scan.ScanProgressView;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.util.ArrayList;
import java.util.List;

/**
 * 扫描清理实现
 * */
public class GarbageCleanPresenter extends BaseCleanPresenter implements CleanScanListener {
    private GarbageHeaderItem mCacheGarbageHeader;
    private GarbageHeaderItem mApkGarbageHeader;
    private GarbageHeaderItem mTempGarbageHeader;
    private GarbageHeaderItem mAdvertiseGarbageHeader;

    /**
     * The same view passed to the base class, kept here with its wider ScanProgressView type.
     */
    private ScanProgressView mView;
    private GarbageCleaner   mCleanGarbageManager;
    /**
     * Read once when the presenter is built, so a cache that appears later does not change which
     * branch onScanComplete takes.
     */
    private boolean          mHasGarbageCache;

    /**
     * 进度
     * */
    private int     mPercent;

    /**
     * 完成扫描
     * */
    private boolean mFinishedScan;

    public GarbageCleanPresenter(ScanProgressView view) {
        super(view);

        mCacheGarbageHeader = new GarbageHeaderItem("type_android_data");
        mApkGarbageHeader = new GarbageHeaderItem("type_apk");
        mTempGarbageHeader = new GarbageHeaderItem("type_temp_file");
        mAdvertiseGarbageHeader = new GarbageHeaderItem("type_advertise_file");

        mView = view;
        mCleanGarbageManager = GarbageCleaner.getInstance();
        mHasGarbageCache = mCleanGarbageManager.hasCache();
    }

    public void calculateProcessPercent(int cacheScanTimeDiff, boolean finishedScan) {
        // finishedScan is stored before the early returns, so a later onScanProgress call shows
        // 100 even if this call stops here. The step is diff/5 in integer division: with mPercent
        // at 40, a diff of 12 gives 42, while a diff of 4 gives 40 and nothing is shown.
        mFinishedScan = finishedScan;
        if (GarbageCleaner.getInstance().isScanning()) {
            return;
        }

        if (mPercent >= 100) {
            return;
        }

        // 每次按时间差的五分之一推进进度
        onScanProgress(mPercent + cacheScanTimeDiff / 5);
    }

    public void cleanGarbage() {
        List<GarbageHeaderItem> garbageHeaderItems = new ArrayList<>();
        garbageHeaderItems.add(mCacheGarbageHeader);
        garbageHeaderItems.add(mApkGarbageHeader);
        garbageHeaderItems.add(mTempGarbageHeader);
        garbageHeaderItems.add(mAdvertiseGarbageHeader);
        // The four headers go in a fixed order; results arrive through onCleanNext and
        // onCleanComplete, so the presenter must still be registered.
        mCleanGarbageManager.cleanGarbageData(garbageHeaderItems);
    }

    @Override
    public void clear() {
        super.clear();

        if (mCleanGarbageManager != null) {
            mCleanGarbageManager.unregisterListener(this);
        }
    }

    @Override
    public long getTotalGarbageSize() {
        return mCleanGarbageManager.getTotalGarbageSize();
    }

    public boolean isHasGarbageCache() {
        return mHasGarbageCache;
    }

    @Override
    public void onCleanComplete(List<MultiItemEntity> headerItems, long totalSize) {
        mView.removeAll(headerItems);
        mView.cleanComplete(totalSize);

        // Nothing remains selected after a clean, so the running total restarts from zero.
        mSelectGarbageSize = 0;
        mView.showSelectFilesSize(0);
    }

    @Override
    public void onCleanNext(MultiItemEntity headerItem) {
        if (headerItem instanceof GarbageItem) {
            GarbageItem garbageItem = (GarbageItem) headerItem;
            if (StringUtils.equals(garbageItem.getGarbageType(), "type_android_data")) {
                // A cleaned category's header is unchecked and its size re-read from the cleaner.
                // Unlike in onScanNext, type_system_cache items match no header here.
                mCacheGarbageHeader.setAllChecked(false);
                mCacheGarbageHeader.setTotalSize(mCleanGarbageManager.getAndroidDataSize());
                mView.addOrReplaceGarbageInfo(mCacheGarbageHeader);
            } else if (StringUtils.equals(garbageItem.getGarbageType(), "type_apk")) {
                mApkGarbageHeader.setAllChecked(false);
                mApkGarbageHeader.setTotalSize(mCleanGarbageManager.getTotalApkSize());
                mView.addOrReplaceGarbageInfo(mApkGarbageHeader);
            } else if (StringUtils.equals(garbageItem.getGarbageType(), "type_temp_file")) {
                mTempGarbageHeader.setAllChecked(false);
                mTempGarbageHeader.setTotalSize(mCleanGarbageManager.getTotalTempFileSize());
                mView.addOrReplaceGarbageInfo(mTempGarbageHeader);
            } else if (StringUtils.equals(garbageItem.getGarbageType(), "type_advertise_file")) {
                mAdvertiseGarbageHeader.setAllChecked(false);
                mAdvertiseGarbageHeader.setTotalSize(mCleanGarbageManager.getAdvertiseGarbageSize());
                mView.addOrReplaceGarbageInfo(mAdvertiseGarbageHeader);
            }

            // Recomputes the formatted total from the cleaner's overall garbage size.
            byteSizeConvert();
        }
    }

    @Override
    public void onScanComplete(long scannedSize) {
        // Every scanned item starts checked, so the selection begins as the whole scanned size.
        mSelectGarbageSize = scannedSize;
        // finishScanning is chosen only when there was no cache at construction and something was
        // found; a scan that finds 0 bytes, or any scan made with a cache, reports completion with
        // the size instead.
        if (!mHasGarbageCache && scannedSize != 0) {
            mView.finishScanning();
        } else {
            mView.showSelectFilesSize(scannedSize);
            mView.completeScan(scannedSize, scannedSize);
        }
    }

    @Override
    public void onScanNext(MultiItemEntity headerItem, long totalSize) {
        if (headerItem instanceof GarbageItem) {
            GarbageItem garbageItem = (GarbageItem) headerItem;
            // System-cache items are filed under the same header as app data, and that header's
            // size comes from getAndroidDataSize alone.
            if (StringUtils.equals(garbageItem.getGarbageType(), "type_android_data") ||
                StringUtils.equals(garbageItem.getGarbageType(), "type_system_cache")) {

                // A header starts checked only when its category has a positive size, so empty
                // categories stay unchecked.
                mCacheGarbageHeader.setAllChecked(mCleanGarbageManager.getAndroidDataSize() > 0 ? true : false);
                mCacheGarbageHeader.setTotalSize(mCleanGarbageManager.getAndroidDataSize());
                mCacheGarbageHeader.addSubItem(garbageItem);
                mView.addOrReplaceGarbageInfo(mCacheGarbageHeader);
            } else if (StringUtils.equals(garbageItem.getGarbageType(), "type_apk")) {
                mApkGarbageHeader.setAllChecked(mCleanGarbageManager.getTotalApkSize() > 0 ? true : false);
                mApkGarbageHeader.setTotalSize(mCleanGarbageManager.getTotalApkSize());
                mApkGarbageHeader.addSubItem(garbageItem);
                mView.addOrReplaceGarbageInfo(mApkGarbageHeader);
            } else if (StringUtils.equals(garbageItem.getGarbageType(), "type_temp_file")) {
                mTempGarbageHeader.setAllChecked(mCleanGarbageManager.getTotalTempFileSize() > 0 ? true : false);
                mTempGarbageHeader.setTotalSize(mCleanGarbageManager.getTotalTempFileSize());
                mTempGarbageHeader.addSubItem(garbageItem);
                mView.addOrReplaceGarbageInfo(mTempGarbageHeader);
            } else if (StringUtils.equals(garbageItem.getGarbageType(), "type_advertise_file")) {
                mAdvertiseGarbageHeader.setAllChecked(mCleanGarbageManager.getAdvertiseGarbageSize() > 0 ? true : false);
                mAdvertiseGarbageHeader.setTotalSize(mCleanGarbageManager.getAdvertiseGarbageSize());
                mAdvertiseGarbageHeader.addSubItem(garbageItem);
                mView.addOrReplaceGarbageInfo(mAdvertiseGarbageHeader);
            }

            // Runs for any GarbageItem, even one whose type matched no header.
            mView.increaseGarbage(mCleanGarbageManager.getTotalGarbageSize());
        }

    }

    @Override
    public void onScanProgress(int percent) {
        // Once the scan is marked finished the bar jumps to 100. Before that, only larger values
        // pass and the shown value stays at 99 or below, so 120 is stored but 99 is shown.
        if (mFinishedScan) {
            mView.showScanProcessPercent(100);
        } else if (percent > mPercent) {
            mPercent = percent;
            mView.showScanProcessPercent(Math.min(percent, 99));
        }
    }

    @Override
    public void onScanStart() {
        mView.startScan();
    }

    public void scanGarbage() {
        // Children from a previous scan are dropped and progress is reset before the empty headers
        // are shown again.
        mCacheGarbageHeader.clearItems();
        mApkGarbageHeader.clearItems();
        mTempGarbageHeader.clearItems();
        mAdvertiseGarbageHeader.clearItems();
        mPercent = 0;
        mFinishedScan = false;

        mView.addOrReplaceGarbageInfo(mCacheGarbageHeader);
        mView.addOrReplaceGarbageInfo(mApkGarbageHeader);
        mView.addOrReplaceGarbageInfo(mTempGarbageHeader);
        mView.addOrReplaceGarbageInfo(mAdvertiseGarbageHeader);

        // Registering before scanAllGarbage lets callbacks fired during the scan reach this
        // presenter.
        mCleanGarbageManager.registerListener(this);
        mCleanGarbageManager.scanAllGarbage();
    }

}
