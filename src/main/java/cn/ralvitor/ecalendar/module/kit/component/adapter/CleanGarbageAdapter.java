/*
 * Adapter for a two-level garbage list: type 0 rows are GarbageHeaderItem groups and type 1 rows
 * are GarbageItem children. convert binds each row by its type. Clicks and checkbox changes are
 * handled only while checkable is true. Checking a header sets all of its children, and toggling a
 * child recomputes its header's all-checked state. The listener gets each row's position and new
 * state, and row refreshes are posted through the handler so they run after the current click
 * handling.
 */
package cn.ralvitor.ecalendar.module.kit.component.adapter;

import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import cn.ralvitor.ecalendar.R;
import cn.ralvitor.ecalendar.common.util.FileUtils;
import cn.ralvitor.ecalendar.common.util.MemorySizeUtils;
import cn.ralvitor.ecalendar.common.util.StringUtils;
import cn.ralvitor.ecalendar.clean.model.GarbageHeaderItem;
import cn.ralvitor.ecalendar.clean.model.GarbageItem;
import cn.ralvitor.ecalendar.clean.listener.CheckedChangeListener;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.io.File;
import java.util.HashSet;
import java.util.LinkedList;
import java.util.List;
import java.util.Set;

public class CleanGarbageAdapter extends BaseMultiItemQuickAdapter<MultiItemEntity, BaseViewHolder> {
    /**
     * Created when the adapter is constructed, so posted refreshes run on that thread's looper.
     */
    private Handler handler          = new Handler();
    /**
     * While false, group checkboxes are hidden and disabled, and group and child clicks do
     * nothing. setCheckable does not notify, so rows that are already bound keep their old look
     * until they are rebound.
     */
    private boolean checkable        = false;
    private CheckedChangeListener listener;

    /**
     * 返回 parentList 中不在 redundantData 里的元素
     */
    public List<MultiItemEntity> removeAllChildList(List<MultiItemEntity> parentList,
                                                List<MultiItemEntity> redundantData) {
        // The result is a new list in parentList order; neither input is changed. Membership uses
        // equals and hashCode, so [A,B,C] minus [B] gives [A,C].
        List<MultiItemEntity> kept = new LinkedList<>();
        Set<MultiItemEntity> redundantSet = new HashSet<>(redundantData);
        for (MultiItemEntity entity : parentList) {
            if (!redundantSet.contains(entity)) {
                kept.add(entity);
            }
        }
        return kept;
    }

    /**
     * 移除所有给定数据并刷新
     */
    public void removeAllData(List<MultiItemEntity> redundantData) {
        // mData is replaced by a new list, so only a full data-set refresh fits here.
        mData = removeAllChildList(mData, redundantData);
        notifyDataSetChanged();
    }

    public CleanGarbageAdapter(List<MultiItemEntity> data) {
        super(data);
        // These view-type keys must match the getItemType values switched on in convert.
        addItemType(0, R.layout.clean_garbage_adapter);
        addItemType(1, R.layout.clean_garbage_adapter_2);
    }

    public void setOnCheckedChangeListener(CheckedChangeListener listener) {
        this.listener = listener;
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, final MultiItemEntity item) {
        switch (item.getItemType()) {
            case 0:
                final GarbageHeaderItem garbageTypeItem = (GarbageHeaderItem) item;
                // The spacer's visibility depends on whether this is the first row (adapter
                // position 0).
                helper.setText(R.id.type_name, getGarbageTypeName(garbageTypeItem.getGarbageType()))
                        .setGone(com.kwad.sdk.R.id.spacer, helper.getAdapterPosition() > 0)
                        .setChecked(R.id.checkbox, garbageTypeItem.isAllChecked())
                        .setImageResource(R.id.arrow_button, garbageTypeItem.isExpanded() ? R.drawable.garbage_arrow_up : R.drawable.garbage_arrow_down);
                // Empty-directory groups show how many entries they have instead of a byte size;
                // null sub-items count as 0.
                if (StringUtils.equals(garbageTypeItem.getGarbageType(), "type_empty_dir")) {
                    int size = 0;
                    if (garbageTypeItem.getSubItems() != null) {
                        size = garbageTypeItem.getSubItems().size();
                    }
                    helper.setText(R.id.group_capacity, mContext.getString(R.string.garbage_group_count, size));
                } else {
                    helper.setText(R.id.group_capacity, MemorySizeUtils.byte2FitMemorySize(garbageTypeItem.getTotalSize(), 1));
                }

                helper.itemView.setOnClickListener(v -> onGroupClick(helper, garbageTypeItem, v));
                helper.getView(R.id.checkbox).setEnabled(this.checkable);
                helper.setVisible(R.id.checkbox, this.checkable);
                helper.setVisible(R.id.clean_rubbish_page_appmgr, !this.checkable);
                ((CheckBox) helper.getView(R.id.checkbox)).setOnCheckedChangeListener((buttonView, isChecked) -> onGroupCheckChanged(helper, garbageTypeItem, buttonView, isChecked));
                break;
            case 1:
                final GarbageItem garbageChildItem = (GarbageItem) item;
                Drawable icon = garbageChildItem.getGarbageIcon();
                String garbageName = garbageChildItem.getAppGarbageName();
                // By default the catalogue name is hidden and the capacity shown; advertise files
                // instead show their catalogue path.
                helper.setGone(R.id.catalogue_name, false).setGone(R.id.capacity, true);
                if (StringUtils.equals(garbageChildItem.getGarbageType(), "type_android_data")) {
                    // The app name and icon are looked up from the package name once and stored on
                    // the item, so later binds skip the lookup.
                    if (StringUtils.isEmptyOrNull(garbageChildItem.getAppGarbageName())) {
                        garbageChildItem.setAppGarbageName(FileUtils.getAppName(mContext, garbageChildItem.getAppPackageName()));
                    }
                    if (icon == null) {
                        icon = FileUtils.getAppIcon(mContext, garbageChildItem.getAppPackageName());
                        garbageChildItem.setGarbageIcon(icon);
                    }
                    garbageName = mContext.getString(R.string.garbage_app_cache, garbageChildItem.getAppGarbageName());
                } else if (StringUtils.equals(garbageChildItem.getGarbageType(), "type_advertise_file")) {
                    helper.setGone(R.id.catalogue_name, true).setText(R.id.catalogue_name, garbageChildItem.getGarbageCatalog());
                }
                final ImageView imageView = helper.getView(R.id.icon);
                // A file-based icon is used only when there is a catalogue path and no drawable.
                // Otherwise the stored icon is used, or the default image if there is none.
                if (garbageChildItem.getGarbageCatalog() != null && icon == null) {
                    FileUtils.showIconByFile(helper.getView(R.id.icon), new File(garbageChildItem.getGarbageCatalog()));
                } else {
                    if (icon == null) {
                        imageView.setImageResource(R.drawable.garbage_app_default);
                    } else {
                        imageView.setImageDrawable(icon);
                    }
                }

                helper.setText(R.id.app_garbage_name, garbageName)
                        .setText(R.id.capacity, MemorySizeUtils.byte2FitMemorySize(garbageChildItem.getTotalSize(), 1))
                        .setChecked(R.id.checkbox_garbage, garbageChildItem.isAllChecked());

                helper.itemView.setOnClickListener(v -> onChildClick(helper, garbageChildItem, v));
                break;
        }
    }

