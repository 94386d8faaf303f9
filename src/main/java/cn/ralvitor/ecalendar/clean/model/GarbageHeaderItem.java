/*
 * Top-level row of a two-level expandable garbage list, holding one category's children, total
 * size and check state. Its identity is its garbageType string alone, so equals and hashCode treat
 * two headers of the same category as one regardless of id, size or children. The no-argument
 * constructor also prepares a pair of 150 ms rotation animators that callers fetch through the
 * getters.
 */
package cn.ralvitor.ecalendar.clean.model;

import android.animation.ValueAnimator;
import android.view.animation.LinearInterpolator;

import cn.ralvitor.ecalendar.common.util.StringUtils;

import com.chad.library.adapter.base.entity.AbstractExpandableItem;
import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.io.Serializable;
import java.util.Arrays;

public class GarbageHeaderItem extends AbstractExpandableItem<GarbageItem> implements MultiItemEntity, Serializable {

    public static final int TYPE_HEAD  = 0;
    public static final int TYPE_ONE   = 1;
    public static final int TYPE_SECOND= 2;

    private int id;

    private String garbageType;

    private ValueAnimator upAnimator;

    private ValueAnimator downAnimator;

    private long totalSize;

    private boolean allChecked;

    /**
     * Always 0, matching TYPE_HEAD, so adapters place this as a header row; getLevel likewise
     * reports the top level.
     */
    @Override
    public int getItemType() {
        return 0;
    }

    @Override
    public int getLevel() {
        return 0;
    }

    /**
     * For a single null type this yields 31, since Arrays.hashCode starts at 1, multiplies by 31
     * and adds 0 for null.
     */
    private int hashOf(Object... objects) {
        return Arrays.hashCode(objects);
    }

    public GarbageHeaderItem() {
        // Up runs 0 to 180 degrees and down 180 to 360, once each and linearly, so playing them in
        // turn completes one full turn.
        upAnimator = ValueAnimator.ofFloat(0f, 180f);
        upAnimator.setDuration(150);
        upAnimator.setRepeatCount(0);
        upAnimator.setInterpolator(new LinearInterpolator());
        downAnimator = ValueAnimator.ofFloat(180f, 360f);
        downAnimator.setDuration(150);
        downAnimator.setRepeatCount(0);
        downAnimator.setInterpolator(new LinearInterpolator());
    }

    public GarbageHeaderItem(String garbageType) {
        this.garbageType = garbageType;
    }

    public void clearItems() {
        if (hasSubItem()) {
            o.clear();
        }
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        } else if (obj == null || GarbageHeaderItem.class != obj.getClass()) {
            return false;
        }
        GarbageHeaderItem headerItem = (GarbageHeaderItem) obj;
        return StringUtils.equals(garbageType, headerItem.garbageType);
    }

    public ValueAnimator getDownAnimator() {
        return downAnimator;
    }

    public String getGarbageType() {
        return garbageType;
    }

    public int getId() {
        return id;
    }

    public long getTotalSize() {
        return totalSize;
    }

    public ValueAnimator getUpAnimator() {
        return upAnimator;
    }

    @Override
    public int hashCode() {
        return hashOf(garbageType);
    }

    public boolean isAllChecked() {
        return allChecked;
    }

    public void setAllChecked(boolean allChecked) {
        this.allChecked = allChecked;
    }

    public void setGarbageType(String garbageType) {
        this.garbageType = garbageType;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setTotalSize(long totalSize) {
        this.totalSize = totalSize;
    }
}
