package cn.ralvitor.device.callback;

/**
 * 用于 DFID 回调
 */
public interface DeviceIdListener {
    void onDeviceIdAchieved(String dfid);
}
