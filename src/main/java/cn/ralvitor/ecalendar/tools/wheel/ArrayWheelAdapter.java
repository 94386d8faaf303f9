/*
 * Serves a wheel picker from an array: each item's text is its toString(), the count is the array
 * length (0 for a null array), and the maximum length is whatever was passed, -1 by default.
 */
package cn.ralvitor.ecalendar.tools.wheel;

public class ArrayWheelAdapter<T> implements WheelAdapter {
	public static final int DEFAULT_LENGTH = -1;
	private T[] items;
	private int maxLength;

	public ArrayWheelAdapter(T[] items) {
		this(items, -1);
	}

	public ArrayWheelAdapter(T[] items, int maxLength) {
		this.items = items;
		this.maxLength = maxLength;
	}

	@Override
	public String getItem(int index) {
		if (index >= 0 && index < getItemsCount()) {
			return this.items[index].toString();
		}
		return null;
	}

	@Override
	public int getItemsCount() {
		return this.items == null ? 0 : this.items.length;
	}

	@Override
	public int getMaximumLength() {
		return this.maxLength;
	}
}
