/*
 * A single shared instance scans external storage for removable junk, reports it to registered
 * listeners, and deletes what the user has checked. scanAllGarbage either reuses the stored items
 * or merges three scans. The first walks the storage root for .apk and .tmp files. The second
 * collects the cache folders under /android/data of installed non-system apps other than this one.
 * The third checks the fixed advertisement paths. Each builder adds to its own category total, and
 * onNext sums these four totals into totalGarbageSize and keeps the items for reuse.
 * cleanGarbageData deletes checked items on an io thread, then subtracts their sizes and notifies
 * listeners on the main thread. Scan progress is the visited entry count divided by a file count
 * read from preferences.
 */
package cn.ralvitor.ecalendar.garbage;

import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Environment;
import android.util.Log;

import cn.ralvitor.ecalendar.clean.listener.CleanScanListener;
import cn.ralvitor.ecalendar.clean.model.GarbageHeaderItem;
import cn.ralvitor.ecalendar.clean.model.GarbageItem;
import cn.ralvitor.ecalendar.common.ApplicationManager;
import cn.ralvitor.ecalendar.common.AppPreferences;
import cn.ralvitor.ecalendar.common.util.FileUtils;
import cn.ralvitor.ecalendar.common.util.StringUtils;
import cn.ralvitor.logger.Logger;

import rx.Notification;
import rx.Observable;
import rx.Subscription;
import rx.Observer;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

import java.io.File;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import kotlin.io.FileTreeWalk;
import kotlin.io.FileWalkDirection;

public class GarbageCleaner {
    private static GarbageCleaner instance;
    private CompositeSubscription subscriptions = new CompositeSubscription();
    private List<CleanScanListener> listeners = new ArrayList<>();
    private List<GarbageItem> garbageItems = new ArrayList<>();
    private PackageManager packageManager;
    /**
     * Read once when the instance is built and used as the progress denominator. A value of zero
     * or less keeps progress at 0.
     */
    private int totalFileCount = AppPreferences.getInstance(ApplicationManager.ctx).getTotalFileCount();
    /**
     * Incremented for every doOnEach notification of both the top-level listing and each tree
     * walk. Completion notifications count too, so it can pass totalFileCount; calculateProgress
     * caps the result at 100.
     */
    private int scannedFileCount;
    /**
     * Recomputed in onNext as the sum of the four category totals and lowered by onItemCleaned.
     * Along with garbageItems, it decides whether hasCache reports reusable results.
     */
    private long totalGarbageSize;
    private long advertiseGarbageSize;

    private long totalApkSize;
    private long androidDataSize = 0;
    private long totalTempFileSize;
    /**
     * lastScanTime is set only when a fresh scan completes. It anchors the 300000 ms window in
     * which scanAllGarbage reuses garbageItems.
     */
    private long scanStartTime, lastScanTime;
    private String sdCardPath;
    /**
     * Last percentage posted to listeners; updateProgress posts only when the value changes.
     */
    private int lastProgress;
    private long cleanedSize;
    private boolean scanning, cleaning;

    private GarbageCleaner() {
        // The storage root is captured once here. prepareItem and scanSdCard resolve against it,
        // while scanAppDataDirs reads the root again on each call.
        sdCardPath = Environment.getExternalStorageDirectory().getAbsolutePath();
        packageManager = ApplicationManager.getInstance().getPackageManager();
    }

    private void notifyScanStart() {
        for (CleanScanListener listener : listeners) {
            listener.onScanStart();
        }
    }

    /**
     * Used by replayScanResults, so it passes the current totalGarbageSize unchanged instead of
     * recomputing it.
     */
    void notifyScanNext(GarbageItem item) {
        item.setAllChecked(true);
        for (CleanScanListener listener : listeners) {
            listener.onScanNext(item, totalGarbageSize);
        }
    }

