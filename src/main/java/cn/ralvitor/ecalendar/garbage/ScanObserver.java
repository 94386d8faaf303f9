/*
 * Receives scan results on the main thread for CleanGarbageManager.subscribeScan and turns them
 * into listener callbacks. fromCache separates a replay of mCachedItems from a fresh scan: only a
 * fresh scan adds items to the cache and sets mLastScanTime.
 */
package cn.ralvitor.ecalendar.garbage;


import cn.ralvitor.ecalendar.garbage.listener.GarbageScanListener;
import cn.ralvitor.ecalendar.garbage.model.GarbageInfo;

import rx.Observer;
import cn.ralvitor.ecalendar.common.MLog;

class ScanObserver implements Observer<GarbageInfo> {

    final CleanGarbageManager manager;
    final boolean fromCache;

    ScanObserver(CleanGarbageManager manager, boolean fromCache) {
        this.manager = manager;
        this.fromCache = fromCache;
    }

    @Override
    public void onCompleted() {
        manager.isScanning = false;
        if (!fromCache) {
            manager.mLastScanTime = System.currentTimeMillis();
            MLog.d("complete scan, use time , " + (System.currentTimeMillis() - manager.mScanStartTime));
        }
        MLog.d("scan result mTotalApkSize " + manager.mTotalApkSize + ", mAndroidDataSize " + manager.mAndroidDataSize
                + " mTotalTempFileSize " + manager.mTotalTempFileSize + "  mAdvertiseGarbageSize " + manager.mAdvertiseGarbageSize);
        for (GarbageScanListener listener : manager.listeners) {
            listener.onScanComplete(manager.mTotalSize);
        }
    }

    @Override
    public void onError(Throwable e) {
        e.printStackTrace();
        // An error still ends with onScanComplete and the total gathered so far, so listeners get
        // a single end signal either way.
        manager.isScanning = false;
        for (GarbageScanListener listener : manager.listeners) {
            listener.onScanComplete(manager.mTotalSize);
        }
    }

    @Override
    public void onNext(GarbageInfo garbageInfo) {
        garbageInfo.setSelected(true);
        // The total is recomputed from the four category totals rather than by adding this item;
        // for example, apk 3000 + data 0 + temp 500 + ads 0 gives 3500.
        manager.mTotalSize = manager.mTotalApkSize + manager.mAndroidDataSize + manager.mTotalTempFileSize + manager.mAdvertiseGarbageSize;
        for (GarbageScanListener listener : manager.listeners) {
            listener.onScanNext(garbageInfo, manager.mTotalSize);
        }
        if (!fromCache) {
            manager.mCachedItems.add(garbageInfo);
        }
    }
}
