/*
 * Finds removable files on external storage and deletes the ones the user keeps selected,
 * reporting both stages to registered GarbageScanListener objects. startScan merges three RxJava
 * sources and hands the merged items to ScanObserver, which keeps the running total and caches the
 * items: a walk for .apk and .tmp files under the storage root, per-app cache folders under
 * android/data, and the fixed paths from GarbageRules. cleanItems deletes the selected GarbageInfo
 * entries, subtracts their sizes from the same per-category totals, and lets CleanObserver report
 * the end. The category totals, mTotalSize and mCachedItems are package-visible state that both
 * observers read and write.
 */
package cn.ralvitor.ecalendar.garbage;

import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;


import cn.ralvitor.ecalendar.common.ApplicationManager;
import cn.ralvitor.ecalendar.common.CalendarPrefs;
import cn.ralvitor.ecalendar.common.util.FileUtils;
import cn.ralvitor.ecalendar.common.util.StringUtils;
import cn.ralvitor.ecalendar.garbage.listener.GarbageScanListener;
import cn.ralvitor.ecalendar.garbage.model.GarbageHeader;
import cn.ralvitor.ecalendar.garbage.model.GarbageInfo;

import kotlin.io.FileTreeWalk;

import rx.android.schedulers.AndroidSchedulers;
import rx.Notification;
import rx.Observable;
import rx.subscriptions.CompositeSubscription;
import rx.Subscription;

import java.io.File;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import cn.ralvitor.ecalendar.common.MLog;

public class CleanGarbageManager {

    /**
     * Created lazily by getInstance; the constructor is private, so all callers share the
     * listeners, the cache and the totals.
     */
    private static CleanGarbageManager instance;
    private String sdCardPath;
    /**
     * Per-category byte totals for apk files, temp files, advertising folders and app caches. A
     * scan source zeroes its totals when startScan builds it, after its early-return checks, and
     * cleanItems subtracts from the matching total.
     */
    long mTotalApkSize;
    long mTotalTempFileSize;
    long mAdvertiseGarbageSize;
    long mAndroidDataSize;
    private CompositeSubscription disposables;
    /**
     * Bytes still to clean. ScanObserver resets it to the sum of the four category totals on every
     * item, and cleanItems subtracts each removed item.
     */
    long mTotalSize;
    /**
     * mScannedFileCount divided by mTotalFileSize gives the scan percentage, and mLastProgress
     * holds the last percentage sent, so updateProgress can skip repeats.
     */
    private int mScannedFileCount;
    private int mTotalFileSize;
    private int mLastProgress;
    private PackageManager mPackageManager;
    /**
     * Bytes removed by the current cleanItems run; CleanObserver reports this value if cleaning
     * fails.
     */
    long mCleanedSize;
    /**
     * Set by ScanObserver when a fresh scan completes; startScan compares it against the reuse
     * window.
     */
    long mLastScanTime;

    long mScanStartTime;

    /**
     * Raised when a scan or clean subscribes, and lowered by ScanObserver or CleanObserver on
     * completion or error. startScan reads isScanning to choose between replaying and scanning.
     */
    boolean isScanning;
    boolean isCleaning;


    List<GarbageScanListener> listeners;
    /**
     * Items from the last fresh scan, filled by ScanObserver.onNext and pruned by cleanItems.
     * startScan replays them instead of rescanning while they are recent.
     */
    List<GarbageInfo> mCachedItems;
    /**
     * 获得扫面的进度
     *
     * @return 扫描进度(0~100)
     */
    private int getProgress() {
        // Example: 250 of 1000 entries scanned gives 25. If mTotalFileSize is 0, the result stays
        // 0 and no division happens.
        float progress = 0;
        if (mTotalFileSize > 0) {
            progress = mScannedFileCount * 100f / mTotalFileSize;
        }
        // The count of visited entries can exceed mTotalFileSize, so the percentage is capped at
        // 100.
        return Math.min((int) progress, 100);
    }

    private CleanGarbageManager() {
        // The advertising rule paths and the top-level listing are resolved against this root.
        sdCardPath = Environment.getExternalStorageDirectory().getAbsolutePath();
        mAndroidDataSize = 0;
        disposables = new CompositeSubscription();
        listeners = new ArrayList<>();
        mCachedItems = new ArrayList<>();
        mPackageManager = ApplicationManager.getInstance().getPackageManager();
        mTotalFileSize = CalendarPrefs.getInstance(ApplicationManager.appContext).getTotalFileCount();
    }

