/*
 * Adapts an Iterator for for-each use; iterator() returns the same instance each time, so it can
 * be walked only once.
 */
package cn.ralvitor.ecalendar.common.util;

import java.util.Iterator;

public final class IterableWrapper implements Iterable {
    public final Iterator wrapped;

    public IterableWrapper(final Iterator iter) {
        this.wrapped = iter;
    }

    @Override
    public final Iterator iterator() {
        return this.wrapped;
    }
}
