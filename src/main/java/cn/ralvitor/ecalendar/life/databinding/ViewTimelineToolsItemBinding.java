/*
 * Wraps one inflated view_timeline_tools_item tree and keeps its children in final fields so
 * callers do not have to look them up again. Both inflate overloads build the tree and hand it to
 * bind. bind checks the three required child ids in order and only then runs the private
 * constructor. If any id is absent, it throws a NullPointerException that names the first missing
 * id.
 */
package cn.ralvitor.ecalendar.life.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import cn.ralvitor.ecalendar.life.R;
import cn.ralvitor.ecalendar.manager.ETNetworkImageView;
import cn.ralvitor.ecalendar.tools.life.ETADLayout;

public final class ViewTimelineToolsItemBinding implements ViewBinding {
  @NonNull
  private final ETADLayout rootView;

  /**
   * This is the same object as rootView, because bind casts the root itself instead of searching
   * for a child, so the layout's root must be an ETADLayout.
   */
  @NonNull
  public final ETADLayout etAd;

  @NonNull
  public final ETNetworkImageView imageIcon;

  @NonNull
  public final LinearLayout llRoot;

  @NonNull
  public final TextView textTitle;

  private ViewTimelineToolsItemBinding(@NonNull ETADLayout rootView, @NonNull ETADLayout etAd,
      @NonNull ETNetworkImageView imageIcon, @NonNull LinearLayout llRoot,
      @NonNull TextView textTitle) {
    this.rootView = rootView;
    this.etAd = etAd;
    this.imageIcon = imageIcon;
    this.llRoot = llRoot;
    this.textTitle = textTitle;
  }

  @Override
  @NonNull
  public ETADLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewTimelineToolsItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewTimelineToolsItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed to the inflater with attach set to false, so it can shape the root's
    // layout params without adding it. Adding happens below only when asked, and that needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.view_timeline_tools_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewTimelineToolsItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The cast runs before any lookup, so a root of another type fails with ClassCastException
      // before any id is checked.
      ETADLayout etAd = (ETADLayout) rootView;

      id = R.id.image_icon;
      ETNetworkImageView imageIcon = rootView.findViewById(id);
      if (imageIcon == null) {
        break missingId;
      }

      id = R.id.ll_root;
      LinearLayout llRoot = rootView.findViewById(id);
      if (llRoot == null) {
        break missingId;
      }

      id = R.id.text_title;
      // findViewById is generic, so a view with this id that is not a TextView fails with
      // ClassCastException at this assignment rather than with the missing-id exception.
      TextView textTitle = rootView.findViewById(id);
      if (textTitle == null) {
        break missingId;
      }

      return new ViewTimelineToolsItemBinding((ETADLayout) rootView, etAd, imageIcon, llRoot,
          textTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
