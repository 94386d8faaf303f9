/*
 * Gives typed access to the views of the activity_records_detials_header layout. inflate builds
 * the tree and passes it to bind. bind checks six child ids in order and throws on the first one
 * that is missing. Otherwise it returns an instance whose final fields hold those views, along
 * with the root RelativeLayout, which is also exposed as rlJianbianBgarea.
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

import cn.ralvitor.ecalendar.life.R;
import cn.ralvitor.ecalendar.tools.life.TopicAndUrlTextView;

public final class ActivityRecordsDetialsHeaderBinding implements ViewBinding {
  /**
   * Returned by getRoot; it is the same object as rlJianbianBgarea.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView groupNameView;

  @NonNull
  public final LinearLayout llTextCopy;

  @NonNull
  public final RelativeLayout rlJianbianBgarea;

  @NonNull
  public final TextView showTitleDetailView;

  @NonNull
  public final TopicAndUrlTextView textDetialsTitle;

  @NonNull
  public final TextView textTitle;

  @NonNull
  public final TextView tvHaiyou;

  private ActivityRecordsDetialsHeaderBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView groupNameView, @NonNull LinearLayout llTextCopy,
      @NonNull RelativeLayout rlJianbianBgarea, @NonNull TextView showTitleDetailView,
      @NonNull TopicAndUrlTextView textDetialsTitle, @NonNull TextView textTitle,
      @NonNull TextView tvHaiyou) {
    this.rootView = rootView;
    this.groupNameView = groupNameView;
    this.llTextCopy = llTextCopy;
    this.rlJianbianBgarea = rlJianbianBgarea;
    this.showTitleDetailView = showTitleDetailView;
    this.textDetialsTitle = textDetialsTitle;
    this.textTitle = textTitle;
    this.tvHaiyou = tvHaiyou;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityRecordsDetialsHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityRecordsDetialsHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching stays off so that the returned view is the layout root, not the parent; the parent
    // only lends layout params, and addView below does any attaching.
    View root = inflater.inflate(R.layout.activity_records_detials_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityRecordsDetialsHeaderBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which is then reported.
    int id;
    // Setting id before each lookup means a break leaves id naming the first absent view; with
    // ll_text_copy missing, only two lookups run and the message cites ll_text_copy.
    missingId: {
      id = R.id.group_name_view;
      TextView groupNameView = rootView.findViewById(id);
      if (groupNameView == null) {
        break missingId;
      }

      id = R.id.ll_text_copy;
      LinearLayout llTextCopy = rootView.findViewById(id);
      if (llTextCopy == null) {
        break missingId;
      }

      // The root fills this field without a lookup and must be a RelativeLayout, or this cast
      // throws ClassCastException before the remaining four lookups.
      RelativeLayout rlJianbianBgarea = (RelativeLayout) rootView;

      id = R.id.show_title_detail_view;
      TextView showTitleDetailView = rootView.findViewById(id);
      if (showTitleDetailView == null) {
        break missingId;
      }

      id = R.id.text_detials_title;
      TopicAndUrlTextView textDetialsTitle = rootView.findViewById(id);
      if (textDetialsTitle == null) {
        break missingId;
      }

      id = R.id.text_title;
      TextView textTitle = rootView.findViewById(id);
      if (textTitle == null) {
        break missingId;
      }

      id = R.id.tv_haiyou;
      TextView tvHaiyou = rootView.findViewById(id);
      if (tvHaiyou == null) {
        break missingId;
      }

      // The root is cast again for rootView, so rootView and rlJianbianBgarea hold one view.
      return new ActivityRecordsDetialsHeaderBinding((RelativeLayout) rootView, groupNameView,
          llTextCopy, rlJianbianBgarea, showTitleDetailView, textDetialsTitle, textTitle, tvHaiyou);
    }
    // Only a break reaches this point; the failing id is turned into its resource name for the
    // exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
