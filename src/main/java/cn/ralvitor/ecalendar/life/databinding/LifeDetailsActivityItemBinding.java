/*
 * Binds the per-item layout of the details screen the same way as the header. The inflate methods
 * feed bind, bind looks up each required child of the root in field order and passes them to a
 * private constructor, and the first id that cannot be found aborts with a NullPointerException
 * naming it. Unlike the header binding, every public field here comes from a lookup; none of them
 * is the root itself.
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

import cn.ralvitor.ecalendar.common.customviews.ETIconTextView;
import cn.ralvitor.ecalendar.life.R;
import cn.ralvitor.ecalendar.manager.ETNetworkImageView;

/**
 * Fields are final and set only by the constructor, so a binding always refers to the views found
 * when bind ran.
 */
public final class LifeDetailsActivityItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ETIconTextView ettvZan;

  @NonNull
  public final ETNetworkImageView imageView2;

  @NonNull
  public final ImageView imageViewMore;

  @NonNull
  public final ImageView ivBottomLine;

  @NonNull
  public final LinearLayout linearLayoutTitle;

  @NonNull
  public final LinearLayout llImages;

  @NonNull
  public final LinearLayout llReplyContent;

  @NonNull
  public final LinearLayout llZan;

  /**
   * A plain TextView here, while the header binding's textViewDesc uses TopicAndUrlTextView. Each
   * binding casts to its own type, so each layout must hold a compatible class under that id.
   */
  @NonNull
  public final TextView textViewDesc;

  @NonNull
  public final TextView textViewNick;

  @NonNull
  public final TextView textViewTime;

  @NonNull
  public final TextView tvAddress;

  @NonNull
  public final TextView tvAllComments;

  @NonNull
  public final TextView tvZanNum;

  /**
   * Called only from bind with views already checked for null. The order of the many TextView
   * parameters of the same type must match the field list.
   */
  private LifeDetailsActivityItemBinding(@NonNull LinearLayout rootView,
      @NonNull ETIconTextView ettvZan, @NonNull ETNetworkImageView imageView2,
      @NonNull ImageView imageViewMore, @NonNull ImageView ivBottomLine,
      @NonNull LinearLayout linearLayoutTitle, @NonNull LinearLayout llImages,
      @NonNull LinearLayout llReplyContent, @NonNull LinearLayout llZan,
      @NonNull TextView textViewDesc, @NonNull TextView textViewNick,
      @NonNull TextView textViewTime, @NonNull TextView tvAddress, @NonNull TextView tvAllComments,
      @NonNull TextView tvZanNum) {
    this.rootView = rootView;
    this.ettvZan = ettvZan;
    this.imageView2 = imageView2;
    this.imageViewMore = imageViewMore;
    this.ivBottomLine = ivBottomLine;
    this.linearLayoutTitle = linearLayoutTitle;
    this.llImages = llImages;
    this.llReplyContent = llReplyContent;
    this.llZan = llZan;
    this.textViewDesc = textViewDesc;
    this.textViewNick = textViewNick;
    this.textViewTime = textViewTime;
    this.tvAddress = tvAddress;
    this.tvAllComments = tvAllComments;
    this.tvZanNum = tvZanNum;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates without a parent, so the root gets no container layout params and the caller adds
   * getRoot() to a view itself.
   */
  @NonNull
  public static LifeDetailsActivityItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LifeDetailsActivityItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only for layout params. attachToParent true needs a non-null parent for
    // the addView call below, and bind always receives the item root rather than the parent.
    View root = inflater.inflate(R.layout.life_details_activity_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The root must be a LinearLayout, because it is cast for the constructor. Lookups stop at the
   * first null: for example, a missing ll_images leaves id at R.id.ll_images, and ll_reply_content
   * onward is never searched.
   */
  @NonNull
  public static LifeDetailsActivityItemBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a failed lookup can name it in the exception.
    int id;
    missingId: {
      id = R.id.ettv_zan;
      ETIconTextView ettvZan = rootView.findViewById(id);
      if (ettvZan == null) {
        break missingId;
      }

      id = R.id.imageView2;
      ETNetworkImageView imageView2 = rootView.findViewById(id);
      if (imageView2 == null) {
        break missingId;
      }

      id = R.id.imageViewMore;
      ImageView imageViewMore = rootView.findViewById(id);
      if (imageViewMore == null) {
        break missingId;
      }

      id = R.id.iv_bottom_line;
      ImageView ivBottomLine = rootView.findViewById(id);
      if (ivBottomLine == null) {
        break missingId;
      }

      id = R.id.linearLayout_title;
      LinearLayout linearLayoutTitle = rootView.findViewById(id);
      if (linearLayoutTitle == null) {
        break missingId;
      }

      id = R.id.ll_images;
      LinearLayout llImages = rootView.findViewById(id);
      if (llImages == null) {
        break missingId;
      }

      id = R.id.ll_reply_content;
      LinearLayout llReplyContent = rootView.findViewById(id);
      if (llReplyContent == null) {
        break missingId;
      }

      id = R.id.ll_zan;
      LinearLayout llZan = rootView.findViewById(id);
      if (llZan == null) {
        break missingId;
      }

      id = R.id.textView_desc;
      TextView textViewDesc = rootView.findViewById(id);
      if (textViewDesc == null) {
        break missingId;
      }

      id = R.id.textView_nick;
      TextView textViewNick = rootView.findViewById(id);
      if (textViewNick == null) {
        break missingId;
      }

      id = R.id.textView_time;
      TextView textViewTime = rootView.findViewById(id);
      if (textViewTime == null) {
        break missingId;
      }

      id = R.id.tv_address;
      TextView tvAddress = rootView.findViewById(id);
      if (tvAddress == null) {
        break missingId;
      }

      id = R.id.tv_all_comments;
      TextView tvAllComments = rootView.findViewById(id);
      if (tvAllComments == null) {
        break missingId;
      }

      id = R.id.tv_zan_num;
      TextView tvZanNum = rootView.findViewById(id);
      if (tvZanNum == null) {
        break missingId;
      }

      return new LifeDetailsActivityItemBinding((LinearLayout) rootView, ettvZan, imageView2,
          imageViewMore, ivBottomLine, linearLayoutTitle, llImages, llReplyContent, llZan,
          textViewDesc, textViewNick, textViewTime, tvAddress, tvAllComments, tvZanNum);
    }
    // Builds the message from the full resource name of the id that failed, such as one ending in
    // id/tv_zan_num.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
