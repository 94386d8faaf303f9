/*
 * One scanned piece of garbage, a file or an app's data. It carries its type, path, package name,
 * display label, icon, byte size and a selected flag. It reports view type 1 and level 1, so the
 * adapter binds it as a child row under a header. compareTo orders items from largest to smallest.
 */
package cn.ralvitor.ecalendar.garbage.model;

import android.graphics.drawable.Drawable;

import com.chad.library.adapter.base.entity.AbstractExpandableItem;
import com.chad.library.adapter.base.entity.MultiItemEntity;

import cn.ralvitor.ecalendar.common.util.FileSizeFormatter;

import java.io.Serializable;

public class GarbageInfo extends AbstractExpandableItem<Object> implements Comparable<GarbageInfo>, MultiItemEntity, Serializable {
    /**
     * Filled in lazily by the adapter for app data items and kept for later binds.
     */
    private Drawable icon;
    private String label;
    private String packageName;
    private String path;
    private long size;
    /**
     * Starts true, so every scanned item counts as selected until a user clears it.
     */
    private boolean selected = true;
    private String type;

    public GarbageInfo() {
    }

    public GarbageInfo(String type) {
        this.type = type;
    }

    public GarbageInfo(String type, String path, String label) {
        this.path = path;
        this.type = type;
        this.label = label;
    }

    @Override
    public int getItemType() {
        return 1;
    }

    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public void setIcon(Drawable drawable) {
        this.icon = drawable;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public String getLabel() {
        return this.label;
    }

    public String getPackageName() {
        return this.packageName;
    }

    public String getPath() {
        return this.path;
    }

    public Drawable getIcon() {
        return this.icon;
    }

    public String getType() {
        return this.type;
    }

    public void setSize(long size) {
        this.size = size;
    }

    public long getSize() {
        return this.size;
    }

    public boolean isSelected() {
        return this.selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    @Override
    public int getLevel() {
        return 1;
    }

    @Override
    public int compareTo(GarbageInfo garbageInfo) {
        if (getSize() > garbageInfo.getSize()) {
            return -1;
        }
        return getSize() < garbageInfo.getSize() ? 1 : 0;
    }

    @Override
    public String toString() {
        // A debug line made of a fixed prefix, the package name, the size passed through
        // FileSizeFormatter, and the path.
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append("+ this.appGarbageName + ");
        stringBuilder.append(this.packageName);
        stringBuilder.append(",");
        stringBuilder.append(FileSizeFormatter.formatSize(this.size, 0));
        stringBuilder.append(": ");
        stringBuilder.append(getPath());
        return stringBuilder.toString();
    }
}
