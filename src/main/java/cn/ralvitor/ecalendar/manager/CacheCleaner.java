package cn.ralvitor.ecalendar.manager;

import java.io.File;

/**
 * 清理缓存
 */
public class CacheCleaner {

    /**
     * Deletes everything inside dir; dir itself stays.
     */
    public static void cleanCustomCache(String dir) {
        File[] children = dir == null ? null : new File(dir).listFiles();
        if (children == null) {
            return;
        }
        for (File child : children) {
            AdManager.deleteApkPath(child);
        }
    }
}