    public void setCheckable(boolean checkable) {
        this.checkable = checkable;
    }

    private void onGroupClick(BaseViewHolder helper, GarbageHeaderItem header, View view) {
        if (checkable) {
            // Expanding or collapsing adds or removes child rows at this position, then the whole
            // list is refreshed.
            int position = helper.getAdapterPosition();
            if (header.isExpanded()) {
                collapse(position);
            } else {
                expand(position);
            }
            notifyDataSetChanged();
        }
    }

    private void onGroupCheckChanged(BaseViewHolder helper, GarbageHeaderItem header, CompoundButton buttonView, boolean isChecked) {
        // Only user presses count; setChecked calls made during binding also fire this callback
        // and must not toggle the group.
        if (!buttonView.isPressed())
            return;
        if (checkable) {
            if (listener != null) {
                // The new state is the inverse of the header's stored state, not the isChecked
                // argument, and the listener hears it before it is applied.
                listener.onCheckedChange(helper.getAdapterPosition(), !header.isAllChecked());
            }
            setGroupChecked(!header.isAllChecked(), header);
        }
    }

    private void onChildClick(BaseViewHolder helper, GarbageItem item, View view) {
        if (checkable) {
            if (listener != null) {
                listener.onCheckedChange(helper.getAdapterPosition(), !item.isAllChecked());
            }
            // The toggle is applied first, then the row refresh is posted, then the parent state
            // is recomputed from the updated child.
            item.setAllChecked(!item.isAllChecked());
            handler.post(() -> refreshHolder(helper));
            refreshParentChecked(getParentPosition(item));
        }
    }

    private void setGroupChecked(boolean checked, GarbageHeaderItem header) {
        header.setAllChecked(checked);
        List<GarbageItem> childs = header.getSubItems();
        if (childs != null) {
            for (GarbageItem item : childs) {
                item.setAllChecked(checked);
                // Each child row is refreshed at its index in the current data.
                notifyItemChanged(getData().indexOf(item));
            }
        }
    }

    /**
     * 根据子项的选中状态同步分组的全选状态
     */
    private void refreshParentChecked(int parentPosition) {
        // If parentPosition does not hold a header, the instanceof test fails and nothing changes.
        MultiItemEntity entity = getItem(parentPosition);
        if (entity instanceof GarbageHeaderItem) {
            GarbageHeaderItem header = (GarbageHeaderItem) entity;
            // Starts true, so a header with no children counts as all checked. Children [checked,
            // unchecked] give false; if the header was true, it is set false and its row refresh
            // is posted.
            boolean allChecked = true;

            for (GarbageItem item : header.getSubItems()) {
                if (!item.isAllChecked()) {
                    allChecked = false;
                }
            }

            if (header.isAllChecked() != allChecked) {
                header.setAllChecked(allChecked);
                handler.post(() -> refreshItem(parentPosition));
            }
        }
    }

    private void refreshItem(int position) {
        notifyItemChanged(position);
    }

    private void refreshHolder(BaseViewHolder holder) {
        notifyItemChanged(holder.getAdapterPosition());
    }

    /**
     * Maps a garbage type key to its display label. Any unknown key falls back to the Android-data
     * label.
     */
    private String getGarbageTypeName(String type) {
        switch (type) {
            case "type_temp_file":
                return mContext.getString(R.string.garbage_type_temp);
            case "type_android_data":
                return mContext.getString(R.string.garbage_type_android_data);
            case "type_apk":
                return mContext.getString(R.string.garbage_type_apk);
            case "type_advertise_file":
                return mContext.getString(R.string.garbage_type_advertise);
            case "type_empty_dir":
                return mContext.getString(R.string.garbage_type_empty_dir);
            default:
                return mContext.getString(R.string.garbage_type_android_data);
        }
    }
}
