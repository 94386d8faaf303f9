/*
 * Wraps the notification_new layout, whose root must be a LinearLayout, in an object that holds
 * typed references to its per-day views, so callers can fill in the notification without repeated
 * id lookups. Callers either call inflate, which builds the view tree and hands it to bind, or
 * call bind directly on a tree they already have. bind looks up every required id in a fixed
 * order. On the first id that is absent it throws with that id's resource name instead of
 * returning a partial binding. Once constructed, every field is final and non-null, and the
 * instance holds no other state.
 */
package cn.ralvitor.ecalendar.life.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import cn.ralvitor.ecalendar.life.R;

public final class NotificationNewBinding implements ViewBinding {
  /**
   * The layout root returned by getRoot; bind fills it by casting the view it was given to
   * LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Fields come in groups keyed by the prefixes fri, mon, stu, sun, thu, tue and wed; each group
   * has DateTv, LunarDateTv and Tv TextViews plus Iv and Iv1 ImageViews.
   */
  @NonNull
  public final TextView friDateTv;

  @NonNull
  public final ImageView friIv;

  @NonNull
  public final ImageView friIv1;

  @NonNull
  public final TextView friLunarDateTv;

  @NonNull
  public final LinearLayout friLy;

  @NonNull
  public final TextView friTv;

  /**
   * The mon group, like the tue group, has no Ly container, so only the fri, stu, sun, thu and wed
   * groups expose a LinearLayout besides the root.
   */
  @NonNull
  public final TextView monDateTv;

  @NonNull
  public final ImageView monIv;

  @NonNull
  public final ImageView monIv1;

  @NonNull
  public final TextView monLunarDateTv;

  @NonNull
  public final TextView monTv;

  @NonNull
  public final TextView stuDateTv;

  @NonNull
  public final ImageView stuIv;

  @NonNull
  public final ImageView stuIv1;

  @NonNull
  public final TextView stuLunarDateTv;

  @NonNull
  public final LinearLayout stuLy;

  @NonNull
  public final TextView stuTv;

  @NonNull
  public final TextView sunDateTv;

  @NonNull
  public final ImageView sunIv;

  @NonNull
  public final ImageView sunIv1;

  @NonNull
  public final TextView sunLunarDateTv;

  @NonNull
  public final LinearLayout sunLy;

  @NonNull
  public final TextView sunTv;

  @NonNull
  public final TextView thuDateTv;

  @NonNull
  public final ImageView thuIv;

  @NonNull
  public final ImageView thuIv1;

  @NonNull
  public final TextView thuLunarDateTv;

  @NonNull
  public final LinearLayout thuLy;

  @NonNull
  public final TextView thuTv;

  @NonNull
  public final TextView tueDateTv;

  @NonNull
  public final ImageView tueIv;

  @NonNull
  public final ImageView tueIv1;

  @NonNull
  public final TextView tueLunarDateTv;

  @NonNull
  public final TextView tueTv;

  @NonNull
  public final TextView wedDateTv;

  @NonNull
  public final ImageView wedIv;

  @NonNull
  public final ImageView wedIv1;

  @NonNull
  public final TextView wedLunarDateTv;

  @NonNull
  public final LinearLayout wedLy;

  @NonNull
  public final TextView wedTv;

  /**
   * Private, so instances come only from bind, which passes 41 views (the root plus 40 fields)
   * after all lookups succeeded; the parameter order is alphabetical by field name and must match
   * the argument list in bind.
   */
  private NotificationNewBinding(@NonNull LinearLayout rootView, @NonNull TextView friDateTv,
      @NonNull ImageView friIv, @NonNull ImageView friIv1, @NonNull TextView friLunarDateTv,
      @NonNull LinearLayout friLy, @NonNull TextView friTv, @NonNull TextView monDateTv,
      @NonNull ImageView monIv, @NonNull ImageView monIv1, @NonNull TextView monLunarDateTv,
      @NonNull TextView monTv, @NonNull TextView stuDateTv, @NonNull ImageView stuIv,
      @NonNull ImageView stuIv1, @NonNull TextView stuLunarDateTv, @NonNull LinearLayout stuLy,
      @NonNull TextView stuTv, @NonNull TextView sunDateTv, @NonNull ImageView sunIv,
      @NonNull ImageView sunIv1, @NonNull TextView sunLunarDateTv, @NonNull LinearLayout sunLy,
      @NonNull TextView sunTv, @NonNull TextView thuDateTv, @NonNull ImageView thuIv,
      @NonNull ImageView thuIv1, @NonNull TextView thuLunarDateTv, @NonNull LinearLayout thuLy,
      @NonNull TextView thuTv, @NonNull TextView tueDateTv, @NonNull ImageView tueIv,
      @NonNull ImageView tueIv1, @NonNull TextView tueLunarDateTv, @NonNull TextView tueTv,
      @NonNull TextView wedDateTv, @NonNull ImageView wedIv, @NonNull ImageView wedIv1,
      @NonNull TextView wedLunarDateTv, @NonNull LinearLayout wedLy, @NonNull TextView wedTv) {
    this.rootView = rootView;
    this.friDateTv = friDateTv;
    this.friIv = friIv;
    this.friIv1 = friIv1;
    this.friLunarDateTv = friLunarDateTv;
    this.friLy = friLy;
    this.friTv = friTv;
    this.monDateTv = monDateTv;
    this.monIv = monIv;
    this.monIv1 = monIv1;
    this.monLunarDateTv = monLunarDateTv;
    this.monTv = monTv;
    this.stuDateTv = stuDateTv;
    this.stuIv = stuIv;
    this.stuIv1 = stuIv1;
    this.stuLunarDateTv = stuLunarDateTv;
    this.stuLy = stuLy;
    this.stuTv = stuTv;
    this.sunDateTv = sunDateTv;
    this.sunIv = sunIv;
    this.sunIv1 = sunIv1;
    this.sunLunarDateTv = sunLunarDateTv;
    this.sunLy = sunLy;
    this.sunTv = sunTv;
    this.thuDateTv = thuDateTv;
    this.thuIv = thuIv;
    this.thuIv1 = thuIv1;
    this.thuLunarDateTv = thuLunarDateTv;
    this.thuLy = thuLy;
    this.thuTv = thuTv;
    this.tueDateTv = tueDateTv;
    this.tueIv = tueIv;
    this.tueIv1 = tueIv1;
    this.tueLunarDateTv = tueLunarDateTv;
    this.tueTv = tueTv;
    this.wedDateTv = wedDateTv;
    this.wedIv = wedIv;
    this.wedIv1 = wedIv1;
    this.wedLunarDateTv = wedLunarDateTv;
    this.wedLy = wedLy;
    this.wedTv = wedTv;
  }

