package cn.ralvitor.ecalendar.tools.almanac;

import java.util.ArrayList;

/**
 * One entry of an AlmanacSection: the classical terms and, at the same index, their modern
 * explanation.
 */
public class AlmanacContent {
    //0普通 1宜 2忌
    public int isYiJi = 0;
    //古文
    public ArrayList<String> oldChinese = new ArrayList<>();
    //今文
    public ArrayList<String> modernChinese = new ArrayList<>();
}
