package cn.ralvitor.ecalendar.garbage.scan;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.util.List;

/**
 * Sizes in these callbacks are long, so large totals do not overflow an int.
 */
public interface ScanView {

    /**
     * 开始扫描
     */
    void startScan();

    /**
     * 扫描完成
     *
     * @param totalSize 总共多少文件
     * @param totalScannedSize 已扫描多少文件
     */
    void completeScan(long totalSize, long totalScannedSize);

    /**
     * 添加或者替换垃圾
     */
    void addOrReplaceGarbageInfo(MultiItemEntity item);

    /**
     * 清理完成
     *
     * @param finalSize 清理完将大小
     */
    void cleanComplete(long finalSize);

    /**
     * 显示所有选中文件的总大小
     *
     * @param totalSize 选中文件总大小
     */
    void showSelectFilesSize(long totalSize);

    /**
     * 显示单个文件的总大小
     *
     * @param size 文件大小
     * @param unitSize 按单位换算后的文件大小
     * @param unit 大小的单位（B、KB、MB、GB）
     */
    void showUnitSize(long size, float unitSize, String unit);

    /**
     * Receives the same element type that addOrReplaceGarbageInfo delivers one at a time.
     */
    void removeAll(List<MultiItemEntity> selectItems);
}
