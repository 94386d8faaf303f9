/*
 * Extends the scan callbacks with a progress percentage, a growing garbage total and a
 * finished-scanning signal.
 */
package cn.ralvitor.ecalendar.garbage.scan;

public interface ScanProgressView extends ScanView {
    long RISE_ANIM_TIME = 1500;

    void showScanProcessPercent(int percent);

    void finishScanning();

    void increaseGarbage(long totalSize);
}
