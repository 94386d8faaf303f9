/*
 * A category header in the garbage list. It holds a type string, a checked flag, a total byte size
 * and, through the expandable base class, GarbageInfo children. It always reports view type 0 and
 * level 0, which the adapter uses to bind the header layout. equals and hashCode use the type
 * alone, so any two headers of the same type match in sets and list lookups.
 */
package cn.ralvitor.ecalendar.garbage.model;

import android.animation.ValueAnimator;
import android.view.animation.LinearInterpolator;

import com.chad.library.adapter.base.entity.AbstractExpandableItem;
import com.chad.library.adapter.base.entity.MultiItemEntity;

import cn.ralvitor.ecalendar.common.util.StringUtils;

import java.io.Serializable;
import java.util.Arrays;

public class GarbageHeader extends AbstractExpandableItem<GarbageInfo> implements MultiItemEntity, Serializable {
    private ValueAnimator collapseAnimator;
    private boolean checked;
    private ValueAnimator expandAnimator;
    private String type;
    private long totalSize;

    /**
     * Arrays.hashCode over the single type value, which keeps hashCode consistent with equals.
     */
    private int computeHash(Object... values) {
        return Arrays.hashCode(values);
    }

    /**
     * Sets only the type; both animators stay null with this constructor.
     */
    public GarbageHeader(String type) {
        this.type = type;
    }

    /**
     * Builds two 150 ms linear animators, from 0 to 180 and from 180 to 360, but leaves type null.
     */
    public GarbageHeader() {
        this.expandAnimator = ValueAnimator.ofFloat(new float[]{0.0f, 180.0f});
        this.expandAnimator.setDuration(150);
        this.expandAnimator.setRepeatCount(0);
        this.expandAnimator.setInterpolator(new LinearInterpolator());
        this.collapseAnimator = ValueAnimator.ofFloat(new float[]{180.0f, 360.0f});
        this.collapseAnimator.setDuration(150);
        this.collapseAnimator.setRepeatCount(0);
        this.collapseAnimator.setInterpolator(new LinearInterpolator());
    }

    public String getType() {
        return this.type;
    }

    @Override
    public int getItemType() {
        return 0;
    }

    public void setTotalSize(long totalSize) {
        this.totalSize = totalSize;
    }

    public long getTotalSize() {
        return this.totalSize;
    }

    public boolean isChecked() {
        return this.checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }

    @Override
    public int getLevel() {
        return 0;
    }

    @Override
    public boolean equals(Object obj) {
        boolean equal = true;
        if (this == obj) {
            return true;
        }
        if (obj == null || GarbageHeader.class != obj.getClass()) {
            return false;
        }
        GarbageHeader garbageHeader = (GarbageHeader) obj;
        // Nothing besides type is compared: totals, checked flags and children play no part.
        if (!StringUtils.isContentEqual(this.type, garbageHeader.type)) {
            equal = false;
        }
        return equal;
    }

    @Override
    public int hashCode() {
        return computeHash(new Object[]{this.type});
    }

    /**
     * Empties the existing children list in place, so code that holds the list sees it empty. Does
     * nothing when there are no children.
     */
    public void clearChildren() {
        if (hasSubItem()) {
            getSubItems().clear();
        }
    }
}
