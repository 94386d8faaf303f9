package cn.ralvitor.ecalendar.tools.wheel;

/**
 *   提供选择器的adapter
 */
public abstract interface WheelAdapter
{
	/**@param index The item index
	 * @return The wheel item text or null 返回指定位置的字符串*/
	String getItem(int index);

	/**@return The items count 返回选择器的数目*/
	int getItemsCount();

	/**@return the maximum length of item texts or -1 if no restriction 最大允许选择器的长度*/
	int getMaximumLength();
}
