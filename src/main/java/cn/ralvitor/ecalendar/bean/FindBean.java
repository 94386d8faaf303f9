/*
 * Holds one feed entry: an ad object or post info, plus an ad id, callback data and SDK strings.
 */
package cn.ralvitor.ecalendar.bean;

import cn.ralvitor.ecalendar.tools.life.bean.AdsBean;
import cn.ralvitor.ecalendar.tools.life.bean.LifePostInfoBean;

public class FindBean {

    public int guangdiantong_tid = 0;      //广点通的广告id
    public String guangdiantong_callbackData = ""; //广点通的回调数据
    public String gdt_sdk = "";
    public String sdk_type = "";

    public AdsBean theAdObject = null;
    public LifePostInfoBean postInfo = null;

}
