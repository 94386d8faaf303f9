/*
 * Binds the views of the gamecenter_jingxuan_item layout to typed fields, so callers reach them
 * without doing their own lookups. The inflate overloads build the view tree from that layout and
 * pass it to bind. bind looks up twelve child views by id in a fixed order and constructs the
 * binding only once every one is found. A missing view ends the search at that point and raises an
 * exception naming its id, so a binding that exists never holds a null view.
 */
package cn.ralvitor.ecalendar.life.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import cn.ralvitor.ecalendar.life.R;
import cn.ralvitor.ecalendar.manager.ETNetworkImageView;
import cn.ralvitor.ecalendar.tools.life.ETADLayout;

public final class GamecenterJingxuanItemBinding implements ViewBinding {
  /**
   * The top-level LinearLayout that every child was found under; it is kept private and exposed
   * through getRoot.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * The fields ending in 1 and 2 form two parallel sets of the same view kinds: each set has an
   * ETNetworkImageView, a Button, three TextViews and an ETADLayout.
   */
  @NonNull
  public final ETNetworkImageView appicon1;

  @NonNull
  public final ETNetworkImageView appicon2;

  @NonNull
  public final Button appinstall1;

  @NonNull
  public final Button appinstall2;

  @NonNull
  public final TextView apppeople1;

  @NonNull
  public final TextView apppeople2;

  @NonNull
  public final TextView appsize1;

  @NonNull
  public final TextView appsize2;

  @NonNull
  public final TextView apptitle1;

  @NonNull
  public final TextView apptitle2;

  @NonNull
  public final ETADLayout relativeLayout1;

  @NonNull
  public final ETADLayout relativeLayout2;

  /**
   * Private, so instances come only from bind, which passes views it has already checked for null.
   */
  private GamecenterJingxuanItemBinding(@NonNull LinearLayout rootView,
      @NonNull ETNetworkImageView appicon1, @NonNull ETNetworkImageView appicon2,
      @NonNull Button appinstall1, @NonNull Button appinstall2, @NonNull TextView apppeople1,
      @NonNull TextView apppeople2, @NonNull TextView appsize1, @NonNull TextView appsize2,
      @NonNull TextView apptitle1, @NonNull TextView apptitle2, @NonNull ETADLayout relativeLayout1,
      @NonNull ETADLayout relativeLayout2) {
    this.rootView = rootView;
    this.appicon1 = appicon1;
    this.appicon2 = appicon2;
    this.appinstall1 = appinstall1;
    this.appinstall2 = appinstall2;
    this.apppeople1 = apppeople1;
    this.apppeople2 = apppeople2;
    this.appsize1 = appsize1;
    this.appsize2 = appsize2;
    this.apptitle1 = apptitle1;
    this.apptitle2 = apptitle2;
    this.relativeLayout1 = relativeLayout1;
    this.relativeLayout2 = relativeLayout2;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GamecenterJingxuanItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent and no attachment, so the root is returned detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GamecenterJingxuanItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, only supplies layout parameters at this step. Attaching is left to
    // the explicit addView below, which requires a non-null parent whenever attachToParent is
    // true.
    View root = inflater.inflate(R.layout.gamecenter_jingxuan_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GamecenterJingxuanItemBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // A failed lookup breaks out of this labeled block while id still holds the id that failed.
    // Example: if appicon1 and appicon2 are found but appinstall1 is null, the break leaves id at
    // R.id.appinstall1, the message names that resource, and the later lookups never run.
    missingId: {
      id = R.id.appicon1;
      // The generic findViewById casts to the declared type, so a view of another class under this
      // id throws ClassCastException rather than breaking.
      ETNetworkImageView appicon1 = rootView.findViewById(id);
      if (appicon1 == null) {
        break missingId;
      }

      id = R.id.appicon2;
      ETNetworkImageView appicon2 = rootView.findViewById(id);
      if (appicon2 == null) {
        break missingId;
      }

      id = R.id.appinstall1;
      Button appinstall1 = rootView.findViewById(id);
      if (appinstall1 == null) {
        break missingId;
      }

      id = R.id.appinstall2;
      Button appinstall2 = rootView.findViewById(id);
      if (appinstall2 == null) {
        break missingId;
      }

      id = R.id.apppeople1;
      TextView apppeople1 = rootView.findViewById(id);
      if (apppeople1 == null) {
        break missingId;
      }

      id = R.id.apppeople2;
      TextView apppeople2 = rootView.findViewById(id);
      if (apppeople2 == null) {
        break missingId;
      }

      id = R.id.appsize1;
      TextView appsize1 = rootView.findViewById(id);
      if (appsize1 == null) {
        break missingId;
      }

      id = R.id.appsize2;
      TextView appsize2 = rootView.findViewById(id);
      if (appsize2 == null) {
        break missingId;
      }

      id = R.id.apptitle1;
      TextView apptitle1 = rootView.findViewById(id);
      if (apptitle1 == null) {
        break missingId;
      }

      id = R.id.apptitle2;
      TextView apptitle2 = rootView.findViewById(id);
      if (apptitle2 == null) {
        break missingId;
      }

      id = R.id.relativeLayout1;
      ETADLayout relativeLayout1 = rootView.findViewById(id);
      if (relativeLayout1 == null) {
        break missingId;
      }

      id = R.id.relativeLayout2;
      ETADLayout relativeLayout2 = rootView.findViewById(id);
      if (relativeLayout2 == null) {
        break missingId;
      }

      // rootView is cast to LinearLayout only here, after all twelve lookups have succeeded.
      return new GamecenterJingxuanItemBinding((LinearLayout) rootView, appicon1, appicon2,
          appinstall1, appinstall2, apppeople1, apppeople2, appsize1, appsize2, apptitle1, apptitle2,
          relativeLayout1, relativeLayout2);
    }
    // getResourceName turns the numeric id into its package:type/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
