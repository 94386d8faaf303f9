package cn.ralvitor.ecalendar.garbage;

import cn.ralvitor.ecalendar.clean.model.GarbageItem;

import rx.functions.Func1;

public final class ResultNotifyFunc implements Func1 {

  public final GarbageCleaner owner;

  public ResultNotifyFunc(GarbageCleaner owner) {
    this.owner = owner;
  }

  // Hands the item to the cleaner and passes it on unchanged.
  @Override
  public final Object call(Object p1) {
    // Any element that is not a GarbageItem fails here with ClassCastException before the cleaner
    // sees it.
    GarbageItem item = (GarbageItem) p1;
    owner.notifyScanNext(item);
    return item;
  }
}
