/*
 * Binds R.layout._view_life_focus_person_header, a LinearLayout holding an EditText, a
 * ProgressBar, a RelativeLayout and a TextView. inflate creates the layout unattached, adds it to
 * parent on request, and calls bind. bind finds the four children by id in field order and throws
 * naming the first absent one. No public field aliases the root, so it is reachable only through
 * getRoot.
 */
package cn.ralvitor.ecalendar.life.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import cn.ralvitor.ecalendar.life.R;

public final class ViewLifeFocusPersonHeaderBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText etSearch;

  @NonNull
  public final ProgressBar pbSearching;

  @NonNull
  public final RelativeLayout rlSearch;

  @NonNull
  public final TextView tvTalentRecommend;

  private ViewLifeFocusPersonHeaderBinding(@NonNull LinearLayout rootView,
      @NonNull EditText etSearch, @NonNull ProgressBar pbSearching,
      @NonNull RelativeLayout rlSearch, @NonNull TextView tvTalentRecommend) {
    this.rootView = rootView;
    this.etSearch = etSearch;
    this.pbSearching = pbSearching;
    this.rlSearch = rlSearch;
    this.tvTalentRecommend = tvTalentRecommend;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewLifeFocusPersonHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root element's layout_ attributes have no container to be resolved
    // against.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewLifeFocusPersonHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout._view_life_focus_person_header, parent, false);
    // attachToParent true needs a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewLifeFocusPersonHeaderBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first so a missing view can be reported by name.
    int id;
    // Each null result breaks out with id set to that lookup, so the message names exactly the
    // failing view.
    missingId: {
      id = R.id.etSearch;
      EditText etSearch = rootView.findViewById(id);
      if (etSearch == null) {
        break missingId;
      }

      id = R.id.pbSearching;
      ProgressBar pbSearching = rootView.findViewById(id);
      if (pbSearching == null) {
        break missingId;
      }

      id = R.id.rlSearch;
      RelativeLayout rlSearch = rootView.findViewById(id);
      if (rlSearch == null) {
        break missingId;
      }

      id = R.id.tvTalentRecommend;
      TextView tvTalentRecommend = rootView.findViewById(id);
      if (tvTalentRecommend == null) {
        break missingId;
      }

      // The LinearLayout cast runs only after all four lookups succeed; another root type throws
      // ClassCastException here.
      return new ViewLifeFocusPersonHeaderBinding((LinearLayout) rootView, etSearch, pbSearching,
          rlSearch, tvTalentRecommend);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
