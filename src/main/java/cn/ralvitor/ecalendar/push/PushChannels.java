/*
 * Holds notification channel and group ids with their user-visible names, and maps a channel id to
 * the name shown for it.
 */
package cn.ralvitor.ecalendar.push;

public class PushChannels {
    /**
     * Group ids and names are not handled by getChannelName, which only knows channel ids.
     */
    public static final String Group_Default = "group_default";
    public static final String Group_Default_Name = "默认";

    public static final String CHANNEL_NOTICE_BAR_WEATHER = "channel_notice_bar_weather";
    public static final String CHANNEL_NOTICE_BAR_WEATHER_NAME = "通知栏天气";
    public static final String CHANNEL_NOTICE_BAR_HUANG_LI = "channel_notice_bar_huang_li";
    public static final String CHANNEL_NOTICE_BAR_HUANG_LI_NAME = "通知栏黄历";
    public static final String CHANNEL_NOTICE_BAR_CALENDAR = "channel_notice_bar_calendar";
    public static final String CHANNEL_NOTICE_BAR_CALENDAR_NAME = "通知栏日历";

    public static final String Group_Notice_Bar = "group_notice_bar";
    public static final String Group_Notice_Bar_name = "通知栏";

    public static final String CHANNEL_DEFAULT = "channel_default";
    public static final String CHANNEL_DEFAULT_NAME = "消息提醒";

    public static final String CHANNEL_LOW = "channel_min";
    public static final String CHANNEL_LOW_NAME = "默认通知";
    
    public static final String CHANNEL_BACKGOURD_LOCATION = "channel_backgroud_lcoation";
    public static final String CHANNEL_BACKGOURD_LOCATION_NAME = "定位";
    
    /**
     * Looks the name up by exact id match. Any id not listed, CHANNEL_DEFAULT included, gets the
     * default reminder name, so a newly added channel shows that name until a case is added for
     * it. A null id makes the String switch throw NullPointerException.
     */
    public static String getChannelName(String channelId) {
        switch (channelId) {
            case CHANNEL_LOW:
                return CHANNEL_LOW_NAME;
            case CHANNEL_NOTICE_BAR_WEATHER:
                return CHANNEL_NOTICE_BAR_WEATHER_NAME;
            case CHANNEL_NOTICE_BAR_HUANG_LI:
                return CHANNEL_NOTICE_BAR_HUANG_LI_NAME;
            case CHANNEL_NOTICE_BAR_CALENDAR:
                return CHANNEL_NOTICE_BAR_CALENDAR_NAME;
	        case CHANNEL_BACKGOURD_LOCATION:
		        return CHANNEL_BACKGOURD_LOCATION_NAME;
            default:
                return CHANNEL_DEFAULT_NAME;
        }
    }
}
