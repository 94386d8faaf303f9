/*
 * Holds one fortune-stick record tied to the huangdaxianqian table, with its column names listed
 * in order; getXiongji turns the xiongji field into a display label.
 */
package cn.ralvitor.ecalendar.bean;

import android.text.TextUtils;

public class WongTaiSinBean {
    public int qianId;
    public String qianNum;
    public String xiongji;
    public String title;
    public String qianci;
    public String beijing;
    /**
     * Ten slots, matching the ten names that follow beijing in columns.
     */
    public String[] others = new String[10];
    public static final String TableName = "huangdaxianqian";
    public static String[] columns = new String[]{"id", "num", "qianNum", "xiongJi", "title", "qianci", "beijing", "liunian",
            "shiye", "caifu", "zishen", "jiating", "yinyuan", "yiju", "mingyu", "jiankan", "youyi"
    };

    public String getXiongji() {
        // Default label returned when xiongji is null or empty; otherwise xiongji is returned with
        // a fixed suffix appended.
        String sign = "\u9ec4\u5927\u4ed9";
        if (!TextUtils.isEmpty(xiongji)) {
            sign = xiongji + "\u7b7e";
        }
        return sign;
    }
}
