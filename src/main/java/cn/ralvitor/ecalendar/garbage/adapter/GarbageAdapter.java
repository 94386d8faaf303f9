/*
 * Shows garbage categories and their items as a two-level list, with headers that expand and
 * collapse and checkboxes that select items. convert binds each row by its item type and
 * reattaches click listeners. In edit mode a header checkbox press sets the header and all its
 * items, and an item click toggles that item and then re-derives its parent header's checked
 * state. The GarbageSelectListener is told each new state before the model changes, so it sees the
 * old flag still on the model. Outside edit mode clicks do nothing, and headers show scan progress
 * instead of a checkbox.
 */
package cn.ralvitor.ecalendar.garbage.adapter;

import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.entity.MultiItemEntity;

import cn.ralvitor.ecalendar.common.util.FileSizeFormatter;
import cn.ralvitor.ecalendar.common.util.FileUtils;
import cn.ralvitor.ecalendar.common.util.StringUtils;
import cn.ralvitor.ecalendar.garbage.listener.GarbageSelectListener;
import cn.ralvitor.ecalendar.garbage.model.GarbageHeader;
import cn.ralvitor.ecalendar.garbage.model.GarbageInfo;
import cn.ralvitor.ecalendar.life.R;

import java.io.File;
import java.util.HashSet;
import java.util.LinkedList;
import java.util.List;
import java.util.Set;

public class GarbageAdapter extends BaseMultiItemQuickAdapter<MultiItemEntity, BaseViewHolder> {
    /**
     * Gates every click and checkbox handler below. It stays false until setEditMode(true), so a
     * new adapter ignores taps and shows scan progress on headers.
     */
    private boolean editMode = false;
    /**
     * Optional: every handler checks it for null before calling it.
     */
    private GarbageSelectListener selectListener;
    /**
     * Bound to the looper of the thread that builds the adapter. It posts notifyItemChanged calls
     * so they run after the current click handler has returned.
     */
    private Handler handler;

    public GarbageAdapter(List<MultiItemEntity> list) {
        super(list);
        this.handler = new Handler();
        // View type 0 binds the header layout and type 1 binds the item layout, matching what getItemType()
        // returns in GarbageHeader and GarbageInfo.
        addItemType(0, R.layout.item_garbage_header);
        addItemType(1, R.layout.item_garbage_info);
    }

