/*
 * Binds the fragment_add_festival layout, whose root is a plain ScrollView, to two LinearLayouts
 * and three TextViews. inflate builds the tree and passes it to bind, which looks up each child in
 * order and returns a complete binding or throws naming the first absent id.
 */
package cn.ralvitor.ecalendar.life.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import cn.ralvitor.ecalendar.life.R;

public final class FragmentAddFestivalBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  /**
   * Uses the same ll_contains and ll_indicator ids as the alarm form's binding, but there the root
   * is a MyScrollerView rather than a ScrollView.
   */
  @NonNull
  public final LinearLayout llContains;

  @NonNull
  public final LinearLayout llIndicator;

  @NonNull
  public final TextView textBirthday;

  @NonNull
  public final TextView textCountdown;

  @NonNull
  public final TextView textMemorial;

  private FragmentAddFestivalBinding(@NonNull ScrollView rootView,
      @NonNull LinearLayout llContains, @NonNull LinearLayout llIndicator,
      @NonNull TextView textBirthday, @NonNull TextView textCountdown,
      @NonNull TextView textMemorial) {
    this.rootView = rootView;
    this.llContains = llContains;
    this.llIndicator = llIndicator;
    this.textBirthday = textBirthday;
    this.textCountdown = textCountdown;
    this.textMemorial = textMemorial;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAddFestivalBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAddFestivalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_add_festival, parent, false);
    // Attachment is done here rather than by the inflater, so the return value is always the
    // inflated ScrollView. A true attachToParent needs a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAddFestivalBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // For example, with text_memorial absent, the first four lookups succeed, id holds
    // R.id.text_memorial at the break, and the message names that id.
    missingId: {
      id = R.id.ll_contains;
      LinearLayout llContains = rootView.findViewById(id);
      if (llContains == null) {
        break missingId;
      }

      id = R.id.ll_indicator;
      LinearLayout llIndicator = rootView.findViewById(id);
      if (llIndicator == null) {
        break missingId;
      }

      id = R.id.text_birthday;
      TextView textBirthday = rootView.findViewById(id);
      if (textBirthday == null) {
        break missingId;
      }

      id = R.id.text_countdown;
      TextView textCountdown = rootView.findViewById(id);
      if (textCountdown == null) {
        break missingId;
      }

      id = R.id.text_memorial;
      TextView textMemorial = rootView.findViewById(id);
      if (textMemorial == null) {
        break missingId;
      }

      // The root cast throws ClassCastException if the layout root is not a ScrollView, even when
      // every child lookup succeeded.
      return new FragmentAddFestivalBinding((ScrollView) rootView, llContains, llIndicator,
          textBirthday, textCountdown, textMemorial);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
