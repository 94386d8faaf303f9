/*
 * Holds typed references to the views of the layout_dream resource, whose root is a LinearLayout.
 * inflate builds the layout and passes its root to bind. bind resolves each required child by id
 * in a fixed order, throws with the resource name of the first absent one, and only then calls the
 * private constructor. Unlike the other children, LinearLayout01 is not looked up: it is the root
 * itself, so it and getRoot return the same object.
 */
package cn.ralvitor.ecalendar.life.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import cn.ralvitor.ecalendar.common.customviews.ETIconButtonTextView;
import cn.ralvitor.ecalendar.life.R;

public final class LayoutDreamBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Same object as rootView, so changes made through either reference affect one view.
   */
  @NonNull
  public final LinearLayout LinearLayout01;

  @NonNull
  public final RelativeLayout LinearLayoutNav;

  @NonNull
  public final TextView TextView01;

  @NonNull
  public final Button btnShare;

  @NonNull
  public final ImageView ivLoading;

  @NonNull
  public final RelativeLayout llContent;

  @NonNull
  public final LinearLayout llDreamType;

  @NonNull
  public final LinearLayout llLoadFailed;

  @NonNull
  public final LinearLayout llLoading;

  @NonNull
  public final LinearLayout llRecent;

  @NonNull
  public final LinearLayout llRecentDreams;

  @NonNull
  public final LinearLayout llSearchTab;

  @NonNull
  public final ScrollView svDream;

  @NonNull
  public final TextView tv1;

  @NonNull
  public final TextView tv2;

  @NonNull
  public final ETIconButtonTextView tvBack;

  @NonNull
  public final TextView tvLoading;

  @NonNull
  public final TextView tvReload;

  /**
   * rootView and LinearLayout01 arrive as two arguments, but both come from the same cast in bind.
   */
  private LayoutDreamBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout LinearLayout01, @NonNull RelativeLayout LinearLayoutNav,
      @NonNull TextView TextView01, @NonNull Button btnShare, @NonNull ImageView ivLoading,
      @NonNull RelativeLayout llContent, @NonNull LinearLayout llDreamType,
      @NonNull LinearLayout llLoadFailed, @NonNull LinearLayout llLoading,
      @NonNull LinearLayout llRecent, @NonNull LinearLayout llRecentDreams,
      @NonNull LinearLayout llSearchTab, @NonNull ScrollView svDream, @NonNull TextView tv1,
      @NonNull TextView tv2, @NonNull ETIconButtonTextView tvBack, @NonNull TextView tvLoading,
      @NonNull TextView tvReload) {
    this.rootView = rootView;
    this.LinearLayout01 = LinearLayout01;
    this.LinearLayoutNav = LinearLayoutNav;
    this.TextView01 = TextView01;
    this.btnShare = btnShare;
    this.ivLoading = ivLoading;
    this.llContent = llContent;
    this.llDreamType = llDreamType;
    this.llLoadFailed = llLoadFailed;
    this.llLoading = llLoading;
    this.llRecent = llRecent;
    this.llRecentDreams = llRecentDreams;
    this.llSearchTab = llSearchTab;
    this.svDream = svDream;
    this.tv1 = tv1;
    this.tv2 = tv2;
    this.tvBack = tvBack;
    this.tvLoading = tvLoading;
    this.tvReload = tvReload;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutDreamBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and leaves the result detached; adding getRoot to a container is
    // left to the caller.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutDreamBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching by hand after an unattached inflate ensures bind gets the layout root; parent must
    // be non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.layout_dream, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutDreamBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    missingId: {
      // Needs no null check because rootView is non-null by contract. The cast throws
      // ClassCastException before any lookup runs if the root is not a LinearLayout, so no id is
      // reported in that case.
      LinearLayout LinearLayout01 = (LinearLayout) rootView;

      // If this first lookup fails, id is R.id.LinearLayoutNav and the message after the block
      // names it; if LinearLayoutNav is present but TextView01 is missing, the second id is
      // reported instead.
      id = R.id.LinearLayoutNav;
      RelativeLayout LinearLayoutNav = rootView.findViewById(id);
      if (LinearLayoutNav == null) {
        break missingId;
      }

      id = R.id.TextView01;
      TextView TextView01 = rootView.findViewById(id);
      if (TextView01 == null) {
        break missingId;
      }

      id = R.id.btn_share;
      Button btnShare = rootView.findViewById(id);
      if (btnShare == null) {
        break missingId;
      }

      id = R.id.iv_loading;
      ImageView ivLoading = rootView.findViewById(id);
      if (ivLoading == null) {
        break missingId;
      }

      id = R.id.ll_content;
      RelativeLayout llContent = rootView.findViewById(id);
      if (llContent == null) {
        break missingId;
      }

      id = R.id.ll_dream_type;
      LinearLayout llDreamType = rootView.findViewById(id);
      if (llDreamType == null) {
        break missingId;
      }

      id = R.id.ll_load_failed;
      LinearLayout llLoadFailed = rootView.findViewById(id);
      if (llLoadFailed == null) {
        break missingId;
      }

      id = R.id.ll_loading;
      LinearLayout llLoading = rootView.findViewById(id);
      if (llLoading == null) {
        break missingId;
      }

      id = R.id.ll_recent;
      LinearLayout llRecent = rootView.findViewById(id);
      if (llRecent == null) {
        break missingId;
      }

      id = R.id.ll_recent_dreams;
      LinearLayout llRecentDreams = rootView.findViewById(id);
      if (llRecentDreams == null) {
        break missingId;
      }

      id = R.id.ll_search_tab;
      LinearLayout llSearchTab = rootView.findViewById(id);
      if (llSearchTab == null) {
        break missingId;
      }

      id = R.id.sv_dream;
      ScrollView svDream = rootView.findViewById(id);
      if (svDream == null) {
        break missingId;
      }

      id = R.id.tv1;
      TextView tv1 = rootView.findViewById(id);
      if (tv1 == null) {
        break missingId;
      }

      id = R.id.tv2;
      TextView tv2 = rootView.findViewById(id);
      if (tv2 == null) {
        break missingId;
      }

      // The declared type is ETIconButtonTextView, so the assignment throws ClassCastException if
      // the view under tv_back has another class.
      id = R.id.tv_back;
      ETIconButtonTextView tvBack = rootView.findViewById(id);
      if (tvBack == null) {
        break missingId;
      }

      id = R.id.tv_loading;
      TextView tvLoading = rootView.findViewById(id);
      if (tvLoading == null) {
        break missingId;
      }

      // This is the last check; once tv_reload is found, every field is non-null and construction
      // can proceed.
      id = R.id.tv_reload;
      TextView tvReload = rootView.findViewById(id);
      if (tvReload == null) {
        break missingId;
      }

      // This cast repeats the one made for LinearLayout01, so both constructor arguments are the
      // same object.
      return new LayoutDreamBinding((LinearLayout) rootView, LinearLayout01, LinearLayoutNav,
          TextView01, btnShare, ivLoading, llContent, llDreamType, llLoadFailed, llLoading,
          llRecent, llRecentDreams, llSearchTab, svDream, tv1, tv2, tvBack, tvLoading, tvReload);
    }
    // Reached only through a break. id then holds the failing lookup's id, for example
    // R.id.tv_reload if only the last lookup failed, and getResourceName renders it as a readable
    // name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
