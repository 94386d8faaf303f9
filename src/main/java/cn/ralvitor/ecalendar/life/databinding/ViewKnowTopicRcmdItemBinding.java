/*
 * Binds the view_know_topic_rcmd_item layout, whose LinearLayout root holds a plain View, an
 * ETADLayout, an ETNetworkImageView, two ImageViews, a RelativeLayout and three TextViews. inflate
 * builds the tree and calls bind. Bind checks nine ids in sequence and casts the root partway
 * through. The private field root and the public field rootView are set to the same object, so
 * getRoot() and rootView both return the layout's root. Callers reach the child views through the
 * final public fields.
 */
package cn.ralvitor.ecalendar.life.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import cn.ralvitor.ecalendar.life.R;
import cn.ralvitor.ecalendar.manager.ETNetworkImageView;
import cn.ralvitor.ecalendar.tools.life.ETADLayout;

public final class ViewKnowTopicRcmdItemBinding implements ViewBinding {
  /**
   * The view getRoot returns; it is the same object that is stored in the public rootView field.
   */
  @NonNull
  private final LinearLayout root;

  /**
   * Typed as View, so the lookup below accepts a view of any class under this id.
   */
  @NonNull
  public final View div;

  @NonNull
  public final ETADLayout etAdlayout;

  @NonNull
  public final ETNetworkImageView etImageCover;

  @NonNull
  public final ImageView ivRcmd;

  @NonNull
  public final ImageView ivSectionType;

  @NonNull
  public final RelativeLayout rlCover;

  /**
   * Set from rootLayout, the cast bound view, so it shares its object with root rather than being
   * a separate child found by id.
   */
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView textName;

  @NonNull
  public final TextView tvReadNum;

  @NonNull
  public final TextView twoLineTextHolder;

  private ViewKnowTopicRcmdItemBinding(@NonNull LinearLayout root, @NonNull View div,
      @NonNull ETADLayout etAdlayout, @NonNull ETNetworkImageView etImageCover,
      @NonNull ImageView ivRcmd, @NonNull ImageView ivSectionType,
      @NonNull RelativeLayout rlCover, @NonNull LinearLayout rootView,
      @NonNull TextView textName, @NonNull TextView tvReadNum,
      @NonNull TextView twoLineTextHolder) {
    this.root = root;
    this.div = div;
    this.etAdlayout = etAdlayout;
    this.etImageCover = etImageCover;
    this.ivRcmd = ivRcmd;
    this.ivSectionType = ivSectionType;
    this.rlCover = rlCover;
    this.rootView = rootView;
    this.textName = textName;
    this.tvReadNum = tvReadNum;
    this.twoLineTextHolder = twoLineTextHolder;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static ViewKnowTopicRcmdItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and attach false, leaving attachment to the caller.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewKnowTopicRcmdItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with attach false applies its layout parameters without attaching. The
    // addView below attaches the view, so parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.view_know_topic_rcmd_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewKnowTopicRcmdItemBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the exception.
    int id;
    // Ids are checked from div through rl_cover, then text_name, tv_read_num and
    // two_line_text_holder. For example, if only iv_rcmd is absent, the break happens with id
    // equal to R.id.iv_rcmd, and neither the root cast nor the text lookups run.
    missingId: {
      id = R.id.div;
      View div = rootView.findViewById(id);
      if (div == null) {
        break missingId;
      }

      id = R.id.et_adlayout;
      // The ETADLayout type comes from this assignment, so a view of another class with this id
      // throws ClassCastException rather than the missing-view exception.
      ETADLayout etAdlayout = rootView.findViewById(id);
      if (etAdlayout == null) {
        break missingId;
      }

      id = R.id.etImage_cover;
      ETNetworkImageView etImageCover = rootView.findViewById(id);
      if (etImageCover == null) {
        break missingId;
      }

      id = R.id.iv_rcmd;
      ImageView ivRcmd = rootView.findViewById(id);
      if (ivRcmd == null) {
        break missingId;
      }

      id = R.id.iv_section_type;
      ImageView ivSectionType = rootView.findViewById(id);
      if (ivSectionType == null) {
        break missingId;
      }

      id = R.id.rl_cover;
      RelativeLayout rlCover = rootView.findViewById(id);
      if (rlCover == null) {
        break missingId;
      }

      // This cast runs before the last three lookups. A root that is not a LinearLayout throws
      // ClassCastException here, even if a text view is also missing.
      LinearLayout rootLayout = (LinearLayout) rootView;

      id = R.id.text_name;
      TextView textName = rootView.findViewById(id);
      if (textName == null) {
        break missingId;
      }

      id = R.id.tv_read_num;
      TextView tvReadNum = rootView.findViewById(id);
      if (tvReadNum == null) {
        break missingId;
      }

      id = R.id.two_line_text_holder;
      TextView twoLineTextHolder = rootView.findViewById(id);
      if (twoLineTextHolder == null) {
        break missingId;
      }

      // The first and eighth arguments are the same LinearLayout, one cast inline and one through
      // rootLayout, which is why root and rootView end up identical.
      return new ViewKnowTopicRcmdItemBinding((LinearLayout) rootView, div, etAdlayout, etImageCover,
          ivRcmd, ivSectionType, rlCover, rootLayout, textName, tvReadNum, twoLineTextHolder);
    }
    // Builds the message from the resource name of the last id assigned before the break, e.g. one
    // ending in id/iv_rcmd for the trace above.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
