/*
 * Callback pair: an integer status on success, or an error code string.
 */
package cn.ralvitor.device.callback;

/**
 * 用于 status 回调
 */
public interface CheckStatusListener {
    void onCheckStatusResult(int status);

    void onCheckStatusError(String errorCode);

}
