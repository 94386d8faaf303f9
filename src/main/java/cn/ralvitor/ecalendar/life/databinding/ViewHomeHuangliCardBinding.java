/*
 * Binds the view_home_huangli_card layout, a ConstraintLayout root whose 23 child views become
 * public final fields: text views, image views, four nested ConstraintLayouts, two ETADLayout
 * instances and a plain View. Callers either inflate, which builds the hierarchy and optionally
 * attaches it to a parent, or call bind on a root they already have. Both paths end in the same
 * lookup sequence. bind checks the 23 IDs one at a time and constructs the binding only when all
 * are present; otherwise it throws a NullPointerException naming the first absent ID.
 */
package cn.ralvitor.ecalendar.life.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import cn.ralvitor.ecalendar.life.R;
import cn.ralvitor.ecalendar.tools.life.ETADLayout;

public final class ViewHomeHuangliCardBinding implements ViewBinding {
  /**
   * Kept private and returned by getRoot, which narrows the ViewBinding return type to
   * ConstraintLayout so callers need no cast.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout huangliCl;

  /**
   * huangliEtad and jieriEtad are ETADLayout views. bind casts to that class, so the layout must
   * declare those IDs with that type or binding throws ClassCastException.
   */
  @NonNull
  public final ETADLayout huangliEtad;

  @NonNull
  public final ImageView jiIv;

  @NonNull
  public final TextView jiTv;

  @NonNull
  public final ImageView jieIv;

  @NonNull
  public final ConstraintLayout jieRiCl;

  @NonNull
  public final TextView jieriCountdownTv;

  @NonNull
  public final ETADLayout jieriEtad;

  @NonNull
  public final TextView jieriTv;

  /**
   * lineV is the only field typed as plain View, so no cast is applied to it.
   */
  @NonNull
  public final View lineV;

  @NonNull
  public final ImageView moreIv;

  @NonNull
  public final TextView moreTv;

  @NonNull
  public final TextView nongliYearMonthTv;

  @NonNull
  public final TextView timeTv;

  @NonNull
  public final ConstraintLayout todayInfoCl;

  @NonNull
  public final TextView todayNongliTv;

  @NonNull
  public final TextView todayTv;

  @NonNull
  public final TextView tvFlag;

  @NonNull
  public final ConstraintLayout weekContainCl;

  @NonNull
  public final TextView weekTv;

  @NonNull
  public final TextView yearNongliTv;

  @NonNull
  public final ImageView yiIv;

  @NonNull
  public final TextView yiTv;

