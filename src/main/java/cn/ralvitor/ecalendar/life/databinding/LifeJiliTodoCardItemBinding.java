/*
 * Binds the life_jili_todo_card_item layout to final fields: a FrameLayout root holding three
 * ImageViews, four LinearLayouts and three TextViews. Callers either inflate the layout through an
 * inflate overload or pass an already inflated root to bind, and both routes end in the same
 * checked lookups. bind walks ten ids in field order and stops at the first null result. It turns
 * that id into a resource name for the exception, so a holder exists only when every view is
 * present.
 */
package cn.ralvitor.ecalendar.life.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import cn.ralvitor.ecalendar.life.R;

public final class LifeJiliTodoCardItemBinding implements ViewBinding {
  /**
   * The FrameLayout root; it has no id lookup and is exposed only through getRoot.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView imageViewCheck;

  @NonNull
  public final ImageView imageViewLine;

  @NonNull
  public final ImageView ivImportant;

  @NonNull
  public final LinearLayout llCheck;

  @NonNull
  public final LinearLayout llData;

  @NonNull
  public final LinearLayout llImportant;

  @NonNull
  public final LinearLayout llMore;

  @NonNull
  public final TextView textMore;

  @NonNull
  public final TextView textViewNum;

  @NonNull
  public final TextView textViewTitle;

  private LifeJiliTodoCardItemBinding(@NonNull FrameLayout rootView,
      @NonNull ImageView imageViewCheck, @NonNull ImageView imageViewLine,
      @NonNull ImageView ivImportant, @NonNull LinearLayout llCheck, @NonNull LinearLayout llData,
      @NonNull LinearLayout llImportant, @NonNull LinearLayout llMore, @NonNull TextView textMore,
      @NonNull TextView textViewNum, @NonNull TextView textViewTitle) {
    this.rootView = rootView;
    this.imageViewCheck = imageViewCheck;
    this.imageViewLine = imageViewLine;
    this.ivImportant = ivImportant;
    this.llCheck = llCheck;
    this.llData = llData;
    this.llImportant = llImportant;
    this.llMore = llMore;
    this.textMore = textMore;
    this.textViewNum = textViewNum;
    this.textViewTitle = textViewTitle;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LifeJiliTodoCardItemBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the XML root's layout parameters are not resolved against any
    // container until the caller adds the view.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LifeJiliTodoCardItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with the real parent but attachToParent false lets layout params resolve against
    // it while still returning the card root for bind.
    View root = inflater.inflate(R.layout.life_jili_todo_card_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LifeJiliTodoCardItemBinding bind(@NonNull View rootView) {
    // Each lookup breaks out to the error below when a required view is missing.
    int id;
    missingId: {
      // The three ImageViews come first; a missing check image ends the walk before any other id
      // is tried.
      id = R.id.image_view_check;
      ImageView imageViewCheck = rootView.findViewById(id);
      if (imageViewCheck == null) {
        break missingId;
      }

      id = R.id.image_view_line;
      ImageView imageViewLine = rootView.findViewById(id);
      if (imageViewLine == null) {
        break missingId;
      }

      id = R.id.iv_important;
      ImageView ivImportant = rootView.findViewById(id);
      if (ivImportant == null) {
        break missingId;
      }

      id = R.id.ll_check;
      LinearLayout llCheck = rootView.findViewById(id);
      if (llCheck == null) {
        break missingId;
      }

      id = R.id.ll_data;
      LinearLayout llData = rootView.findViewById(id);
      if (llData == null) {
        break missingId;
      }

      id = R.id.ll_important;
      LinearLayout llImportant = rootView.findViewById(id);
      if (llImportant == null) {
        break missingId;
      }

      id = R.id.ll_more;
      LinearLayout llMore = rootView.findViewById(id);
      if (llMore == null) {
        break missingId;
      }

      id = R.id.text_more;
      TextView textMore = rootView.findViewById(id);
      if (textMore == null) {
        break missingId;
      }

      // These lookups depend only on the R.id constants, so renaming textViewNum or textViewTitle
      // in the XML must be matched here, or compilation fails on the missing constant.
      id = R.id.textViewNum;
      TextView textViewNum = rootView.findViewById(id);
      if (textViewNum == null) {
        break missingId;
      }

      id = R.id.textViewTitle;
      TextView textViewTitle = rootView.findViewById(id);
      if (textViewTitle == null) {
        break missingId;
      }

      // Reached only when all ten lookups are non-null; the root is cast to FrameLayout without a
      // prior type check.
      return new LifeJiliTodoCardItemBinding((FrameLayout) rootView, imageViewCheck, imageViewLine,
          ivImportant, llCheck, llData, llImportant, llMore, textMore, textViewNum, textViewTitle);
    }
    // id still holds the failing lookup, e.g. R.id.ll_more when the six earlier views exist, so
    // getResourceName yields its package:type/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
