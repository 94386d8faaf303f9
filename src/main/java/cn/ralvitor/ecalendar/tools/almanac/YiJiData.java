/*
 * Plain holder of an index and two string lists, yi and ji, both created empty and never null at
 * construction.
 */
package cn.ralvitor.ecalendar.tools.almanac;

import java.util.ArrayList;

public class YiJiData {
    public int index = 0;
    public ArrayList<String> yiList = new ArrayList<>();
    public ArrayList<String> jiList = new ArrayList<>();
}
