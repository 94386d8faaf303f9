/*
 * Gives typed access to the views of the activity_relation_picker layout. inflate builds the tree
 * and hands it to bind. bind looks up thirteen children by id, stopping at the first one that is
 * missing. If all are found, it casts the root to RelativeLayout and stores everything in a new
 * instance. getRoot and the field vgRoot return that same root object.
 */
package cn.ralvitor.ecalendar.life.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import cn.ralvitor.ecalendar.common.customviews.ETIconButtonTextView;
import cn.ralvitor.ecalendar.life.R;

public final class ActivityRelationPickerBinding implements ViewBinding {
  /**
   * Same object as vgRoot; getRoot returns it.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Every public field is final and non-null on a built instance, since bind constructs one only
   * after all lookups succeed.
   */
  @NonNull
  public final ETIconButtonTextView btnBack;

  @NonNull
  public final GridView gvRelation;

  @NonNull
  public final ImageView ivFemaleBg;

  @NonNull
  public final ImageView ivFemaleCheck;

  @NonNull
  public final ImageView ivMaleBg;

  @NonNull
  public final ImageView ivMaleCheck;

  @NonNull
  public final RelativeLayout rlGender;

  @NonNull
  public final RelativeLayout rlNavbar;

  @NonNull
  public final TextView tvDone;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final LinearLayout vgFemale;

  @NonNull
  public final LinearLayout vgMale;

  @NonNull
  public final RelativeLayout vgRoot;

  /**
   * Reachable only from bind, which supplies every view after checking it.
   */
  private ActivityRelationPickerBinding(@NonNull RelativeLayout rootView,
      @NonNull ETIconButtonTextView btnBack, @NonNull GridView gvRelation,
      @NonNull ImageView ivFemaleBg, @NonNull ImageView ivFemaleCheck, @NonNull ImageView ivMaleBg,
      @NonNull ImageView ivMaleCheck, @NonNull RelativeLayout rlGender,
      @NonNull RelativeLayout rlNavbar, @NonNull TextView tvDone, @NonNull TextView tvName,
      @NonNull TextView tvTitle, @NonNull LinearLayout vgFemale, @NonNull LinearLayout vgMale,
      @NonNull RelativeLayout vgRoot) {
    this.rootView = rootView;
    this.btnBack = btnBack;
    this.gvRelation = gvRelation;
    this.ivFemaleBg = ivFemaleBg;
    this.ivFemaleCheck = ivFemaleCheck;
    this.ivMaleBg = ivMaleBg;
    this.ivMaleCheck = ivMaleCheck;
    this.rlGender = rlGender;
    this.rlNavbar = rlNavbar;
    this.tvDone = tvDone;
    this.tvName = tvName;
    this.tvTitle = tvTitle;
    this.vgFemale = vgFemale;
    this.vgMale = vgMale;
    this.vgRoot = vgRoot;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityRelationPickerBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a container, so the root is detached and has no parent-derived layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityRelationPickerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is off so that inflate returns the layout's own root for bind to cast; the parent,
    // if given, only shapes the root's layout params.
    View root = inflater.inflate(R.layout.activity_relation_picker, parent, false);
    // A true flag needs a non-null parent, otherwise addView throws a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityRelationPickerBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which is then reported.
    int id;
    // findViewById searches only rootView and its descendants, so ids such as btn_back and
    // rl_navbar are resolved inside this tree alone. Each id is assigned before its lookup, so a
    // break leaves id naming the first missing view; if gv_relation is absent, the block stops
    // after two lookups and reports gv_relation.
    missingId: {
      id = R.id.btn_back;
      ETIconButtonTextView btnBack = rootView.findViewById(id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.gv_relation;
      GridView gvRelation = rootView.findViewById(id);
      if (gvRelation == null) {
        break missingId;
      }

      id = R.id.iv_female_bg;
      ImageView ivFemaleBg = rootView.findViewById(id);
      if (ivFemaleBg == null) {
        break missingId;
      }

      id = R.id.iv_female_check;
      ImageView ivFemaleCheck = rootView.findViewById(id);
      if (ivFemaleCheck == null) {
        break missingId;
      }

      id = R.id.iv_male_bg;
      ImageView ivMaleBg = rootView.findViewById(id);
      if (ivMaleBg == null) {
        break missingId;
      }

      id = R.id.iv_male_check;
      ImageView ivMaleCheck = rootView.findViewById(id);
      if (ivMaleCheck == null) {
        break missingId;
      }

      id = R.id.rl_gender;
      RelativeLayout rlGender = rootView.findViewById(id);
      if (rlGender == null) {
        break missingId;
      }

      id = R.id.rl_navbar;
      RelativeLayout rlNavbar = rootView.findViewById(id);
      if (rlNavbar == null) {
        break missingId;
      }

      id = R.id.tv_done;
      TextView tvDone = rootView.findViewById(id);
      if (tvDone == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = rootView.findViewById(id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.vg_female;
      LinearLayout vgFemale = rootView.findViewById(id);
      if (vgFemale == null) {
        break missingId;
      }

      id = R.id.vg_male;
      LinearLayout vgMale = rootView.findViewById(id);
      if (vgMale == null) {
        break missingId;
      }

      // Unlike the other root fields, this cast comes after all thirteen lookups, so a root that
      // is not a RelativeLayout fails here with ClassCastException only once every child has been
      // found.
      RelativeLayout vgRoot = (RelativeLayout) rootView;

      return new ActivityRelationPickerBinding((RelativeLayout) rootView, btnBack, gvRelation,
          ivFemaleBg, ivFemaleCheck, ivMaleBg, ivMaleCheck, rlGender, rlNavbar, tvDone, tvName,
          tvTitle, vgFemale, vgMale, vgRoot);
    }
    // Only reached by a break; the failing numeric id becomes its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view always ends in this exception; no partial binding is ever returned.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
