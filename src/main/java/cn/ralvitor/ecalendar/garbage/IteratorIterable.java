/*
 * Exposes one stored iterator as an Iterable, passing it to GarbageCleaner.prepareIterator before
 * each return.
 */
package cn.ralvitor.ecalendar.garbage;

import java.util.Iterator;

public final class IteratorIterable implements Iterable {

  public final Iterator source;

  public IteratorIterable(Iterator source) {
    this.source = source;
  }

  @Override
  public final Iterator iterator() {
    GarbageCleaner.prepareIterator(source);
    return source;
  }
}
