package cn.ralvitor.ecalendar.garbage;

import cn.ralvitor.ecalendar.clean.model.GarbageItem;

import rx.functions.Func1;

public final class ResultCallFunc implements Func1 {

  public final GarbageCleaner owner;

  public ResultCallFunc(GarbageCleaner owner) {
    this.owner = owner;
  }

  // Hands the item to the cleaner and passes it on unchanged.
  @Override
  public final Object call(Object p1) {
    // Throws ClassCastException unless the element is a GarbageItem, so only such items may reach
    // this step.
    GarbageItem item = (GarbageItem) p1;
    owner.addAdvertiseSize(item);
    return item;
  }
}
