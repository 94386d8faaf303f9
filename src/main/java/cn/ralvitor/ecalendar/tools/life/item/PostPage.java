/*
 * Holds one page of life items together with its page number.
 */
package cn.ralvitor.ecalendar.tools.life.item;

import java.util.ArrayList;

public class PostPage {
    public int pageNum = 0;
    public ArrayList<LifeItem> posts = new ArrayList<>();
}
