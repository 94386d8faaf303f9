/*
 * Callbacks for garbage scanning and cleaning: start, each found item with a total, completion,
 * and clean and progress hooks whose defaults do nothing.
 */
package cn.ralvitor.ecalendar.clean.listener;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.util.List;

/**
 * 清理扫描回调
 * */
public interface CleanScanListener {
    void onScanStart();

    void onScanNext(MultiItemEntity headerItem, long totalSize);

    void onScanComplete(long scannedSize);

    default void onCleanComplete(List<MultiItemEntity> headerItems, long size) {
    }

    default void onCleanNext(MultiItemEntity headerItem) {
    }

    default void onScanProgress(int percent) {
    }
}
