/*
 * Binds the activity_life_message layout, whose root is a RelativeLayout, to a field for each of
 * its named views. inflate builds the tree and hands it to bind, which finds and casts each child
 * and then calls the private constructor. bind can also be called on a tree inflated elsewhere.
 * After that, callers read the public final fields and getRoot, and the object holds no other
 * state.
 */
package cn.ralvitor.ecalendar.life.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import cn.ralvitor.ecalendar.common.LoadingView;
import cn.ralvitor.ecalendar.common.customviews.ETIconButtonTextView;
import cn.ralvitor.ecalendar.common.customviews.KeyboardListenRelativeLayout;
import cn.ralvitor.ecalendar.common.customviews.PullToRefreshRelativeLayout;
import cn.ralvitor.ecalendar.life.R;

public final class ActivityLifeMessageBinding implements ViewBinding {
  /**
   * Set from the view passed to bind and returned by getRoot; it is the same object as llRoot.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Every public field is assigned once by the constructor from a bind lookup, so none is null
   * once an instance exists.
   */
  @NonNull
  public final Button btnAllCheck;

  @NonNull
  public final Button btnDelete;

  @NonNull
  public final Button btnEdit;

  @NonNull
  public final Button btnRead;

  @NonNull
  public final Button btnSend;

  @NonNull
  public final EditText editTextReply;

  @NonNull
  public final ImageView imageViewLineTitle;

  @NonNull
  public final ListView listLifeMsg;

  @NonNull
  public final LinearLayout llNodata;

  /**
   * Typed as RelativeLayout because bind fills it with the root view itself, not with a looked-up
   * child.
   */
  @NonNull
  public final RelativeLayout llRoot;

  @NonNull
  public final LoadingView loadingView;

  @NonNull
  public final RelativeLayout rlEditContent;

  @NonNull
  public final PullToRefreshRelativeLayout rlRefreshLayout;

  @NonNull
  public final KeyboardListenRelativeLayout rlReply;

  @NonNull
  public final RelativeLayout rlTitle;

  @NonNull
  public final TextView textNodata;

  @NonNull
  public final ETIconButtonTextView tvBack;

  @NonNull
  public final TextView tvTitle;

  /**
   * Private, so bind is the only source of instances, and bind calls it only after every lookup
   * succeeded.
   */
  private ActivityLifeMessageBinding(@NonNull RelativeLayout rootView, @NonNull Button btnAllCheck,
      @NonNull Button btnDelete, @NonNull Button btnEdit, @NonNull Button btnRead,
      @NonNull Button btnSend, @NonNull EditText editTextReply,
      @NonNull ImageView imageViewLineTitle, @NonNull ListView listLifeMsg,
      @NonNull LinearLayout llNodata, @NonNull RelativeLayout llRoot,
      @NonNull LoadingView loadingView, @NonNull RelativeLayout rlEditContent,
      @NonNull PullToRefreshRelativeLayout rlRefreshLayout,
      @NonNull KeyboardListenRelativeLayout rlReply, @NonNull RelativeLayout rlTitle,
      @NonNull TextView textNodata, @NonNull ETIconButtonTextView tvBack,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.btnAllCheck = btnAllCheck;
    this.btnDelete = btnDelete;
    this.btnEdit = btnEdit;
    this.btnRead = btnRead;
    this.btnSend = btnSend;
    this.editTextReply = editTextReply;
    this.imageViewLineTitle = imageViewLineTitle;
    this.listLifeMsg = listLifeMsg;
    this.llNodata = llNodata;
    this.llRoot = llRoot;
    this.loadingView = loadingView;
    this.rlEditContent = rlEditContent;
    this.rlRefreshLayout = rlRefreshLayout;
    this.rlReply = rlReply;
    this.rlTitle = rlTitle;
    this.textNodata = textNodata;
    this.tvBack = tvBack;
    this.tvTitle = tvTitle;
  }

