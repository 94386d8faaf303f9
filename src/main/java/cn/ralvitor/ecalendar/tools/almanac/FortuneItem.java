package cn.ralvitor.ecalendar.tools.almanac;

import cn.ralvitor.ecalendar.bean.AdDex24Bean;
import cn.ralvitor.ecalendar.bean.AdItem;
import cn.ralvitor.ecalendar.tools.life.ETADLayout;

/**
 * One tile of the almanac's tool grid: an ad from the server (with its icon url), or one of the
 * built-in tools, whose key is the inner jump it opens ("ETZeRi", "ETHuangDaXian", ...).
 */
public class FortuneItem {
    public String title = "";
    public String iconUrl = "";
    public int iconRes = 0;
    /** The tile's background (ads) or its icon (built-in tools). */
    public int defaultIcon = 0;
    public AdDex24Bean bean;

    public FortuneItem(String title, String iconUrl, AdDex24Bean bean, int defaultIcon) {
        this.title = title;
        this.iconUrl = iconUrl;
        this.bean = bean;
        this.defaultIcon = defaultIcon;
    }

    public FortuneItem(String key, int iconRes, String title) {
        this.title = title;
        this.iconRes = iconRes;
        this.defaultIcon = iconRes;
        this.bean = new AdDex24Bean();
        this.bean.returnType = "inner";
        this.bean.innerType = key;
        this.bean.title = title;
    }

    /** An ad of the peacock config (AdItem) as a tile: its fields are carried over into the bean. */
    public FortuneItem(String title, String iconUrl, AdItem item, int defaultIcon) {
        this(title, iconUrl, ETADLayout.toAdDex24Bean(item), defaultIcon);
    }
}