    /**
     * Returns a new item rather than changing the template. The catalog becomes absolute, for
     * example "/.tbs" becomes the root plus "/.tbs". The size comes from FileUtils.getFileLength,
     * and the name is the last path segment (".tbs"), not the template's label.
     */
    private GarbageItem prepareItem(GarbageItem item) {
        GarbageItem copiedItem = new GarbageItem(item.getGarbageType());
        File file = new File(sdCardPath + item.getGarbageCatalog());
        copiedItem.setGarbageCatalog(file.getAbsolutePath());
        copiedItem.setTotalSize(FileUtils.getFileLength(file));
        copiedItem.setAppGarbageName(file.getName());
        copiedItem.setAllChecked(true);
        return copiedItem;
    }

    void addAdvertiseSize(GarbageItem item) {
        advertiseGarbageSize += item.getTotalSize();
    }

    /**
     * Builds a stream of cache-folder items for installed apps. It emits nothing if the package
     * query throws or returns no apps.
     */
    private Observable<GarbageItem> scanAppDataDirs() {
        String androidDataPath = Environment.getExternalStorageDirectory().getAbsolutePath() + "/android/data/";
        List<ApplicationInfo> apps;
        // The package query runs under the class lock, the same lock getInstance uses.
        synchronized (GarbageCleaner.class) {
            try {
                apps = packageManager.getInstalledApplications(PackageManager.GET_META_DATA);
            } catch (Exception e) {
                return Observable.empty();
            }
        }
        if (apps == null || apps.isEmpty()) {
            return Observable.empty();
        }

        // Reset when the stream is assembled, before subscription. buildAppDataItem then adds each
        // cache size during emission.
        androidDataSize = 0;
        return Observable.from(apps)
                .filter(applicationInfo -> (applicationInfo.flags & ApplicationInfo.FLAG_SYSTEM) == 0
                        && !StringUtils.equals(applicationInfo.packageName, ApplicationManager.getInstance().getPackageName()))
                .filter(applicationInfo -> {
                    File file = new File(androidDataPath + applicationInfo.packageName + "/cache");
                    return file.exists();
                })
                .subscribeOn(Schedulers.io())
                .map(applicationInfo -> buildAppDataItem(androidDataPath, applicationInfo))
                .filter(garbageItem -> garbageItem.getTotalSize() >= 1);
    }

    /**
     * On a cached replay, listeners get no onScanStart and scanStartTime keeps its old value.
     * scanning becomes true in both cases.
     */
    private void onScanStarted(boolean hasCache) {
        if (!hasCache) {
            for (CleanScanListener listener : listeners) {
                listener.onScanStart();
            }
            scanStartTime = System.currentTimeMillis();
        }
        scanning = true;
    }

    private void onFileScanned(Notification notification) {
        scannedFileCount++;
        updateProgress();
    }

    /**
     * Lists only the first level of the root. A null listing (for example, an unreadable root)
     * yields an empty stream. Each entry is then expanded by a tree walk.
     */
    private Observable<GarbageItem> scanSdCard() {
        File[] files = new File(sdCardPath).listFiles();
        if (files == null) {
            return Observable.empty();
        }
        // These counters are reset before the merged scan emits, because buildApkItem and
        // buildTempFileItem add to them.
        scannedFileCount = 0;
        totalApkSize = 0;
        totalTempFileSize = 0;
        Log.d("CleanGarbageManager", "start scan sd card path, total file size " + totalFileCount);
        return Observable.from(files)
                .subscribeOn(Schedulers.io())
                .doOnEach(this::onFileScanned)
                .flatMap(this::scanDirectory);
    }

    /**
     * Wraps the walk's one-shot iterator so Observable.from can consume it. The result can
     * therefore be iterated only once.
     */
    public Iterable<File> convertIterableFromIterator(Iterator<File> iterator) {
        return new IteratorIterable(iterator);
    }

