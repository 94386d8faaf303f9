/*
 * Wraps the special-subject detail head layout so callers reach its views as typed fields instead
 * of repeated id lookups. Either inflate overload builds the view tree and hands its root to bind.
 * bind resolves eleven child views by id, in a fixed order, and throws as soon as one is absent.
 * bind can also be called directly on a tree that was inflated elsewhere. Every field is final and
 * set once by the private constructor, so an instance always refers to exactly one view tree.
 */
package cn.ralvitor.ecalendar.life.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import cn.ralvitor.ecalendar.life.R;
import cn.ralvitor.ecalendar.manager.ETNetworkImageView;

public final class LayoutSpecialSubjectDetailHeadviewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout root;

  @NonNull
  public final ETNetworkImageView imgHead;

  @NonNull
  public final ETNetworkImageView imgTitle;

  @NonNull
  public final ImageView ivHeadNodata;

  @NonNull
  public final LinearLayout llDetail;

  @NonNull
  public final LinearLayout llHeadItem;

  @NonNull
  public final LinearLayout llHeadTitle;

  @NonNull
  public final LinearLayout rlHeadNoData;

  @NonNull
  public final TextView tvDes;

  @NonNull
  public final TextView tvHead;

  @NonNull
  public final TextView tvHeadNodata;

  @NonNull
  public final TextView tvTitle;

  /**
   * Only bind calls this, and bind has already checked that each view is non-null, so no field
   * ever holds null.
   */
  private LayoutSpecialSubjectDetailHeadviewBinding(@NonNull LinearLayout root,
      @NonNull ETNetworkImageView imgHead, @NonNull ETNetworkImageView imgTitle,
      @NonNull ImageView ivHeadNodata, @NonNull LinearLayout llDetail,
      @NonNull LinearLayout llHeadItem, @NonNull LinearLayout llHeadTitle,
      @NonNull LinearLayout rlHeadNoData, @NonNull TextView tvDes, @NonNull TextView tvHead,
      @NonNull TextView tvHeadNodata, @NonNull TextView tvTitle) {
    this.root = root;
    this.imgHead = imgHead;
    this.imgTitle = imgTitle;
    this.ivHeadNodata = ivHeadNodata;
    this.llDetail = llDetail;
    this.llHeadItem = llHeadItem;
    this.llHeadTitle = llHeadTitle;
    this.rlHeadNoData = rlHeadNoData;
    this.tvDes = tvDes;
    this.tvHead = tvHead;
    this.tvHeadNodata = tvHeadNodata;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static LayoutSpecialSubjectDetailHeadviewBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so layout parameters on the XML root that need a parent are not
    // resolved. The caller must add getRoot() to a container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutSpecialSubjectDetailHeadviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false lets the root take its layout parameters from parent without being
    // attached yet. Attaching is done by hand below, so the same root view is returned either way.
    // If attachToParent is true and parent is null, addView throws a NullPointerException.
    View root = inflater.inflate(R.layout.layout_special_subject_detail_headview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutSpecialSubjectDetailHeadviewBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing id is reported.
    int id;
    // Leaving this labeled block early skips the constructor, and id still holds the lookup that
    // failed. For example, if imgHead and imgTitle are found but ivHeadNodata is not, the block
    // exits with id equal to R.id.ivHeadNodata.
    missingId: {
      id = R.id.imgHead;
      ETNetworkImageView imgHead = rootView.findViewById(id);
      if (imgHead == null) {
        break missingId;
      }

      id = R.id.imgTitle;
      ETNetworkImageView imgTitle = rootView.findViewById(id);
      if (imgTitle == null) {
        break missingId;
      }

      id = R.id.ivHeadNodata;
      ImageView ivHeadNodata = rootView.findViewById(id);
      if (ivHeadNodata == null) {
        break missingId;
      }

      id = R.id.llDetail;
      LinearLayout llDetail = rootView.findViewById(id);
      if (llDetail == null) {
        break missingId;
      }

      id = R.id.ll_head_item;
      LinearLayout llHeadItem = rootView.findViewById(id);
      if (llHeadItem == null) {
        break missingId;
      }

      id = R.id.ll_head_title;
      LinearLayout llHeadTitle = rootView.findViewById(id);
      if (llHeadTitle == null) {
        break missingId;
      }

      id = R.id.rl_head_no_data;
      LinearLayout rlHeadNoData = rootView.findViewById(id);
      if (rlHeadNoData == null) {
        break missingId;
      }

      id = R.id.tv_des;
      TextView tvDes = rootView.findViewById(id);
      if (tvDes == null) {
        break missingId;
      }

      id = R.id.tvHead;
      TextView tvHead = rootView.findViewById(id);
      if (tvHead == null) {
        break missingId;
      }

      id = R.id.tv_head_nodata;
      TextView tvHeadNodata = rootView.findViewById(id);
      if (tvHeadNodata == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      // The cast throws ClassCastException if rootView is not a LinearLayout, even when every
      // child was found.
      return new LayoutSpecialSubjectDetailHeadviewBinding((LinearLayout) rootView, imgHead,
          imgTitle, ivHeadNodata, llDetail, llHeadItem, llHeadTitle, rlHeadNoData, tvDes, tvHead,
          tvHeadNodata, tvTitle);
    }
    // getResourceName returns the full package:type/entry name, so the message points at the exact
    // id that is missing from the layout.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
