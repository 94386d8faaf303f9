/*
 * Plain data holder: a title, an optional description and the content blocks rendered under them.
 */
package cn.ralvitor.ecalendar.tools.almanac;

import java.util.ArrayList;

public class AlmanacSection {
    //标题
    public String title;
    //描述
    public String desc;
    public ArrayList<AlmanacContent> contentList = new ArrayList<>();
}
