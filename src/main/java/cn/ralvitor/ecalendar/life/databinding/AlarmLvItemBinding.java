/*
 * Binds one inflated alarm_lv_item tree, whose root is a LinearLayout, to final fields for each
 * named child. inflate creates the tree and passes it to bind. bind resolves the children in a
 * fixed order and returns a complete binding, or throws NullPointerException naming the first
 * child it could not find.
 */
package cn.ralvitor.ecalendar.life.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import cn.ralvitor.ecalendar.life.R;

public final class AlarmLvItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageButton ibtnAlarmItemRing;

  @NonNull
  public final LinearLayout llAlarmRing;

  @NonNull
  public final TextView tvAlarmItemTime;

  @NonNull
  public final TextView tvPollAlarm;

  @NonNull
  public final TextView tvTitleCycle;

  /**
   * Private, so only bind calls it, once every lookup has returned a non-null view.
   */
  private AlarmLvItemBinding(@NonNull LinearLayout rootView,
      @NonNull ImageButton ibtnAlarmItemRing, @NonNull LinearLayout llAlarmRing,
      @NonNull TextView tvAlarmItemTime, @NonNull TextView tvPollAlarm,
      @NonNull TextView tvTitleCycle) {
    this.rootView = rootView;
    this.ibtnAlarmItemRing = ibtnAlarmItemRing;
    this.llAlarmRing = llAlarmRing;
    this.tvAlarmItemTime = tvAlarmItemTime;
    this.tvPollAlarm = tvPollAlarm;
    this.tvTitleCycle = tvTitleCycle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AlarmLvItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AlarmLvItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflater from attaching the view. If it attached, the inflater would
    // return the parent, and bind would search the wrong tree. Any attach happens manually below.
    View root = inflater.inflate(R.layout.alarm_lv_item, parent, false);
    if (attachToParent) {
      // With attachToParent true, parent must not be null, or this throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AlarmLvItemBinding bind(@NonNull View rootView) {
    // Updated before each lookup, so after a break it holds the ID of the missing view.
    int id;
    missingId: {
      // Lookups run in this fixed order, which decides which ID gets reported when more than one
      // view is absent. For example, if both the ring button and tvTitleCycle are missing,
      // ibtn_alarm_item_ring is named.
      id = R.id.ibtn_alarm_item_ring;
      ImageButton ibtnAlarmItemRing = rootView.findViewById(id);
      if (ibtnAlarmItemRing == null) {
        break missingId;
      }

      id = R.id.llAlarmRing;
      LinearLayout llAlarmRing = rootView.findViewById(id);
      if (llAlarmRing == null) {
        break missingId;
      }

      id = R.id.tvAlarmItemTime;
      TextView tvAlarmItemTime = rootView.findViewById(id);
      if (tvAlarmItemTime == null) {
        break missingId;
      }

      id = R.id.tvPollAlarm;
      TextView tvPollAlarm = rootView.findViewById(id);
      if (tvPollAlarm == null) {
        break missingId;
      }

      id = R.id.tvTitleCycle;
      TextView tvTitleCycle = rootView.findViewById(id);
      if (tvTitleCycle == null) {
        break missingId;
      }

      // The LinearLayout cast is checked only here. A root of another type throws
      // ClassCastException after all lookups have passed.
      return new AlarmLvItemBinding((LinearLayout) rootView, ibtnAlarmItemRing, llAlarmRing,
          tvAlarmItemTime, tvPollAlarm, tvTitleCycle);
    }
    // getResourceName gives "package:id/entry" text, so the thrown message ends with the missing
    // entry's name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
