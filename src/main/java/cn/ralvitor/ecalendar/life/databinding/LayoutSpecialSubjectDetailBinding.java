/*
 * Binds the layout_special_subject_detail screen: a RelativeLayout root with a title bar and back
 * button, a pull-to-refresh list, a loading view, a no-data panel with image, text and button, a
 * back-to-top image, and a full-screen FrameLayout. inflate builds the tree and passes it to bind.
 * bind looks up twelve children by id in field order, takes the root itself as a thirteenth, and
 * returns a holder only when all are present. Every field is final and set once in the private
 * constructor, so a holder always refers to one complete view tree.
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
import androidx.viewbinding.ViewBinding;

import cn.ralvitor.ecalendar.common.ETBaseListView;
import cn.ralvitor.ecalendar.common.LoadingView;
import cn.ralvitor.ecalendar.common.customviews.ETIconButtonTextView;
import cn.ralvitor.ecalendar.common.customviews.PullToRefreshRelativeLayout;
import cn.ralvitor.ecalendar.life.R;

public final class LayoutSpecialSubjectDetailBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ETIconButtonTextView btnBack;

  @NonNull
  public final FrameLayout flFullScreen;

  @NonNull
  public final ImageView imageViewBackTop;

  @NonNull
  public final ImageView ivNodata;

  @NonNull
  public final ETBaseListView listView;

  @NonNull
  public final LoadingView loadingView;

  @NonNull
  public final PullToRefreshRelativeLayout pullToRefreshLayout;

  /**
   * Despite the rl prefix, this field is a LinearLayout; its type follows the view found under
   * rl_nodata.
   */
  @NonNull
  public final LinearLayout rlNoData;

  /**
   * Same reference as rootView; it is obtained by cast, not by id.
   */
  @NonNull
  public final RelativeLayout rlRoot;

  @NonNull
  public final RelativeLayout rlTitle;

  @NonNull
  public final TextView tvNodata;

  @NonNull
  public final TextView tvNodataBtn;

  @NonNull
  public final TextView tvTitle;

  private LayoutSpecialSubjectDetailBinding(@NonNull RelativeLayout rootView,
      @NonNull ETIconButtonTextView btnBack, @NonNull FrameLayout flFullScreen,
      @NonNull ImageView imageViewBackTop, @NonNull ImageView ivNodata,
      @NonNull ETBaseListView listView, @NonNull LoadingView loadingView,
      @NonNull PullToRefreshRelativeLayout pullToRefreshLayout, @NonNull LinearLayout rlNoData,
      @NonNull RelativeLayout rlRoot, @NonNull RelativeLayout rlTitle, @NonNull TextView tvNodata,
      @NonNull TextView tvNodataBtn, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.btnBack = btnBack;
    this.flFullScreen = flFullScreen;
    this.imageViewBackTop = imageViewBackTop;
    this.ivNodata = ivNodata;
    this.listView = listView;
    this.loadingView = loadingView;
    this.pullToRefreshLayout = pullToRefreshLayout;
    this.rlNoData = rlNoData;
    this.rlRoot = rlRoot;
    this.rlTitle = rlTitle;
    this.tvNodata = tvNodata;
    this.tvNodataBtn = tvNodataBtn;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutSpecialSubjectDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Because attaching is done through addView after inflation, the returned binding's root is
   * always the inflated RelativeLayout itself, never the parent, whatever attachToParent is.
   */
  @NonNull
  public static LayoutSpecialSubjectDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_special_subject_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutSpecialSubjectDetailBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.btn_back;
      // findViewById infers the target type from the assignment. A view of another class under
      // this id therefore fails with ClassCastException rather than reaching the missing-id path.
      ETIconButtonTextView btnBack = rootView.findViewById(id);
      if (btnBack == null) {
        break missingId;
      }

      // The ids mix naming styles (flFullScreen, imageView_back_top, listView) and must match the
      // layout exactly as written. Renaming one in the layout means renaming the R.id reference
      // here.
      id = R.id.flFullScreen;
      FrameLayout flFullScreen = rootView.findViewById(id);
      if (flFullScreen == null) {
        break missingId;
      }

      id = R.id.imageView_back_top;
      ImageView imageViewBackTop = rootView.findViewById(id);
      if (imageViewBackTop == null) {
        break missingId;
      }

      id = R.id.iv_nodata;
      ImageView ivNodata = rootView.findViewById(id);
      if (ivNodata == null) {
        break missingId;
      }

      id = R.id.listView;
      ETBaseListView listView = rootView.findViewById(id);
      if (listView == null) {
        break missingId;
      }

      id = R.id.loading_view;
      LoadingView loadingView = rootView.findViewById(id);
      if (loadingView == null) {
        break missingId;
      }

      id = R.id.pullToRefreshLayout;
      PullToRefreshRelativeLayout pullToRefreshLayout = rootView.findViewById(id);
      if (pullToRefreshLayout == null) {
        break missingId;
      }

      id = R.id.rl_nodata;
      LinearLayout rlNoData = rootView.findViewById(id);
      if (rlNoData == null) {
        break missingId;
      }

      // The root is cast rather than looked up, so id keeps the value rl_nodata. A failure at this
      // point is a ClassCastException, not the missing-id exception.
      RelativeLayout rlRoot = (RelativeLayout) rootView;

      id = R.id.rl_title;
      RelativeLayout rlTitle = rootView.findViewById(id);
      if (rlTitle == null) {
        break missingId;
      }

      id = R.id.tv_nodata;
      TextView tvNodata = rootView.findViewById(id);
      if (tvNodata == null) {
        break missingId;
      }

      id = R.id.tv_nodata_btn;
      TextView tvNodataBtn = rootView.findViewById(id);
      if (tvNodataBtn == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      return new LayoutSpecialSubjectDetailBinding((RelativeLayout) rootView, btnBack, flFullScreen,
          imageViewBackTop, ivNodata, listView, loadingView, pullToRefreshLayout, rlNoData, rlRoot,
          rlTitle, tvNodata, tvNodataBtn, tvTitle);
    }
    // Only the first missing id in field order is reported. For example, a layout lacking both
    // loading_view and tv_title reports loading_view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
