/*
 * Carries a wish and what happened to it over the EventBus. status holds one of the STATUS
 * constants, and the default 0 matches none of them.
 */
package cn.ralvitor.ecalendar.tools.astro.wishing;

public class WishingEvent {
    public WishingBean wishingBean;
    public int status=0;

    public static int STATUS_DELETE = 1;
    public static int STATUS_ADD = 2;
    public static int STATUS_PRAISE = 3;
    public static int STATUS_PRAISE_RECORD = 4;


    public WishingEvent(int status, WishingBean wishingBean){
        this.status=status;
        this.wishingBean=wishingBean;
    }
}
