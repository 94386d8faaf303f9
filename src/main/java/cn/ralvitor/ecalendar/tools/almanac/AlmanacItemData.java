package cn.ralvitor.ecalendar.tools.almanac;

import java.util.ArrayList;

/**
 * One almanac section as AlmanacItemView shows it: a title, an optional description and its
 * yi/ji blocks.
 */
public class AlmanacItemData {
    public String title;
    public String desc;
    public ArrayList<YiJiData> contents = new ArrayList<>();
}
