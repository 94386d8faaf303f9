/*
 * Gives typed access to the item_time_line_publisher layout under a ConstraintLayout root. That
 * layout holds a tag flex box, an inner content ConstraintLayout, delete and video images, an
 * image RecyclerView, and time, description and permission text views. inflate builds the tree and
 * passes its root to bind. bind resolves eight children by id in a fixed order and returns one
 * immutable binding, or throws naming the first id it cannot find. The binding only stores view
 * references; it does not configure the RecyclerView or any other view.
 */
package cn.ralvitor.ecalendar.life.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import cn.ralvitor.ecalendar.common.customviews.CustomFlexBox;
import cn.ralvitor.ecalendar.life.R;

public final class ItemTimeLinePublisherBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CustomFlexBox cfTagManager;

  /**
   * clContent comes from a findViewById lookup, so it is a separate reference from rootView even
   * though both are ConstraintLayouts.
   */
  @NonNull
  public final ConstraintLayout clContent;

  @NonNull
  public final ImageView ivDelItem;

  @NonNull
  public final ImageView ivVideo;

  @NonNull
  public final RecyclerView rvImgs;

  @NonNull
  public final TextView tvCreateTime;

  @NonNull
  public final TextView tvDesc;

  @NonNull
  public final TextView tvPermissionSet;

  private ItemTimeLinePublisherBinding(@NonNull ConstraintLayout rootView,
      @NonNull CustomFlexBox cfTagManager, @NonNull ConstraintLayout clContent,
      @NonNull ImageView ivDelItem, @NonNull ImageView ivVideo, @NonNull RecyclerView rvImgs,
      @NonNull TextView tvCreateTime, @NonNull TextView tvDesc, @NonNull TextView tvPermissionSet) {
    this.rootView = rootView;
    this.cfTagManager = cfTagManager;
    this.clContent = clContent;
    this.ivDelItem = ivDelItem;
    this.ivVideo = ivVideo;
    this.rvImgs = rvImgs;
    this.tvCreateTime = tvCreateTime;
    this.tvDesc = tvDesc;
    this.tvPermissionSet = tvPermissionSet;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemTimeLinePublisherBinding bind(@NonNull View rootView) {
    // A missing view leaves the block with its id in id.
    int id;
    // The ids are checked in the order cf_tag_manager, cl_content, iv_del_item, iv_video, rv_imgs,
    // tv_create_time, tv_desc, tv_permission_set. For example, if rv_imgs and tv_desc are both
    // missing, the message names rv_imgs, and the ids after it are not checked.
    missingId: {
      id = R.id.cf_tag_manager;
      CustomFlexBox cfTagManager = (CustomFlexBox) rootView.findViewById(id);
      if (cfTagManager == null) {
        break missingId;
      }

      id = R.id.cl_content;
      ConstraintLayout clContent = (ConstraintLayout) rootView.findViewById(id);
      if (clContent == null) {
        break missingId;
      }

      id = R.id.iv_del_item;
      ImageView ivDelItem = (ImageView) rootView.findViewById(id);
      if (ivDelItem == null) {
        break missingId;
      }

      id = R.id.iv_video;
      ImageView ivVideo = (ImageView) rootView.findViewById(id);
      if (ivVideo == null) {
        break missingId;
      }

      id = R.id.rv_imgs;
      RecyclerView rvImgs = (RecyclerView) rootView.findViewById(id);
      if (rvImgs == null) {
        break missingId;
      }

      id = R.id.tv_create_time;
      TextView tvCreateTime = (TextView) rootView.findViewById(id);
      if (tvCreateTime == null) {
        break missingId;
      }

      id = R.id.tv_desc;
      TextView tvDesc = (TextView) rootView.findViewById(id);
      if (tvDesc == null) {
        break missingId;
      }

      id = R.id.tv_permission_set;
      TextView tvPermissionSet = (TextView) rootView.findViewById(id);
      if (tvPermissionSet == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout; the cast throws ClassCastException only after all
      // eight children have been found.
      return new ItemTimeLinePublisherBinding((ConstraintLayout) rootView, cfTagManager, clContent,
          ivDelItem, ivVideo, rvImgs, tvCreateTime, tvDesc, tvPermissionSet);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static ItemTimeLinePublisherBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent leaves the item detached and its root without layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemTimeLinePublisherBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the returned view as the item root while parent provides layout params. addView
    // below runs only when attachToParent is true, and then parent must be non-null.
    View root = inflater.inflate(R.layout.item_time_line_publisher, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