  /**
   * Returns the same LinearLayout that was given to bind, so the caller can attach it or hand it
   * to a notification; it is never null.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates without a parent, so the resulting root is detached and gets no layout params from a
   * parent.
   */
  @NonNull
  public static NotificationNewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null, because parent.addView is called on it
   * directly.
   */
  @NonNull
  public static NotificationNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // False is passed here even when attachToParent is true, so the inflater returns the layout's
    // own root rather than the parent; with true it would return the parent, and bind would search
    // and cast the wrong view. The parent is still used to build layout params.
    View root = inflater.inflate(R.layout.notification_new, parent, false);
    if (attachToParent) {
      // Attaching happens after inflation and before bind, so the views that bind finds are the
      // same instances now in the parent's hierarchy.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Works on any tree that already contains the ids, such as one inflated elsewhere; findViewById
   * searches rootView and its descendants, so ids outside that subtree count as missing.
   */
  @NonNull
  public static NotificationNewBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so the first missing view can be reported by name.
    int id;
    // Labelled block: each failed lookup breaks out with id still set to the failing resource,
    // which skips the return; reaching the end of the block means all 40 views were found.
    missingId: {
      id = R.id.fri_date_tv;
      // Lookups run in field-name order starting at fri, so when several views are missing only
      // the first in this order is named; for example, if both mon_tv and wed_ly are absent, the
      // exception names mon_tv.
      TextView friDateTv = rootView.findViewById(id);
      if (friDateTv == null) {
        break missingId;
      }

      id = R.id.fri_iv;
      ImageView friIv = rootView.findViewById(id);
      if (friIv == null) {
        break missingId;
      }

      id = R.id.fri_iv1;
      ImageView friIv1 = rootView.findViewById(id);
      if (friIv1 == null) {
        break missingId;
      }

      id = R.id.fri_lunar_date_tv;
      TextView friLunarDateTv = rootView.findViewById(id);
      if (friLunarDateTv == null) {
        break missingId;
      }

      id = R.id.fri_ly;
      LinearLayout friLy = rootView.findViewById(id);
      if (friLy == null) {
        break missingId;
      }

      id = R.id.fri_tv;
      TextView friTv = rootView.findViewById(id);
      if (friTv == null) {
        break missingId;
      }

      id = R.id.mon_date_tv;
      TextView monDateTv = rootView.findViewById(id);
      if (monDateTv == null) {
        break missingId;
      }

      id = R.id.mon_iv;
      ImageView monIv = rootView.findViewById(id);
      if (monIv == null) {
        break missingId;
      }

      id = R.id.mon_iv1;
      ImageView monIv1 = rootView.findViewById(id);
      if (monIv1 == null) {
        break missingId;
      }

      id = R.id.mon_lunar_date_tv;
      TextView monLunarDateTv = rootView.findViewById(id);
      if (monLunarDateTv == null) {
        break missingId;
      }

      id = R.id.mon_tv;
      TextView monTv = rootView.findViewById(id);
      if (monTv == null) {
        break missingId;
      }

      id = R.id.stu_date_tv;
      TextView stuDateTv = rootView.findViewById(id);
      if (stuDateTv == null) {
        break missingId;
      }

      id = R.id.stu_iv;
      ImageView stuIv = rootView.findViewById(id);
      if (stuIv == null) {
        break missingId;
      }

      id = R.id.stu_iv1;
      ImageView stuIv1 = rootView.findViewById(id);
      if (stuIv1 == null) {
        break missingId;
      }

      id = R.id.stu_lunar_date_tv;
      TextView stuLunarDateTv = rootView.findViewById(id);
      if (stuLunarDateTv == null) {
        break missingId;
      }

      id = R.id.stu_ly;
      LinearLayout stuLy = rootView.findViewById(id);
      if (stuLy == null) {
        break missingId;
      }

      id = R.id.stu_tv;
      TextView stuTv = rootView.findViewById(id);
      if (stuTv == null) {
        break missingId;
      }

      id = R.id.sun_date_tv;
      TextView sunDateTv = rootView.findViewById(id);
      if (sunDateTv == null) {
        break missingId;
      }

      id = R.id.sun_iv;
      ImageView sunIv = rootView.findViewById(id);
      if (sunIv == null) {
        break missingId;
      }

      id = R.id.sun_iv1;
      ImageView sunIv1 = rootView.findViewById(id);
      if (sunIv1 == null) {
        break missingId;
      }

      id = R.id.sun_lunar_date_tv;
      TextView sunLunarDateTv = rootView.findViewById(id);
      if (sunLunarDateTv == null) {
        break missingId;
      }

      id = R.id.sun_ly;
      LinearLayout sunLy = rootView.findViewById(id);
      if (sunLy == null) {
        break missingId;
      }

      id = R.id.sun_tv;
      TextView sunTv = rootView.findViewById(id);
      if (sunTv == null) {
        break missingId;
      }

      id = R.id.thu_date_tv;
      TextView thuDateTv = rootView.findViewById(id);
      if (thuDateTv == null) {
        break missingId;
      }

      id = R.id.thu_iv;
      ImageView thuIv = rootView.findViewById(id);
      if (thuIv == null) {
        break missingId;
      }

      id = R.id.thu_iv1;
      ImageView thuIv1 = rootView.findViewById(id);
      if (thuIv1 == null) {
        break missingId;
      }

      id = R.id.thu_lunar_date_tv;
      TextView thuLunarDateTv = rootView.findViewById(id);
      if (thuLunarDateTv == null) {
        break missingId;
      }

      id = R.id.thu_ly;
      LinearLayout thuLy = rootView.findViewById(id);
      if (thuLy == null) {
        break missingId;
      }

      id = R.id.thu_tv;
      TextView thuTv = rootView.findViewById(id);
      if (thuTv == null) {
        break missingId;
      }

      id = R.id.tue_date_tv;
      TextView tueDateTv = rootView.findViewById(id);
      if (tueDateTv == null) {
        break missingId;
      }

      id = R.id.tue_iv;
      ImageView tueIv = rootView.findViewById(id);
      if (tueIv == null) {
        break missingId;
      }

      id = R.id.tue_iv1;
      ImageView tueIv1 = rootView.findViewById(id);
      if (tueIv1 == null) {
        break missingId;
      }

      id = R.id.tue_lunar_date_tv;
      TextView tueLunarDateTv = rootView.findViewById(id);
      if (tueLunarDateTv == null) {
        break missingId;
      }

      id = R.id.tue_tv;
      TextView tueTv = rootView.findViewById(id);
      if (tueTv == null) {
        break missingId;
      }

      id = R.id.wed_date_tv;
      TextView wedDateTv = rootView.findViewById(id);
      if (wedDateTv == null) {
        break missingId;
      }

      id = R.id.wed_iv;
      ImageView wedIv = rootView.findViewById(id);
      if (wedIv == null) {
        break missingId;
      }

      id = R.id.wed_iv1;
      ImageView wedIv1 = rootView.findViewById(id);
      if (wedIv1 == null) {
        break missingId;
      }

      id = R.id.wed_lunar_date_tv;
      TextView wedLunarDateTv = rootView.findViewById(id);
      if (wedLunarDateTv == null) {
        break missingId;
      }

      id = R.id.wed_ly;
      LinearLayout wedLy = rootView.findViewById(id);
      if (wedLy == null) {
        break missingId;
      }

      id = R.id.wed_tv;
      TextView wedTv = rootView.findViewById(id);
      if (wedTv == null) {
        break missingId;
      }

      // The root cast throws ClassCastException if rootView is not a LinearLayout, even when every
      // child id is present.
      return new NotificationNewBinding((LinearLayout) rootView, friDateTv, friIv, friIv1,
          friLunarDateTv, friLy, friTv, monDateTv, monIv, monIv1, monLunarDateTv, monTv, stuDateTv,
          stuIv, stuIv1, stuLunarDateTv, stuLy, stuTv, sunDateTv, sunIv, sunIv1, sunLunarDateTv,
          sunLy, sunTv, thuDateTv, thuIv, thuIv1, thuLunarDateTv, thuLy, thuTv, tueDateTv, tueIv,
          tueIv1, tueLunarDateTv, tueTv, wedDateTv, wedIv, wedIv1, wedLunarDateTv, wedLy, wedTv);
    }
    // Reached only after a break; getResourceName turns the numeric id into its
    // "package:type/entry" name, for example one ending in id/wed_ly if that view was absent.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown as NullPointerException, so callers see a missing view as a failure at bind time
    // rather than getting a binding with null fields.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
