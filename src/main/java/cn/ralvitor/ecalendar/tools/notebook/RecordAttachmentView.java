/*
 * Non-scrolling five-column grid of note attachments. Type 1 items use the image tile and other
 * kept types use the audio tile; in modifiable mode an add tile sits at position 0. setAttachments
 * filters and reorders the caller's list in place, keeping only types 1 and 2 and moving a type 2
 * entry to the front, then refreshes the adapter. initView computes tile, icon and delete-button
 * sizes once from the screen width, and each ViewHolder applies them when created. Taps are
 * reported through AttachmentListener; a delete tap only notifies it.
 */
package cn.ralvitor.ecalendar.tools.notebook;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.ralvitor.ecalendar.R;
import cn.ralvitor.ecalendar.common.AppConstants;
import cn.ralvitor.ecalendar.manager.ETNetworkImageView;
import cn.ralvitor.ecalendar.manager.CommonUtils;
import cn.ralvitor.ecalendar.refactoring.bean.data.MediaItem;

import java.util.List;

public class RecordAttachmentView extends RecyclerView {

    /**
     * When true the add tile comes first and attachment tiles show their delete button, so list
     * positions shift by one.
     */
    private boolean modifiable;

    private AttachmentAdapter adapter;

    private Context context;

    private AttachmentListener attachmentListener;

    /**
     * The list object passed to setAttachments, after its filtering. The adapter reads it
     * directly.
     */
    private List<MediaItem> attachments;

    /**
     * Square tile side in pixels. iconSize is that side less 12dp, and deleteSize is 16dp or 18dp.
     */
    private int itemSize;
    private int iconSize;
    private int deleteSize;

    public RecordAttachmentView(Context context) {
        super(context);
        initView(context);
    }

    private void initView(Context context) {

        this.context = context;

        // This 9dp padding is set on both sides and also subtracted twice from the screen width
        // before dividing by five.
        int horizontalPadding = CommonUtils.dip2px(context, 9);

        setPadding(horizontalPadding, getPaddingTop(), horizontalPadding, getPaddingBottom());

        int inPadding = CommonUtils.dip2px(context, 12);
        // For example, width 1080 with 9dp as 27 px gives (1080 - 54) / 5 = 205 px per tile. With
        // 12dp as 36 px the icon is then 169 px.
        itemSize = (AppConstants.main_screenWidth - horizontalPadding * 2) / 5;
        // Tiles narrower than 60dp get the smaller delete button.
        if (itemSize < CommonUtils.dip2px(context, 60)) { // 兼容小屏手机
            deleteSize = CommonUtils.dip2px(context, 16);
        } else {
            deleteSize = CommonUtils.dip2px(context, 18);
        }
        iconSize = itemSize - inPadding;
        // Vertical scrolling is switched off, so the grid does not scroll on its own.
        layoutManager = new GridLayoutManager(context, 5) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        setLayoutManager(layoutManager);

        adapter = new AttachmentAdapter();
        setAdapter(adapter);
    }

    /**
     * Declared here, but assigned in initView during construction.
     */
    GridLayoutManager layoutManager;

    public void setAttachments(List<MediaItem> attachments) {

        // Index of the last type 2 entry seen. If several exist, only that one moves to the front.
        int videoPos = -1;
        if (null != attachments) {
            for (int i = 0; i < attachments.size(); i++) {
                MediaItem item = attachments.get(i);
                if (null != item &&
                        (item.type == 1
                                || item.type == 2)) {

                    if (item.type == 2) {
                        videoPos = i;
                    }

                } else {
                    // Null entries and types other than 1 and 2 are removed from the caller's list
                    // itself. i-- re-checks the element that shifted into this index.
                    attachments.remove(i);
                    i--;
                }
            }
        }

        // Removals after the recorded index only touch later elements, so videoPos stays valid.
        // For example, [1, 1, 2] becomes [2, 1, 1].
        if (videoPos != -1) {
            // 类型为2的附件移到首位
            MediaItem item = attachments.get(videoPos);
            attachments.remove(videoPos);
            attachments.add(0, item);
        }

        // A null list is accepted and shows as empty, apart from the add tile in modifiable mode.
        this.attachments = attachments;
        adapter.notifyDataSetChanged();
    }

    public void setListener(AttachmentListener listener) {
        this.attachmentListener = listener;
    }