    /**
     * Throws NullPointerException with the message "iterator" when given null, and does nothing
     * otherwise.
     */
    static void prepareIterator(Iterator iterator) {
        if (iterator == null) {
            throw new NullPointerException("iterator");
        }
    }

    private void onTreeFileScanned(Notification notification) {
        scannedFileCount++;
        updateProgress();
    }

    /**
     * scanPath lets through only names ending in ".apk" or ".tmp", so anything that is not .apk
     * here is a .tmp file. Matching is case-sensitive.
     */
    private GarbageItem toGarbageItem(File file) {
        if (file.getAbsolutePath().endsWith(".apk")) {
            return buildApkItem(file);
        }
        return buildTempFileItem(file);
    }

    /**
     * Resets the advertisement total at assembly time. Paths whose measured size is 0, including
     * paths that do not exist as long as getFileLength reports 0 for them, are dropped before
     * their size is added.
     */
    private Observable<GarbageItem> scanAdvertiseFiles() {
        advertiseGarbageSize = 0;
        return Observable.from(AdvertiseFileList.getAdvertiseFilePath())
                .map(this::prepareItem)
                .filter(garbageItem -> garbageItem.getTotalSize() > 0)
                .subscribeOn(Schedulers.io())
                .doOnNext(this::addAdvertiseSize);
    }

    private Observable<GarbageItem> scanDirectory(File file) {
        return scanPath(file.getAbsolutePath());
    }

    /**
     * The size starts from whatever total the new item holds and adds the cache folder length. The
     * same amount goes into androidDataSize, which onItemCleaned later subtracts.
     */
    private GarbageItem buildAppDataItem(String androidDataPath, ApplicationInfo applicationInfo) {
        GarbageItem garbageItem = new GarbageItem("type_android_data");
        garbageItem.setAppPackageName(applicationInfo.packageName);

        File cacheDir = new File(androidDataPath + garbageItem.getAppPackageName() + "/cache");
        if (cacheDir.exists()) {
            long cacheSize = FileUtils.getFileLength(cacheDir);
            garbageItem.setTotalSize(garbageItem.getTotalSize() + cacheSize);
            garbageItem.setGarbageCatalog(cacheDir.getAbsolutePath());
            androidDataSize += cacheSize;
        }

        // The catalog is set even if the folder is gone, so cleaning always targets the app's
        // cache path.
        garbageItem.setGarbageCatalog(cacheDir.getAbsolutePath());

        return garbageItem;
    }

    /**
     * The size is the archive length. It is counted in totalApkSize whether or not the archive
     * could be parsed.
     */
    private GarbageItem buildApkItem(File file) {
        GarbageItem garbageItem = new GarbageItem("type_apk");
        garbageItem.setTotalSize(file.length());
        garbageItem.setGarbageCatalog(file.getAbsolutePath());

        try {
            // If the archive cannot be parsed, getPackageArchiveInfo gives null. The resulting
            // exception falls to the catch block, which uses the file name as the label.
            PackageInfo packageInfo = packageManager.getPackageArchiveInfo(garbageItem.getGarbageCatalog(), PackageManager.GET_ACTIVITIES);
            ApplicationInfo applicationInfo = packageInfo.applicationInfo;
            // Both source paths point at the archive so loadIcon and loadLabel can read its
            // resources, because the package is not installed.
            applicationInfo.sourceDir = garbageItem.getGarbageCatalog();
            applicationInfo.publicSourceDir = garbageItem.getGarbageCatalog();
            garbageItem.setAppPackageName(packageInfo.packageName);
            garbageItem.setGarbageIcon(applicationInfo.loadIcon(packageManager));
            garbageItem.setAppGarbageName(applicationInfo.loadLabel(packageManager).toString());
        } catch (Exception e) {
            Logger.w(e.getMessage());
            garbageItem.setAppGarbageName(file.getName());
        }

        garbageItem.setAllChecked(true);

        totalApkSize += garbageItem.getTotalSize();

        return garbageItem;
    }

