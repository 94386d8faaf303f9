/*
 * Gives typed access to the views of the activity_records_detials_content layout, the same way as
 * the other binding classes. inflate builds the tree from that layout and hands it to bind. bind
 * runs sixteen id lookups in order, exits at the first miss, and otherwise wraps all the views in
 * a new instance. The root LinearLayout is exposed both through getRoot and as llDetials. divView1
 * is held only as a plain View, so whatever view class carries that id is accepted.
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
import cn.ralvitor.ecalendar.tools.notebook.RecordAttachmentView;

public final class ActivityRecordsDetialsContentBinding implements ViewBinding {
  /**
   * The same object as llDetials; bind casts the given root once for each field.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout addressPeopleContainer;

  @NonNull
  public final LinearLayout attachmentContainer;

  @NonNull
  public final RecordAttachmentView attachmentView;

  @NonNull
  public final TextView dateView;

  /**
   * Typed as View, so this field needs only the id to be present, not any particular widget class.
   */
  @NonNull
  public final View divView1;

  @NonNull
  public final ImageView imageViewRemind;

  @NonNull
  public final TextView invitePeopleView;

  @NonNull
  public final LinearLayout llAddress;

  @NonNull
  public final LinearLayout llDetials;

  @NonNull
  public final LinearLayout llDetialsMessage;

  @NonNull
  public final LinearLayout llPeopleShow;

  @NonNull
  public final LinearLayout llTimeSetting;

  @NonNull
  public final TextView textAddressDetials;

  @NonNull
  public final TextView textNoticeType;

  @NonNull
  public final TextView textReply;

  @NonNull
  public final TextView textView12;

  @NonNull
  public final ImageView toView;

  private ActivityRecordsDetialsContentBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout addressPeopleContainer, @NonNull LinearLayout attachmentContainer,
      @NonNull RecordAttachmentView attachmentView, @NonNull TextView dateView,
      @NonNull View divView1, @NonNull ImageView imageViewRemind,
      @NonNull TextView invitePeopleView, @NonNull LinearLayout llAddress,
      @NonNull LinearLayout llDetials, @NonNull LinearLayout llDetialsMessage,
      @NonNull LinearLayout llPeopleShow, @NonNull LinearLayout llTimeSetting,
      @NonNull TextView textAddressDetials, @NonNull TextView textNoticeType,
      @NonNull TextView textReply, @NonNull TextView textView12, @NonNull ImageView toView) {
    this.rootView = rootView;
    this.addressPeopleContainer = addressPeopleContainer;
    this.attachmentContainer = attachmentContainer;
    this.attachmentView = attachmentView;
    this.dateView = dateView;
    this.divView1 = divView1;
    this.imageViewRemind = imageViewRemind;
    this.invitePeopleView = invitePeopleView;
    this.llAddress = llAddress;
    this.llDetials = llDetials;
    this.llDetialsMessage = llDetialsMessage;
    this.llPeopleShow = llPeopleShow;
    this.llTimeSetting = llTimeSetting;
    this.textAddressDetials = textAddressDetials;
    this.textNoticeType = textNoticeType;
    this.textReply = textReply;
    this.textView12 = textView12;
    this.toView = toView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityRecordsDetialsContentBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent: the inflated root gets no container layout params and stays detached until
    // the caller adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityRecordsDetialsContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attaching off, so the returned view is the layout's own root, which
    // bind must cast to LinearLayout; the parent, when given, only supplies layout params.
    View root = inflater.inflate(R.layout.activity_records_detials_content, parent, false);
    // attachToParent true with a null parent makes addView throw a NullPointerException, so
    // callers pair true only with a real parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityRecordsDetialsContentBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which is then reported.
    int id;
    // Each lookup assigns id first, so a break leaves id holding the id that failed. For example,
    // if date_view is missing, the block exits after four lookups and the message names date_view.
    // A view found under a matching id but with a different class throws ClassCastException on
    // assignment instead of reaching the message.
    missingId: {
      id = R.id.address_people_container;
      LinearLayout addressPeopleContainer = rootView.findViewById(id);
      if (addressPeopleContainer == null) {
        break missingId;
      }

      id = R.id.attachment_container;
      LinearLayout attachmentContainer = rootView.findViewById(id);
      if (attachmentContainer == null) {
        break missingId;
      }

      id = R.id.attachment_view;
      RecordAttachmentView attachmentView = rootView.findViewById(id);
      if (attachmentView == null) {
        break missingId;
      }

      id = R.id.date_view;
      TextView dateView = rootView.findViewById(id);
      if (dateView == null) {
        break missingId;
      }

      id = R.id.div_view1;
      View divView1 = rootView.findViewById(id);
      if (divView1 == null) {
        break missingId;
      }

      id = R.id.image_view_remind;
      ImageView imageViewRemind = rootView.findViewById(id);
      if (imageViewRemind == null) {
        break missingId;
      }

      id = R.id.invite_people_view;
      TextView invitePeopleView = rootView.findViewById(id);
      if (invitePeopleView == null) {
        break missingId;
      }

      id = R.id.ll_address;
      LinearLayout llAddress = rootView.findViewById(id);
      if (llAddress == null) {
        break missingId;
      }

      // The root is used as llDetials without a search; a root that is not a LinearLayout fails
      // here with ClassCastException.
      LinearLayout llDetials = (LinearLayout) rootView;

      id = R.id.ll_detials_message;
      LinearLayout llDetialsMessage = rootView.findViewById(id);
      if (llDetialsMessage == null) {
        break missingId;
      }

      id = R.id.ll_people_show;
      LinearLayout llPeopleShow = rootView.findViewById(id);
      if (llPeopleShow == null) {
        break missingId;
      }

      id = R.id.ll_time_setting;
      LinearLayout llTimeSetting = rootView.findViewById(id);
      if (llTimeSetting == null) {
        break missingId;
      }

      id = R.id.text_address_detials;
      TextView textAddressDetials = rootView.findViewById(id);
      if (textAddressDetials == null) {
        break missingId;
      }

      id = R.id.text_notice_type;
      TextView textNoticeType = rootView.findViewById(id);
      if (textNoticeType == null) {
        break missingId;
      }

      id = R.id.text_reply;
      TextView textReply = rootView.findViewById(id);
      if (textReply == null) {
        break missingId;
      }

      id = R.id.textView12;
      TextView textView12 = rootView.findViewById(id);
      if (textView12 == null) {
        break missingId;
      }

      id = R.id.toView;
      ImageView toView = rootView.findViewById(id);
      if (toView == null) {
        break missingId;
      }

      // The constructor receives the root twice, as rootView and as llDetials, and both hold the
      // same object.
      return new ActivityRecordsDetialsContentBinding((LinearLayout) rootView,
          addressPeopleContainer, attachmentContainer, attachmentView, dateView, divView1,
          imageViewRemind, invitePeopleView, llAddress, llDetials, llDetialsMessage, llPeopleShow,
          llTimeSetting, textAddressDetials, textNoticeType, textReply, textView12, toView);
    }
    // Runs only after a break; the numeric id is turned into its resource name so the exception
    // says which view was absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