    /**
     * No refresh when the mode is unchanged. Otherwise the whole grid rebinds, since the item
     * count and every position shift.
     */
    public void setModifiabled(boolean modifiabled) {
        if (this.modifiable == modifiabled) {
            return;
        }
        this.modifiable = modifiabled;

        adapter.notifyDataSetChanged();
    }

    /**
     * Host callbacks: delete and show carry the tapped MediaItem, and add fires from the add tile.
     */
    public interface AttachmentListener {
        void deleteAttachment(MediaItem item);
        void addAttachment();
        void showAttachment(MediaItem item);
    }


    private class AttachmentAdapter extends RecyclerView.Adapter<AttachmentAdapter.AttachmentViewHolder> {

        @Override
        public int getItemCount() {
            int size = attachments == null ? 0 : attachments.size();
            // For example, three attachments give 4 items when modifiable and 3 otherwise.
            return modifiable ? size + 1 : size;
        }

        @Override
        public int getItemViewType(int position) {
            if (modifiable && position == 0) {
                // Layout resource ids double as view types, so onCreateViewHolder can inflate
                // viewType directly.
                return R.layout.view_attachment_add;
            }

            // Maps adapter position to list index. When modifiable, position 2 reads attachments
            // index 1.
            position = modifiable ? position - 1 : position;

            MediaItem item = attachments.get(position);
            // Any type other than 1 uses the audio tile; after setAttachments the only other kept
            // type is 2.
            if (item.type != 1) {
                return R.layout.view_attachment_audio;
            } else {
                return R.layout.view_attachment_image;
            }
        }

        @Override
        public void onBindViewHolder(@NonNull AttachmentViewHolder holder, int position) {
            position = modifiable ? position - 1 : position;
            MediaItem item = null;
            // The add tile maps to index -1 and gets a null item, which AddViewHolder.bind
            // ignores.
            if (position >= 0 && position < attachments.size()) {
                item = attachments.get(position);
            }
            holder.bind(item);
        }

        @Override
        public @NonNull AttachmentViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            LayoutInflater inflater = LayoutInflater.from(context);
            switch (viewType) {
                case R.layout.view_attachment_add:
                    return new AddViewHolder(inflater.inflate(viewType, parent, false));
                case R.layout.view_attachment_audio:
                    return new AudioViewHolder(inflater.inflate(viewType, parent, false));
                case R.layout.view_attachment_image:
                    return new ImageViewHolder(inflater.inflate(viewType, parent, false));
                default:
                    break;
            }

            // Reached only for a view type that getItemViewType does not return.
            throw new IllegalArgumentException("没有与该布局对应的ViewHolder。layout: " + viewType);
        }

        /**
         * Common base, so the adapter binds every tile kind through one bind call.
         */
        abstract class AttachmentViewHolder extends ViewHolder {

            public AttachmentViewHolder(View view) {
                super(view);
            }

            abstract void bind(MediaItem item);
        }

        private class AddViewHolder extends AttachmentViewHolder implements View.OnClickListener {

            private RelativeLayout container;
            private ETNetworkImageView image;

            public AddViewHolder(View inflate) {
                super(inflate);

                container = (RelativeLayout) inflate.findViewById(R.id.ll_item_bg);
                // Sizes are written into the inflated LayoutParams once per holder; recycled
                // holders keep them.
                RecyclerView.LayoutParams containerLayoutParams =
                        (RecyclerView.LayoutParams) container.getLayoutParams();
                containerLayoutParams.height = itemSize;
                containerLayoutParams.width = itemSize;

                image = inflate.findViewById(R.id.iv_icon);
                RelativeLayout.LayoutParams iconLayoutParams =
                        (RelativeLayout.LayoutParams) image.getLayoutParams();
                iconLayoutParams.height = iconSize;
                iconLayoutParams.width = iconSize;

                // Only the icon is clickable, and it asks the host to add an attachment.
                image.setOnClickListener(this);
            }

            @Override
            public void onClick(View view) {
                if (attachmentListener != null) {
                    attachmentListener.addAttachment();
                }
            }

            @Override
            void bind(MediaItem item) {
            }
        }


        private class AudioViewHolder extends AttachmentViewHolder implements View.OnClickListener {

            private RelativeLayout container;
            private ETNetworkImageView image;
            private TextView durationView;
            private View deleteButton;

            private MediaItem item;

