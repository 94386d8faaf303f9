/*
 * Callbacks a view holder receives when a drag starts and ends.
 */
package cn.ralvitor.ecalendar.tools.tag.helper;

public interface DragStateListener {

    /**
     * 开始拖动item
     */
    void onItemSelected();

    /**
     * 拖动完成
     */
    void onItemFinish();
}
