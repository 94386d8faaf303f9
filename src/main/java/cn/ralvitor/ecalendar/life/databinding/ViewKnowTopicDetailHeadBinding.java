/*
 * Binds the view_know_topic_detail_head layout: a LinearLayout root holding two
 * ETNetworkImageViews and five TextViews. inflate creates the tree and delegates to bind. Bind
 * checks seven ids one by one and throws on the first missing one; otherwise it passes every view,
 * in declaration order, to the private constructor. The fields are final and set only there, so a
 * binding always points at the views of the one tree it was built from.
 */
package cn.ralvitor.ecalendar.life.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import cn.ralvitor.ecalendar.life.R;
import cn.ralvitor.ecalendar.manager.ETNetworkImageView;

public final class ViewKnowTopicDetailHeadBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ETNetworkImageView etImageAuthor;

  @NonNull
  public final ETNetworkImageView ivCover;

  @NonNull
  public final TextView textAuthor;

  @NonNull
  public final TextView textDesc;

  @NonNull
  public final TextView textSections;

  @NonNull
  public final TextView textStudyNum;

  @NonNull
  public final TextView textTitle;

  private ViewKnowTopicDetailHeadBinding(@NonNull LinearLayout rootView,
      @NonNull ETNetworkImageView etImageAuthor, @NonNull ETNetworkImageView ivCover,
      @NonNull TextView textAuthor, @NonNull TextView textDesc, @NonNull TextView textSections,
      @NonNull TextView textStudyNum, @NonNull TextView textTitle) {
    this.rootView = rootView;
    this.etImageAuthor = etImageAuthor;
    this.ivCover = ivCover;
    this.textAuthor = textAuthor;
    this.textDesc = textDesc;
    this.textSections = textSections;
    this.textStudyNum = textStudyNum;
    this.textTitle = textTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewKnowTopicDetailHeadBinding inflate(@NonNull LayoutInflater inflater) {
    // This overload inflates with no parent and without attaching, so the returned root has no
    // parent until the caller adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewKnowTopicDetailHeadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is given only so its layout parameters can apply; attach stays false, and the
    // addView below attaches the view, which requires a non-null parent when attachToParent is
    // true.
    View root = inflater.inflate(R.layout.view_know_topic_detail_head, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewKnowTopicDetailHeadBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the exception.
    int id;
    missingId: {
      // Ids are checked in the order etImage_author, iv_cover, then the five text views. With two
      // views missing, the message names the earlier one in this sequence.
      id = R.id.etImage_author;
      ETNetworkImageView etImageAuthor = rootView.findViewById(id);
      if (etImageAuthor == null) {
        break missingId;
      }

      id = R.id.iv_cover;
      // Both image ids are assigned to ETNetworkImageView, so a plain ImageView under either id
      // fails the implicit cast with ClassCastException rather than the missing-view exception.
      ETNetworkImageView ivCover = rootView.findViewById(id);
      if (ivCover == null) {
        break missingId;
      }

      id = R.id.text_author;
      TextView textAuthor = rootView.findViewById(id);
      if (textAuthor == null) {
        break missingId;
      }

      id = R.id.text_desc;
      TextView textDesc = rootView.findViewById(id);
      if (textDesc == null) {
        break missingId;
      }

      id = R.id.text_sections;
      TextView textSections = rootView.findViewById(id);
      if (textSections == null) {
        break missingId;
      }

      id = R.id.text_study_num;
      TextView textStudyNum = rootView.findViewById(id);
      if (textStudyNum == null) {
        break missingId;
      }

      id = R.id.text_title;
      TextView textTitle = rootView.findViewById(id);
      if (textTitle == null) {
        break missingId;
      }

      // The constructor receives the bound view cast to LinearLayout, which throws
      // ClassCastException if the layout's root is a different type.
      return new ViewKnowTopicDetailHeadBinding((LinearLayout) rootView, etImageAuthor, ivCover,
          textAuthor, textDesc, textSections, textStudyNum, textTitle);
    }
    // Only reached through a break, so id names the first view in the sequence that findViewById
    // did not find.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
