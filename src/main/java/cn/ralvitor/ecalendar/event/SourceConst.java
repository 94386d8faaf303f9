/*
 * Holds six static source-name strings, which are not final, alongside per-instance position,
 * article id, title and enabled fields.
 */
package cn.ralvitor.ecalendar.event;

public class SourceConst {
    /**
     * main data
     */
    public static String fromMainData = "From_MainData";
    /**
     * main big ad
     */
    public static String fromMainBigAd = "From_Main_Big_Ad";
    /**
     * read collect
     */
    public static String fromReadCollect = "From_Read_collect";
    /**
     * read history
     */
    public static String fromReadHistory = "From_Read_history";

    /**
     * collect
     */
    public static String fromCollect = "From_collect";

    /**
     * foot video tab
     */
    public static String fromFootVideoTab = "From_Foot_Video_Tab";

    /**
     * The instance fields start at -1 for position and articleId, with an empty title and enabled
     * set to true.
     */
    public int position = -1;
    public long articleId = -1;
    public String title = "";
    public boolean enabled = true;
}