    private GarbageItem buildTempFileItem(File file) {
        GarbageItem item = new GarbageItem("type_temp_file");
        item.setAppGarbageName(file.getName());
        item.setGarbageCatalog(file.getAbsolutePath());
        item.setTotalSize(file.length());
        item.setAllChecked(true);

        totalTempFileSize += item.getTotalSize();

        return item;
    }

    /**
     * The walk is top-down and includes the starting path itself. A top-level regular file
     * therefore yields just that file, while a folder yields every entry below it. Each entry
     * counts toward progress before filtering.
     */
    private Observable<GarbageItem> scanPath(String path) {
        File file = new File(path);
        if (!file.exists()) {
            return Observable.empty();
        }
        FileTreeWalk treeWalker = new FileTreeWalk(file, FileWalkDirection.TOP_DOWN);
        return Observable.from(convertIterableFromIterator(treeWalker.iterator()))
                .doOnEach(this::onTreeFileScanned)
                .filter(entry -> {
                    String absolutePath = entry.getAbsolutePath();
                    return absolutePath.endsWith(".apk") || absolutePath.endsWith(".tmp");
                })
                .map(this::toGarbageItem);
    }

    /**
     * Called from io threads. Listeners are notified on the main thread only when the whole
     * percentage changes. For example, with 10000 total files, entries 1 to 99 give 0 and post
     * nothing, and the 100th posts 1.
     */
    private void updateProgress() {
        int progress = calculateProgress();
        if (progress != lastProgress) {
            lastProgress = progress;
            Observable.just(progress)
                    .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                    .subscribe(value -> {
                        for (CleanScanListener listener : listeners) {
                            listener.onScanProgress(value);
                        }
                    });
        }
    }

    /**
     * Float division avoids integer truncation before scaling. For example, 250 scanned of 1000
     * gives 25.0, which becomes 25. 1200 scanned gives 120, which is capped to 100.
     */
    private int calculateProgress() {
        float scanProgress = 0;
        if (totalFileCount > 0) {
            float fileCount = scannedFileCount;
            scanProgress = fileCount * 100 / totalFileCount;
        }
        int progress = (int) scanProgress;
        return Math.min(progress, 100);
    }

    /**
     * The item's size is taken from the total of its category. An unknown type changes only
     * cleanedSize and totalGarbageSize. The same item is returned so it can sit inside a map step.
     */
    private GarbageItem onItemCleaned(GarbageItem item) {
        if (StringUtils.equals(item.getGarbageType(), "type_android_data")) {
            androidDataSize -= item.getTotalSize();
        } else if (StringUtils.equals(item.getGarbageType(), "type_apk")) {
            totalApkSize -= item.getTotalSize();
        } else if (StringUtils.equals(item.getGarbageType(), "type_temp_file")) {
            totalTempFileSize -= item.getTotalSize();
        } else if (StringUtils.equals(item.getGarbageType(), "type_advertise_file")) {
            advertiseGarbageSize -= item.getTotalSize();
        }
        cleanedSize += item.getTotalSize();
        totalGarbageSize -= item.getTotalSize();
        for (CleanScanListener listener : listeners) {
            listener.onCleanNext(item);
        }

        return item;
    }

    /**
     * Lazily creates the instance under the class lock. After clearCache sets instance to null,
     * the next call builds a new one that reads the preferences count again.
     */
    public static GarbageCleaner getInstance() {
        if (instance == null) {
            synchronized (GarbageCleaner.class) {
                if (instance == null) {
                    instance = new GarbageCleaner();
                }
            }
        }
        return instance;
    }

    /**
     * Runs when a scan is already in progress. A second caller receives the items gathered so far,
     * taken from a copy of the list so that later additions do not disturb the iteration. The
     * subscription is kept so clearCache can cancel it.
     */
    private void replayScanResults() {
        if (garbageItems == null || garbageItems.isEmpty()) {
            return;
        }

        Subscription replayer = Observable.from(new ArrayList<>(garbageItems))
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(this::notifyScanStart)
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(this::notifyScanNext, Throwable::printStackTrace);

        subscriptions.add(replayer);
    }

