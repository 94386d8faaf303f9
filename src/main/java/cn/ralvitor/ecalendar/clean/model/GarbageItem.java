/*
 * Second-level row of the garbage list: one found piece of garbage with its category, owning
 * package, display data and size in bytes. It starts checked, so a fresh scan counts every item as
 * selected, and presenters read allChecked as the user toggles items. Ordering by compareTo is by
 * size, largest first, and ignores every other field.
 */
package cn.ralvitor.ecalendar.clean.model;

import android.graphics.drawable.Drawable;

import cn.ralvitor.ecalendar.common.util.MemorySizeUtils;

import com.chad.library.adapter.base.entity.AbstractExpandableItem;
import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.io.Serializable;

public class GarbageItem extends AbstractExpandableItem implements Comparable<GarbageItem>, MultiItemEntity, Serializable {
    private int id;

    /**
     * Category string compared against the header types such as type_apk to decide which header
     * this item joins.
     */
    private String garbageType;
    private String appPackageName;
    private String appGarbageName;
    private String garbageCatalog;
    private String suffixName;
    private Drawable garbageIcon;
    /**
     * Size in bytes; toString formats it as a memory size, and the presenters sum it into their
     * selected total.
     */
    private long totalSize;
    private boolean allChecked;

    /**
     * Always 1, one below the header's 0, so adapters render it as a child row; getLevel returns 1
     * to match.
     */
    @Override
    public int getItemType() {
        return 1;
    }

    @Override
    public int getLevel() {
        return 1;
    }

    public String getAppGarbageName() {
        return appGarbageName;
    }

    public String getAppPackageName() {
        return appPackageName;
    }

    public String getGarbageCatalog() {
        return garbageCatalog;
    }

    public Drawable getGarbageIcon() {
        return garbageIcon;
    }

    public String getGarbageType() {
        return garbageType;
    }

    public int getId() {
        return id;
    }

    public String getSuffixName() {
        return suffixName;
    }

    public long getTotalSize() {
        return totalSize;
    }

    public boolean isAllChecked() {
        return allChecked;
    }

    public void setAllChecked(boolean allChecked) {
        this.allChecked = allChecked;
    }

    public void setAppGarbageName(String appGarbageName) {
        this.appGarbageName = appGarbageName;
    }

    public void setAppPackageName(String appPackageName) {
        this.appPackageName = appPackageName;
    }

    public void setGarbageCatalog(String garbageCatalog) {
        this.garbageCatalog = garbageCatalog;
    }

    public void setGarbageIcon(Drawable garbageIcon) {
        this.garbageIcon = garbageIcon;
    }

    public void setGarbageType(String garbageType) {
        this.garbageType = garbageType;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setSuffixName(String suffixName) {
        this.suffixName = suffixName;
    }

    public void setTotalSize(long totalSize) {
        this.totalSize = totalSize;
    }

    /**
     * Every constructor leaves allChecked true, either here or through this(), so new items count
     * as selected.
     */
    public GarbageItem() {
        super();
        allChecked = true;
    }

    public GarbageItem(String garbageType) {
        this();
        this.garbageType = garbageType;
    }

    public GarbageItem(String garbageType, String garbageCatalog) {
        this();
        this.garbageCatalog = garbageCatalog;
        this.garbageType = garbageType;
    }

    /**
     * Sets allChecked itself rather than chaining to the no-argument constructor, with the same
     * result.
     */
    public GarbageItem(String garbageType, String garbageCatalog, String appGarbageName) {
        super();
        this.garbageCatalog = garbageCatalog;
        this.garbageType = garbageType;
        this.appGarbageName = appGarbageName;
        allChecked = true;
    }

    @Override
    public String toString() {
        return "+ this.appGarbageName + " + appPackageName + "," + MemorySizeUtils.byte2FitMemorySize(totalSize, 0) +
               ": " + getGarbageCatalog();
    }

    /**
     * Descending by size: an item of 5 bytes against one of 3 gives -1, so Collections.sort puts
     * the 5-byte item first; equal sizes give 0.
     */
    @Override
    public int compareTo(GarbageItem item) {
        if (this.getTotalSize() > item.getTotalSize()) {
            return -1;
        } else if (this.getTotalSize() < item.getTotalSize()) {
            return 1;
        }
        return 0;
    }
}
