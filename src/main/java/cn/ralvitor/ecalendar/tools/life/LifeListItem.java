/*
 * Plain holder pairing a line type with an arbitrary payload object and a see-all flag.
 */
package cn.ralvitor.ecalendar.tools.life;

public class LifeListItem {
    public int lineType = 0;
    public Object object = null;
    public boolean isSeeAllItem = false;

    public LifeListItem() {
    }

    public LifeListItem(int lineType) {
        this.lineType = lineType;
    }
}
