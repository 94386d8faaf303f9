package cn.ralvitor.ecalendar.manager;

/**
 * DeviceInfoStore under the name AppConstants uses to move its directory (TEMP_DIR) with appDir.
 */
public class StorageConfig extends DeviceInfoStore {
}
