/*
 * Binds one row of layout_night_talk_history_item2_n, whose root is an ETADLayout rather than a
 * standard layout, so getRoot returns that type. bind finds the seven required children by id in a
 * fixed order and throws a NullPointerException naming the first absent one. When all are present,
 * it passes them, plus the root under two names, to the private constructor. Each inflate call
 * produces a new tree and a new binding.
 */
package cn.ralvitor.ecalendar.life.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import cn.ralvitor.ecalendar.common.CustomCircleView;
import cn.ralvitor.ecalendar.life.R;
import cn.ralvitor.ecalendar.tools.life.ETADLayout;

import pl.droidsonroids.gif.GifImageView;

public final class LayoutNightTalkHistoryItem2Binding implements ViewBinding {
  @NonNull
  private final ETADLayout rootView;

  @NonNull
  public final GifImageView imgStatus;

  /**
   * The same ETADLayout as rootView; bind casts the root instead of searching for a child.
   */
  @NonNull
  public final ETADLayout layout;

  @NonNull
  public final CustomCircleView redCircle;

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

  /**
   * Five TextView parameters run in a row, so only the argument order in bind's final call keeps
   * each text view in its own field.
   */
  private LayoutNightTalkHistoryItem2Binding(@NonNull ETADLayout rootView,
      @NonNull GifImageView imgStatus, @NonNull ETADLayout layout,
      @NonNull CustomCircleView redCircle, @NonNull TextView tvAuthor,
      @NonNull TextView tvClickCount, @NonNull TextView tvDiscussCount,
      @NonNull TextView tvPlayCount, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.imgStatus = imgStatus;
    this.layout = layout;
    this.redCircle = redCircle;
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
  public static LayoutNightTalkHistoryItem2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutNightTalkHistoryItem2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here. With true, the inflater would return parent, and bind
    // would then cast parent to ETADLayout.
    View root = inflater.inflate(R.layout.layout_night_talk_history_item2_n, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutNightTalkHistoryItem2Binding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // If red_circle and tvTitle are both missing, id equals R.id.red_circle at the break, so only
    // red_circle appears in the message.
    missingId: {
      id = R.id.img_status;
      GifImageView imgStatus = (GifImageView) rootView.findViewById(id);
      if (imgStatus == null) {
        break missingId;
      }

      // No null check, and placed after the img_status lookup. If img_status is missing, the break
      // comes first, so a wrong root type shows up as ClassCastException only when img_status is
      // present.
      ETADLayout layout = (ETADLayout) rootView;

      id = R.id.red_circle;
      CustomCircleView redCircle = (CustomCircleView) rootView.findViewById(id);
      if (redCircle == null) {
        break missingId;
      }

      id = R.id.tv_author;
      TextView tvAuthor = (TextView) rootView.findViewById(id);
      if (tvAuthor == null) {
        break missingId;
      }

      id = R.id.tv_click_count;
      TextView tvClickCount = (TextView) rootView.findViewById(id);
      if (tvClickCount == null) {
        break missingId;
      }

      id = R.id.tv_discuss_count;
      TextView tvDiscussCount = (TextView) rootView.findViewById(id);
      if (tvDiscussCount == null) {
        break missingId;
      }

      id = R.id.tv_play_count;
      TextView tvPlayCount = (TextView) rootView.findViewById(id);
      if (tvPlayCount == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = (TextView) rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      return new LayoutNightTalkHistoryItem2Binding((ETADLayout) rootView, imgStatus, layout,
          redCircle, tvAuthor, tvClickCount, tvDiscussCount, tvPlayCount, tvTitle);
    }
    // Runs only after a break, so id always names the lookup that returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
