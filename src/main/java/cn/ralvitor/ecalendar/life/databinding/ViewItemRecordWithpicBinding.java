/*
 * Wraps the view_item_record_withpic layout: inflate builds the view tree from the layout
 * resource, and bind resolves sixteen descendants by ID, casting each to its widget type, before
 * constructing the holder. The instance exposes them as final public fields, and ivPic is typed as
 * ETNetworkImageView, so the view under iv_pic must be of that class. The root LinearLayout is
 * stored twice, as the private rootView behind getRoot and as the public viewGroup field. Any
 * absent ID stops bind with an exception that names it.
 */
package cn.ralvitor.ecalendar.life.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import cn.ralvitor.ecalendar.life.R;
import cn.ralvitor.ecalendar.manager.ETNetworkImageView;

public final class ViewItemRecordWithpicBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout cellView;

  @NonNull
  public final FrameLayout flIvArea;

  @NonNull
  public final ImageView imageViewType;

  @NonNull
  public final ImageView ivBottomLine;

  /**
   * bind casts the view found under iv_pic to ETNetworkImageView, so a view of another class there
   * throws ClassCastException.
   */
  @NonNull
  public final ETNetworkImageView ivPic;

  @NonNull
  public final LinearLayout llAddress;

  @NonNull
  public final LinearLayout llFutureNoticeArea;

  @NonNull
  public final LinearLayout llImageNum;

  @NonNull
  public final LinearLayout llNoticeTime;

  @NonNull
  public final TextView textViewTime1;

  @NonNull
  public final TextView tvAddress;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvCreateTime;

  @NonNull
  public final TextView tvNoticeTime;

  @NonNull
  public final TextView tvPicNum;

  @NonNull
  public final TextView tvTitle;

  /**
   * The root itself, not a descendant found by ID; it is the same object as rootView.
   */
  @NonNull
  public final LinearLayout viewGroup;

  private ViewItemRecordWithpicBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout cellView, @NonNull FrameLayout flIvArea,
      @NonNull ImageView imageViewType, @NonNull ImageView ivBottomLine,
      @NonNull ETNetworkImageView ivPic, @NonNull LinearLayout llAddress,
      @NonNull LinearLayout llFutureNoticeArea, @NonNull LinearLayout llImageNum,
      @NonNull LinearLayout llNoticeTime, @NonNull TextView textViewTime1,
      @NonNull TextView tvAddress, @NonNull TextView tvContent, @NonNull TextView tvCreateTime,
      @NonNull TextView tvNoticeTime, @NonNull TextView tvPicNum, @NonNull TextView tvTitle,
      @NonNull LinearLayout viewGroup) {
    this.rootView = rootView;
    this.cellView = cellView;
    this.flIvArea = flIvArea;
    this.imageViewType = imageViewType;
    this.ivBottomLine = ivBottomLine;
    this.ivPic = ivPic;
    this.llAddress = llAddress;
    this.llFutureNoticeArea = llFutureNoticeArea;
    this.llImageNum = llImageNum;
    this.llNoticeTime = llNoticeTime;
    this.textViewTime1 = textViewTime1;
    this.tvAddress = tvAddress;
    this.tvContent = tvContent;
    this.tvCreateTime = tvCreateTime;
    this.tvNoticeTime = tvNoticeTime;
    this.tvPicNum = tvPicNum;
    this.tvTitle = tvTitle;
    this.viewGroup = viewGroup;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewItemRecordWithpicBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means no parent-derived layout parameters and no attachment; the caller places
    // the returned root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewItemRecordWithpicBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the inflater from attaching, so root is this layout's own root and not the
    // parent.
    View root = inflater.inflate(R.layout.view_item_record_withpic, parent, false);
    // When attachToParent is true, parent must be non-null because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewItemRecordWithpicBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in field order from cell_view to tv_title, and id is reassigned before each one,
    // so after a break it holds the ID that was being searched when the view came back null.
    missingId: {
      id = R.id.cell_view;
      LinearLayout cellView = (LinearLayout) rootView.findViewById(id);
      if (cellView == null) {
        break missingId;
      }

      id = R.id.fl_iv_area;
      FrameLayout flIvArea = (FrameLayout) rootView.findViewById(id);
      if (flIvArea == null) {
        break missingId;
      }

      id = R.id.imageView_type;
      ImageView imageViewType = (ImageView) rootView.findViewById(id);
      if (imageViewType == null) {
        break missingId;
      }

      id = R.id.iv_bottom_line;
      ImageView ivBottomLine = (ImageView) rootView.findViewById(id);
      if (ivBottomLine == null) {
        break missingId;
      }

      id = R.id.iv_pic;
      // The cast to ETNetworkImageView runs only after the null check passes, so an absent iv_pic
      // gives the missing-ID exception, while a view of the wrong class gives ClassCastException.
      ETNetworkImageView ivPic = (ETNetworkImageView) rootView.findViewById(id);
      if (ivPic == null) {
        break missingId;
      }

      id = R.id.ll_address;
      LinearLayout llAddress = (LinearLayout) rootView.findViewById(id);
      if (llAddress == null) {
        break missingId;
      }

      id = R.id.ll_future_notice_area;
      LinearLayout llFutureNoticeArea = (LinearLayout) rootView.findViewById(id);
      if (llFutureNoticeArea == null) {
        break missingId;
      }

      id = R.id.ll_image_num;
      LinearLayout llImageNum = (LinearLayout) rootView.findViewById(id);
      if (llImageNum == null) {
        break missingId;
      }

      id = R.id.ll_notice_time;
      LinearLayout llNoticeTime = (LinearLayout) rootView.findViewById(id);
      if (llNoticeTime == null) {
        break missingId;
      }

      id = R.id.textView_time1;
      TextView textViewTime1 = (TextView) rootView.findViewById(id);
      if (textViewTime1 == null) {
        break missingId;
      }

      id = R.id.tv_address;
      TextView tvAddress = (TextView) rootView.findViewById(id);
      if (tvAddress == null) {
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

      id = R.id.tv_notice_time;
      TextView tvNoticeTime = (TextView) rootView.findViewById(id);
      if (tvNoticeTime == null) {
        break missingId;
      }

      id = R.id.tv_pic_num;
      TextView tvPicNum = (TextView) rootView.findViewById(id);
      if (tvPicNum == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = (TextView) rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      // No ID check runs for viewGroup, only the cast, which throws ClassCastException if the root
      // is not a LinearLayout; because this comes after all sixteen lookups, a missing ID is
      // reported before a wrong root type.
      LinearLayout viewGroup = (LinearLayout) rootView;

      // The root is passed twice, once as rootView for getRoot and once as viewGroup.
      return new ViewItemRecordWithpicBinding((LinearLayout) rootView, cellView, flIvArea,
          imageViewType, ivBottomLine, ivPic, llAddress, llFutureNoticeArea, llImageNum,
          llNoticeTime, textViewTime1, tvAddress, tvContent, tvCreateTime, tvNoticeTime, tvPicNum,
          tvTitle, viewGroup);
    }
    // For example, if tv_pic_num is absent, the fourteen earlier lookups have succeeded, id holds
    // R.id.tv_pic_num, and the message ends with that resource name while tv_title is never
    // searched.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