    /**
     * Headers with null sub-items and unchecked items are skipped. Deletion runs on io. Removal
     * from garbageItems, the size accounting and onCleanNext run on the main thread, in that
     * order.
     */
    public void cleanGarbageData(final List<GarbageHeaderItem> headers) {
        cleanedSize = 0;
        final List<GarbageItem> cleanedItems = new ArrayList<>();
        Observable
                .from(headers)
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(this::markCleaning)
                .subscribeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .filter(garbageHeaderItem -> garbageHeaderItem.getSubItems() != null)
                .flatMap(garbageHeaderItem -> Observable.from(garbageHeaderItem.getSubItems()))
                .filter(GarbageItem::isAllChecked)
                .doOnNext(garbageItem -> deleteItem(cleanedItems, garbageItem))
                .subscribeOn(Schedulers.io())
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .doOnNext(garbageItem -> garbageItems.remove(garbageItem))
                .map(this::onItemCleaned)
                .subscribe(new Observer<GarbageItem>() {
            @Override
            public void onCompleted() {
                // Listeners receive a copy of the cleaned items and the garbage total that
                // remains.
                cleaning = false;
                for (CleanScanListener listener : listeners) {
                    listener.onCleanComplete(new ArrayList<>(cleanedItems), totalGarbageSize);
                }

                //完成清理时间统计
                if (GarbageCleaner.getInstance().getTotalGarbageSize() == 0) {//全部清理完成,统计时间
                    AppPreferences.getInstance(ApplicationManager.ctx).setCleanAllGarbageTime(System.currentTimeMillis());
                }
            }

            @Override
            public void onError(Throwable e) {
                e.printStackTrace();
                // An error ends cleaning early. Listeners get the items cleaned so far and, as the
                // second argument, the cleaned byte count rather than the remaining total.
                cleaning = false;
                for (CleanScanListener listener : listeners) {
                    listener.onCleanComplete(new ArrayList<>(cleanedItems), cleanedSize);
                }
            }

            @Override
            public void onNext(GarbageItem garbageItem) {
            }
        });
    }

    private void markCleaning() {
        cleaning = true;
    }

    /**
     * An item with an empty catalog deletes nothing but is still counted as cleaned. It is also
     * dropped from the stored results on the main thread afterwards, so later replays leave it out.
     */
    private void deleteItem(List<GarbageItem> cleanedItems, GarbageItem garbageItem) {
        if (!StringUtils.isEmpty(garbageItem.getGarbageCatalog())) {
            FileUtils.delete(garbageItem.getGarbageCatalog());
        }
        cleanedItems.add(garbageItem);
    }

    public long getTotalGarbageSize() {
        return totalGarbageSize;
    }

    /**
     * 扣除已清理垃圾的大小并通知监听器
     *
     * @param garbageItem 已清理的垃圾
     * @return 传入的垃圾对象
     */
    public GarbageItem removeGarbageItem(GarbageItem garbageItem) {
        return onItemCleaned(garbageItem);
    }

    /**
     * Gives outside callers the same resolving and measuring that the advertisement scan uses.
     */
    public GarbageItem prepareGarbageItem(GarbageItem garbageItem) {
        return prepareItem(garbageItem);
    }

    /**
     * Clears stored results, cancels replay subscriptions and resets the flags. Scan and clean
     * subscriptions are not held in subscriptions, so this call leaves them running.
     */
    public void clearCache() {
        if (garbageItems != null) {
            garbageItems.clear();
        }
        if (subscriptions != null) {
            subscriptions.clear();
        }
        scanning = false;
        cleaning = false;
        instance = null;
    }

