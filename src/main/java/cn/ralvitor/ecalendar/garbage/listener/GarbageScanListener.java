package cn.ralvitor.ecalendar.garbage.listener;

import c.f.a.a.a.b.c_2;

import java.util.List;

/**
 * Scan and clean callbacks. Sizes are byte counts.
 */
public interface GarbageScanListener {
    void onCleanComplete(List<c_2> items, long cleanedSize);

    void onCleanNext(c_2 item);

    void onScanComplete(long garbageSize);

    void onScanNext(c_2 item, long size);

    void onScanProgress(int percent);

    void onScanStart();
}
