/*
 * Shared presenter base that keeps the running byte total of garbage the user has selected, and
 * reports it, formatted sizes and a three-step size level to a ScanView. mSelectGarbageSize is
 * state that subclasses also write, for example when a scan or clean finishes. Subscriptions made
 * here go into one composite that clear() empties.
 */
package cn.ralvitor.ecalendar.clean.presenter;

import cn.ralvitor.ecalendar.common.mvp.presenter.Clearable;
import cn.ralvitor.ecalendar.clean.model.GarbageHeaderItem;
import cn.ralvitor.ecalendar.clean.model.GarbageItem;
import cn.ralvitor.ecalendar.garbage.scan.ScanView;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import rx.Observable;
import rx.Observer;
import rx.Subscription;

import java.math.BigDecimal;

public abstract class BaseCleanPresenter implements Clearable {

    protected rx.subscriptions.CompositeSubscription mCompositeDisposable;

    protected long        mSelectGarbageSize;

    /** 20M以下*/
    public static final long GREEN_SIZE_MAX  = 1024 * 1024 * 20;

    /** 50M以下*/
    public static final long YELLOW_SIZE_MAX = 1024 * 1024 * 50;

    private ScanView mView;

    public BaseCleanPresenter(ScanView mView) {
        mCompositeDisposable = new rx.subscriptions.CompositeSubscription();
        this.mView = mView;
    }

    public void byteSizeConvert() {
        byteSizeConvert(getTotalGarbageSize());
    }

    @Override
    public void clear() {
        // clear() drops the current subscriptions but leaves the composite usable for later adds,
        // unlike unsubscribe.
        if (!mCompositeDisposable.isUnsubscribed()) {
            mCompositeDisposable.clear();
        }
    }

    public long getSelectGarbageSize() {
        return mSelectGarbageSize;
    }

    public abstract long getTotalGarbageSize();

    public void selectGarbageInfo(MultiItemEntity item, boolean isSelect) {
        if (item instanceof GarbageHeaderItem) {
            GarbageHeaderItem garbageHeaderItem = (GarbageHeaderItem) item;
            if (garbageHeaderItem.getSubItems() == null) {
                return;
            }
            final boolean isChecked = isSelect;
            // Observable.from with no scheduler emits synchronously, so the whole header is
            // totalled before this method returns. The children's allChecked flags are only read
            // here, so the caller must flip them afterwards; otherwise a select would find them
            // already checked and add nothing.
            Subscription subscription = Observable.from(garbageHeaderItem.getSubItems()).subscribe(new Observer<GarbageItem>() {

                @Override
                public void onCompleted() {
                    mView.showSelectFilesSize(mSelectGarbageSize);
                }

                @Override
                public void onError(Throwable e) {
                    e.printStackTrace();
                }

                @Override
                public void onNext(GarbageItem garbageItem) {
                    // Only children whose state actually changes move the total: selecting a
                    // header whose 3 MB child is checked and whose 2 MB child is not adds just 2
                    // MB.
                    if (isChecked) {
                        if (!garbageItem.isAllChecked()) {
                            mSelectGarbageSize += garbageItem.getTotalSize();
                        }
                    } else {
                        if (garbageItem.isAllChecked()) {
                            mSelectGarbageSize -= garbageItem.getTotalSize();
                        }
                    }
                }
            });
            mCompositeDisposable.add(subscription);
        } else if (item instanceof GarbageItem) {
            // A single item moves the total by its full size, with no check of its current flag.
            if (isSelect) {
                mSelectGarbageSize += ((GarbageItem) item).getTotalSize();
            } else {
                mSelectGarbageSize -= ((GarbageItem) item).getTotalSize();
            }
            mView.showSelectFilesSize(mSelectGarbageSize);
        }
    }

    /**
     * 单位换算
     *
     * @param size 数值
     */
    public void byteSizeConvert(long size) {
        // Negative sizes are shown as 0 B. Each branch divides by its unit and rounds half-up to
        // one decimal: 1536 gives 1.5 KB, 5,242,880 gives 5.0 MB, and 1023 stays 1023.0 B.
        if (size < 0) {
            size = 0;
        }
        if (size < 1024) {
            BigDecimal bigDecimal = new BigDecimal(size / 1d);
            float b = bigDecimal.setScale(1, BigDecimal.ROUND_HALF_UP).floatValue();
            mView.showUnitSize(size, b, "B");
        } else if (size < 1024 * 1024) {
            BigDecimal bigDecimal = new BigDecimal(size / 1024d);
            float b = bigDecimal.setScale(1, BigDecimal.ROUND_HALF_UP).floatValue();
            mView.showUnitSize(size, b, "KB");
        } else if (size < 1024 * 1024 * 1024) {
            BigDecimal bigDecimal = new BigDecimal(size / (1024d * 1024d));
            float b = bigDecimal.setScale(1, BigDecimal.ROUND_HALF_UP).floatValue();
            mView.showUnitSize(size, b, "MB");
        } else {
            BigDecimal bigDecimal = new BigDecimal(size / (1024d * 1024d * 1024d));
            float b = bigDecimal.setScale(1, BigDecimal.ROUND_HALF_UP).floatValue();
            mView.showUnitSize(size, b, "GB");
        }
    }

    /**
     * Levels are 1 below 20 MiB, 2 from 20 MiB up to but not including 50 MiB, and 3 otherwise,
     * including negative sizes; 30 MiB gives 2.
     */
    public int getGarbageLevel(long garbageSize) {
        if (garbageSize >= 0 && garbageSize < GREEN_SIZE_MAX) {
            return 1;
        } else if (garbageSize >= GREEN_SIZE_MAX && garbageSize < YELLOW_SIZE_MAX) {
            return 2;
        }
        return 3;
    }

}