            public AudioViewHolder(View inflate) {
                super(inflate);

                container = (RelativeLayout) inflate.findViewById(R.id.ll_item_bg);
                RecyclerView.LayoutParams containerLayoutParams =
                        (RecyclerView.LayoutParams) container.getLayoutParams();
                containerLayoutParams.height = itemSize;
                containerLayoutParams.width = itemSize;

                image = inflate.findViewById(R.id.iv_icon);
                RelativeLayout.LayoutParams iconLayoutParams =
                        (RelativeLayout.LayoutParams) image.getLayoutParams();
                iconLayoutParams.height = iconSize;
                iconLayoutParams.width = iconSize;

                image.setOnClickListener(this);

                deleteButton = inflate.findViewById(R.id.btn_delete);
                RelativeLayout.LayoutParams deleteButtonLayoutParams =
                        (RelativeLayout.LayoutParams) deleteButton.getLayoutParams();
                deleteButtonLayoutParams.height = deleteSize;
                deleteButtonLayoutParams.width = deleteSize;
                deleteButton.setOnClickListener(this);

                durationView = inflate.findViewById(R.id.tv_duration);
            }

            @Override
            void bind(MediaItem item) {
                this.item = item;

                // Delete visibility is set on every bind so recycled tiles follow the current
                // mode.
                deleteButton.setVisibility(modifiable ? VISIBLE : GONE);

                // length is treated as whole seconds. For example, 125 shows as 02:05.
                int duration = item.length;
                int seconds = duration % 60;
                int minutes = duration / 60;
                durationView.setText(String.format("%02d:%02d", minutes, seconds));
            }

            @Override
            public void onClick(View view) {
                int id = view.getId();
                // item is the one stored by the last bind, so the callback reports the attachment
                // this tile currently shows.
                if (id == R.id.iv_icon) {
                    if (attachmentListener != null) {
                        attachmentListener.showAttachment(item);
                    }
                } else if (id == R.id.btn_delete) {
                    if (attachmentListener != null) {
                        attachmentListener.deleteAttachment(item);
                    }
                }
            }
        }

        private class ImageViewHolder extends AttachmentViewHolder implements View.OnClickListener {

            private RelativeLayout container;
            private ETNetworkImageView image;
            private View deleteButton;

            private MediaItem item;

            public ImageViewHolder(View inflate) {
                super(inflate);

                container = inflate.findViewById(R.id.ll_item_bg);
                RecyclerView.LayoutParams containerLayoutParams =
                        (RecyclerView.LayoutParams) container.getLayoutParams();
                containerLayoutParams.height = itemSize;
                containerLayoutParams.width = itemSize;

                image = inflate.findViewById(R.id.iv_icon);
                RelativeLayout.LayoutParams iconLayoutParams =
                        (RelativeLayout.LayoutParams) image.getLayoutParams();
                iconLayoutParams.height = iconSize;
                iconLayoutParams.width = iconSize;

                image.setOnClickListener(this);

                deleteButton = inflate.findViewById(R.id.btn_delete);
                RelativeLayout.LayoutParams deleteButtonLayoutParams =
                        (RelativeLayout.LayoutParams) deleteButton.getLayoutParams();
                deleteButtonLayoutParams.height = deleteSize;
                deleteButtonLayoutParams.width = deleteSize;
                deleteButton.setOnClickListener(this);
            }

            @Override
            public void bind(MediaItem item) {
                this.item = item;
                image.setImageUrl(item.path, -1);
                // Set on every bind, like the audio tile, so recycled image tiles follow the
                // current mode.
                deleteButton.setVisibility(modifiable ? VISIBLE : GONE);
            }

            @Override
            public void onClick(View view) {
                int id = view.getId();
                // The icon opens the attachment and the delete button asks the host to remove it.
                // The list itself is left unchanged here.
                if (id == R.id.iv_icon) {
                    if (attachmentListener != null) {
                        attachmentListener.showAttachment(item);
                    }
                } else if (id == R.id.btn_delete) {
                    if (attachmentListener != null) {
                        attachmentListener.deleteAttachment(item);
                    }
                }
            }
        }
    }

    /**
     * Every constructor calls initView, so the sizes, layout manager and adapter exist before any
     * setter runs.
     */
    public RecordAttachmentView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);

        initView(context);
    }

    public RecordAttachmentView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        initView(context);
    }
}
