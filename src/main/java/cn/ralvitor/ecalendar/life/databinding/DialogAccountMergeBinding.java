/*
 * Binds the views of the account-merge dialog layout into typed, non-null fields, so callers can
 * reach them without their own lookups. A caller either calls inflate, which builds the view tree
 * from R.layout.dialog_account_merge and hands it to bind, or calls bind directly on a tree it
 * already has. bind looks up nine child views by ID in a fixed order and builds the binding only
 * once every one is found; otherwise it throws. The object holds no state beyond these references,
 * which are set once in the constructor.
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

public final class DialogAccountMergeBinding implements ViewBinding {
  /**
   * Top of the inflated tree, returned by getRoot. bind casts the passed view to LinearLayout, so
   * a root of any other type fails with a ClassCastException before the constructor runs.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnMerge;

  @NonNull
  public final Button btnRetry;

  @NonNull
  public final LinearLayout ckbNoticeDialogLayout;

  @NonNull
  public final TextView textLostTips;

  @NonNull
  public final TextView textLostTips1;

  @NonNull
  public final TextView textLostTips2;

  @NonNull
  public final TextView textMergeTips;

  @NonNull
  public final TextView textMsg;

  @NonNull
  public final TextView textTitle;

  private DialogAccountMergeBinding(@NonNull LinearLayout rootView, @NonNull Button btnMerge,
      @NonNull Button btnRetry, @NonNull LinearLayout ckbNoticeDialogLayout,
      @NonNull TextView textLostTips, @NonNull TextView textLostTips1,
      @NonNull TextView textLostTips2, @NonNull TextView textMergeTips, @NonNull TextView textMsg,
      @NonNull TextView textTitle) {
    this.rootView = rootView;
    this.btnMerge = btnMerge;
    this.btnRetry = btnRetry;
    this.ckbNoticeDialogLayout = ckbNoticeDialogLayout;
    this.textLostTips = textLostTips;
    this.textLostTips1 = textLostTips1;
    this.textLostTips2 = textLostTips2;
    this.textMergeTips = textMergeTips;
    this.textMsg = textMsg;
    this.textTitle = textTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogAccountMergeBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater has no container type to build LayoutParams from, so the root's
    // layout_ attributes from XML are not applied and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogAccountMergeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with false lets the inflater create LayoutParams for the root that match
    // the parent's type, while the attachment itself is left to the next step. When attachToParent
    // is true, parent must be non-null, because addView is called on it.
    View root = inflater.inflate(R.layout.dialog_account_merge, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogAccountMergeBinding bind(@NonNull View rootView) {
    // Holds the ID of the lookup in progress, so if the labeled block is left early it still names
    // the view that was not found.
    int id;
    // Each break leaves this block and falls through to the throw below. Reaching the return means
    // all nine views exist. Lookups run in the order written, so when several views are absent
    // only the first one is reported.
    missingId: {
      id = R.id.btn_merge;
      Button btnMerge = (Button) rootView.findViewById(id);
      if (btnMerge == null) {
        break missingId;
      }

      id = R.id.btn_retry;
      Button btnRetry = (Button) rootView.findViewById(id);
      if (btnRetry == null) {
        break missingId;
      }

      id = R.id.ckb_notice_dialog_layout;
      LinearLayout ckbNoticeDialogLayout = (LinearLayout) rootView.findViewById(id);
      if (ckbNoticeDialogLayout == null) {
        break missingId;
      }

      id = R.id.textLostTips;
      TextView textLostTips = (TextView) rootView.findViewById(id);
      if (textLostTips == null) {
        break missingId;
      }

      id = R.id.textLostTips_1;
      TextView textLostTips1 = (TextView) rootView.findViewById(id);
      if (textLostTips1 == null) {
        break missingId;
      }

      id = R.id.textLostTips_2;
      TextView textLostTips2 = (TextView) rootView.findViewById(id);
      if (textLostTips2 == null) {
        break missingId;
      }

      id = R.id.textMergeTips;
      TextView textMergeTips = (TextView) rootView.findViewById(id);
      if (textMergeTips == null) {
        break missingId;
      }

      id = R.id.textMsg;
      TextView textMsg = (TextView) rootView.findViewById(id);
      if (textMsg == null) {
        break missingId;
      }

      id = R.id.textTitle;
      TextView textTitle = (TextView) rootView.findViewById(id);
      if (textTitle == null) {
        break missingId;
      }

      // The root cast assumes the layout's top element is a LinearLayout. The children were
      // already cast to their types when they were looked up.
      return new DialogAccountMergeBinding((LinearLayout) rootView, btnMerge, btnRetry,
          ckbNoticeDialogLayout, textLostTips, textLostTips1, textLostTips2, textMergeTips,
          textMsg, textTitle);
    }
    // Turns the numeric ID into its full resource name (package, type and entry), so if btnRetry
    // were the first view absent, the message would end with its id/btn_retry entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
