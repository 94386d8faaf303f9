/*
 * Callbacks for a garbage scan and clean: scan start, progress, each found item, scan completion,
 * each cleaned item and clean completion with its total.
 */
package cn.ralvitor.ecalendar.garbage.listener;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.util.List;

public interface GarbageScanListener {
    void onCleanComplete(List<MultiItemEntity> items, long cleanedSize);

    void onCleanNext(MultiItemEntity item);

    void onScanComplete(long garbageSize);

    void onScanNext(MultiItemEntity item, long size);

    void onScanProgress(int percent);

    void onScanStart();
}
