/*
 * Binds the view_item_record_note layout, a LinearLayout root, to an object holding fourteen child
 * views: a CheckBox, a FrameLayout, two LinearLayouts, two ImageViews, an ETNetworkImageView and
 * seven TextViews. The root itself is held again under the name viewGroup. inflate creates the
 * layout and delegates to bind. bind finds the fourteen children by ID in a fixed order, throws a
 * NullPointerException naming the first absent ID, and only then builds the binding. Callers reach
 * the views through the public final fields and the root through getRoot.
 */
package cn.ralvitor.ecalendar.life.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import cn.ralvitor.ecalendar.life.R;
import cn.ralvitor.ecalendar.manager.ETNetworkImageView;

public final class ViewItemRecordNoteBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootLayout;

  @NonNull
  public final LinearLayout cellView;

  @NonNull
  public final CheckBox deleteMarkView;

  @NonNull
  public final FrameLayout flIvArea;

  @NonNull
  public final ImageView ivBottomLine;

  @NonNull
  public final ETNetworkImageView ivPic;

  @NonNull
  public final ImageView ivVoice;

  @NonNull
  public final LinearLayout llImageNum;

  @NonNull
  public final TextView textCategory;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvCreateTime;

  @NonNull
  public final TextView tvPicNum;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvUnSync;

  @NonNull
  public final TextView tvVoice;

  /**
   * Same object as rootLayout: bind sets both from rootView, so this is a public handle on the
   * root rather than a child found by ID.
   */
  @NonNull
  public final LinearLayout viewGroup;

  /**
   * Private; only bind calls it, after every child reference has been null-checked.
   */
  private ViewItemRecordNoteBinding(@NonNull LinearLayout rootLayout,
      @NonNull LinearLayout cellView, @NonNull CheckBox deleteMarkView,
      @NonNull FrameLayout flIvArea, @NonNull ImageView ivBottomLine,
      @NonNull ETNetworkImageView ivPic, @NonNull ImageView ivVoice,
      @NonNull LinearLayout llImageNum, @NonNull TextView textCategory,
      @NonNull TextView tvContent, @NonNull TextView tvCreateTime, @NonNull TextView tvPicNum,
      @NonNull TextView tvTitle, @NonNull TextView tvUnSync, @NonNull TextView tvVoice,
      @NonNull LinearLayout viewGroup) {
    this.rootLayout = rootLayout;
    this.cellView = cellView;
    this.deleteMarkView = deleteMarkView;
    this.flIvArea = flIvArea;
    this.ivBottomLine = ivBottomLine;
    this.ivPic = ivPic;
    this.ivVoice = ivVoice;
    this.llImageNum = llImageNum;
    this.textCategory = textCategory;
    this.tvContent = tvContent;
    this.tvCreateTime = tvCreateTime;
    this.tvPicNum = tvPicNum;
    this.tvTitle = tvTitle;
    this.tvUnSync = tvUnSync;
    this.tvVoice = tvVoice;
    this.viewGroup = viewGroup;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static ViewItemRecordNoteBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached, with no parent, leaving attachment to the caller.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewItemRecordNoteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false the returned view is the layout's root, which bind casts to
    // LinearLayout; passing true would return parent instead.
    View root = inflater.inflate(R.layout.view_item_record_note, parent, false);
    if (attachToParent) {
      // Runs only when attachToParent is true, which requires a non-null parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewItemRecordNoteBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its resource name.
    int id;
    // Each lookup first stores its ID in id, so a break leaves id pointing at the view that was
    // not found. Only a full pass reaches the return and skips the throw.
    missingId: {
      id = R.id.cell_view;
      LinearLayout cellView = (LinearLayout) rootView.findViewById(id);
      if (cellView == null) {
        break missingId;
      }

      id = R.id.delete_mark_view;
      // A view with this ID that is not a CheckBox makes the cast throw ClassCastException before
      // the null check.
      CheckBox deleteMarkView = (CheckBox) rootView.findViewById(id);
      if (deleteMarkView == null) {
        break missingId;
      }

      id = R.id.fl_iv_area;
      FrameLayout flIvArea = (FrameLayout) rootView.findViewById(id);
      if (flIvArea == null) {
        break missingId;
      }

      id = R.id.iv_bottom_line;
      ImageView ivBottomLine = (ImageView) rootView.findViewById(id);
      if (ivBottomLine == null) {
        break missingId;
      }

      id = R.id.iv_pic;
      // iv_pic must resolve to an ETNetworkImageView subclass; a plain ImageView under this ID
      // fails the cast.
      ETNetworkImageView ivPic = (ETNetworkImageView) rootView.findViewById(id);
      if (ivPic == null) {
        break missingId;
      }

      id = R.id.iv_voice;
      ImageView ivVoice = (ImageView) rootView.findViewById(id);
      if (ivVoice == null) {
        break missingId;
      }

      id = R.id.ll_image_num;
      LinearLayout llImageNum = (LinearLayout) rootView.findViewById(id);
      if (llImageNum == null) {
        break missingId;
      }

      id = R.id.text_category;
      TextView textCategory = (TextView) rootView.findViewById(id);
      if (textCategory == null) {
        break missingId;
      }

      id = R.id.tv_content;
      TextView tvContent = (TextView) rootView.findViewById(id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.tv_create_time;
      TextView tvCreateTime = (TextView) rootView.findViewById(id);
      if (tvCreateTime == null) {
        break missingId;
      }

      id = R.id.tv_pic_num;
      TextView tvPicNum = (TextView) rootView.findViewById(id);
      if (tvPicNum == null) {
        break missingId;
      }

      // The order matters when several views are missing: with tv_pic_num and tvTitle both absent,
      // the block breaks at tv_pic_num first.
      id = R.id.tvTitle;
      TextView tvTitle = (TextView) rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tv_un_sync;
      TextView tvUnSync = (TextView) rootView.findViewById(id);
      if (tvUnSync == null) {
        break missingId;
      }

      id = R.id.tv_voice;
      TextView tvVoice = (TextView) rootView.findViewById(id);
      if (tvVoice == null) {
        break missingId;
      }

      // Not a lookup but the root itself, so this step cannot produce the missing-view message. It
      // throws ClassCastException if the root is not a LinearLayout.
      LinearLayout viewGroup = (LinearLayout) rootView;

      // rootView goes in twice, as rootLayout and as viewGroup.
      return new ViewItemRecordNoteBinding((LinearLayout) rootView, cellView, deleteMarkView,
          flIvArea, ivBottomLine, ivPic, ivVoice, llImageNum, textCategory, tvContent, tvCreateTime,
          tvPicNum, tvTitle, tvUnSync, tvVoice, viewGroup);
    }
    // getResourceName gives the package:type/entry form, so a missing tv_voice produces a message
    // ending in id/tv_voice.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
