/*
 * Wraps the view tree of backup_and_recovery_activity in an object with a final, typed field for
 * each named child and for the root. Instances come from the inflate overloads or from bind. bind
 * looks up each id in order and builds the binding only if every lookup succeeds; otherwise it
 * throws, naming the first missing id. The root LinearLayout is reachable both from getRoot and
 * from linearLayoutRoot.
 */
package cn.ralvitor.ecalendar.life.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import cn.ralvitor.ecalendar.common.customviews.ETIconButtonTextView;
import cn.ralvitor.ecalendar.life.R;

/**
 * A view binding class for the layout backup_and_recovery_activity.xml.
 */
public final class BackupAndRecoveryActivityBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Typed as ETIconButtonTextView, so the layout element with id btn_backup_and_recovery_back must
   * be that view class or a subclass of it.
   */
  @NonNull
  public final ETIconButtonTextView btnBackupAndRecoveryBack;

  /**
   * A RelativeLayout despite its name, as the cast in bind requires.
   */
  @NonNull
  public final RelativeLayout linearLayout3;

  @NonNull
  public final LinearLayout linearLayout5;

  @NonNull
  public final LinearLayout linearLayoutBackupAndRecoveryBackup;

  /**
   * Same object as rootView; bind does not look it up by id.
   */
  @NonNull
  public final LinearLayout linearLayoutRoot;

  @NonNull
  public final LinearLayout llRecovery;

  @NonNull
  public final TextView textView1;

  @NonNull
  public final TextView tvRecovery;

  @NonNull
  public final TextView tvTitle;

  private BackupAndRecoveryActivityBinding(@NonNull LinearLayout rootView,
      @NonNull ETIconButtonTextView btnBackupAndRecoveryBack,
      @NonNull RelativeLayout linearLayout3, @NonNull LinearLayout linearLayout5,
      @NonNull LinearLayout linearLayoutBackupAndRecoveryBackup,
      @NonNull LinearLayout linearLayoutRoot, @NonNull LinearLayout llRecovery,
      @NonNull TextView textView1, @NonNull TextView tvRecovery, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.btnBackupAndRecoveryBack = btnBackupAndRecoveryBack;
    this.linearLayout3 = linearLayout3;
    this.linearLayout5 = linearLayout5;
    this.linearLayoutBackupAndRecoveryBackup = linearLayoutBackupAndRecoveryBackup;
    this.linearLayoutRoot = linearLayoutRoot;
    this.llRecovery = llRecovery;
    this.textView1 = textView1;
    this.tvRecovery = tvRecovery;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BackupAndRecoveryActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BackupAndRecoveryActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false here; when attachToParent is true, the root is added to parent below,
    // so parent must then be non-null.
    View root = inflater.inflate(R.layout.backup_and_recovery_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BackupAndRecoveryActivityBinding bind(@NonNull View rootView) {
    // Tracks the id being resolved so that the error path names the exact child that was missing.
    int id;
    missingId: {
      id = R.id.btn_backup_and_recovery_back;
      ETIconButtonTextView btnBackupAndRecoveryBack = rootView.findViewById(id);
      if (btnBackupAndRecoveryBack == null) {
        break missingId;
      }

      id = R.id.linearLayout3;
      RelativeLayout linearLayout3 = rootView.findViewById(id);
      if (linearLayout3 == null) {
        break missingId;
      }

      id = R.id.linearLayout5;
      LinearLayout linearLayout5 = rootView.findViewById(id);
      if (linearLayout5 == null) {
        break missingId;
      }

      // This id mixes camel case and snake case; its field is named
      // linearLayoutBackupAndRecoveryBackup.
      id = R.id.linearLayoutBackup_and_recovery_backup;
      LinearLayout linearLayoutBackupAndRecoveryBackup = rootView.findViewById(id);
      if (linearLayoutBackupAndRecoveryBackup == null) {
        break missingId;
      }

      // The root is cast rather than looked up, so id keeps its previous value; a root that is not
      // a LinearLayout throws ClassCastException.
      LinearLayout linearLayoutRoot = (LinearLayout) rootView;

      id = R.id.ll_recovery;
      LinearLayout llRecovery = rootView.findViewById(id);
      if (llRecovery == null) {
        break missingId;
      }

      id = R.id.textView1;
      TextView textView1 = rootView.findViewById(id);
      if (textView1 == null) {
        break missingId;
      }

      id = R.id.tv_recovery;
      TextView tvRecovery = rootView.findViewById(id);
      if (tvRecovery == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      // Reached only when all eight lookups returned non-null views.
      return new BackupAndRecoveryActivityBinding((LinearLayout) rootView,
          btnBackupAndRecoveryBack, linearLayout3, linearLayout5,
          linearLayoutBackupAndRecoveryBackup, linearLayoutRoot, llRecovery, textView1, tvRecovery,
          tvTitle);
    }
    // For example, a missing tv_title gives a message ending in id/tv_title.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
