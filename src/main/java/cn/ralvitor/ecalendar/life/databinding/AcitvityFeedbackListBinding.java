/*
 * Binds the acitvity_feedback_list layout to typed fields whose root is a RelativeLayout. Both
 * inflate overloads build the view tree and then delegate to bind. bind resolves ten children by
 * id in a fixed order, throws on the first id it cannot find, and only then creates the instance
 * through the private constructor. llRoot is not looked up; it is the root view cast to
 * RelativeLayout, so it and getRoot() are the same object.
 */
package cn.ralvitor.ecalendar.life.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import cn.ralvitor.ecalendar.common.LoadingView;
import cn.ralvitor.ecalendar.common.customviews.ETIconButtonTextView;
import cn.ralvitor.ecalendar.common.customviews.ETListView;
import cn.ralvitor.ecalendar.common.customviews.PullToRefreshRelativeLayout;
import cn.ralvitor.ecalendar.life.R;

public final class AcitvityFeedbackListBinding implements ViewBinding {
  /**
   * Returned by getRoot and identical to llRoot.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button btnFeedbackNew;

  @NonNull
  public final ETIconButtonTextView buttonBack;

  @NonNull
  public final ImageView imageViewBackTop;

  @NonNull
  public final RelativeLayout linearLayout1;

  @NonNull
  public final ETListView listView1;

  @NonNull
  public final LinearLayout llNodata;

  @NonNull
  public final PullToRefreshRelativeLayout llRefresh;

  /**
   * Holds the root itself, which bind sets without an id lookup.
   */
  @NonNull
  public final RelativeLayout llRoot;

  @NonNull
  public final LoadingView loadingView1;

  @NonNull
  public final TextView textNodata;

  @NonNull
  public final TextView textView1;

  /**
   * Only bind calls this, after every view has been found, so no field is ever null.
   */
  private AcitvityFeedbackListBinding(@NonNull RelativeLayout rootView,
      @NonNull Button btnFeedbackNew, @NonNull ETIconButtonTextView buttonBack,
      @NonNull ImageView imageViewBackTop, @NonNull RelativeLayout linearLayout1,
      @NonNull ETListView listView1, @NonNull LinearLayout llNodata,
      @NonNull PullToRefreshRelativeLayout llRefresh, @NonNull RelativeLayout llRoot,
      @NonNull LoadingView loadingView1, @NonNull TextView textNodata, @NonNull TextView textView1) {
    this.rootView = rootView;
    this.btnFeedbackNew = btnFeedbackNew;
    this.buttonBack = buttonBack;
    this.imageViewBackTop = imageViewBackTop;
    this.linearLayout1 = linearLayout1;
    this.listView1 = listView1;
    this.llNodata = llNodata;
    this.llRefresh = llRefresh;
    this.llRoot = llRoot;
    this.loadingView1 = loadingView1;
    this.textNodata = textNodata;
    this.textView1 = textView1;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AcitvityFeedbackListBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience form: no parent and no attaching, so the caller adds the returned root wherever
    // it is needed.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AcitvityFeedbackListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is given only for layout params; with attachToRoot false the inflater returns the
    // layout's own root, which is what bind expects.
    View root = inflater.inflate(R.layout.acitvity_feedback_list, parent, false);
    // When this is true, parent must be non-null, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Throws NullPointerException instead of returning null when any of the ten ids is absent under
   * rootView.
   */
  @NonNull
  public static AcitvityFeedbackListBinding bind(@NonNull View rootView) {
    // Any missing view leaves the block with its id for the error below.
    int id;
    // Lookups run in field order. If btn_feedback_new and buttonBack are found but
    // imageViewBackTop is not, the block is left with id set to R.id.imageViewBackTop and the
    // later ids are never searched.
    missingId: {
      id = R.id.btn_feedback_new;
      Button btnFeedbackNew = rootView.findViewById(id);
      if (btnFeedbackNew == null) {
        break missingId;
      }

      id = R.id.buttonBack;
      ETIconButtonTextView buttonBack = rootView.findViewById(id);
      if (buttonBack == null) {
        break missingId;
      }

      id = R.id.imageViewBackTop;
      ImageView imageViewBackTop = rootView.findViewById(id);
      if (imageViewBackTop == null) {
        break missingId;
      }

      id = R.id.linearLayout1;
      RelativeLayout linearLayout1 = rootView.findViewById(id);
      if (linearLayout1 == null) {
        break missingId;
      }

      id = R.id.listView1;
      ETListView listView1 = rootView.findViewById(id);
      if (listView1 == null) {
        break missingId;
      }

      id = R.id.ll_nodata;
      LinearLayout llNodata = rootView.findViewById(id);
      if (llNodata == null) {
        break missingId;
      }

      id = R.id.llRefresh;
      PullToRefreshRelativeLayout llRefresh = rootView.findViewById(id);
      if (llRefresh == null) {
        break missingId;
      }

      // A root that is not a RelativeLayout makes this cast throw ClassCastException, and it is
      // reached only after the seven lookups above succeed.
      RelativeLayout llRoot = (RelativeLayout) rootView;

      id = R.id.loadingView1;
      LoadingView loadingView1 = rootView.findViewById(id);
      if (loadingView1 == null) {
        break missingId;
      }

      id = R.id.text_nodata;
      TextView textNodata = rootView.findViewById(id);
      if (textNodata == null) {
        break missingId;
      }

      id = R.id.textView1;
      TextView textView1 = rootView.findViewById(id);
      if (textView1 == null) {
        break missingId;
      }

      // The root is cast again here for the private rootView field.
      return new AcitvityFeedbackListBinding((RelativeLayout) rootView, btnFeedbackNew, buttonBack,
          imageViewBackTop, linearLayout1, listView1, llNodata, llRefresh, llRoot, loadingView1,
          textNodata, textView1);
    }
    // The resource name, rather than the raw integer, goes into the message so the failing view
    // can be told apart.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
