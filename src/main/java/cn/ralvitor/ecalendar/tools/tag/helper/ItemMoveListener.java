/*
 * Receives the adapter positions of each drag step to reorder data.
 */
package cn.ralvitor.ecalendar.tools.tag.helper;

public interface ItemMoveListener {

    void onItemMove(int fromPosition, int toPosition);
}
