/*
 * Inflates the hot topic detail layout and gathers its 23 views, covering the back and more
 * buttons, cover image, web content, like row, comment list, refresh layout, loading view and
 * no-data area, into public final fields. inflate hands the new root to bind. bind looks up the 22
 * children by ID in field order, reuses the root as llRoot, and passes everything to the private
 * constructor. It throws a NullPointerException naming the first ID it cannot find.
 */
package cn.ralvitor.ecalendar.life.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import cn.ralvitor.ecalendar.common.LoadingView;
import cn.ralvitor.ecalendar.common.customviews.ETIconButtonTextView;
import cn.ralvitor.ecalendar.common.customviews.ETWebView;
import cn.ralvitor.ecalendar.life.R;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

/**
 * Every field is assigned once in the constructor, and bind only reaches the constructor after
 * every lookup succeeded, so all fields are non-null for the life of the instance.
 */
public final class ActivityHotTopicDetailBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView allCommentTv;

  @NonNull
  public final ETIconButtonTextView btnBack;

  @NonNull
  public final ETIconButtonTextView btnMore;

  @NonNull
  public final ConstraintLayout commentContentCl;

  @NonNull
  public final RecyclerView commentRv;

  @NonNull
  public final ETWebView contentWb;

  @NonNull
  public final FrameLayout coverContainer;

  @NonNull
  public final ImageView coverImg;

  @NonNull
  public final ImageView ivNodata;

  @NonNull
  public final TextView likeCountTxt;

  @NonNull
  public final ImageView likeImg;

  @NonNull
  public final ImageView likeImgContainer;

  @NonNull
  public final LinearLayout likeUserContainer;

  @NonNull
  public final RelativeLayout linearLayout1;

  @NonNull
  public final ConstraintLayout llContent;

  @NonNull
  public final RelativeLayout llRoot;

  @NonNull
  public final LoadingView loadingView1;

  @NonNull
  public final SmartRefreshLayout refreshView;

  @NonNull
  public final RelativeLayout rlNoData;

  @NonNull
  public final TextView timeAndWriterTv;

  @NonNull
  public final TextView titleTv;

  @NonNull
  public final TextView tvNodata;

  @NonNull
  public final TextView tvTitle;

  /**
   * Parameters follow the field order. Six of them are TextViews and four are ImageViews, so
   * swapping two arguments of the same type would still compile but bind each field to the wrong
   * view.
   */
  private ActivityHotTopicDetailBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView allCommentTv, @NonNull ETIconButtonTextView btnBack,
      @NonNull ETIconButtonTextView btnMore, @NonNull ConstraintLayout commentContentCl,
      @NonNull RecyclerView commentRv, @NonNull ETWebView contentWb,
      @NonNull FrameLayout coverContainer, @NonNull ImageView coverImg, @NonNull ImageView ivNodata,
      @NonNull TextView likeCountTxt, @NonNull ImageView likeImg,
      @NonNull ImageView likeImgContainer, @NonNull LinearLayout likeUserContainer,
      @NonNull RelativeLayout linearLayout1, @NonNull ConstraintLayout llContent,
      @NonNull RelativeLayout llRoot, @NonNull LoadingView loadingView1,
      @NonNull SmartRefreshLayout refreshView, @NonNull RelativeLayout rlNoData,
      @NonNull TextView timeAndWriterTv, @NonNull TextView titleTv, @NonNull TextView tvNodata,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.allCommentTv = allCommentTv;
    this.btnBack = btnBack;
    this.btnMore = btnMore;
    this.commentContentCl = commentContentCl;
    this.commentRv = commentRv;
    this.contentWb = contentWb;
    this.coverContainer = coverContainer;
    this.coverImg = coverImg;
    this.ivNodata = ivNodata;
    this.likeCountTxt = likeCountTxt;
    this.likeImg = likeImg;
    this.likeImgContainer = likeImgContainer;
    this.likeUserContainer = likeUserContainer;
    this.linearLayout1 = linearLayout1;
    this.llContent = llContent;
    this.llRoot = llRoot;
    this.loadingView1 = loadingView1;
    this.refreshView = refreshView;
    this.rlNoData = rlNoData;
    this.timeAndWriterTv = timeAndWriterTv;
    this.titleTv = titleTv;
    this.tvNodata = tvNodata;
    this.tvTitle = tvTitle;
  }

  /**
   * Returns the same RelativeLayout that is also exposed as llRoot.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityHotTopicDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no container layout parameters and is not
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityHotTopicDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is called with attachToRoot false so that attaching stays under this method's
    // control. A non-null parent still decides the root's layout parameters. addView below
    // requires a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.activity_hot_topic_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityHotTopicDetailBinding bind(@NonNull View rootView) {
    // Holds the ID of the lookup in progress. Because it is set before each findViewById, after a
    // break it is exactly the ID that returned null.
    int id;
    // Lookups run in the order the fields are declared and stop at the first miss. For example, if
    // cover_img and tv_title were both absent, the break after cover_img would stop the checks,
    // and only cover_img would appear in the message.
    missingId: {
      id = R.id.all_comment_tv;
      // findViewById searches the root and all of its descendants, so these views may sit at any
      // depth under the root.
      TextView allCommentTv = rootView.findViewById(id);
      if (allCommentTv == null) {
        break missingId;
      }

      id = R.id.btn_back;
      ETIconButtonTextView btnBack = rootView.findViewById(id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.btn_more;
      ETIconButtonTextView btnMore = rootView.findViewById(id);
      if (btnMore == null) {
        break missingId;
      }

      id = R.id.comment_content_cl;
      ConstraintLayout commentContentCl = rootView.findViewById(id);
      if (commentContentCl == null) {
        break missingId;
      }

      id = R.id.comment_rv;
      RecyclerView commentRv = rootView.findViewById(id);
      if (commentRv == null) {
        break missingId;
      }

      id = R.id.content_wb;
      ETWebView contentWb = rootView.findViewById(id);
      if (contentWb == null) {
        break missingId;
      }

      id = R.id.cover_container;
      FrameLayout coverContainer = rootView.findViewById(id);
      if (coverContainer == null) {
        break missingId;
      }

      id = R.id.cover_img;
      ImageView coverImg = rootView.findViewById(id);
      if (coverImg == null) {
        break missingId;
      }

      id = R.id.iv_nodata;
      ImageView ivNodata = rootView.findViewById(id);
      if (ivNodata == null) {
        break missingId;
      }

      id = R.id.like_count_txt;
      TextView likeCountTxt = rootView.findViewById(id);
      if (likeCountTxt == null) {
        break missingId;
      }

      id = R.id.like_img;
      ImageView likeImg = rootView.findViewById(id);
      if (likeImg == null) {
        break missingId;
      }

      id = R.id.like_img_container;
      ImageView likeImgContainer = rootView.findViewById(id);
      if (likeImgContainer == null) {
        break missingId;
      }

      id = R.id.like_user_container;
      LinearLayout likeUserContainer = rootView.findViewById(id);
      if (likeUserContainer == null) {
        break missingId;
      }

      id = R.id.linearLayout1;
      RelativeLayout linearLayout1 = rootView.findViewById(id);
      if (linearLayout1 == null) {
        break missingId;
      }

      id = R.id.ll_content;
      ConstraintLayout llContent = rootView.findViewById(id);
      if (llContent == null) {
        break missingId;
      }

      // The root is not looked up by ID but cast directly; a layout whose root is not a
      // RelativeLayout fails here with ClassCastException before any later lookup runs.
      RelativeLayout llRoot = (RelativeLayout) rootView;

      id = R.id.loadingView1;
      LoadingView loadingView1 = rootView.findViewById(id);
      if (loadingView1 == null) {
        break missingId;
      }

      id = R.id.refreshView;
      // The lookup's generic return type lets each result be assigned to its field type without a
      // cast. A view with this ID but of another class would only fail with ClassCastException on
      // this assignment.
      SmartRefreshLayout refreshView = rootView.findViewById(id);
      if (refreshView == null) {
        break missingId;
      }

      id = R.id.rl_no_data;
      RelativeLayout rlNoData = rootView.findViewById(id);
      if (rlNoData == null) {
        break missingId;
      }

      id = R.id.time_and_writer_tv;
      TextView timeAndWriterTv = rootView.findViewById(id);
      if (timeAndWriterTv == null) {
        break missingId;
      }

      id = R.id.title_tv;
      TextView titleTv = rootView.findViewById(id);
      if (titleTv == null) {
        break missingId;
      }

      id = R.id.tv_nodata;
      TextView tvNodata = rootView.findViewById(id);
      if (tvNodata == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      // The first argument is the root again, cast once more, so rootView and llRoot are the same
      // instance. The argument order must match the constructor's parameters one for one.
      return new ActivityHotTopicDetailBinding((RelativeLayout) rootView, allCommentTv, btnBack,
          btnMore, commentContentCl, commentRv, contentWb, coverContainer, coverImg, ivNodata,
          likeCountTxt, likeImg, likeImgContainer, likeUserContainer, linearLayout1, llContent,
          llRoot, loadingView1, refreshView, rlNoData, timeAndWriterTv, titleTv, tvNodata, tvTitle);
    }
    // Runs only after a break, which leaves id holding the ID that failed. getResourceName turns
    // that numeric ID into its resource name for a readable message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
