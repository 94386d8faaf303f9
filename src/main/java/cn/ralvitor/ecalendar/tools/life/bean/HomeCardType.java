/*
 * Three card type codes numbered 0 to 2, with TYPE_COUNT holding their number, 3.
 */
package cn.ralvitor.ecalendar.tools.life.bean;

public class HomeCardType {
    public static final int TYPE_OF_ALMANAC_AND_WEATHER = 0;
    public static final int TYPE_OF_WELFARE_ZONE_AND_JIERI = 1;
    public static final int TYPE_OF_CONTENT = 2;
    public static final int TYPE_COUNT = 3;
}
