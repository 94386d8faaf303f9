/*
 * Holds a public static array of eight host names, listed as the link hosts allowed for jumps.
 */
package cn.ralvitor.ecalendar.common.customviews;

/**
 * 允许跳转的链接域名
 */
public class UrlHosts {
    public static String[] JUMP_URL_HOST = {"site-one.example","site-two.example","site-three.example","site-four.example","site-five.example",
            "site-six.example","site-seven.example","site-eight.example"};
}
