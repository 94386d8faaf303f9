/*
 * Holds the views of the fragment_add_memorial layout in typed, final fields. Both inflate
 * overloads inflate that layout without attaching it, add it to the parent only on request, and
 * hand the root to bind. bind looks up thirteen child views by ID in a fixed order. The first
 * lookup that returns null ends the search and becomes a NullPointerException carrying that ID's
 * resource name, so a binding exists only when every view was found.
 */
package cn.ralvitor.ecalendar.life.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import cn.ralvitor.ecalendar.life.R;

/**
 * The constructor is private, so instances come only from bind or the inflate overloads, and every
 * field is fixed once built.
 */
public final class FragmentAddMemorialBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot, which returns it as a LinearLayout rather than a
   * plain View.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText etMemorialTitle;

  @NonNull
  public final EditText etRemark;

  @NonNull
  public final ImageView ivReminderArrow;

  @NonNull
  public final RelativeLayout llSelectNoticeMemorial;

  @NonNull
  public final LinearLayout llSelectReplyMemorial;

  @NonNull
  public final LinearLayout llSelectTimeMemorial;

  @NonNull
  public final TextView textNoticeMemorial;

  @NonNull
  public final TextView textRemark;

  @NonNull
  public final TextView textReplyMemorial;

  @NonNull
  public final TextView textTimeMemorial;

  @NonNull
  public final TextView tvBirthdayName;

  @NonNull
  public final TextView tvGongliNongli;

  @NonNull
  public final TextView tvTixingTip;

  /**
   * Stores the views without checking them; bind has already rejected any null before it calls
   * this.
   */
  private FragmentAddMemorialBinding(@NonNull LinearLayout rootView,
      @NonNull EditText etMemorialTitle, @NonNull EditText etRemark,
      @NonNull ImageView ivReminderArrow, @NonNull RelativeLayout llSelectNoticeMemorial,
      @NonNull LinearLayout llSelectReplyMemorial, @NonNull LinearLayout llSelectTimeMemorial,
      @NonNull TextView textNoticeMemorial, @NonNull TextView textRemark,
      @NonNull TextView textReplyMemorial, @NonNull TextView textTimeMemorial,
      @NonNull TextView tvBirthdayName, @NonNull TextView tvGongliNongli,
      @NonNull TextView tvTixingTip) {
    this.rootView = rootView;
    this.etMemorialTitle = etMemorialTitle;
    this.etRemark = etRemark;
    this.ivReminderArrow = ivReminderArrow;
    this.llSelectNoticeMemorial = llSelectNoticeMemorial;
    this.llSelectReplyMemorial = llSelectReplyMemorial;
    this.llSelectTimeMemorial = llSelectTimeMemorial;
    this.textNoticeMemorial = textNoticeMemorial;
    this.textRemark = textRemark;
    this.textReplyMemorial = textReplyMemorial;
    this.textTimeMemorial = textTimeMemorial;
    this.tvBirthdayName = tvBirthdayName;
    this.tvGongliNongli = tvGongliNongli;
    this.tvTixingTip = tvTixingTip;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root is added nowhere and gets no layout params from a parent;
   * the caller must attach getRoot itself.
   */
  @NonNull
  public static FragmentAddMemorialBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null, because it is dereferenced by addView.
   */
  @NonNull
  public static FragmentAddMemorialBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout params for the root; false keeps
    // the root detached and makes inflate return the layout's root rather than the parent.
    View root = inflater.inflate(R.layout.fragment_add_memorial, parent, false);
    if (attachToParent) {
      // Attaching happens after inflation, so the view added is exactly the root that bind
      // receives.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAddMemorialBinding bind(@NonNull View rootView) {
    // id always holds the ID of the latest lookup, so after a break it names the view that was
    // missing. For example, if et_remark is absent, the block exits with id equal to
    // R.id.et_remark, and the message names that view.
    int id;
    // Each break skips the constructor call and falls through to the throw; the return is reached
    // only when all thirteen lookups succeeded.
    missingId: {
      id = R.id.et_memorial_title;
      // findViewById checks the root and all its descendants, so a view at any depth is found;
      // assigning the result to an EditText throws ClassCastException if the view has another
      // type.
      EditText etMemorialTitle = rootView.findViewById(id);
      if (etMemorialTitle == null) {
        break missingId;
      }

      id = R.id.et_remark;
      EditText etRemark = rootView.findViewById(id);
      if (etRemark == null) {
        break missingId;
      }

      id = R.id.iv_reminder_arrow;
      ImageView ivReminderArrow = rootView.findViewById(id);
      if (ivReminderArrow == null) {
        break missingId;
      }

      id = R.id.ll_selectNotice_memorial;
      RelativeLayout llSelectNoticeMemorial = rootView.findViewById(id);
      if (llSelectNoticeMemorial == null) {
        break missingId;
      }

      id = R.id.ll_selectReply_memorial;
      LinearLayout llSelectReplyMemorial = rootView.findViewById(id);
      if (llSelectReplyMemorial == null) {
        break missingId;
      }

      id = R.id.ll_selectTime_memorial;
      LinearLayout llSelectTimeMemorial = rootView.findViewById(id);
      if (llSelectTimeMemorial == null) {
        break missingId;
      }

      id = R.id.text_NoticeMemorial;
      TextView textNoticeMemorial = rootView.findViewById(id);
      if (textNoticeMemorial == null) {
        break missingId;
      }

      id = R.id.text_remark;
      TextView textRemark = rootView.findViewById(id);
      if (textRemark == null) {
        break missingId;
      }

      id = R.id.text_ReplyMemorial;
      TextView textReplyMemorial = rootView.findViewById(id);
      if (textReplyMemorial == null) {
        break missingId;
      }

      id = R.id.text_TimeMemorial;
      TextView textTimeMemorial = rootView.findViewById(id);
      if (textTimeMemorial == null) {
        break missingId;
      }

      id = R.id.tv_birthday_name;
      TextView tvBirthdayName = rootView.findViewById(id);
      if (tvBirthdayName == null) {
        break missingId;
      }

      id = R.id.tv_gongli_nongli;
      TextView tvGongliNongli = rootView.findViewById(id);
      if (tvGongliNongli == null) {
        break missingId;
      }

      id = R.id.tv_tixing_tip;
      TextView tvTixingTip = rootView.findViewById(id);
      if (tvTixingTip == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a LinearLayout; another root type fails here
      // with ClassCastException, not the missing-view exception.
      return new FragmentAddMemorialBinding((LinearLayout) rootView, etMemorialTitle, etRemark,
          ivReminderArrow, llSelectNoticeMemorial, llSelectReplyMemorial, llSelectTimeMemorial,
          textNoticeMemorial, textRemark, textReplyMemorial, textTimeMemorial, tvBirthdayName,
          tvGongliNongli, tvTixingTip);
    }
    // getResourceName turns the numeric ID into a name of the form package:type/entry, so the
    // message points to the layout entry instead of a raw number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
