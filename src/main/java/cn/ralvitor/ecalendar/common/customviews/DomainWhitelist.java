/*
 * Lists eight host names in a public static array that is not final and is shared by every user of
 * the class.
 */
package cn.ralvitor.ecalendar.common.customviews;

public class DomainWhitelist {
    public static String[] domains = new String[]{"calendar-app.example", "calendar-site.example", "cloud-sync.example", "beauty-app.example", "media-site.example", "cloud-app.example", "cloud-mobile.example", "cloud-net.example"};
}
