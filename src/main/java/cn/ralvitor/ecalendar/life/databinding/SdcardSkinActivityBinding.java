/*
 * Binds the sdcard_skin_activity layout, whose RelativeLayout root holds a ListView, a
 * LoadingView, an ETIconButtonTextView, TextViews and LinearLayouts. inflate creates the tree and
 * optionally attaches it, and bind looks up each child id once, storing the views in final fields.
 * The root is also exposed as LinearLayoutBg, the same object getRoot returns. Binding either
 * yields every view or throws a NullPointerException naming the first absent id.
 */
package cn.ralvitor.ecalendar.life.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import cn.ralvitor.ecalendar.common.LoadingView;
import cn.ralvitor.ecalendar.common.customviews.ETIconButtonTextView;
import cn.ralvitor.ecalendar.life.R;

public final class SdcardSkinActivityBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Holds the root RelativeLayout itself, obtained by a cast in bind, so it is the same reference
   * as rootView.
   */
  @NonNull
  public final RelativeLayout LinearLayoutBg;

  @NonNull
  public final ETIconButtonTextView button1;

  @NonNull
  public final LoadingView layoutLoading;

  @NonNull
  public final LinearLayout linearLayout2;

  @NonNull
  public final LinearLayout linearLayout5;

  @NonNull
  public final ListView listView1;

  @NonNull
  public final LinearLayout llNodata;

  @NonNull
  public final TextView textNodata;

  @NonNull
  public final TextView tvTitle;

  private SdcardSkinActivityBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout LinearLayoutBg, @NonNull ETIconButtonTextView button1,
      @NonNull LoadingView layoutLoading, @NonNull LinearLayout linearLayout2,
      @NonNull LinearLayout linearLayout5, @NonNull ListView listView1,
      @NonNull LinearLayout llNodata, @NonNull TextView textNodata, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.LinearLayoutBg = LinearLayoutBg;
    this.button1 = button1;
    this.layoutLoading = layoutLoading;
    this.linearLayout2 = linearLayout2;
    this.linearLayout5 = linearLayout5;
    this.listView1 = listView1;
    this.llNodata = llNodata;
    this.textNodata = textNodata;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SdcardSkinActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SdcardSkinActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent supplies layout params for the root without the inflater attaching it, so the
    // returned view is the layout root; with attachToParent true, parent must be non-null.
    View root = inflater.inflate(R.layout.sdcard_skin_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SdcardSkinActivityBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one is reported by its resource name.
    int id;
    missingId: {
      // Taken first and without a null check because it is the root; a root that is not a
      // RelativeLayout throws ClassCastException here, before any child lookup runs.
      RelativeLayout LinearLayoutBg = (RelativeLayout) rootView;

      id = R.id.button1;
      // findViewById's generic result is assigned straight to the custom type, so a view with this
      // id but of another class fails with ClassCastException rather than the missing-view error.
      ETIconButtonTextView button1 = rootView.findViewById(id);
      if (button1 == null) {
        break missingId;
      }

      id = R.id.layout_loading;
      LoadingView layoutLoading = rootView.findViewById(id);
      if (layoutLoading == null) {
        break missingId;
      }

      id = R.id.linearLayout2;
      LinearLayout linearLayout2 = rootView.findViewById(id);
      if (linearLayout2 == null) {
        break missingId;
      }

      id = R.id.linearLayout5;
      LinearLayout linearLayout5 = rootView.findViewById(id);
      if (linearLayout5 == null) {
        break missingId;
      }

      id = R.id.listView1;
      ListView listView1 = rootView.findViewById(id);
      if (listView1 == null) {
        break missingId;
      }

      id = R.id.ll_nodata;
      LinearLayout llNodata = rootView.findViewById(id);
      if (llNodata == null) {
        break missingId;
      }

      id = R.id.text_nodata;
      TextView textNodata = rootView.findViewById(id);
      if (textNodata == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      return new SdcardSkinActivityBinding((RelativeLayout) rootView, LinearLayoutBg, button1,
          layoutLoading, linearLayout2, linearLayout5, listView1, llNodata, textNodata, tvTitle);
    }
    // Example: if button1, layout_loading and linearLayout2 exist but linearLayout5 does not, id
    // is R.id.linearLayout5 and the message names it; listView1 and the rest are never searched.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
