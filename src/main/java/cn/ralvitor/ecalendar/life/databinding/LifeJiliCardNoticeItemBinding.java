/*
 * Holds typed references to the views of the life_jili_card_notice_item layout: a custom circle
 * view, a line image, an inner LinearLayout and two TextViews. inflate creates the tree and hands
 * it to bind. bind resolves the five ids in declaration order and returns the holder only when all
 * are found; otherwise it throws a NullPointerException naming the first missing id.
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

import cn.ralvitor.ecalendar.common.CustomCircleView;
import cn.ralvitor.ecalendar.life.R;

public final class LifeJiliCardNoticeItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CustomCircleView customCircle;

  @NonNull
  public final ImageView imageViewLine;

  @NonNull
  public final LinearLayout llRoot;

  @NonNull
  public final TextView textTime;

  @NonNull
  public final TextView textTitle;

  private LifeJiliCardNoticeItemBinding(@NonNull LinearLayout rootView,
      @NonNull CustomCircleView customCircle, @NonNull ImageView imageViewLine,
      @NonNull LinearLayout llRoot, @NonNull TextView textTime, @NonNull TextView textTitle) {
    this.rootView = rootView;
    this.customCircle = customCircle;
    this.imageViewLine = imageViewLine;
    this.llRoot = llRoot;
    this.textTime = textTime;
    this.textTitle = textTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LifeJiliCardNoticeItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LifeJiliCardNoticeItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done separately after inflation so that bind always receives the layout root;
    // with attachToParent true the parent must be non-null.
    View root = inflater.inflate(R.layout.life_jili_card_notice_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LifeJiliCardNoticeItemBinding bind(@NonNull View rootView) {
    // Each lookup breaks out to the error below when a required view is missing.
    int id;
    missingId: {
      // Lookups run in this order, so if several ids are absent only the first one in this
      // sequence is reported.
      id = R.id.customCircle;
      CustomCircleView customCircle = rootView.findViewById(id);
      if (customCircle == null) {
        break missingId;
      }

      id = R.id.image_view_line;
      ImageView imageViewLine = rootView.findViewById(id);
      if (imageViewLine == null) {
        break missingId;
      }

      // Unlike the popup-menu binding, ll_root here is a looked-up child, not the root itself;
      // findViewById also matches the root if the root carries this id.
      id = R.id.ll_root;
      LinearLayout llRoot = rootView.findViewById(id);
      if (llRoot == null) {
        break missingId;
      }

      id = R.id.text_time;
      TextView textTime = rootView.findViewById(id);
      if (textTime == null) {
        break missingId;
      }

      id = R.id.text_title;
      TextView textTitle = rootView.findViewById(id);
      if (textTitle == null) {
        break missingId;
      }

      // The root is cast to LinearLayout only after all lookups succeed, so a wrongly typed root
      // surfaces as ClassCastException here rather than as a missing-id error.
      return new LifeJiliCardNoticeItemBinding((LinearLayout) rootView, customCircle, imageViewLine,
          llRoot, textTime, textTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
