/*
 * Wraps one int that is set at construction and read through a getter.
 */
package cn.ralvitor.ecalendar.night;

public class IntHolder {
    private int value;

    public int getValue() {
        return this.value;
    }

    public IntHolder(int value) {
        this.value = value;
    }
}
