/*
 * Gives typed access to the views of the activity_records_detials layout so callers need no
 * lookups of their own. Both inflate overloads build the view tree and pass it to bind. bind finds
 * each required child by id and stops at the first one that is missing. When all are found, it
 * stores them in a new instance whose fields never change afterwards. The layout's top
 * RelativeLayout is returned by getRoot and is also exposed as rlRoot, so both refer to one
 * object.
 */
package cn.ralvitor.ecalendar.life.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import cn.ralvitor.ecalendar.common.customviews.ETIconButtonTextView;
import cn.ralvitor.ecalendar.life.R;
import cn.ralvitor.ecalendar.view.pulltozoomview.PullToZoomScrollViewEx;

public final class ActivityRecordsDetialsBinding implements ViewBinding {
  /**
   * Top of the bound tree and the value getRoot returns; bind passes this same object as rlRoot,
   * so the two fields hold one view.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Each public view field is final and set once by the constructor; bind fills it only after its
   * lookup returned non-null, so no field is null on a built instance.
   */
  @NonNull
  public final ETIconButtonTextView btnBack;

  @NonNull
  public final ETIconButtonTextView btnEdit;

  @NonNull
  public final ETIconButtonTextView btnMore;

  @NonNull
  public final LinearLayout llRecordOld;

  @NonNull
  public final LinearLayout llRecordsOlddata;

  @NonNull
  public final RelativeLayout rlNavbar;

  @NonNull
  public final RelativeLayout rlRecordArea;

  @NonNull
  public final RelativeLayout rlRoot;

  @NonNull
  public final RelativeLayout rlRoot2;

  @NonNull
  public final TextView textCalendar;

  @NonNull
  public final ScrollView titleDetailContainer;

  @NonNull
  public final TextView titleDetailView;

  @NonNull
  public final PullToZoomScrollViewEx zoomslDetials;

  /**
   * Private, so instances come only from bind, which has already checked every argument.
   */
  private ActivityRecordsDetialsBinding(@NonNull RelativeLayout rootView,
      @NonNull ETIconButtonTextView btnBack, @NonNull ETIconButtonTextView btnEdit,
      @NonNull ETIconButtonTextView btnMore, @NonNull LinearLayout llRecordOld,
      @NonNull LinearLayout llRecordsOlddata, @NonNull RelativeLayout rlNavbar,
      @NonNull RelativeLayout rlRecordArea, @NonNull RelativeLayout rlRoot,
      @NonNull RelativeLayout rlRoot2, @NonNull TextView textCalendar,
      @NonNull ScrollView titleDetailContainer, @NonNull TextView titleDetailView,
      @NonNull PullToZoomScrollViewEx zoomslDetials) {
    this.rootView = rootView;
    this.btnBack = btnBack;
    this.btnEdit = btnEdit;
    this.btnMore = btnMore;
    this.llRecordOld = llRecordOld;
    this.llRecordsOlddata = llRecordsOlddata;
    this.rlNavbar = rlNavbar;
    this.rlRecordArea = rlRecordArea;
    this.rlRoot = rlRoot;
    this.rlRoot2 = rlRoot2;
    this.textCalendar = textCalendar;
    this.titleDetailContainer = titleDetailContainer;
    this.titleDetailView = titleDetailView;
    this.zoomslDetials = zoomslDetials;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityRecordsDetialsBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root is neither attached nor given layout params by any
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityRecordsDetialsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is always false here because inflate returns the parent rather than the layout's
    // own root when attaching; the parent, if any, still supplies layout params, and bind then
    // receives the layout root it expects.
    View root = inflater.inflate(R.layout.activity_records_detials, parent, false);
    // Passing true requires a non-null parent, or this addView call throws a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityRecordsDetialsBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which is then reported.
    int id;
    // The twelve lookups run in fixed order, and each sets id before its findViewById. A break
    // therefore leaves id naming the first missing view: if btn_edit is absent, the block exits
    // there and the message cites btn_edit even if later views are missing too.
    missingId: {
      id = R.id.btn_back;
      ETIconButtonTextView btnBack = rootView.findViewById(id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.btn_edit;
      ETIconButtonTextView btnEdit = rootView.findViewById(id);
      if (btnEdit == null) {
        break missingId;
      }

      id = R.id.btn_more;
      ETIconButtonTextView btnMore = rootView.findViewById(id);
      if (btnMore == null) {
        break missingId;
      }

      id = R.id.ll_record_old;
      LinearLayout llRecordOld = rootView.findViewById(id);
      if (llRecordOld == null) {
        break missingId;
      }

      id = R.id.ll_records_olddata;
      LinearLayout llRecordsOlddata = rootView.findViewById(id);
      if (llRecordsOlddata == null) {
        break missingId;
      }

      id = R.id.rl_navbar;
      RelativeLayout rlNavbar = rootView.findViewById(id);
      if (rlNavbar == null) {
        break missingId;
      }

      id = R.id.rl_record_area;
      RelativeLayout rlRecordArea = rootView.findViewById(id);
      if (rlRecordArea == null) {
        break missingId;
      }

      // The root itself serves as rlRoot with no lookup; a root that is not a RelativeLayout
      // throws ClassCastException here, before the lookups that follow.
      RelativeLayout rlRoot = (RelativeLayout) rootView;

      id = R.id.rl_root2;
      RelativeLayout rlRoot2 = rootView.findViewById(id);
      if (rlRoot2 == null) {
        break missingId;
      }

      id = R.id.text_calendar;
      TextView textCalendar = rootView.findViewById(id);
      if (textCalendar == null) {
        break missingId;
      }

      id = R.id.title_detail_container;
      ScrollView titleDetailContainer = rootView.findViewById(id);
      if (titleDetailContainer == null) {
        break missingId;
      }

      id = R.id.title_detail_view;
      TextView titleDetailView = rootView.findViewById(id);
      if (titleDetailView == null) {
        break missingId;
      }

      id = R.id.zoomsl_detials;
      PullToZoomScrollViewEx zoomslDetials = rootView.findViewById(id);
      if (zoomslDetials == null) {
        break missingId;
      }

      return new ActivityRecordsDetialsBinding((RelativeLayout) rootView, btnBack, btnEdit, btnMore,
          llRecordOld, llRecordsOlddata, rlNavbar, rlRecordArea, rlRoot, rlRoot2, textCalendar,
          titleDetailContainer, titleDetailView, zoomslDetials);
    }
    // Reached only through a break; getResourceName turns the numeric id into its full resource
    // name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // No partial binding is ever returned: a missing view always ends in this exception.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