    private void scanCachedItems() {
        // With nothing collected yet, the caller gets no callbacks at all.
        if (mCachedItems == null || mCachedItems.isEmpty()) {
            return;
        }
        // Iterates over a copy, so items that ScanObserver or cleanItems add or remove meanwhile
        // do not disturb this replay.
        Subscription subscription = Observable.from(new ArrayList<>(mCachedItems))
                .subscribeOn(rx.schedulers.Schedulers.io())
                .doOnSubscribe(() -> {
                    for (GarbageScanListener listener : listeners) {
                        listener.onScanStart();
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(info -> {
                    // Replayed items are marked selected again and reported with the current
                    // mTotalSize rather than a recomputed sum.
                    info.setSelected(true);
                    for (GarbageScanListener listener : listeners) {
                        listener.onScanNext(info, mTotalSize);
                    }
                }, throwable -> throwable.printStackTrace());
        disposables.add(subscription);
    }

    private Observable<GarbageInfo> scanAdvertiseGarbage() {
        // Reset when startScan builds the flow, before any rule is measured.
        mAdvertiseGarbageSize = 0;
        return Observable.from(GarbageRules.getRules())
                .map(rule -> {
                    GarbageInfo garbageInfo = new GarbageInfo(rule.getType());
                    // Rule paths start with a slash and are joined to the root; for example, /tad
                    // becomes <root>/tad, and the label is then tad.
                    File file = new File(sdCardPath + rule.getPath());
                    garbageInfo.setPath(file.getAbsolutePath());
                    garbageInfo.setSize(FileUtils.getFileLength(file));
                    garbageInfo.setLabel(file.getName());
                    garbageInfo.setSelected(true);
                    return garbageInfo;
                })
                .filter(garbageInfo -> garbageInfo.getSize() > 0)
                .subscribeOn(rx.schedulers.Schedulers.io())
                .doOnNext(garbageInfo -> {
                    mAdvertiseGarbageSize += garbageInfo.getSize();
                });
    }

    private Observable<GarbageInfo> scanSdCardFiles() {
        // listFiles returns null when the root cannot be listed; the source is then empty and the
        // apk and temp totals keep their old values.
        File[] files = new File(sdCardPath).listFiles();
        if (files == null) {
            return Observable.empty();
        }
        mScannedFileCount = 0;
        mTotalApkSize = 0;
        mTotalTempFileSize = 0;
        Log.d("CleanGarbageManager", "start scan sd card path, total file size " + mTotalFileSize);
        return Observable.from(files)
                .subscribeOn(rx.schedulers.Schedulers.io())
                .doOnEach((Notification<? super File> event) -> {
                    mScannedFileCount++;
                    updateProgress();
                })
                .flatMap(file -> scanDirectory(file.getAbsolutePath()));
    }

    private Observable<GarbageInfo> scanAndroidData() {
        // Example: for package com.example.app this source checks
        // <root>/android/data/com.example.app/cache.
        String androidDataPath = Environment.getExternalStorageDirectory().getAbsolutePath() + "/android/data/";
        List<ApplicationInfo> installedApps;
        // The package query runs under the class lock. If it throws, this source contributes
        // nothing instead of failing the merged scan.
        synchronized (CleanGarbageManager.class) {
            try {
                installedApps = mPackageManager.getInstalledApplications(PackageManager.GET_META_DATA);
            } catch (Exception e) {
                return Observable.empty();
            }
        }
        if (installedApps == null || installedApps.isEmpty()) {
            return Observable.empty();
        }
        mAndroidDataSize = 0;
        return Observable.from(installedApps)
                .filter(info -> (info.flags & ApplicationInfo.FLAG_SYSTEM) == 0 && !StringUtils.isContentEqual(info.packageName, ApplicationManager.getInstance().getPackageName()))
                .filter(applicationInfo -> new File(androidDataPath + applicationInfo.packageName + "/cache").exists())
                .subscribeOn(rx.schedulers.Schedulers.io())
                .map(info -> {
                    GarbageInfo garbageInfo = new GarbageInfo("type_android_data");
                    garbageInfo.setPackageName(info.packageName);
                    File file = new File(androidDataPath + garbageInfo.getPackageName() + "/cache");
                    // The folder is checked again here because the filter ran earlier. If the
                    // folder is gone, the item keeps size 0 and is dropped below.
                    if (file.exists()) {
                        long fileSize = FileUtils.getFileLength(file);
                        garbageInfo.setSize(garbageInfo.getSize() + fileSize);
                        garbageInfo.setPath(file.getAbsolutePath());

                        mAndroidDataSize += fileSize;
                    }
                    garbageInfo.setPath(file.getAbsolutePath());
                    return garbageInfo;
                })
                .filter(garbageInfo -> garbageInfo.getSize() >= 1);
    }

    private void updateProgress() {
        // Posts only when the whole-number percentage changes, so a walk over thousands of entries
        // sends at most one callback per percent step.
        int newProgress = getProgress();
        if (newProgress != mLastProgress) {
            mLastProgress = newProgress;
            final int progress = mLastProgress;
            // This can run on io threads, so the listener loop is posted to the main looper.
            new Handler(Looper.getMainLooper()).post(() -> {
                for (GarbageScanListener listener : listeners) {
                    listener.onScanProgress(progress);
                }
            });
        }
    }

    public void startScan() {
        // A call made during a scan replays the items found so far to the listeners instead of
        // starting another pass; the running scan keeps going.
        if (isScanning) {
            scanCachedItems();
            return;
        }
        boolean isCacheItemsExist = hasCache();
        MLog.d("start scan all garbage....is has cache：" + isCacheItemsExist + ", cd time 300000");
        Observable<GarbageInfo> fromFlow;
        // cached results are reused for 5 minutes after the last full scan
        if (isCacheItemsExist && System.currentTimeMillis() - mLastScanTime < 300000L) {
            // Replay path: isCacheItemsExist stays true, so ScanObserver neither calls onScanStart
            // nor adds the items to the cache again.
            fromFlow = Observable.from(mCachedItems);
        } else {
            // Fresh path: the old items are dropped, and each source resets its totals here, while
            // the flow is built, not when it is subscribed.
            mCachedItems.clear();
            isCacheItemsExist = false;
            // merge interleaves the three sources; each subscribes on an io worker, so items
            // arrive in no fixed order.
            fromFlow = Observable.merge(scanSdCardFiles(), scanAndroidData(), scanAdvertiseGarbage());
        }
        subscribeScan(fromFlow, isCacheItemsExist);
    }

    public static CleanGarbageManager getInstance() {
        if (instance == null) {
            synchronized (CleanGarbageManager.class) {
                if (instance == null) {
                    instance = new CleanGarbageManager();
                }
            }
        }
        return instance;
    }

    private GarbageInfo createApkItem(File file) {
        GarbageInfo garbageInfo = new GarbageInfo("type_apk");
        garbageInfo.setSize(file.length());
        garbageInfo.setPath(file.getAbsolutePath());
        try {
            // getPackageArchiveInfo returns null for an archive it cannot parse. The dereference
            // then throws, and the catch labels the item with its file name.
            PackageInfo packageInfo = mPackageManager.getPackageArchiveInfo(garbageInfo.getPath(), PackageManager.GET_ACTIVITIES);
            ApplicationInfo appInfo = packageInfo.applicationInfo;
            // Pointing the ApplicationInfo at the archive lets loadIcon and loadLabel read
            // resources from the file itself.
            appInfo.sourceDir = garbageInfo.getPath();
            appInfo.publicSourceDir = garbageInfo.getPath();
            garbageInfo.setPackageName(packageInfo.packageName);
            garbageInfo.setIcon(appInfo.loadIcon(mPackageManager));
            garbageInfo.setLabel(appInfo.loadLabel(mPackageManager).toString());
        } catch (Exception e) {
            MLog.e(e.getMessage());
            garbageInfo.setLabel(file.getName());
        }
        garbageInfo.setSelected(true);
        // The size was set before the try, so the apk total grows even when parsing failed.
        mTotalApkSize += garbageInfo.getSize();
        return garbageInfo;
    }

    private GarbageInfo createTempFileItem(File file) {
        GarbageInfo garbageInfo = new GarbageInfo("type_temp_file");
        garbageInfo.setLabel(file.getName());
        garbageInfo.setPath(file.getAbsolutePath());
        garbageInfo.setSize(file.length());
        garbageInfo.setSelected(true);
        mTotalTempFileSize += garbageInfo.getSize();
        return garbageInfo;
    }

    public boolean hasCache() {
        // A non-empty list whose total has dropped to 0 counts as no cache, which forces a fresh
        // scan.
        return !mCachedItems.isEmpty() && mTotalSize > 0;
    }

    public boolean isScanning() {
        return isScanning;
    }

    public long getTotalTempFileSize() {
        return mTotalTempFileSize;
    }

    public void addListener(GarbageScanListener listener) {
        if (!listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void removeListener(GarbageScanListener listener) {
        listeners.remove(listener);
    }

    private void subscribeScan(Observable<GarbageInfo> scanFlow, boolean isCacheItemsExist) {
        // Reset before subscribing. ScanObserver.onNext rebuilds it from the category totals,
        // which during a replay still hold the values of the previous scan.
        mTotalSize = 0;
        scanFlow.subscribeOn(rx.schedulers.Schedulers.io())
                .doOnSubscribe(() -> {
                    // A replay skips onScanStart and keeps the previous mScanStartTime.
                    if (!isCacheItemsExist) {
                        for (GarbageScanListener listener : listeners) {
                            listener.onScanStart();
                        }
                        mScanStartTime = System.currentTimeMillis();
                    }
                    isScanning = true;
                })
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ScanObserver(this, isCacheItemsExist));
    }

    public long getTotalSize() {
        return mTotalSize;
    }

    public long getApkSize() {
        return mTotalApkSize;
    }

    private Observable<GarbageInfo> scanDirectory(String dirPath) {
        File rootFile = new File(dirPath);
        if (!rootFile.exists()) {
            return Observable.empty();
        }
        // FileTreeWalk in top-down order yields the starting entry first and then every
        // descendant; for a plain file it yields only that file.
        return Observable.from(toIterable(new FileTreeWalk(rootFile, kotlin.io.FileWalkDirection.TOP_DOWN).iterator()))
                .doOnEach((Notification<? super File> event) -> {
                    mScannedFileCount++;
                    updateProgress();
                })
                .filter(file -> {
                    String absolutePath = file.getAbsolutePath();
                    return absolutePath.endsWith(".apk") || absolutePath.endsWith(".tmp");
                })
                .map(file -> {
                    // The .apk test comes first, so the else branch only receives .tmp files.
                    if (file.getAbsolutePath().endsWith(".apk")) {
                        return createApkItem(file);
                    } else {
                        return createTempFileItem(file);
                    }
                });
    }

    public long getAndroidDataSize() {
        return mAndroidDataSize;
    }

    public void cleanItems(final List<GarbageHeader> selectedDatas) {
        // Reset on each call, so CleanObserver.onError reports only the bytes of this run.
        mCleanedSize = 0;
        // Filled on an io thread with every selected item as its delete is attempted, then handed
        // to CleanObserver.
        final List items = new ArrayList();
        Observable.from(selectedDatas)
                .subscribeOn(rx.schedulers.Schedulers.io())
                .doOnSubscribe(() -> isCleaning = true)
                .subscribeOn(AndroidSchedulers.mainThread())
                .filter(header -> header.getSubItems() != null)
                .flatMap(header -> Observable.from(header.getSubItems()))
                .filter(GarbageInfo::isSelected)
                .doOnNext(garbageInfo -> {
                    // An item with an empty path is not deleted but is still counted as cleaned
                    // below.
                    if (!StringUtils.isEmpty(garbageInfo.getPath())) {
                        FileUtils.delete(garbageInfo.getPath());
                    }
                    items.add(garbageInfo);
                })
                .subscribeOn(rx.schedulers.Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .map(info -> {
                    // Runs on the main thread after the delete. Example: a type_apk item of 2048
                    // bytes lowers mTotalApkSize and mTotalSize by 2048 and raises mCleanedSize by
                    // 2048; an unknown type changes only the last two.
                    if (StringUtils.isContentEqual(info.getType(), "type_android_data")) {
                        mAndroidDataSize -= info.getSize();
                    } else if (StringUtils.isContentEqual(info.getType(), "type_apk")) {
                        mTotalApkSize -= info.getSize();
                    } else if (StringUtils.isContentEqual(info.getType(), "type_temp_file")) {
                        mTotalTempFileSize -= info.getSize();
                    } else if (StringUtils.isContentEqual(info.getType(), "type_advertise_file")) {
                        mAdvertiseGarbageSize -= info.getSize();
                    }
                    mCleanedSize += info.getSize();
                    mTotalSize -= info.getSize();
                    // Removing the item from the cache keeps a later replay within the reuse
                    // window from showing deleted files.
                    mCachedItems.remove(info);
                    for (GarbageScanListener listener : listeners) {
                        listener.onCleanNext(info);
                    }
                    return info;
                })
                .subscribe(new CleanObserver(this, items));
    }

    public long getAdvertiseGarbageSize() {
        return mAdvertiseGarbageSize;
    }

    /**
     * Observable.from needs an Iterable, so the walk's iterator is wrapped here.
     */
    public Iterable<File> toIterable(final Iterator<File> iterator) {
        return new IteratorIterable(iterator);
    }


}
