/*
 * Binds the adapter_festival_details layout into one object. The object holds a LinearLayout root,
 * two introduction views of FestivalDetailsIntroduceView and FestivalIntroduceView, an ImageView
 * and a TextView. Each inflate form creates the tree and calls bind, which looks up the four IDs
 * in a fixed order and stops with a NullPointerException at the first one missing. The layout must
 * place views of these two classes, or subclasses of them, under the matching IDs, or the
 * assignments in bind fail.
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
import cn.ralvitor.ecalendar.tools.notice.festival.FestivalDetailsIntroduceView;
import cn.ralvitor.ecalendar.tools.notice.festival.FestivalIntroduceView;

public final class AdapterFestivalDetailsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FestivalDetailsIntroduceView festivalDetailsIntroduce;

  @NonNull
  public final FestivalIntroduceView festivalIntroduce;

  @NonNull
  public final ImageView imageLine;

  @NonNull
  public final TextView textTitle;

  /**
   * Private, so an instance exists only after bind has found all four views.
   */
  private AdapterFestivalDetailsBinding(@NonNull LinearLayout rootView,
      @NonNull FestivalDetailsIntroduceView festivalDetailsIntroduce,
      @NonNull FestivalIntroduceView festivalIntroduce, @NonNull ImageView imageLine,
      @NonNull TextView textTitle) {
    this.rootView = rootView;
    this.festivalDetailsIntroduce = festivalDetailsIntroduce;
    this.festivalIntroduce = festivalIntroduce;
    this.imageLine = imageLine;
    this.textTitle = textTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdapterFestivalDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapterFestivalDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only. When attachToParent is true, the addView below needs
    // it to be non-null.
    View root = inflater.inflate(R.layout.adapter_festival_details, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Order is festival_details_introduce, festival_introduce, image_line, text_title. If the first
   * two are found but image_line is not, id equals R.id.image_line when the break runs, and the
   * exception names it.
   */
  @NonNull
  public static AdapterFestivalDetailsBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      id = R.id.festival_details_introduce;
      // findViewById is generic, so the cast to FestivalDetailsIntroduceView happens at this
      // assignment. A view of another class under this ID throws ClassCastException here, not the
      // NullPointerException below.
      FestivalDetailsIntroduceView festivalDetailsIntroduce = rootView.findViewById(R.id.festival_details_introduce);
      if (festivalDetailsIntroduce == null) {
        break missingId;
      }

      id = R.id.festival_introduce;
      FestivalIntroduceView festivalIntroduce = rootView.findViewById(R.id.festival_introduce);
      if (festivalIntroduce == null) {
        break missingId;
      }

      id = R.id.image_line;
      ImageView imageLine = rootView.findViewById(R.id.image_line);
      if (imageLine == null) {
        break missingId;
      }

      id = R.id.text_title;
      TextView textTitle = rootView.findViewById(R.id.text_title);
      if (textTitle == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or this cast throws ClassCastException.
      return new AdapterFestivalDetailsBinding((LinearLayout) rootView,
          festivalDetailsIntroduce, festivalIntroduce, imageLine, textTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
