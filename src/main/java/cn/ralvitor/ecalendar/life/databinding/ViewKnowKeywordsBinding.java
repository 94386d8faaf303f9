/*
 * Binds the view_know_keywords layout, whose root is an ETADLayout holding one TextView with id
 * tv. bind casts the root and then looks up tv, creating the binding only if tv is found. The root
 * is exposed both by getRoot and as etAd.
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

public final class ViewKnowKeywordsBinding implements ViewBinding {
  @NonNull
  private final ETADLayout rootView;

  /**
   * The same object as rootView, because bind passes the cast root for both.
   */
  @NonNull
  public final ETADLayout etAd;

  @NonNull
  public final TextView tv;

  private ViewKnowKeywordsBinding(@NonNull ETADLayout rootView, @NonNull ETADLayout etAd,
      @NonNull TextView tv) {
    this.rootView = rootView;
    this.etAd = etAd;
    this.tv = tv;
  }

  @Override
  @NonNull
  public ETADLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewKnowKeywordsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewKnowKeywordsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates unattached, and addView below attaches only on request. A null parent with
    // attachToParent true makes addView throw.
    View root = inflater.inflate(R.layout.view_know_keywords, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewKnowKeywordsBinding bind(@NonNull View rootView) {
    // On a missing view, breaks out with its id still set.
    int id;
    missingId: {
      // No lookup is needed, because the root is this view. A root of another class throws
      // ClassCastException before tv is checked.
      ETADLayout etAd = (ETADLayout) rootView;

      // The only lookup, so a failure here always reports R.id.tv.
      id = R.id.tv;
      TextView tv = rootView.findViewById(id);
      if (tv == null) {
        break missingId;
      }

      return new ViewKnowKeywordsBinding((ETADLayout) rootView, etAd, tv);
    }
    // Converts the id to its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
