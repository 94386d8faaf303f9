/*
 * Binds the notebookgroup_item layout, whose root is a RelativeLayout, to ten typed fields. Either
 * inflate overload inflates the layout and passes the root to bind. Bind takes the root itself as
 * dragHandle and looks up the other eight children by ID, stopping at the first one missing. Only
 * when all are found does it call the private constructor. Two of the children use the project's
 * ETNetworkImageView type, so the views with those IDs must be of that class.
 */
package cn.ralvitor.ecalendar.life.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import cn.ralvitor.ecalendar.life.R;
import cn.ralvitor.ecalendar.manager.ETNetworkImageView;

public final class NotebookgroupItemBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    /**
     * Not looked up by ID: bind assigns the cast root here, so dragHandle and getRoot() return the
     * same object.
     */
    @NonNull
    public final RelativeLayout dragHandle;

    @NonNull
    public final ImageView groupBg;

    @NonNull
    public final ETNetworkImageView groupCover;

    @NonNull
    public final ETNetworkImageView groupImage;

    @NonNull
    public final ImageView imageSetting;

    @NonNull
    public final RelativeLayout rlImage;

    /**
     * Unlike dragHandle, this is found by ID lookup. Because findViewById also checks the root
     * itself, this field is whichever view in the tree, root included, first carries rl_root.
     */
    @NonNull
    public final RelativeLayout rlRoot;

    @NonNull
    public final TextView textFolder;

    @NonNull
    public final TextView tvGroupcount;

    @NonNull
    public final TextView tvGroupname;

    /**
     * Private; bind is the only caller and guarantees every argument is non-null.
     */
    private NotebookgroupItemBinding(@NonNull RelativeLayout rootView, @NonNull RelativeLayout dragHandle,
            @NonNull ImageView groupBg, @NonNull ETNetworkImageView groupCover,
            @NonNull ETNetworkImageView groupImage, @NonNull ImageView imageSetting,
            @NonNull RelativeLayout rlImage, @NonNull RelativeLayout rlRoot, @NonNull TextView textFolder,
            @NonNull TextView tvGroupcount, @NonNull TextView tvGroupname) {
        this.rootView = rootView;
        this.dragHandle = dragHandle;
        this.groupBg = groupBg;
        this.groupCover = groupCover;
        this.groupImage = groupImage;
        this.imageSetting = imageSetting;
        this.rlImage = rlImage;
        this.rlRoot = rlRoot;
        this.textFolder = textFolder;
        this.tvGroupcount = tvGroupcount;
        this.tvGroupname = tvGroupname;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static NotebookgroupItemBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates without a parent and without attaching; the caller places getRoot() into a
        // hierarchy.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static NotebookgroupItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Passing false makes the inflater return the layout's own root and leave attaching to the
        // step below, which needs a non-null parent when attachToParent is true.
        View root = inflater.inflate(R.layout.notebookgroup_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static NotebookgroupItemBinding bind(@NonNull View rootView) {
        // Cast before the labeled block, so a root of another type throws ClassCastException
        // before any ID is checked.
        RelativeLayout dragHandle = (RelativeLayout) rootView;

        int id;
        missingId: {
            // Each ID is written to id before its lookup, so after a break id names exactly the
            // failed lookup.
            id = R.id.group_bg;
            ImageView groupBg = rootView.findViewById(id);
            if (groupBg == null) {
                // Breaking out skips all remaining lookups and the constructor and goes straight
                // to the error path.
                break missingId;
            }

            id = R.id.group_cover;
            ETNetworkImageView groupCover = rootView.findViewById(id);
            if (groupCover == null) {
                break missingId;
            }

            id = R.id.group_image;
            ETNetworkImageView groupImage = rootView.findViewById(id);
            if (groupImage == null) {
                break missingId;
            }

            id = R.id.image_setting;
            ImageView imageSetting = rootView.findViewById(id);
            if (imageSetting == null) {
                break missingId;
            }

            id = R.id.rl_image;
            RelativeLayout rlImage = rootView.findViewById(id);
            if (rlImage == null) {
                break missingId;
            }

            id = R.id.rl_root;
            RelativeLayout rlRoot = rootView.findViewById(id);
            if (rlRoot == null) {
                break missingId;
            }

            id = R.id.textFolder;
            TextView textFolder = rootView.findViewById(id);
            if (textFolder == null) {
                break missingId;
            }

            id = R.id.tv_groupcount;
            TextView tvGroupcount = rootView.findViewById(id);
            if (tvGroupcount == null) {
                break missingId;
            }

            id = R.id.tv_groupname;
            TextView tvGroupname = rootView.findViewById(id);
            if (tvGroupname == null) {
                break missingId;
            }

            // Reached only when all eight lookups returned non-null; the root is passed twice, as
            // rootView and as dragHandle.
            return new NotebookgroupItemBinding((RelativeLayout) rootView, dragHandle, groupBg, groupCover, groupImage,
                    imageSetting, rlImage, rlRoot, textFolder, tvGroupcount, tvGroupname);
        }
        // Example: if group_bg and group_cover exist but group_image does not, id is
        // R.id.group_image and the message ends with that resource name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
