/*
 * Serves a wheel picker consecutive integers from minValue to maxValue inclusive, with index 0
 * being minValue, each shown as plain digits or through a String.format pattern.
 */
package cn.ralvitor.ecalendar.tools.wheel;

public class NumericWheelAdapter implements WheelAdapter {
	public static final int DEFAULT_MAX_VALUE = 9;
	private int maxValue;
	private int minValue;
	private String format;

	public NumericWheelAdapter() {
		this(0, 9);
	}

	public NumericWheelAdapter(int minValue, int maxValue) {
		this(minValue, maxValue, null);
	}

	public NumericWheelAdapter(int minValue, int maxValue, String format) {
		this.minValue = minValue;
		this.maxValue = maxValue;
		this.format = format;
	}

	@Override
	public String getItem(int index) {
		if (index >= 0 && index < getItemsCount()) {
			int value = this.minValue + index;
			return this.format != null ? String.format(this.format, new Object[] { Integer.valueOf(value) }) : Integer.toString(value);
		}
		return null;
	}

	@Override
	public int getItemsCount() {
		return this.maxValue - this.minValue + 1;
	}

	@Override
	public int getMaximumLength() {
		// The width is the digit count of the larger magnitude, plus one for a minus sign when
		// minValue is negative; for -5..12 that gives 2 + 1 = 3.
		int max = Math.max(Math.abs(this.maxValue), Math.abs(this.minValue));

		int maxLen = Integer.toString(max).length();
		if (this.minValue < 0) {
			maxLen++;
		}
		return maxLen;
	}
}
