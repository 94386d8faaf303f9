/*
 * Base for the garbage presenters. It keeps the selected byte total and converts byte counts into
 * a number with a unit for the view. It also grades a size into one of three levels and holds the
 * Rx subscriptions made for header selection. Subclasses supply getTotalGarbageSize.
 */
package cn.ralvitor.ecalendar.garbage.presenter;

import rx.Observable;
import rx.Subscription;

import cn.ralvitor.ecalendar.common.mvp.presenter.Presenter;
import cn.ralvitor.ecalendar.garbage.model.GarbageHeader;
import cn.ralvitor.ecalendar.garbage.model.GarbageInfo;
import cn.ralvitor.ecalendar.garbage.scan.ScanView;

import java.math.BigDecimal;

public abstract class GarbagePresenter implements Presenter {
    /**
     * Upper bounds, exclusive, for levels 1 and 2 in getGarbageLevel.
     */
    public static final long GREEN_SIZE_MAX = 20971520;
    public static final long YELLOW_SIZE_MAX = 52428800;
    /**
     * Holds the subscriptions made by selectGarbageInfo until clear empties it.
     */
    protected rx.subscriptions.CompositeSubscription mCompositeDisposable = new rx.subscriptions.CompositeSubscription();
    ScanView mView;
    protected long mSelectGarbageSize;

    public abstract long getTotalGarbageSize();

    public GarbagePresenter(ScanView garbageBaseView) {
        this.mView = garbageBaseView;
    }

    public void byteSizeConvert() {
        byteSizeConvert(getTotalGarbageSize());
    }

    @Override
    public void clear() {
        if (!this.mCompositeDisposable.isUnsubscribed()) {
            this.mCompositeDisposable.clear();
        }
    }

    public long getSelectGarbageSize() {
        return this.mSelectGarbageSize;
    }

    /**
     * Must be called before the model's flags change: the header path counts only children whose
     * current flag differs from the target state. Observable.from with no scheduler runs
     * synchronously, so the total is updated before this returns. A single item adds or subtracts
     * its own size; for example, selecting an item of 300 bytes adds 300.
     */
    public void selectGarbageInfo(com.chad.library.adapter.base.entity.MultiItemEntity item, boolean selected) {
        if (item instanceof GarbageHeader) {
            GarbageHeader garbageHeader = (GarbageHeader) item;
            if (garbageHeader.getSubItems() == null) {
                return;
            }
            Subscription subscription = Observable.from(garbageHeader.getSubItems()).subscribe(new SelectSizeObserver(this, selected));
            this.mCompositeDisposable.add(subscription);
        } else if (item instanceof GarbageInfo) {
            if (selected) {
                this.mSelectGarbageSize += ((GarbageInfo) item).getSize();
            } else {
                this.mSelectGarbageSize -= ((GarbageInfo) item).getSize();
            }
            this.mView.showSelectFilesSize(this.mSelectGarbageSize);
        }
    }

    public void byteSizeConvert(long size) {
        // Negative sizes are clamped to 0. Each unit is rounded half up to one decimal. Example:
        // 1536 gives 1536 / 1024 = 1.5 with KB, and 1023 stays in B as 1023.0.
        size = size < 0 ? 0 : size;
        BigDecimal bigDecimal;
        if (size < 1024) {
            bigDecimal = new BigDecimal(((double) size) / 1.0d);
            this.mView.showUnitSize(size, bigDecimal.setScale(1, BigDecimal.ROUND_HALF_UP).floatValue(), "B");
        } else if (size < 1048576) {
            bigDecimal = new BigDecimal(((double) size) / 1024.0d);
            this.mView.showUnitSize(size, bigDecimal.setScale(1, BigDecimal.ROUND_HALF_UP).floatValue(), "KB");
        } else if (size < 1073741824) {
            bigDecimal = new BigDecimal(((double) size) / 1048576.0d);
            this.mView.showUnitSize(size, bigDecimal.setScale(1, BigDecimal.ROUND_HALF_UP).floatValue(), "MB");
        } else {
            bigDecimal = new BigDecimal(((double) size) / 1.073741824E9d);
            this.mView.showUnitSize(size, bigDecimal.setScale(1, BigDecimal.ROUND_HALF_UP).floatValue(), "GB");
        }
    }

    /**
     * Returns 1 below GREEN_SIZE_MAX, 2 from GREEN_SIZE_MAX up to below YELLOW_SIZE_MAX, and 3
     * otherwise, including for negative sizes.
     */
    public int getGarbageLevel(long size) {
        if (size >= 0 && size < YELLOW_SIZE_MAX) {
            if (size >= 0 && size < GREEN_SIZE_MAX) {
                return 1;
            }
            if (size >= GREEN_SIZE_MAX && size < YELLOW_SIZE_MAX) {
                return 2;
            }
        }
        return 3;
    }
}
