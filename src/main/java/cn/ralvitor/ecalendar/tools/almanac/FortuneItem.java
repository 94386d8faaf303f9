package cn.ralvitor.ecalendar.tools.almanac;

import android.text.TextUtils;

import cn.ralvitor.ecalendar.bean.AdDex24Bean;
import cn.ralvitor.ecalendar.bean.AdItem;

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
        this(title, iconUrl, toBean(item), defaultIcon);
    }

    static AdDex24Bean toBean(AdItem item) {
        AdDex24Bean bean = new AdDex24Bean();
        bean.id = item.id;
        bean.key = item.key;
        bean.title = item.title;
        bean.desc = item.desc;
        bean.iconUrl = item.iconUrl;
        bean.actionUrl = item.actionUrl;
        bean.actionType = item.actionType;
        bean.actionTitle = item.actionText;
        bean.innerType = item.innerKey;
        bean.returnType = TextUtils.isEmpty(item.innerKey) ? "" : "inner";
        bean.banner = item.banner;
        bean.domain = item.domain;
        bean.is_anchor = item.isAnchor;
        return bean;
    }
}
