/*
 * Supplies the fixed list of storage paths that the cleaner checks for advertisement leftovers.
 * Each entry is a new GarbageItem of type "type_advertise_file" with a catalog path and a display
 * label.
 */
package cn.ralvitor.ecalendar.garbage;

import cn.ralvitor.ecalendar.clean.model.GarbageItem;

import java.util.ArrayList;
import java.util.List;

public class AdvertiseFileList {

    /**
     * Each call builds a fresh list, so callers may change it freely. Paths are relative to the
     * storage root, for example "/.tbs". GarbageCleaner.prepareItem prefixes them with the root
     * and measures each one.
     */
    public static List<GarbageItem> getAdvertiseFilePath() {
        List<GarbageItem> list = new ArrayList<>();
        list.add(new GarbageItem("type_advertise_file", "/tad", "某广告垃圾"));
        list.add(new GarbageItem("type_advertise_file", "/doNews", "多牛广告"));
        list.add(new GarbageItem("type_advertise_file", "/Catfish", "广告缓存"));
        list.add(new GarbageItem("type_advertise_file", "/.DataStorage", "阿里网页广告"));
        list.add(new GarbageItem("type_advertise_file", "/.tbs", "广告缓存-腾讯日志"));
        list.add(new GarbageItem("type_advertise_file", "/.um", "友盟广告"));
        list.add(new GarbageItem("type_advertise_file", "/.GDTDOWNLOAD", "广点通广告"));
        list.add(new GarbageItem("type_advertise_file", "/sina/weibo/.wbadcache", "微博广告缓存"));
        list.add(new GarbageItem("type_advertise_file", "/android/data/com.MobileTicket/cache/bontai/splash", "铁路12306启动图广告"));
        list.add(new GarbageItem("type_advertise_file", "/SogouExplorer/download/bootstrapAD", "搜狗浏览器启动图广告"));
        list.add(new GarbageItem("type_advertise_file", "/.UTSystemConfig", "阿里广告"));
        list.add(new GarbageItem("type_advertise_file", "/netease_pushservice", "网易广告"));
        list.add(new GarbageItem("type_advertise_file", "/android/data/com.chaozh.readerfree/files/download/.zyad", "掌阅广告"));

        return list;
    }

}
