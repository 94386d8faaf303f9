/*
 * Wraps the activity_daily_remind view tree in an object that holds a FrameLayout root, twelve
 * child views found by id, and a nested IncludeTimeGroupBinding built from a thirteenth id. The
 * root is also public as root. Both inflate overloads end in bind, which checks the ids in field
 * order. It either builds the binding through the private constructor or throws a
 * NullPointerException naming the first missing id.
 */
package cn.ralvitor.ecalendar.life.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import cn.ralvitor.ecalendar.life.R;
import cn.ralvitor.ecalendar.manager.ETNetworkCustomView;
import cn.ralvitor.ecalendar.remind.UnLockView;

public final class ActivityDailyRemindBinding implements ViewBinding {
  /**
   * This is the same object as the public field root; getRoot returns it.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView aqiTextView;

  @NonNull
  public final TextView areaTextView;

  @NonNull
  public final ETNetworkCustomView bgView;

  @NonNull
  public final ImageView closeView;

  @NonNull
  public final UnLockView dailyRemindContainer;

  @NonNull
  public final TextView mottoView;

  @NonNull
  public final ListView noticeContainer;

  /**
   * bind sets this from the root view itself, not from a lookup, so it is identical to getRoot().
   */
  @NonNull
  public final FrameLayout root;

  @NonNull
  public final ImageView settingView;

  @NonNull
  public final ImageView slideUpEntryView;

  /**
   * This is a nested binding, not a view. It holds whatever IncludeTimeGroupBinding.bind returned
   * for the view with id timeContainer.
   */
  @NonNull
  public final IncludeTimeGroupBinding timeContainer;

  @NonNull
  public final LinearLayout weatherContainer;

  @NonNull
  public final ETNetworkCustomView weatherIconView;

  @NonNull
  public final TextView weatherTextView;

  /**
   * The argument order must match the call in bind. The neighbouring TextView and ImageView
   * parameters would still compile if swapped, but they would bind the wrong views.
   */
  private ActivityDailyRemindBinding(@NonNull FrameLayout rootView, @NonNull TextView aqiTextView,
      @NonNull TextView areaTextView, @NonNull ETNetworkCustomView bgView,
      @NonNull ImageView closeView, @NonNull UnLockView dailyRemindContainer,
      @NonNull TextView mottoView, @NonNull ListView noticeContainer, @NonNull FrameLayout root,
      @NonNull ImageView settingView, @NonNull ImageView slideUpEntryView,
      @NonNull IncludeTimeGroupBinding timeContainer, @NonNull LinearLayout weatherContainer,
      @NonNull ETNetworkCustomView weatherIconView, @NonNull TextView weatherTextView) {
    this.rootView = rootView;
    this.aqiTextView = aqiTextView;
    this.areaTextView = areaTextView;
    this.bgView = bgView;
    this.closeView = closeView;
    this.dailyRemindContainer = dailyRemindContainer;
    this.mottoView = mottoView;
    this.noticeContainer = noticeContainer;
    this.root = root;
    this.settingView = settingView;
    this.slideUpEntryView = slideUpEntryView;
    this.timeContainer = timeContainer;
    this.weatherContainer = weatherContainer;
    this.weatherIconView = weatherIconView;
    this.weatherTextView = weatherTextView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDailyRemindBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the root gets no container layout params and stays unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDailyRemindBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The tree is inflated detached and added by hand only when requested. attachToParent true
    // needs a non-null parent, or addView throws.
    View root = inflater.inflate(R.layout.activity_daily_remind, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDailyRemindBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.aqiTextView;
      TextView aqiTextView = rootView.findViewById(id);
      if (aqiTextView == null) {
        break missingId;
      }

      id = R.id.areaTextView;
      TextView areaTextView = rootView.findViewById(id);
      if (areaTextView == null) {
        break missingId;
      }

      id = R.id.bgView;
      ETNetworkCustomView bgView = rootView.findViewById(id);
      if (bgView == null) {
        break missingId;
      }

      id = R.id.closeView;
      ImageView closeView = rootView.findViewById(id);
      if (closeView == null) {
        break missingId;
      }

      id = R.id.dailyRemindContainer;
      UnLockView dailyRemindContainer = rootView.findViewById(id);
      if (dailyRemindContainer == null) {
        break missingId;
      }

      id = R.id.mottoView;
      TextView mottoView = rootView.findViewById(id);
      if (mottoView == null) {
        break missingId;
      }

      id = R.id.noticeContainer;
      ListView noticeContainer = rootView.findViewById(id);
      if (noticeContainer == null) {
        break missingId;
      }

      // This cast throws ClassCastException for a non-FrameLayout root, and does so before the
      // later lookups run.
      FrameLayout root = (FrameLayout) rootView;

      id = R.id.settingView;
      ImageView settingView = rootView.findViewById(id);
      if (settingView == null) {
        break missingId;
      }

      id = R.id.slideUpEntryView;
      ImageView slideUpEntryView = rootView.findViewById(id);
      if (slideUpEntryView == null) {
        break missingId;
      }

      id = R.id.timeContainer;
      // The view is typed as plain View because it is only passed on to
      // IncludeTimeGroupBinding.bind. The null check comes first, so a missing include is reported
      // as timeContainer.
      View timeContainer = rootView.findViewById(id);
      if (timeContainer == null) {
        break missingId;
      }
      // This call runs inside the block but outside the break path. Anything it throws leaves bind
      // directly, without the missing-id message built below.
      IncludeTimeGroupBinding binding_timeContainer = IncludeTimeGroupBinding.bind(timeContainer);

      id = R.id.weatherContainer;
      LinearLayout weatherContainer = rootView.findViewById(id);
      if (weatherContainer == null) {
        break missingId;
      }

      id = R.id.weatherIconView;
      ETNetworkCustomView weatherIconView = rootView.findViewById(id);
      if (weatherIconView == null) {
        break missingId;
      }

      id = R.id.weatherTextView;
      TextView weatherTextView = rootView.findViewById(id);
      if (weatherTextView == null) {
        break missingId;
      }

      return new ActivityDailyRemindBinding((FrameLayout) rootView, aqiTextView, areaTextView,
          bgView, closeView, dailyRemindContainer, mottoView, noticeContainer, root, settingView,
          slideUpEntryView, binding_timeContainer, weatherContainer, weatherIconView,
          weatherTextView);
    }
    // Example: if settingView is absent, id still holds that id here, so the message ends with its
    // resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
