package cn.ralvitor.ecalendar.manager;

import android.os.Environment;

/**
 * 检查SD卡是否可用
 */
public class StorageUtils {

    public static boolean isSDCardAvailable() {
        return Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState());
    }
}
