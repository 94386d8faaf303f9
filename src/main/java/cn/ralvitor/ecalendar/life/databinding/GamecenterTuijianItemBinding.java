/*
 * Binds the gamecenter_tuijian_item layout, which has a LinearLayout root, to seven typed child
 * views. The inflate overloads create the tree from that layout and hand it to bind. bind looks up
 * each child by id in field order and builds the binding only after all of them are found. The
 * first absent child ends the search and raises an exception carrying that child's resource name.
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

import cn.ralvitor.ecalendar.life.R;
import cn.ralvitor.ecalendar.manager.ETNetworkImageView;

public final class GamecenterTuijianItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView appdesc;

  @NonNull
  public final ETNetworkImageView appicon1;

  /**
   * Unlike the field of the same name in the gamecenter_jingxuan_item binding, appinstall1 here is
   * a plain TextView, not a Button.
   */
  @NonNull
  public final TextView appinstall1;

  @NonNull
  public final TextView appsize1;

  @NonNull
  public final TextView apptitle1;

  @NonNull
  public final RelativeLayout relativeLayout1;

  /**
   * The only view with the suffix 2 in this binding; there is no second icon, title or size view.
   */
  @NonNull
  public final RelativeLayout relativeLayout2;

  private GamecenterTuijianItemBinding(@NonNull LinearLayout rootView, @NonNull TextView appdesc,
      @NonNull ETNetworkImageView appicon1, @NonNull TextView appinstall1,
      @NonNull TextView appsize1, @NonNull TextView apptitle1,
      @NonNull RelativeLayout relativeLayout1, @NonNull RelativeLayout relativeLayout2) {
    this.rootView = rootView;
    this.appdesc = appdesc;
    this.appicon1 = appicon1;
    this.appinstall1 = appinstall1;
    this.appsize1 = appsize1;
    this.apptitle1 = apptitle1;
    this.relativeLayout1 = relativeLayout1;
    this.relativeLayout2 = relativeLayout2;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GamecenterTuijianItemBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attachment, so the root comes back detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GamecenterTuijianItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attachToParent false so that the explicit addView below controls attachment;
    // that addView needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.gamecenter_tuijian_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GamecenterTuijianItemBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // Example: if appdesc is present but appicon1 is missing, the break leaves id at
    // R.id.appicon1. The exception then names appicon1, and none of the later lookups run.
    missingId: {
      id = R.id.appdesc;
      TextView appdesc = rootView.findViewById(id);
      if (appdesc == null) {
        break missingId;
      }

      id = R.id.appicon1;
      ETNetworkImageView appicon1 = rootView.findViewById(id);
      if (appicon1 == null) {
        break missingId;
      }

      id = R.id.appinstall1;
      TextView appinstall1 = rootView.findViewById(id);
      if (appinstall1 == null) {
        break missingId;
      }

      id = R.id.appsize1;
      TextView appsize1 = rootView.findViewById(id);
      if (appsize1 == null) {
        break missingId;
      }

      id = R.id.apptitle1;
      TextView apptitle1 = rootView.findViewById(id);
      if (apptitle1 == null) {
        break missingId;
      }

      id = R.id.relativeLayout1;
      RelativeLayout relativeLayout1 = rootView.findViewById(id);
      if (relativeLayout1 == null) {
        break missingId;
      }

      id = R.id.relativeLayout2;
      RelativeLayout relativeLayout2 = rootView.findViewById(id);
      if (relativeLayout2 == null) {
        break missingId;
      }

      // rootView is cast to LinearLayout only here, after all seven lookups have succeeded.
      return new GamecenterTuijianItemBinding((LinearLayout) rootView, appdesc, appicon1,
          appinstall1, appsize1, apptitle1, relativeLayout1, relativeLayout2);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