    public boolean isScanning() {
        return scanning;
    }

    public boolean isCleaning() {
        return cleaning;
    }

    public void registerListener(CleanScanListener listener) {
        // Duplicates are ignored using equals, so one listener is never notified twice per event.
        if (!listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void unregisterListener(CleanScanListener listener) {
        listeners.remove(listener);
    }

    public void scanAllGarbage() {
        // A second request during a scan replays the items found so far instead of starting
        // another scan.
        if (scanning) {
            replayScanResults();
            return;
        }

        boolean hasCache = hasCache();
        Logger.d("start scan all garbage....is has cache：" + hasCache + ", cd time 300000");
        Observable<GarbageItem> sourceObservable;
        // 5 分钟内复用上次的扫描结果
        if (hasCache && System.currentTimeMillis() - lastScanTime < 300000L) {
            sourceObservable = Observable.from(garbageItems);
        } else {
            // Forcing hasCache to false makes onScanStarted notify listeners and makes onNext
            // store the fresh items.
            garbageItems.clear();
            hasCache = false;
            // The three sources run concurrently on io threads. Each one resets its category
            // counters as soon as it is assembled here.
            sourceObservable = Observable.merge(scanSdCard(), scanAppDataDirs(), scanAdvertiseFiles());
        }

        subscribeScan(sourceObservable, hasCache);
    }

    private void subscribeScan(Observable<GarbageItem> sourceObservable, final boolean hasCache) {
        // Reset after hasCache was evaluated. onNext then rebuilds the total from the category
        // counters.
        totalGarbageSize = 0;
        sourceObservable
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(() -> onScanStarted(hasCache))
                .subscribeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new Observer<GarbageItem>() {
                    @Override
                    public void onCompleted() {
                        scanning = false;
                        if (!hasCache) {
                            lastScanTime = System.currentTimeMillis();
                            Logger.d("complete scan, use time , " + (System.currentTimeMillis() - scanStartTime));
                        }
                        Logger.d("scan result mTotalApkSize " + totalApkSize + ", mAndroidDataSize " + androidDataSize + " mTotalTempFileSize " + totalTempFileSize + "  mAdvertiseGarbageSize " + advertiseGarbageSize);
                        for (CleanScanListener listener : listeners) {
                            listener.onScanComplete(totalGarbageSize);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                        scanning = false;
                        for (CleanScanListener listener : listeners) {
                            listener.onScanComplete(totalGarbageSize);
                        }
                    }

                    @Override
                    public void onNext(GarbageItem item) {
                        item.setAllChecked(true);

                        // A sum, not a running addition, so a cached replay shows the totals left
                        // over from the last scan and cleanings. For example, apk 5000 + data 2000
                        // + temp 0 + ads 300 gives 7300.
                        totalGarbageSize = totalApkSize + androidDataSize + totalTempFileSize + advertiseGarbageSize;
                        for (CleanScanListener listener : listeners) {
                            listener.onScanNext(item, totalGarbageSize);
                        }
                        // On a cached replay the items already come from garbageItems, so adding
                        // them again would duplicate them.
                        if (!hasCache) {
                            garbageItems.add(item);
                        }
                    }
                });
    }

    public boolean hasCache() {
        // Both conditions must hold. Once a clean brings the total to 0, the next scanAllGarbage
        // runs a fresh scan.
        return !garbageItems.isEmpty() && totalGarbageSize > 0;
    }

    /**
     * Category totals hold the last scan's amounts minus whatever onItemCleaned has subtracted
     * since.
     */
    public long getTotalApkSize() {
        return totalApkSize;
    }

    public long getAndroidDataSize() {
        return androidDataSize;
    }

    public long getTotalTempFileSize() {
        return totalTempFileSize;
    }

    public long getCleanedSize() {
        return cleanedSize;
    }

    public long getAdvertiseGarbageSize() {
        return advertiseGarbageSize;
    }
}
