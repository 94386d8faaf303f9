/*
 * Holds typed references to the views of the layout_night_talk_history_item layout, whose root is
 * an ETADLayout. Callers either inflate the layout through one of the inflate overloads, both of
 * which end in bind, or pass an already inflated root straight to bind. bind finds each child by
 * id and hands them all to the private constructor, so every public field is set once and is
 * non-null after construction. A missing child makes bind throw instead of returning a partial
 * binding.
 */
package cn.ralvitor.ecalendar.life.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import cn.ralvitor.ecalendar.life.R;
import cn.ralvitor.ecalendar.tools.life.ETADLayout;

import pl.droidsonroids.gif.GifImageView;

public final class LayoutNightTalkHistoryItemBinding implements ViewBinding {
  @NonNull
  public final GifImageView imgStatus;

  /**
   * Same object as the root view under a second name; bind fills it by casting rootView rather
   * than by an id lookup.
   */
  @NonNull
  public final ETADLayout layout;

  @NonNull
  public final TextView tvAuthor;

  @NonNull
  public final TextView tvClickCount;

  @NonNull
  public final TextView tvDiscussCount;

  @NonNull
  public final TextView tvPlayCount;

  @NonNull
  public final TextView tvTitle;

  private LayoutNightTalkHistoryItemBinding(@NonNull ETADLayout rootView,
      @NonNull GifImageView imgStatus, @NonNull ETADLayout layout, @NonNull TextView tvAuthor,
      @NonNull TextView tvClickCount, @NonNull TextView tvDiscussCount,
      @NonNull TextView tvPlayCount, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.imgStatus = imgStatus;
    this.layout = layout;
    this.tvAuthor = tvAuthor;
    this.tvClickCount = tvClickCount;
    this.tvDiscussCount = tvDiscussCount;
    this.tvPlayCount = tvPlayCount;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ETADLayout getRoot() {
    return rootView;
  }

  @NonNull
  private final ETADLayout rootView;

  @NonNull
  public static LayoutNightTalkHistoryItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Passing a null parent means the inflated root gets no layout params from a parent and is not
    // attached to anything.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutNightTalkHistoryItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so the parent only supplies layout params and attaching
    // is done separately below. With attachToParent true the parent must be non-null, or addView
    // throws NullPointerException.
    View root = inflater.inflate(R.layout.layout_night_talk_history_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutNightTalkHistoryItemBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; a missing one breaks out to the error below.
    int id;
    missingId: {
      id = R.id.img_status;
      GifImageView imgStatus = rootView.findViewById(id);
      if (imgStatus == null) {
        break missingId;
      }

      // The root itself becomes the layout field. If the root is not an ETADLayout, this cast
      // throws ClassCastException, and it does so only after img_status has already been found.
      ETADLayout layout = (ETADLayout) rootView;

      id = R.id.tv_author;
      TextView tvAuthor = rootView.findViewById(id);
      if (tvAuthor == null) {
        break missingId;
      }

      id = R.id.tv_click_count;
      TextView tvClickCount = rootView.findViewById(id);
      if (tvClickCount == null) {
        break missingId;
      }

      id = R.id.tv_discuss_count;
      TextView tvDiscussCount = rootView.findViewById(id);
      if (tvDiscussCount == null) {
        break missingId;
      }

      id = R.id.tv_play_count;
      TextView tvPlayCount = rootView.findViewById(id);
      if (tvPlayCount == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      return new LayoutNightTalkHistoryItemBinding((ETADLayout) rootView, imgStatus, layout,
          tvAuthor, tvClickCount, tvDiscussCount, tvPlayCount, tvTitle);
    }
    // id still holds the last id tried. For example, a root that has every earlier view but lacks
    // tv_title reports the resource name of tv_title.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
