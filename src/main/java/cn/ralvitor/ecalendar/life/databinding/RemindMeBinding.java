/*
 * Gives typed access to the remind_me layout: a LinearLayout root holding two Buttons, two
 * LinearLayouts and five TextViews. The inflate overloads build the tree and delegate to bind.
 * bind looks up each view by id in a fixed order and constructs the binding only when all of them
 * were found, so every public field is non-null. A missing view aborts with NullPointerException
 * naming the first absent id.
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

public final class RemindMeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Fetched by id btn_already_remind and kept apart from btnRemind; both are plain Buttons, so
   * swapping their constructor arguments would still compile.
   */
  @NonNull
  public final Button btnAlreadyRemind;

  @NonNull
  public final Button btnRemind;

  /**
   * llCycle and tvCycle are separate lookups; the code does not require tvCycle to sit inside
   * llCycle.
   */
  @NonNull
  public final LinearLayout llCycle;

  /**
   * The same holds for llLocation and tvLocation: each comes from its own id, not from the other
   * view.
   */
  @NonNull
  public final LinearLayout llLocation;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvCycle;

  @NonNull
  public final TextView tvDetails;

  @NonNull
  public final TextView tvLocation;

  @NonNull
  public final TextView tvTime;

  /**
   * The argument order in bind must match this parameter list. Five parameters are TextViews, so a
   * misordered argument compiles but puts the wrong label in a field.
   */
  private RemindMeBinding(@NonNull LinearLayout rootView, @NonNull Button btnAlreadyRemind,
      @NonNull Button btnRemind, @NonNull LinearLayout llCycle, @NonNull LinearLayout llLocation,
      @NonNull TextView tvContent, @NonNull TextView tvCycle, @NonNull TextView tvDetails,
      @NonNull TextView tvLocation, @NonNull TextView tvTime) {
    this.rootView = rootView;
    this.btnAlreadyRemind = btnAlreadyRemind;
    this.btnRemind = btnRemind;
    this.llCycle = llCycle;
    this.llLocation = llLocation;
    this.tvContent = tvContent;
    this.tvCycle = tvCycle;
    this.tvDetails = tvDetails;
    this.tvLocation = tvLocation;
    this.tvTime = tvTime;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RemindMeBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent and no attach, the root is returned detached, and the caller is
    // responsible for adding it to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RemindMeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflates with attach set to false; the parent only shapes the root's layout params, and any
    // attaching happens through addView below.
    View root = inflater.inflate(R.layout.remind_me, parent, false);
    if (attachToParent) {
      // Calling with attachToParent true and a null parent throws NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RemindMeBinding bind(@NonNull View rootView) {
    // id is overwritten before each lookup, so after an early exit it identifies the view that was
    // just found missing.
    int id;
    missingId: {
      // Lookups stop at the first null. If btn_remind and tv_time were both absent, only
      // btn_remind is reported, because the views checked later are never queried.
      id = R.id.btn_already_remind;
      Button btnAlreadyRemind = rootView.findViewById(id);
      if (btnAlreadyRemind == null) {
        break missingId;
      }

      id = R.id.btn_remind;
      Button btnRemind = rootView.findViewById(id);
      if (btnRemind == null) {
        break missingId;
      }

      id = R.id.ll_cycle;
      LinearLayout llCycle = rootView.findViewById(id);
      if (llCycle == null) {
        break missingId;
      }

      id = R.id.ll_location;
      LinearLayout llLocation = rootView.findViewById(id);
      if (llLocation == null) {
        break missingId;
      }

      id = R.id.tv_content;
      TextView tvContent = rootView.findViewById(id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.tv_cycle;
      TextView tvCycle = rootView.findViewById(id);
      if (tvCycle == null) {
        break missingId;
      }

      id = R.id.tv_details;
      TextView tvDetails = rootView.findViewById(id);
      if (tvDetails == null) {
        break missingId;
      }

      id = R.id.tv_location;
      TextView tvLocation = rootView.findViewById(id);
      if (tvLocation == null) {
        break missingId;
      }

      id = R.id.tv_time;
      TextView tvTime = rootView.findViewById(id);
      if (tvTime == null) {
        break missingId;
      }

      // Throws ClassCastException if the bound tree's root is not a LinearLayout, even when every
      // child was found.
      return new RemindMeBinding((LinearLayout) rootView, btnAlreadyRemind, btnRemind, llCycle,
          llLocation, tvContent, tvCycle, tvDetails, tvLocation, tvTime);
    }
    // Example: if only tv_time is missing, the last lookup fails, id equals R.id.tv_time, and the
    // message ends with its full name in package:id/tv_time form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
