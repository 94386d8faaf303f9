/*
 * Keeps typed references to every view of the remind_setting_activity layout, so calling code can
 * reach its check boxes, rows and labels without repeated lookups. Both inflate overloads end in
 * bind, which finds each view by id and passes them all to the private constructor, the only way
 * an instance is made. Because bind throws before constructing if any view is absent, every public
 * field is non-null for the life of the binding, and the fields never change afterwards. The
 * layout's root must be a LinearLayout, since it is cast and stored as both the root and llRoot.
 */
package cn.ralvitor.ecalendar.life.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import cn.ralvitor.ecalendar.common.customviews.ETIconButtonTextView;
import cn.ralvitor.ecalendar.life.R;

/**
 * Implements ViewBinding so generic code can fetch the root through getRoot; each instance is tied
 * to exactly one inflated view tree.
 */
public final class RemindSettingActivityBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootLayout;

  @NonNull
  public final ETIconButtonTextView btnBack;

  @NonNull
  public final CheckBox cbCustomPush;

  @NonNull
  public final CheckBox cbEverydayPush;

  @NonNull
  public final CheckBox cbJieqi;

  @NonNull
  public final CheckBox cbLife;

  @NonNull
  public final CheckBox cbPushNotice;

  @NonNull
  public final CheckBox cbSystemFestival;

  @NonNull
  public final CheckBox cbWeatherNotice;

  @NonNull
  public final RelativeLayout linearLayout1;

  @NonNull
  public final LinearLayout linearLayoutJieqi;

  @NonNull
  public final LinearLayout linearLayoutMeFestivalTime;

  @NonNull
  public final LinearLayout linearLayoutMeRing;

  @NonNull
  public final LinearLayout linearLayoutSystemFestival;

  @NonNull
  public final LinearLayout llChargingProtectionSetting;

  @NonNull
  public final LinearLayout llCustomPushSetting;

  @NonNull
  public final LinearLayout llEverydayPush;

  @NonNull
  public final LinearLayout llEverydayPushTime;

  @NonNull
  public final LinearLayout llLife;

  @NonNull
  public final LinearLayout llPushNotice;

  @NonNull
  public final LinearLayout llRemindWay;

  @NonNull
  public final LinearLayout llRoot;

  @NonNull
  public final LinearLayout llWeatherNotice;

  @NonNull
  public final LinearLayout otherContainer;

  @NonNull
  public final LinearLayout ringtoneContainer;

  @NonNull
  public final TextView textView4;

  @NonNull
  public final TextView textView9;

  @NonNull
  public final TextView textViewDate;

  @NonNull
  public final TextView textViewJieqi;

  @NonNull
  public final TextView tvEverydayPushTime;

  @NonNull
  public final TextView tvMeFestivalTime;

  @NonNull
  public final TextView tvMeRing;

  @NonNull
  public final TextView tvRemindWay;

  @NonNull
  public final TextView tvTitle;

  /**
   * Private so that bind is the only caller, which is what makes the non-null field declarations
   * hold; it stores its arguments without checking them, in the order bind finds them.
   */
  private RemindSettingActivityBinding(@NonNull LinearLayout rootLayout,
      @NonNull ETIconButtonTextView btnBack, @NonNull CheckBox cbCustomPush,
      @NonNull CheckBox cbEverydayPush, @NonNull CheckBox cbJieqi, @NonNull CheckBox cbLife,
      @NonNull CheckBox cbPushNotice, @NonNull CheckBox cbSystemFestival,
      @NonNull CheckBox cbWeatherNotice, @NonNull RelativeLayout linearLayout1,
      @NonNull LinearLayout linearLayoutJieqi, @NonNull LinearLayout linearLayoutMeFestivalTime,
      @NonNull LinearLayout linearLayoutMeRing, @NonNull LinearLayout linearLayoutSystemFestival,
      @NonNull LinearLayout llChargingProtectionSetting,
      @NonNull LinearLayout llCustomPushSetting, @NonNull LinearLayout llEverydayPush,
      @NonNull LinearLayout llEverydayPushTime, @NonNull LinearLayout llLife,
      @NonNull LinearLayout llPushNotice, @NonNull LinearLayout llRemindWay,
      @NonNull LinearLayout llRoot, @NonNull LinearLayout llWeatherNotice,
      @NonNull LinearLayout otherContainer, @NonNull LinearLayout ringtoneContainer,
      @NonNull TextView textView4, @NonNull TextView textView9, @NonNull TextView textViewDate,
      @NonNull TextView textViewJieqi, @NonNull TextView tvEverydayPushTime,
      @NonNull TextView tvMeFestivalTime, @NonNull TextView tvMeRing, @NonNull TextView tvRemindWay,
      @NonNull TextView tvTitle) {
    this.rootLayout = rootLayout;
    this.btnBack = btnBack;
    this.cbCustomPush = cbCustomPush;
    this.cbEverydayPush = cbEverydayPush;
    this.cbJieqi = cbJieqi;
    this.cbLife = cbLife;
    this.cbPushNotice = cbPushNotice;
    this.cbSystemFestival = cbSystemFestival;
    this.cbWeatherNotice = cbWeatherNotice;
    this.linearLayout1 = linearLayout1;
    this.linearLayoutJieqi = linearLayoutJieqi;
    this.linearLayoutMeFestivalTime = linearLayoutMeFestivalTime;
    this.linearLayoutMeRing = linearLayoutMeRing;
    this.linearLayoutSystemFestival = linearLayoutSystemFestival;
    this.llChargingProtectionSetting = llChargingProtectionSetting;
    this.llCustomPushSetting = llCustomPushSetting;
    this.llEverydayPush = llEverydayPush;
    this.llEverydayPushTime = llEverydayPushTime;
    this.llLife = llLife;
    this.llPushNotice = llPushNotice;
    this.llRemindWay = llRemindWay;
    this.llRoot = llRoot;
    this.llWeatherNotice = llWeatherNotice;
    this.otherContainer = otherContainer;
    this.ringtoneContainer = ringtoneContainer;
    this.textView4 = textView4;
    this.textView9 = textView9;
    this.textViewDate = textViewDate;
    this.textViewJieqi = textViewJieqi;
    this.tvEverydayPushTime = tvEverydayPushTime;
    this.tvMeFestivalTime = tvMeFestivalTime;
    this.tvMeRing = tvMeRing;
    this.tvRemindWay = tvRemindWay;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static RemindSettingActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RemindSettingActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false is passed even when attaching, because LayoutInflater returns the parent rather than
    // the inflated root when told to attach, and bind must start from the root.
    View root = inflater.inflate(R.layout.remind_setting_activity, parent, false);
    // attachToParent true with a null parent throws NullPointerException at addView, so callers
    // that attach must supply a parent.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after addView, so if a view is missing the exception comes after the root has
    // already been added to parent.
    return bind(root);
  }

  @NonNull
  public static RemindSettingActivityBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; the first one missing is reported by its id.
    int id;
    // A break leaves this labelled block and skips the return below, with id still holding the
    // lookup that failed; the code after the block reads it for the message.
    missingId: {
      id = R.id.btnBack;
      // findViewById searches rootView and its descendants, so any view in the tree with this id
      // satisfies the check, the first one found if the id repeats.
      ETIconButtonTextView btnBack = (ETIconButtonTextView) rootView.findViewById(id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.cbCustomPush;
      CheckBox cbCustomPush = (CheckBox) rootView.findViewById(id);
      if (cbCustomPush == null) {
        break missingId;
      }

      id = R.id.cbEverydayPush;
      CheckBox cbEverydayPush = (CheckBox) rootView.findViewById(id);
      if (cbEverydayPush == null) {
        break missingId;
      }

      id = R.id.cbJieqi;
      CheckBox cbJieqi = (CheckBox) rootView.findViewById(id);
      if (cbJieqi == null) {
        break missingId;
      }

      id = R.id.cbLife;
      CheckBox cbLife = (CheckBox) rootView.findViewById(id);
      if (cbLife == null) {
        break missingId;
      }

      id = R.id.cbPushNotice;
      CheckBox cbPushNotice = (CheckBox) rootView.findViewById(id);
      if (cbPushNotice == null) {
        break missingId;
      }

      id = R.id.cbSystemFestival;
      CheckBox cbSystemFestival = (CheckBox) rootView.findViewById(id);
      if (cbSystemFestival == null) {
        break missingId;
      }

      id = R.id.cbWeatherNotice;
      CheckBox cbWeatherNotice = (CheckBox) rootView.findViewById(id);
      if (cbWeatherNotice == null) {
        break missingId;
      }

      id = R.id.linearLayout1;
      RelativeLayout linearLayout1 = (RelativeLayout) rootView.findViewById(id);
      if (linearLayout1 == null) {
        break missingId;
      }

      id = R.id.linearLayoutJieqi;
      LinearLayout linearLayoutJieqi = (LinearLayout) rootView.findViewById(id);
      if (linearLayoutJieqi == null) {
        break missingId;
      }

      id = R.id.linearLayoutMeFestivalTime;
      LinearLayout linearLayoutMeFestivalTime = (LinearLayout) rootView.findViewById(id);
      if (linearLayoutMeFestivalTime == null) {
        break missingId;
      }

      id = R.id.linearLayoutMeRing;
      LinearLayout linearLayoutMeRing = (LinearLayout) rootView.findViewById(id);
      if (linearLayoutMeRing == null) {
        break missingId;
      }

      id = R.id.linearLayoutSystemFestival;
      LinearLayout linearLayoutSystemFestival = (LinearLayout) rootView.findViewById(id);
      if (linearLayoutSystemFestival == null) {
        break missingId;
      }

      id = R.id.llChargingProtectionSetting;
      LinearLayout llChargingProtectionSetting = (LinearLayout) rootView.findViewById(id);
      if (llChargingProtectionSetting == null) {
        break missingId;
      }

      id = R.id.llCustomPushSetting;
      LinearLayout llCustomPushSetting = (LinearLayout) rootView.findViewById(id);
      if (llCustomPushSetting == null) {
        break missingId;
      }

      id = R.id.llEverydayPush;
      LinearLayout llEverydayPush = (LinearLayout) rootView.findViewById(id);
      if (llEverydayPush == null) {
        break missingId;
      }

      id = R.id.llEverydayPushTime;
      LinearLayout llEverydayPushTime = (LinearLayout) rootView.findViewById(id);
      if (llEverydayPushTime == null) {
        break missingId;
      }

      id = R.id.llLife;
      LinearLayout llLife = (LinearLayout) rootView.findViewById(id);
      if (llLife == null) {
        break missingId;
      }

      id = R.id.llPushNotice;
      LinearLayout llPushNotice = (LinearLayout) rootView.findViewById(id);
      if (llPushNotice == null) {
        break missingId;
      }

      id = R.id.llRemindWay;
      LinearLayout llRemindWay = (LinearLayout) rootView.findViewById(id);
      if (llRemindWay == null) {
        break missingId;
      }

      // Taken directly rather than looked up, so it needs no null check; a root that is not a
      // LinearLayout throws ClassCastException here, after the lookups above have passed.
      LinearLayout llRoot = (LinearLayout) rootView;

      id = R.id.llWeatherNotice;
      LinearLayout llWeatherNotice = (LinearLayout) rootView.findViewById(id);
      if (llWeatherNotice == null) {
        break missingId;
      }

      id = R.id.otherContainer;
      LinearLayout otherContainer = (LinearLayout) rootView.findViewById(id);
      if (otherContainer == null) {
        break missingId;
      }

      id = R.id.ringtoneContainer;
      LinearLayout ringtoneContainer = (LinearLayout) rootView.findViewById(id);
      if (ringtoneContainer == null) {
        break missingId;
      }

      id = R.id.textView4;
      TextView textView4 = (TextView) rootView.findViewById(id);
      if (textView4 == null) {
        break missingId;
      }

      id = R.id.textView9;
      TextView textView9 = (TextView) rootView.findViewById(id);
      if (textView9 == null) {
        break missingId;
      }

      id = R.id.textViewDate;
      TextView textViewDate = (TextView) rootView.findViewById(id);
      if (textViewDate == null) {
        break missingId;
      }

      id = R.id.textViewJieqi;
      TextView textViewJieqi = (TextView) rootView.findViewById(id);
      if (textViewJieqi == null) {
        break missingId;
      }

      id = R.id.tvEverydayPushTime;
      TextView tvEverydayPushTime = (TextView) rootView.findViewById(id);
      if (tvEverydayPushTime == null) {
        break missingId;
      }

      id = R.id.tvMeFestivalTime;
      TextView tvMeFestivalTime = (TextView) rootView.findViewById(id);
      if (tvMeFestivalTime == null) {
        break missingId;
      }

      id = R.id.tvMeRing;
      TextView tvMeRing = (TextView) rootView.findViewById(id);
      if (tvMeRing == null) {
        break missingId;
      }

      id = R.id.tvRemindWay;
      TextView tvRemindWay = (TextView) rootView.findViewById(id);
      if (tvRemindWay == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = (TextView) rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      // Reached only when every lookup succeeded; rootView is cast again for rootLayout, so
      // rootLayout and llRoot end up as the same object.
      return new RemindSettingActivityBinding((LinearLayout) rootView, btnBack, cbCustomPush,
          cbEverydayPush, cbJieqi, cbLife, cbPushNotice, cbSystemFestival, cbWeatherNotice,
          linearLayout1, linearLayoutJieqi, linearLayoutMeFestivalTime, linearLayoutMeRing,
          linearLayoutSystemFestival, llChargingProtectionSetting, llCustomPushSetting,
          llEverydayPush, llEverydayPushTime, llLife, llPushNotice, llRemindWay, llRoot,
          llWeatherNotice, otherContainer, ringtoneContainer, textView4, textView9, textViewDate,
          textViewJieqi, tvEverydayPushTime, tvMeFestivalTime, tvMeRing, tvRemindWay, tvTitle);
    }
    // Only reached through a break, so id is one of the ids assigned above; getResourceName turns
    // it into the package:type/name form, giving a readable message instead of a number.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing rather than returning null means a caller never holds a binding with a missing
    // view.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