  /**
   * Returns the root given to bind, typed as RelativeLayout through the ViewBinding override.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLifeMessageBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root is unattached and gets no layout params from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLifeMessageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false so the inflater returns this layout's root; a given parent
    // still shapes that root's layout params.
    View root = inflater.inflate(R.layout.activity_life_message, parent, false);
    // Attachment happens here by hand, which requires parent to be non-null whenever
    // attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Throws NullPointerException for the first child ID not found. Throws ClassCastException when
   * rootView is not a RelativeLayout or a found view has another class.
   */
  @NonNull
  public static ActivityLifeMessageBinding bind(@NonNull View rootView) {
    // Looks up every required child; the first missing one is reported by its resource name.
    int id;
    // Before each findViewById the ID is stored in id, so after any break the code below this
    // block knows which lookup came back null.
    missingId: {
      id = R.id.btn_allCheck;
      // findViewById searches rootView and everything beneath it, so nesting depth in the layout
      // does not matter.
      Button btnAllCheck = (Button) rootView.findViewById(id);
      if (btnAllCheck == null) {
        break missingId;
      }

      id = R.id.btn_delete;
      Button btnDelete = (Button) rootView.findViewById(id);
      if (btnDelete == null) {
        break missingId;
      }

      id = R.id.btn_edit;
      Button btnEdit = (Button) rootView.findViewById(id);
      if (btnEdit == null) {
        break missingId;
      }

      id = R.id.btn_read;
      Button btnRead = (Button) rootView.findViewById(id);
      if (btnRead == null) {
        break missingId;
      }

      id = R.id.btn_send;
      Button btnSend = (Button) rootView.findViewById(id);
      if (btnSend == null) {
        break missingId;
      }

      id = R.id.editText_reply;
      EditText editTextReply = (EditText) rootView.findViewById(id);
      if (editTextReply == null) {
        break missingId;
      }

      id = R.id.imageView_line_title;
      ImageView imageViewLineTitle = (ImageView) rootView.findViewById(id);
      if (imageViewLineTitle == null) {
        break missingId;
      }

      id = R.id.list_life_msg;
      ListView listLifeMsg = (ListView) rootView.findViewById(id);
      if (listLifeMsg == null) {
        break missingId;
      }

      id = R.id.ll_nodata;
      LinearLayout llNodata = (LinearLayout) rootView.findViewById(id);
      if (llNodata == null) {
        break missingId;
      }

      // No lookup here: the root is reused, so id keeps R.id.ll_nodata and there is nothing to
      // check for null.
      RelativeLayout llRoot = (RelativeLayout) rootView;

      id = R.id.loading_view;
      LoadingView loadingView = (LoadingView) rootView.findViewById(id);
      if (loadingView == null) {
        break missingId;
      }

      id = R.id.rl_edit_content;
      RelativeLayout rlEditContent = (RelativeLayout) rootView.findViewById(id);
      if (rlEditContent == null) {
        break missingId;
      }

      id = R.id.rl_refresh_layout;
      PullToRefreshRelativeLayout rlRefreshLayout =
          (PullToRefreshRelativeLayout) rootView.findViewById(id);
      if (rlRefreshLayout == null) {
        break missingId;
      }

      id = R.id.rl_reply;
      // The custom container type must match the layout's view, or this cast throws
      // ClassCastException before the null check is reached.
      KeyboardListenRelativeLayout rlReply = (KeyboardListenRelativeLayout) rootView.findViewById(id);
      if (rlReply == null) {
        break missingId;
      }

      id = R.id.rl_title;
      RelativeLayout rlTitle = (RelativeLayout) rootView.findViewById(id);
      if (rlTitle == null) {
        break missingId;
      }

      id = R.id.text_nodata;
      TextView textNodata = (TextView) rootView.findViewById(id);
      if (textNodata == null) {
        break missingId;
      }

      id = R.id.tv_back;
      ETIconButtonTextView tvBack = (ETIconButtonTextView) rootView.findViewById(id);
      if (tvBack == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = (TextView) rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      // Checks run in field order, so if both rl_reply and tv_title are missing, the exception
      // names rl_reply, the earlier one.
      return new ActivityLifeMessageBinding((RelativeLayout) rootView, btnAllCheck, btnDelete,
          btnEdit, btnRead, btnSend, editTextReply, imageViewLineTitle, listLifeMsg, llNodata,
          llRoot, loadingView, rlEditContent, rlRefreshLayout, rlReply, rlTitle, textNodata, tvBack,
          tvTitle);
    }
    // getResourceName gives the full package:type/entry form, so a missing send button yields a
    // message ending in id/btn_send.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