  /**
   * Private: instances come only from bind, which passes each view after its null check, so the
   * constructor checks nothing itself.
   */
  private ViewHomeHuangliCardBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout huangliCl, @NonNull ETADLayout huangliEtad,
      @NonNull ImageView jiIv, @NonNull TextView jiTv, @NonNull ImageView jieIv,
      @NonNull ConstraintLayout jieRiCl, @NonNull TextView jieriCountdownTv,
      @NonNull ETADLayout jieriEtad, @NonNull TextView jieriTv, @NonNull View lineV,
      @NonNull ImageView moreIv, @NonNull TextView moreTv, @NonNull TextView nongliYearMonthTv,
      @NonNull TextView timeTv, @NonNull ConstraintLayout todayInfoCl,
      @NonNull TextView todayNongliTv, @NonNull TextView todayTv, @NonNull TextView tvFlag,
      @NonNull ConstraintLayout weekContainCl, @NonNull TextView weekTv,
      @NonNull TextView yearNongliTv, @NonNull ImageView yiIv, @NonNull TextView yiTv) {
    this.rootView = rootView;
    this.huangliCl = huangliCl;
    this.huangliEtad = huangliEtad;
    this.jiIv = jiIv;
    this.jiTv = jiTv;
    this.jieIv = jieIv;
    this.jieRiCl = jieRiCl;
    this.jieriCountdownTv = jieriCountdownTv;
    this.jieriEtad = jieriEtad;
    this.jieriTv = jieriTv;
    this.lineV = lineV;
    this.moreIv = moreIv;
    this.moreTv = moreTv;
    this.nongliYearMonthTv = nongliYearMonthTv;
    this.timeTv = timeTv;
    this.todayInfoCl = todayInfoCl;
    this.todayNongliTv = todayNongliTv;
    this.todayTv = todayTv;
    this.tvFlag = tvFlag;
    this.weekContainCl = weekContainCl;
    this.weekTv = weekTv;
    this.yearNongliTv = yearNongliTv;
    this.yiIv = yiIv;
    this.yiTv = yiTv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewHomeHuangliCardBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent. The root's layout params are then not generated from any
    // parent; they are set when the caller adds the view to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewHomeHuangliCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is passed as false here even when the caller wants attachment. The parent, if
    // any, only creates layout params, and addView below does the attaching.
    View root = inflater.inflate(R.layout.view_home_huangli_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewHomeHuangliCardBinding bind(@NonNull View rootView) {
    // Declared outside the labeled block so the code after it can still read the last ID tried.
    int id;
    // Each step sets id, looks up the view and breaks out on null. Reaching the return means all
    // 23 lookups succeeded.
    missingId: {
      id = R.id.huangli_cl;
      ConstraintLayout huangliCl = (ConstraintLayout) rootView.findViewById(id);
      // For example, if huangli_cl is absent, the block exits here with id equal to
      // R.id.huangli_cl and none of the other 22 lookups run.
      if (huangliCl == null) {
        break missingId;
      }

      id = R.id.huangli_etad;
      ETADLayout huangliEtad = (ETADLayout) rootView.findViewById(id);
      if (huangliEtad == null) {
        break missingId;
      }

      id = R.id.ji_iv;
      ImageView jiIv = (ImageView) rootView.findViewById(id);
      if (jiIv == null) {
        break missingId;
      }

      id = R.id.ji_tv;
      TextView jiTv = (TextView) rootView.findViewById(id);
      if (jiTv == null) {
        break missingId;
      }

      id = R.id.jie_iv;
      ImageView jieIv = (ImageView) rootView.findViewById(id);
      if (jieIv == null) {
        break missingId;
      }

      id = R.id.jie_ri_cl;
      ConstraintLayout jieRiCl = (ConstraintLayout) rootView.findViewById(id);
      if (jieRiCl == null) {
        break missingId;
      }

      id = R.id.jieri_countdown_tv;
      TextView jieriCountdownTv = (TextView) rootView.findViewById(id);
      if (jieriCountdownTv == null) {
        break missingId;
      }

      id = R.id.jieri_etad;
      ETADLayout jieriEtad = (ETADLayout) rootView.findViewById(id);
      if (jieriEtad == null) {
        break missingId;
      }

      id = R.id.jieri_tv;
      TextView jieriTv = (TextView) rootView.findViewById(id);
      if (jieriTv == null) {
        break missingId;
      }

      id = R.id.line_v;
      View lineV = rootView.findViewById(id);
      if (lineV == null) {
        break missingId;
      }

      id = R.id.more_iv;
      ImageView moreIv = (ImageView) rootView.findViewById(id);
      if (moreIv == null) {
        break missingId;
      }

      // more_tv is also looked up by other bindings in this package. Each findViewById is scoped
      // to the root passed in, so separate bindings do not interfere.
      id = R.id.more_tv;
      TextView moreTv = (TextView) rootView.findViewById(id);
      if (moreTv == null) {
        break missingId;
      }

      id = R.id.nongli_year_month_tv;
      TextView nongliYearMonthTv = (TextView) rootView.findViewById(id);
      if (nongliYearMonthTv == null) {
        break missingId;
      }

      id = R.id.time_tv;
      TextView timeTv = (TextView) rootView.findViewById(id);
      if (timeTv == null) {
        break missingId;
      }

      id = R.id.today_info_cl;
      ConstraintLayout todayInfoCl = (ConstraintLayout) rootView.findViewById(id);
      if (todayInfoCl == null) {
        break missingId;
      }

      id = R.id.today_nongli_tv;
      TextView todayNongliTv = (TextView) rootView.findViewById(id);
      if (todayNongliTv == null) {
        break missingId;
      }

      id = R.id.today_tv;
      TextView todayTv = (TextView) rootView.findViewById(id);
      if (todayTv == null) {
        break missingId;
      }

      id = R.id.tv_flag;
      TextView tvFlag = (TextView) rootView.findViewById(id);
      if (tvFlag == null) {
        break missingId;
      }

      id = R.id.week_contain_cl;
      ConstraintLayout weekContainCl = (ConstraintLayout) rootView.findViewById(id);
      if (weekContainCl == null) {
        break missingId;
      }

      id = R.id.week_tv;
      TextView weekTv = (TextView) rootView.findViewById(id);
      if (weekTv == null) {
        break missingId;
      }

      id = R.id.year_nongli_tv;
      TextView yearNongliTv = (TextView) rootView.findViewById(id);
      if (yearNongliTv == null) {
        break missingId;
      }

      id = R.id.yi_iv;
      ImageView yiIv = (ImageView) rootView.findViewById(id);
      if (yiIv == null) {
        break missingId;
      }

      id = R.id.yi_tv;
      TextView yiTv = (TextView) rootView.findViewById(id);
      if (yiTv == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout only after all children are found, so a missing child
      // is reported before a wrong root type would be.
      return new ViewHomeHuangliCardBinding((ConstraintLayout) rootView, huangliCl, huangliEtad,
          jiIv, jiTv, jieIv, jieRiCl, jieriCountdownTv, jieriEtad, jieriTv, lineV, moreIv, moreTv,
          nongliYearMonthTv, timeTv, todayInfoCl, todayNongliTv, todayTv, tvFlag, weekContainCl,
          weekTv, yearNongliTv, yiIv, yiTv);
    }
    // The message carries the resource name, not the raw integer; for example, it holds the entry
    // yi_tv when that view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
