/*
 * Presents a caller's array as a fixed-size, random-access list that reads straight from the
 * array, without copying it; add, remove and set inherited from AbstractList throw
 * UnsupportedOperationException.
 */
package butterknife.b;

import java.util.AbstractList;
import java.util.RandomAccess;

final class ImmutableList<T> extends AbstractList<T> implements RandomAccess {

    private final T[] items;

    ImmutableList(T[] items){
        this.items = items;
    }

    // Compares by identity, not equals()
    @Override
    public boolean contains(Object item){
        for (T at: items){
            if (at == item) return true;
        }
        return false;
    }

    @Override
    public T get(int index) {
        // An out-of-range index throws ArrayIndexOutOfBoundsException from the array access.
        return items[index];
    }

    @Override
    public int size(){
        return items.length;
    }
}
