/*
 * Receives each child of a header. When selecting it adds the sizes of children not yet selected,
 * and when deselecting it subtracts the sizes of selected ones, so children already in the target
 * state aren't counted twice. onCompleted shows the new total.
 */
package cn.ralvitor.ecalendar.garbage.presenter;

import rx.Observer;

import cn.ralvitor.ecalendar.garbage.model.GarbageInfo;

// Adjusts the presenter's selected size for every item of a header whose selection changes
class SelectSizeObserver implements Observer<GarbageInfo> {
    final GarbagePresenter presenter;
    final boolean select;

    SelectSizeObserver(GarbagePresenter garbagePresenter, boolean select) {
        this.presenter = garbagePresenter;
        this.select = select;
    }

    @Override
    public void onCompleted() {
        GarbagePresenter garbagePresenter = this.presenter;
        garbagePresenter.mView.showSelectFilesSize(garbagePresenter.mSelectGarbageSize);
    }

    @Override
    public void onError(Throwable throwable) {
        // The total keeps whatever was added before the error, and onCompleted does not run, so
        // the view isn't updated.
        throwable.printStackTrace();
    }

    @Override
    public void onNext(GarbageInfo garbageInfo) {
        // Example: selecting children of 100 bytes (unselected) and 200 bytes (selected) adds only
        // 100.
        if (this.select) {
            if (!garbageInfo.isSelected()) {
                this.presenter.mSelectGarbageSize += garbageInfo.getSize();
                return;
            }
            return;
        }
        if (garbageInfo.isSelected()) {
            this.presenter.mSelectGarbageSize -= garbageInfo.getSize();
        }
    }
}
