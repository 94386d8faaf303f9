/*
 * Binds the dialog_notice_open layout, rooted in a ConstraintLayout: inflate builds the tree and
 * bind collects four text views and one image view by id into a holder with final public fields.
 * Binding is all or nothing; the first view not found causes a NullPointerException naming that
 * id.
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

public final class DialogNoticeOpenBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootLayout;

  @NonNull
  public final TextView noticeCloseTxt;

  @NonNull
  public final TextView noticeDescTxt;

  /**
   * Typed ImageView: if the view under notice_fes_txt is another class, the generic findViewById
   * assignment throws ClassCastException.
   */
  @NonNull
  public final ImageView noticeFesTxt;

  @NonNull
  public final TextView noticeOpenTxt;

  @NonNull
  public final TextView noticeTitleTxt;

  private DialogNoticeOpenBinding(@NonNull ConstraintLayout rootLayout,
      @NonNull TextView noticeCloseTxt, @NonNull TextView noticeDescTxt,
      @NonNull ImageView noticeFesTxt, @NonNull TextView noticeOpenTxt,
      @NonNull TextView noticeTitleTxt) {
    this.rootLayout = rootLayout;
    this.noticeCloseTxt = noticeCloseTxt;
    this.noticeDescTxt = noticeDescTxt;
    this.noticeFesTxt = noticeFesTxt;
    this.noticeOpenTxt = noticeOpenTxt;
    this.noticeTitleTxt = noticeTitleTxt;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static DialogNoticeOpenBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent, so the root takes no layout params from a container and is never attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogNoticeOpenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The third argument is fixed at false because inflating with true would return the parent;
    // attaching, when asked for, is done by addView below so bind always gets the inflated root
    // itself.
    View root = inflater.inflate(R.layout.dialog_notice_open, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogNoticeOpenBinding bind(@NonNull View rootView) {
    // On a missing view, id holds the id that is reported.
    int id;
    // Order of lookups: notice_close_txt, notice_desc_txt, notice_fes_txt, notice_open_txt,
    // notice_title_txt; a layout missing the last two reports only notice_open_txt.
    missingId: {
      id = R.id.notice_close_txt;
      TextView noticeCloseTxt = rootView.findViewById(id);
      if (noticeCloseTxt == null) {
        break missingId;
      }

      id = R.id.notice_desc_txt;
      TextView noticeDescTxt = rootView.findViewById(id);
      if (noticeDescTxt == null) {
        break missingId;
      }

      id = R.id.notice_fes_txt;
      ImageView noticeFesTxt = rootView.findViewById(id);
      if (noticeFesTxt == null) {
        break missingId;
      }

      id = R.id.notice_open_txt;
      TextView noticeOpenTxt = rootView.findViewById(id);
      if (noticeOpenTxt == null) {
        break missingId;
      }

      id = R.id.notice_title_txt;
      TextView noticeTitleTxt = rootView.findViewById(id);
      if (noticeTitleTxt == null) {
        break missingId;
      }

      // Reached only after all five lookups succeed; the root cast throws ClassCastException if
      // the root is not a ConstraintLayout.
      return new DialogNoticeOpenBinding((ConstraintLayout) rootView, noticeCloseTxt, noticeDescTxt,
          noticeFesTxt, noticeOpenTxt, noticeTitleTxt);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
