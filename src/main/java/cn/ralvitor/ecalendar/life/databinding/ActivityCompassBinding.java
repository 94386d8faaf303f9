/*
 * Holds typed references to the views of the compass layout. That layout has a back and a share
 * button, five CompassGodView widgets, text views and a title bar, under a LinearLayout root. Both
 * inflate methods create the root and pass it to bind, which can also take a view inflated
 * elsewhere. bind looks up each view by ID in a fixed order and throws on the first one it cannot
 * find, so any instance it returns has every field filled. The root also serves as compassRoot.
 */
package cn.ralvitor.ecalendar.life.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import cn.ralvitor.ecalendar.common.customviews.ETIconButtonTextView;
import cn.ralvitor.ecalendar.tools.CompassGodView;

import cn.ralvitor.ecalendar.life.R;

public final class ActivityCompassBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ETIconButtonTextView btnBack;

  @NonNull
  public final RelativeLayout compass;

  /**
   * Refers to the same object as the root returned by getRoot, because bind assigns it from the
   * cast root instead of looking it up.
   */
  @NonNull
  public final LinearLayout compassRoot;

  @NonNull
  public final CompassGodView ivCai;

  @NonNull
  public final CompassGodView ivFu;

  @NonNull
  public final ETIconButtonTextView ivShare;

  @NonNull
  public final CompassGodView ivXi;

  @NonNull
  public final CompassGodView ivYang;

  @NonNull
  public final CompassGodView ivYin;

  @NonNull
  public final RelativeLayout titleBar;

  @NonNull
  public final TextView tvDesc;

  @NonNull
  public final TextView tvGodDirct;

  @NonNull
  public final TextView tvTitle;

  /**
   * Private, so instances are created only by bind once every view it looks up has been found.
   */
  private ActivityCompassBinding(@NonNull LinearLayout rootView,
      @NonNull ETIconButtonTextView btnBack, @NonNull RelativeLayout compass,
      @NonNull LinearLayout compassRoot, @NonNull CompassGodView ivCai, @NonNull CompassGodView ivFu,
      @NonNull ETIconButtonTextView ivShare, @NonNull CompassGodView ivXi,
      @NonNull CompassGodView ivYang, @NonNull CompassGodView ivYin,
      @NonNull RelativeLayout titleBar, @NonNull TextView tvDesc, @NonNull TextView tvGodDirct,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.btnBack = btnBack;
    this.compass = compass;
    this.compassRoot = compassRoot;
    this.ivCai = ivCai;
    this.ivFu = ivFu;
    this.ivShare = ivShare;
    this.ivXi = ivXi;
    this.ivYang = ivYang;
    this.ivYin = ivYin;
    this.titleBar = titleBar;
    this.tvDesc = tvDesc;
    this.tvGodDirct = tvGodDirct;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCompassBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and false, so the root is neither given container layout parameters nor
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCompassBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only to build layout parameters while attach is false, and adding the
    // root is a separate step below. attachToParent set to true with a null parent fails at
    // addView.
    View root = inflater.inflate(R.layout.activity_compass_n, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCompassBinding bind(@NonNull View rootView) {
    // Each lookup records its ID so a missing view can be reported by resource name.
    int id;
    // A failed lookup breaks out of this labeled block to the throw after it, with id still
    // holding the ID that was searched for.
    missingId: {
      // The field is named btnBack, but the lookup uses ib_back.
      id = R.id.ib_back;
      ETIconButtonTextView btnBack = rootView.findViewById(id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.compass;
      RelativeLayout compass = rootView.findViewById(id);
      if (compass == null) {
        break missingId;
      }

      // The cast sits after two lookups, so a root of any other type throws ClassCastException
      // once the back button and compass have been found.
      LinearLayout compassRoot = (LinearLayout) rootView;

      id = R.id.iv_cai;
      CompassGodView ivCai = rootView.findViewById(id);
      if (ivCai == null) {
        break missingId;
      }

      id = R.id.iv_fu;
      CompassGodView ivFu = rootView.findViewById(id);
      if (ivFu == null) {
        break missingId;
      }

      id = R.id.iv_share;
      ETIconButtonTextView ivShare = rootView.findViewById(id);
      if (ivShare == null) {
        break missingId;
      }

      id = R.id.iv_xi;
      CompassGodView ivXi = rootView.findViewById(id);
      if (ivXi == null) {
        break missingId;
      }

      id = R.id.iv_yang;
      CompassGodView ivYang = rootView.findViewById(id);
      if (ivYang == null) {
        break missingId;
      }

      id = R.id.iv_yin;
      CompassGodView ivYin = rootView.findViewById(id);
      if (ivYin == null) {
        break missingId;
      }

      id = R.id.title_bar;
      RelativeLayout titleBar = rootView.findViewById(id);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.tvDesc;
      TextView tvDesc = rootView.findViewById(id);
      if (tvDesc == null) {
        break missingId;
      }

      id = R.id.tv_god_dirct;
      TextView tvGodDirct = rootView.findViewById(id);
      if (tvGodDirct == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      // Reached only when all twelve lookups succeeded.
      return new ActivityCompassBinding((LinearLayout) rootView, btnBack, compass, compassRoot,
          ivCai, ivFu, ivShare, ivXi, ivYang, ivYin, titleBar, tvDesc, tvGodDirct, tvTitle);
    }
    // The stored ID becomes a full resource name; a missing share button, for example, gives a
    // message ending in id/iv_share.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