    @Override
    protected void convert(final BaseViewHolder helper, final MultiItemEntity item) {
        // Both branches reset every view they touch, because a recycled row can arrive still
        // showing the state of a different item.
        switch (item.getItemType()) {
            case 0:
                final GarbageHeader garbageHeader = (GarbageHeader) item;
                helper.setText(R.id.garbage_type_txt, getTypeLabel(garbageHeader.getType()));
                // The spacer is visible above every header except the one at adapter position 0.
                helper.setGone(com.kwad.sdk.R.id.spacer, helper.getAdapterPosition() > 0);
                helper.setChecked(R.id.header_checkbox, garbageHeader.isChecked());
                helper.setImageResource(R.id.arrow_img, garbageHeader.isExpanded() ? R.drawable.ic_arrow_expand : R.drawable.ic_arrow_colapse);
                // Empty-folder headers show how many children they hold instead of a byte total.
                // For example, 3 children give the count string with 3, and a header with no
                // children list shows 0.
                if (StringUtils.isContentEqual(garbageHeader.getType(), "type_empty_dir")) {
                    int size;
                    if (garbageHeader.getSubItems() != null) {
                        size = garbageHeader.getSubItems().size();
                    } else {
                        size = 0;
                    }
                    helper.setText(R.id.garbageType_size_txt, mContext.getString(R.string.clean_empty_folder_count, Integer.valueOf(size)));
                } else {
                    helper.setText(R.id.garbageType_size_txt, FileSizeFormatter.formatSize(garbageHeader.getTotalSize(), 1));
                }
                // The captured garbageHeader belongs to this bind. Replacing the listener on every
                // bind keeps a recycled row from acting on its old item.
                helper.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (editMode) {
                            int adapterPosition = helper.getAdapterPosition();
                            if (garbageHeader.isExpanded()) {
                                collapse(adapterPosition);
                            } else {
                                expand(adapterPosition);
                            }
                            // A full refresh is needed so that convert rebinds the arrow image
                            // from the new expanded state.
                            notifyDataSetChanged();
                        }
                    }
                });
                // The checkbox is usable and visible only in edit mode. The progress view takes
                // its place otherwise.
                helper.getView(R.id.header_checkbox).setEnabled(editMode);
                helper.setVisible(R.id.header_checkbox, editMode);
                helper.setVisible(R.id.scan_progress, !editMode);
                ((CheckBox) helper.getView(R.id.header_checkbox)).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                        // setChecked above runs while the previous listener is still attached.
                        // Requiring a press keeps that programmatic change, and any rebind, from
                        // toggling selection.
                        if (buttonView.isPressed()) {
                            if (editMode) {
                                if (selectListener != null) {
                                    // The new state is the negation of the model flag, not the
                                    // isChecked argument. The listener is called before
                                    // setChildrenChecked so it still sees the children's old
                                    // flags.
                                    selectListener.onSelectChanged(helper.getAdapterPosition(), !garbageHeader.isChecked());
                                }
                                setChildrenChecked(!garbageHeader.isChecked(), garbageHeader);
                            }
                        }
                    }
                });
                return;
            case 1:
                final GarbageInfo garbageInfo = (GarbageInfo) item;
                Drawable icon = garbageInfo.getIcon();
                String title = garbageInfo.getLabel();
                // Default for every item row: the subtitle is hidden and the size is shown. Only
                // advertise files turn the subtitle back on.
                helper.setGone(R.id.garbage_subTitle_txt, false);
                helper.setGone(R.id.garbageInfo_size_txt, true);
                // App data items fill in a missing label and icon from the package name and store
                // them on the model, so later binds skip the lookup.
                if (StringUtils.isContentEqual(garbageInfo.getType(), "type_android_data")) {
                    if (StringUtils.isEmptyOrNull(garbageInfo.getLabel())) {
                        garbageInfo.setLabel(FileUtils.getAppName(mContext, garbageInfo.getPackageName()));
                    }
                    if (icon == null) {
                        icon = FileUtils.getAppIcon(mContext, garbageInfo.getPackageName());
                        garbageInfo.setIcon(icon);
                    }
                    // The title wraps the app label in a formatted string rather than using the
                    // label as it is.
                    title = mContext.getString(R.string.clean_cache_app_garbage, new Object[]{garbageInfo.getLabel()});
                } else if (StringUtils.isContentEqual(garbageInfo.getType(), "type_advertise_file")) {
                    helper.setGone(R.id.garbage_subTitle_txt, true);
                    helper.setText(R.id.garbage_subTitle_txt, garbageInfo.getPath());
                }
                ImageView imageView = (ImageView) helper.getView(R.id.appIcon_img);
                // A stored icon always wins, and a row without a path falls back to a generic file
                // image. Only a path with no icon gets an icon derived from the file.
                if (garbageInfo.getPath() == null || icon != null) {
                    if (icon == null) {
                        imageView.setImageResource(R.drawable.ic_file_other);
                    } else {
                        imageView.setImageDrawable(icon);
                    }
                } else {
                    FileUtils.showIconByFile((ImageView) helper.getView(R.id.appIcon_img), new File(garbageInfo.getPath()));
                }
                helper.setText(R.id.garbage_title_txt, title);
                helper.setText(R.id.garbageInfo_size_txt, FileSizeFormatter.formatSize(garbageInfo.getSize(), 1));
                helper.setChecked(R.id.list_checkbox, garbageInfo.isSelected());
                helper.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (editMode) {
                            if (selectListener != null) {
                                // The listener gets the flipped value first, then the model is
                                // flipped, the same order as the header checkbox.
                                selectListener.onSelectChanged(helper.getAdapterPosition(), garbageInfo.isSelected() ^ true);
                            }
                            garbageInfo.setSelected(garbageInfo.isSelected() ^ true);
                            // The redraw is deferred with a post instead of running inside the
                            // click callback.
                            handler.post(new Runnable() {
                                @Override
                                public void run() {
                                    notifyItemChanged(helper.getAdapterPosition());
                                }
                            });
                            // getParentPosition locates this item's header so that its checkbox
                            // can follow the children.
                            updateHeaderState(getParentPosition(garbageInfo));
                        }
                    }
                });
                return;
            default:
                return;
        }
    }

    /**
     * Maps the type string to an index, then the index to a string resource. Unknown types get -1
     * and fall to the default branch, which returns the same label as app data.
     */
    private String getTypeLabel(String type) {
        int index;
        switch (type) {
            case "type_empty_dir":
                index = 2;
                break;
            case "type_advertise_file":
                index = 4;
                break;
            case "type_apk":
                index = 1;
                break;
            case "type_android_data":
                index = 0;
                break;
            case "type_temp_file":
                index = 3;
                break;
            default:
                index = -1;
                break;
        }
        switch (index) {
            case 0:
            default:
                return mContext.getString(R.string.clean_cache_data_garbage);
            case 1:
                return mContext.getString(R.string.clean_apk_file);
            case 2:
                return mContext.getString(R.string.clean_empty_folder);
            case 3:
                return mContext.getString(R.string.clean_temp_file);
            case 4:
                return mContext.getString(R.string.clean_advertise_garbage);
        }
    }

    /**
     * Sets the header and every one of its items to the same state. Items missing from getData() give
     * indexOf -1.
     */
    private void setChildrenChecked(boolean checked, GarbageHeader garbageHeader) {
        garbageHeader.setChecked(checked);
        List<GarbageInfo> subItems = garbageHeader.getSubItems();
        if (subItems != null) {
            for (GarbageInfo garbageInfo : subItems) {
                garbageInfo.setSelected(checked);
                // Only child rows are notified here: the header checkbox already shows the new
                // state from the press that triggered this.
                notifyItemChanged(getData().indexOf(garbageInfo));
            }
        }
    }

    public void setEditMode(boolean editMode) {
        this.editMode = editMode;
    }

    public void setSelectListener(GarbageSelectListener garbageSelectListener) {
        this.selectListener = garbageSelectListener;
    }

    // Checks the header when all of its items are selected, unchecks it otherwise
    private void updateHeaderState(int position) {
        // Any result that isn't a GarbageHeader, such as null, is skipped by the instanceof check.
        MultiItemEntity entity = getItem(position);
        if (entity instanceof GarbageHeader) {
            GarbageHeader garbageHeader = (GarbageHeader) entity;
            List<GarbageInfo> subItems = garbageHeader.getSubItems();
            boolean allSelected = true;
            // Example: with children selected, selected and unselected, the third clears
            // allSelected and the header becomes unchecked.
            for (GarbageInfo garbageInfo : subItems) {
                if (!garbageInfo.isSelected()) {
                    allSelected = false;
                }
            }
            // The header row is notified only when its flag actually changes, posted like the item
            // redraw.
            if (garbageHeader.isChecked() != allSelected) {
                garbageHeader.setChecked(allSelected);
                final int headerPosition = position;
                this.handler.post(new Runnable() {
                    @Override
                    public void run() {
                        notifyItemChanged(headerPosition);
                    }
                });
            }
        }
    }

    public void updateData(List<MultiItemEntity> list) {
        // Removes from mData every entity equal to one in list. Headers match by type alone, since
        // that is all GarbageHeader.equals compares.
        mData = excludeItems(mData, list);
        // A full refresh is needed because whole rows, not just their contents, may have gone.
        notifyDataSetChanged();
    }

    // Returns the items of list that are not contained in excluded
    public List<MultiItemEntity> excludeItems(List<MultiItemEntity> list, List<MultiItemEntity> excluded) {
        // Keeps the original order. Example: list [apk header, item A, item B] with excluded [item
        // A] gives [apk header, item B].
        List<MultiItemEntity> kept = new LinkedList<>();
        // The HashSet makes each lookup depend on hashCode and equals rather than a list scan.
        Set excludedSet = new HashSet<>(excluded);
        for (MultiItemEntity entity : list) {
            if (!excludedSet.contains(entity)) {
                kept.add(entity);
            }
        }
        return kept;
    }
}
