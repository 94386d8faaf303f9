/*
 * Gives typed access to the views of the notice_selected_dialog layout: fifteen select buttons in
 * two numbered groups, two text views used as actions, several container layouts and a title.
 * inflate builds the tree and passes the root to bind. bind runs 23 id lookups in field order and
 * constructs the holder only when every one succeeds. Otherwise it throws a NullPointerException
 * naming the first missing id, so a layout edit that drops any single view fails the whole bind.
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

/**
 * All 24 public fields and the private root are final and assigned once in the constructor. A
 * binding therefore always reflects one inflated tree.
 */
public final class NoticeSelectedDialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Typed as TextView despite the btn prefix. Since Button extends TextView, either a plain
   * TextView or a Button in the layout passes. Any other view type under this id throws
   * ClassCastException at the assignment in bind.
   */
  @NonNull
  public final TextView btnNoticeCancel;

  /**
   * btnNoticeSelect1 to btnNoticeSelect9 and btnNoticeSelectAllday1 to btnNoticeSelectAllday6 are
   * fifteen independent lookups. Adding or removing one in the layout requires a matching field,
   * constructor parameter, lookup and argument.
   */
  @NonNull
  public final Button btnNoticeSelect1;

  @NonNull
  public final Button btnNoticeSelect2;

  @NonNull
  public final Button btnNoticeSelect3;

  @NonNull
  public final Button btnNoticeSelect4;

  @NonNull
  public final Button btnNoticeSelect5;

  @NonNull
  public final Button btnNoticeSelect6;

  @NonNull
  public final Button btnNoticeSelect7;

  @NonNull
  public final Button btnNoticeSelect8;

  @NonNull
  public final Button btnNoticeSelect9;

  @NonNull
  public final Button btnNoticeSelectAllday1;

  @NonNull
  public final Button btnNoticeSelectAllday2;

  @NonNull
  public final Button btnNoticeSelectAllday3;

  @NonNull
  public final Button btnNoticeSelectAllday4;

  @NonNull
  public final Button btnNoticeSelectAllday5;

  @NonNull
  public final Button btnNoticeSelectAllday6;

  /**
   * Like btnNoticeCancel, this is bound as a TextView, so the layout may use a TextView or any
   * subclass under btn_notice_submit.
   */
  @NonNull
  public final TextView btnNoticeSubmit;

  /**
   * bind only checks that ll_allday and ll_not_allday exist somewhere under the root. Because
   * findViewById searches the whole subtree, it does not check which container holds which
   * buttons.
   */
  @NonNull
  public final LinearLayout llAllday;

  @NonNull
  public final LinearLayout llCancelNotice;

  @NonNull
  public final LinearLayout llNotAllday;

  /**
   * Same object as rootView: bind assigns the cast root here without a lookup.
   */
  @NonNull
  public final LinearLayout llRoot;

  @NonNull
  public final LinearLayout llSkip;

  @NonNull
  public final LinearLayout llSubmitNotice;

  @NonNull
  public final TextView tvTitle;

  /**
   * Parameter order must match the argument list at the end of bind. Many adjacent parameters
   * share the Button or LinearLayout type, so a swapped pair still compiles and binds the wrong
   * view to a field.
   */
  private NoticeSelectedDialogBinding(@NonNull LinearLayout rootView,
      @NonNull TextView btnNoticeCancel, @NonNull Button btnNoticeSelect1,
      @NonNull Button btnNoticeSelect2, @NonNull Button btnNoticeSelect3,
      @NonNull Button btnNoticeSelect4, @NonNull Button btnNoticeSelect5,
      @NonNull Button btnNoticeSelect6, @NonNull Button btnNoticeSelect7,
      @NonNull Button btnNoticeSelect8, @NonNull Button btnNoticeSelect9,
      @NonNull Button btnNoticeSelectAllday1, @NonNull Button btnNoticeSelectAllday2,
      @NonNull Button btnNoticeSelectAllday3, @NonNull Button btnNoticeSelectAllday4,
      @NonNull Button btnNoticeSelectAllday5, @NonNull Button btnNoticeSelectAllday6,
      @NonNull TextView btnNoticeSubmit, @NonNull LinearLayout llAllday,
      @NonNull LinearLayout llCancelNotice, @NonNull LinearLayout llNotAllday,
      @NonNull LinearLayout llRoot, @NonNull LinearLayout llSkip,
      @NonNull LinearLayout llSubmitNotice, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.btnNoticeCancel = btnNoticeCancel;
    this.btnNoticeSelect1 = btnNoticeSelect1;
    this.btnNoticeSelect2 = btnNoticeSelect2;
    this.btnNoticeSelect3 = btnNoticeSelect3;
    this.btnNoticeSelect4 = btnNoticeSelect4;
    this.btnNoticeSelect5 = btnNoticeSelect5;
    this.btnNoticeSelect6 = btnNoticeSelect6;
    this.btnNoticeSelect7 = btnNoticeSelect7;
    this.btnNoticeSelect8 = btnNoticeSelect8;
    this.btnNoticeSelect9 = btnNoticeSelect9;
    this.btnNoticeSelectAllday1 = btnNoticeSelectAllday1;
    this.btnNoticeSelectAllday2 = btnNoticeSelectAllday2;
    this.btnNoticeSelectAllday3 = btnNoticeSelectAllday3;
    this.btnNoticeSelectAllday4 = btnNoticeSelectAllday4;
    this.btnNoticeSelectAllday5 = btnNoticeSelectAllday5;
    this.btnNoticeSelectAllday6 = btnNoticeSelectAllday6;
    this.btnNoticeSubmit = btnNoticeSubmit;
    this.llAllday = llAllday;
    this.llCancelNotice = llCancelNotice;
    this.llNotAllday = llNotAllday;
    this.llRoot = llRoot;
    this.llSkip = llSkip;
    this.llSubmitNotice = llSubmitNotice;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NoticeSelectedDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so root layout_* attributes have no parent to resolve against until
    // the view is added somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NoticeSelectedDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the inflated root comes back for bind. Attaching is done by hand
    // afterwards, which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.notice_selected_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NoticeSelectedDialogBinding bind(@NonNull View rootView) {
    // id always holds the view being looked up, so a missing one can be reported by name.
    int id;
    // Lookups run from btn_notice_cancel to tv_title in field order, and each null breaks out
    // immediately. For example, if btn_notice_select3 and ll_skip were both missing, only
    // btn_notice_select3 is reported, because the later lookups never run.
    missingId: {
      id = R.id.btn_notice_cancel;
      TextView btnNoticeCancel = rootView.findViewById(id);
      if (btnNoticeCancel == null) {
        break missingId;
      }

      id = R.id.btn_notice_select1;
      Button btnNoticeSelect1 = rootView.findViewById(id);
      if (btnNoticeSelect1 == null) {
        break missingId;
      }

      id = R.id.btn_notice_select2;
      Button btnNoticeSelect2 = rootView.findViewById(id);
      if (btnNoticeSelect2 == null) {
        break missingId;
      }

      id = R.id.btn_notice_select3;
      Button btnNoticeSelect3 = rootView.findViewById(id);
      if (btnNoticeSelect3 == null) {
        break missingId;
      }

      id = R.id.btn_notice_select4;
      Button btnNoticeSelect4 = rootView.findViewById(id);
      if (btnNoticeSelect4 == null) {
        break missingId;
      }

      id = R.id.btn_notice_select5;
      Button btnNoticeSelect5 = rootView.findViewById(id);
      if (btnNoticeSelect5 == null) {
        break missingId;
      }

      id = R.id.btn_notice_select6;
      Button btnNoticeSelect6 = rootView.findViewById(id);
      if (btnNoticeSelect6 == null) {
        break missingId;
      }

      id = R.id.btn_notice_select7;
      Button btnNoticeSelect7 = rootView.findViewById(id);
      if (btnNoticeSelect7 == null) {
        break missingId;
      }

      id = R.id.btn_notice_select8;
      Button btnNoticeSelect8 = rootView.findViewById(id);
      if (btnNoticeSelect8 == null) {
        break missingId;
      }

      id = R.id.btn_notice_select9;
      Button btnNoticeSelect9 = rootView.findViewById(id);
      if (btnNoticeSelect9 == null) {
        break missingId;
      }

      id = R.id.btn_notice_select_allday1;
      Button btnNoticeSelectAllday1 = rootView.findViewById(id);
      if (btnNoticeSelectAllday1 == null) {
        break missingId;
      }

      id = R.id.btn_notice_select_allday2;
      Button btnNoticeSelectAllday2 = rootView.findViewById(id);
      if (btnNoticeSelectAllday2 == null) {
        break missingId;
      }

      id = R.id.btn_notice_select_allday3;
      Button btnNoticeSelectAllday3 = rootView.findViewById(id);
      if (btnNoticeSelectAllday3 == null) {
        break missingId;
      }

      id = R.id.btn_notice_select_allday4;
      Button btnNoticeSelectAllday4 = rootView.findViewById(id);
      if (btnNoticeSelectAllday4 == null) {
        break missingId;
      }

      id = R.id.btn_notice_select_allday5;
      Button btnNoticeSelectAllday5 = rootView.findViewById(id);
      if (btnNoticeSelectAllday5 == null) {
        break missingId;
      }

      id = R.id.btn_notice_select_allday6;
      Button btnNoticeSelectAllday6 = rootView.findViewById(id);
      if (btnNoticeSelectAllday6 == null) {
        break missingId;
      }

      id = R.id.btn_notice_submit;
      TextView btnNoticeSubmit = rootView.findViewById(id);
      if (btnNoticeSubmit == null) {
        break missingId;
      }

      id = R.id.ll_allday;
      LinearLayout llAllday = rootView.findViewById(id);
      if (llAllday == null) {
        break missingId;
      }

      id = R.id.ll_cancel_notice;
      LinearLayout llCancelNotice = rootView.findViewById(id);
      if (llCancelNotice == null) {
        break missingId;
      }

      id = R.id.ll_not_allday;
      LinearLayout llNotAllday = rootView.findViewById(id);
      if (llNotAllday == null) {
        break missingId;
      }

      // The root is cast rather than looked up. A non-LinearLayout root throws ClassCastException
      // here, after the first twenty lookups have succeeded and before ll_skip is searched.
      LinearLayout llRoot = (LinearLayout) rootView;

      id = R.id.ll_skip;
      LinearLayout llSkip = rootView.findViewById(id);
      if (llSkip == null) {
        break missingId;
      }

      id = R.id.ll_submit_notice;
      LinearLayout llSubmitNotice = rootView.findViewById(id);
      if (llSubmitNotice == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      // Reached only when all 23 lookups returned non-null. llRoot and the first argument are the
      // same view, once as a field and once as the private root.
      return new NoticeSelectedDialogBinding((LinearLayout) rootView, btnNoticeCancel,
          btnNoticeSelect1, btnNoticeSelect2, btnNoticeSelect3, btnNoticeSelect4, btnNoticeSelect5,
          btnNoticeSelect6, btnNoticeSelect7, btnNoticeSelect8, btnNoticeSelect9,
          btnNoticeSelectAllday1, btnNoticeSelectAllday2, btnNoticeSelectAllday3,
          btnNoticeSelectAllday4, btnNoticeSelectAllday5, btnNoticeSelectAllday6, btnNoticeSubmit,
          llAllday, llCancelNotice, llNotAllday, llRoot, llSkip, llSubmitNotice, tvTitle);
    }
    // id still holds the failed lookup's value, so its resource name identifies the single missing
    // view in the exception.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
