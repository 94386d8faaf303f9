package butterknife.b;

import java.util.AbstractList;
import java.util.RandomAccess;

final class c_2<T> extends AbstractList<T> implements RandomAccess {

    private final T[] n;

    c_2(T[] items){
        this.n = items;
    }

    // Compares by identity, not equals()
    @Override
    public boolean contains(Object item){
        for (T at: n){
            if (at == item) return true;
        }
        return false;
    }

    @Override
    public T get(int index) {
        return n[index];
    }

    @Override
    public int size(){
        return n.length;
    }
}
