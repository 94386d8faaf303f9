/*
 * Wraps the activity_customcalendarsetting view tree in an object that holds its LinearLayout root
 * and twenty child-view fields: nineteen are found by id and the twentieth, llRoot, is the root
 * itself. The inflate overloads build the tree and hand it to bind, which is the only path to the
 * private constructor. bind checks the ids in field order and throws on the first one it cannot
 * find, so a returned binding never holds a null field.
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

import cn.ralvitor.ecalendar.common.customviews.ETIconButtonTextView;
import cn.ralvitor.ecalendar.life.R;
import cn.ralvitor.ecalendar.manager.ETNetworkImageView;

public final class ActivityCustomcalendarsettingBinding implements ViewBinding {
  /**
   * This is the same object as llRoot and is exposed only through getRoot.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ETIconButtonTextView btnBack;

  /**
   * imageView0 to imageView3 must be ETNetworkImageView in the layout. bind assigns the generic
   * findViewById result to this type, so another view type with these ids throws
   * ClassCastException there.
   */
  @NonNull
  public final ETNetworkImageView imageView0;

  @NonNull
  public final ETNetworkImageView imageView1;

  @NonNull
  public final ETNetworkImageView imageView2;

  @NonNull
  public final ETNetworkImageView imageView3;

  /**
   * imageView43 to imageView46 are typed as plain ImageView, so any ImageView subclass carrying
   * these ids passes the cast in bind.
   */
  @NonNull
  public final ImageView imageView43;

  @NonNull
  public final ImageView imageView44;

  @NonNull
  public final ImageView imageView45;

  @NonNull
  public final ImageView imageView46;

  @NonNull
  public final LinearLayout layoutSelect0;

  @NonNull
  public final LinearLayout layoutSelect1;

  @NonNull
  public final LinearLayout layoutSelect2;

  @NonNull
  public final LinearLayout layoutSelect3;

  @NonNull
  public final RelativeLayout layoutTitle;

  /**
   * bind assigns the root view itself here instead of looking up an id.
   */
  @NonNull
  public final LinearLayout llRoot;

  @NonNull
  public final TextView tvCalendarShowType;

  @NonNull
  public final TextView tvNotification;

  @NonNull
  public final TextView tvPersonlizeNum;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvWidgetname;

  /**
   * The argument order must match the call at the end of bind. Several neighbouring parameters
   * share a type, so swapping two of them still compiles but binds the wrong views.
   */
  private ActivityCustomcalendarsettingBinding(@NonNull LinearLayout rootView,
      @NonNull ETIconButtonTextView btnBack, @NonNull ETNetworkImageView imageView0,
      @NonNull ETNetworkImageView imageView1, @NonNull ETNetworkImageView imageView2,
      @NonNull ETNetworkImageView imageView3, @NonNull ImageView imageView43,
      @NonNull ImageView imageView44, @NonNull ImageView imageView45,
      @NonNull ImageView imageView46, @NonNull LinearLayout layoutSelect0,
      @NonNull LinearLayout layoutSelect1, @NonNull LinearLayout layoutSelect2,
      @NonNull LinearLayout layoutSelect3, @NonNull RelativeLayout layoutTitle,
      @NonNull LinearLayout llRoot, @NonNull TextView tvCalendarShowType,
      @NonNull TextView tvNotification, @NonNull TextView tvPersonlizeNum,
      @NonNull TextView tvTitle, @NonNull TextView tvWidgetname) {
    this.rootView = rootView;
    this.btnBack = btnBack;
    this.imageView0 = imageView0;
    this.imageView1 = imageView1;
    this.imageView2 = imageView2;
    this.imageView3 = imageView3;
    this.imageView43 = imageView43;
    this.imageView44 = imageView44;
    this.imageView45 = imageView45;
    this.imageView46 = imageView46;
    this.layoutSelect0 = layoutSelect0;
    this.layoutSelect1 = layoutSelect1;
    this.layoutSelect2 = layoutSelect2;
    this.layoutSelect3 = layoutSelect3;
    this.layoutTitle = layoutTitle;
    this.llRoot = llRoot;
    this.tvCalendarShowType = tvCalendarShowType;
    this.tvNotification = tvNotification;
    this.tvPersonlizeNum = tvPersonlizeNum;
    this.tvTitle = tvTitle;
    this.tvWidgetname = tvWidgetname;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCustomcalendarsettingBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, no container layout params are applied and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCustomcalendarsettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The tree is inflated detached and, only when asked, added by hand afterward. attachToParent
    // true with a null parent throws at addView.
    View root = inflater.inflate(R.layout.activity_customcalendarsetting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCustomcalendarsettingBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // Lookups stop at the first null, so only one id is ever reported. Example: with both btn_back
    // and tv_title absent, the message names btn_back because it is checked first.
    missingId: {
      id = R.id.btn_back;
      ETIconButtonTextView btnBack = rootView.findViewById(id);
      if (btnBack == null) {
        break missingId;
      }

      // The ids imageView_0 to imageView_3 contain an underscore, but imageView43 to imageView46
      // do not. Field names drop the underscore, so edit by these id strings, not by field names.
      id = R.id.imageView_0;
      ETNetworkImageView imageView0 = rootView.findViewById(id);
      if (imageView0 == null) {
        break missingId;
      }

      id = R.id.imageView_1;
      ETNetworkImageView imageView1 = rootView.findViewById(id);
      if (imageView1 == null) {
        break missingId;
      }

      id = R.id.imageView_2;
      ETNetworkImageView imageView2 = rootView.findViewById(id);
      if (imageView2 == null) {
        break missingId;
      }

      id = R.id.imageView_3;
      ETNetworkImageView imageView3 = rootView.findViewById(id);
      if (imageView3 == null) {
        break missingId;
      }

      id = R.id.imageView43;
      ImageView imageView43 = rootView.findViewById(id);
      if (imageView43 == null) {
        break missingId;
      }

      id = R.id.imageView44;
      ImageView imageView44 = rootView.findViewById(id);
      if (imageView44 == null) {
        break missingId;
      }

      id = R.id.imageView45;
      ImageView imageView45 = rootView.findViewById(id);
      if (imageView45 == null) {
        break missingId;
      }

      id = R.id.imageView46;
      ImageView imageView46 = rootView.findViewById(id);
      if (imageView46 == null) {
        break missingId;
      }

      id = R.id.layoutSelect_0;
      LinearLayout layoutSelect0 = rootView.findViewById(id);
      if (layoutSelect0 == null) {
        break missingId;
      }

      id = R.id.layoutSelect_1;
      LinearLayout layoutSelect1 = rootView.findViewById(id);
      if (layoutSelect1 == null) {
        break missingId;
      }

      id = R.id.layoutSelect_2;
      LinearLayout layoutSelect2 = rootView.findViewById(id);
      if (layoutSelect2 == null) {
        break missingId;
      }

      id = R.id.layoutSelect_3;
      LinearLayout layoutSelect3 = rootView.findViewById(id);
      if (layoutSelect3 == null) {
        break missingId;
      }

      id = R.id.layout_title;
      RelativeLayout layoutTitle = rootView.findViewById(id);
      if (layoutTitle == null) {
        break missingId;
      }

      // This cast throws ClassCastException if the root is not a LinearLayout, before the
      // remaining five lookups run.
      LinearLayout llRoot = (LinearLayout) rootView;

      id = R.id.tv_calendarShowType;
      TextView tvCalendarShowType = rootView.findViewById(id);
      if (tvCalendarShowType == null) {
        break missingId;
      }

      id = R.id.tv_notification;
      TextView tvNotification = rootView.findViewById(id);
      if (tvNotification == null) {
        break missingId;
      }

      id = R.id.tv_personlizeNum;
      TextView tvPersonlizeNum = rootView.findViewById(id);
      if (tvPersonlizeNum == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tv_widgetname;
      TextView tvWidgetname = rootView.findViewById(id);
      if (tvWidgetname == null) {
        break missingId;
      }

      // This line is reached only after all nineteen lookups returned non-null views.
      return new ActivityCustomcalendarsettingBinding((LinearLayout) rootView, btnBack,
          imageView0, imageView1, imageView2, imageView3, imageView43, imageView44, imageView45,
          imageView46, layoutSelect0, layoutSelect1, layoutSelect2, layoutSelect3, layoutTitle,
          llRoot, tvCalendarShowType, tvNotification, tvPersonlizeNum, tvTitle, tvWidgetname);
    }
    // Example: if tv_widgetname is the first absent id, id still holds it here, and
    // getResourceName turns it into the package:type/entry name appended to the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
