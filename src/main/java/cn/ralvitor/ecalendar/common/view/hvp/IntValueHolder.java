/*
 * Mutable int box whose equality compares stored values, either against another holder or against
 * an Integer, and whose hash is the value itself.
 */
package cn.ralvitor.ecalendar.common.view.hvp;

/**
 * 可变的int值容器，可与Integer比较
 */
public final class IntValueHolder {
    private int value;

    public IntValueHolder() {
    }

    public IntValueHolder(int value) {
        this.value = value;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (other instanceof IntValueHolder) {
            return (this.value == ((IntValueHolder) other).getValue());
        } else if (other instanceof Integer) {
            return this.value == (Integer) other;
        }
        // Any other type reaches Object.equals, an identity test that already failed above, so the
        // result is false.
        return super.equals(other);
    }

    @Override
    public int hashCode() {
        return this.value;
    }

    public final int getValue() {
        return this.value;
    }

    public final void setValue(int value) {
        this.value = value;
    }

    @Override
    public String toString() {
        return String.valueOf(this.value);
    }
}
