/*
 * Supplies the fixed list of folders that the advertising-garbage scan measures.
 */
package cn.ralvitor.ecalendar.garbage;

import cn.ralvitor.ecalendar.garbage.model.GarbageInfo;

import java.util.ArrayList;
import java.util.List;

public class GarbageRules {

    /**
     * Returns a new list on every call, so a caller can change it without affecting later scans.
     * Each entry has type type_advertise_file and a path that starts with a slash and is relative
     * to the external storage root; for example, /.tbs becomes <root>/.tbs. scanAdvertiseGarbage
     * reads only getType and getPath, so the third argument never reaches the scan items.
     */
    public static List<GarbageInfo> getRules() {
        List<GarbageInfo> rules = new ArrayList<>();
        rules.add(new GarbageInfo("type_advertise_file", "/tad", "某广告垃圾"));
        rules.add(new GarbageInfo("type_advertise_file", "/doNews", "多牛广告"));
        rules.add(new GarbageInfo("type_advertise_file", "/Catfish", "广告缓存"));
        rules.add(new GarbageInfo("type_advertise_file", "/.DataStorage", "阿里网页广告"));
        rules.add(new GarbageInfo("type_advertise_file", "/.tbs", "广告缓存-腾讯日志"));
        rules.add(new GarbageInfo("type_advertise_file", "/.um", "友盟广告"));
        rules.add(new GarbageInfo("type_advertise_file", "/.GDTDOWNLOAD", "广点通广告"));
        rules.add(new GarbageInfo("type_advertise_file", "/sina/weibo/.wbadcache", "微博广告缓存"));
        rules.add(new GarbageInfo("type_advertise_file", "/android/data/com.MobileTicket/cache/bontai/splash", "铁路12306启动图广告"));
        rules.add(new GarbageInfo("type_advertise_file", "/SogouExplorer/download/bootstrapAD", "搜狗浏览器启动图广告"));
        rules.add(new GarbageInfo("type_advertise_file", "/.UTSystemConfig", "阿里广告"));
        rules.add(new GarbageInfo("type_advertise_file", "/netease_pushservice", "网易广告"));
        rules.add(new GarbageInfo("type_advertise_file", "/android/data/com.chaozh.readerfree/files/download/.zyad", "掌阅广告"));
        return rules;
    }
}
