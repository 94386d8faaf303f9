/*
 * Binds the view_know_topic_detail_tab_head layout: a LinearLayout root with two ImageViews, two
 * RelativeLayouts and two TextViews. The two inflate overloads funnel into bind, which resolves
 * the six ids in a fixed order before creating the instance. Any absent id ends binding with a
 * NullPointerException that names that id. The resulting object is a read-only holder whose public
 * fields and getRoot give callers direct access to the views.
 */
package cn.ralvitor.ecalendar.life.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import cn.ralvitor.ecalendar.life.R;

public final class ViewKnowTopicDetailTabHeadBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView imageDetails;

  @NonNull
  public final ImageView imageSection;

  @NonNull
  public final RelativeLayout rlDetails;

  @NonNull
  public final RelativeLayout rlSection;

  @NonNull
  public final TextView textDetails;

  @NonNull
  public final TextView textSection;

  private ViewKnowTopicDetailTabHeadBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView imageDetails, @NonNull ImageView imageSection,
      @NonNull RelativeLayout rlDetails, @NonNull RelativeLayout rlSection,
      @NonNull TextView textDetails, @NonNull TextView textSection) {
    this.rootView = rootView;
    this.imageDetails = imageDetails;
    this.imageSection = imageSection;
    this.rlDetails = rlDetails;
    this.rlSection = rlSection;
    this.textDetails = textDetails;
    this.textSection = textSection;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewKnowTopicDetailTabHeadBinding inflate(@NonNull LayoutInflater inflater) {
    // Calls the three-argument form with a null parent and attach false, so the root comes back
    // unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewKnowTopicDetailTabHeadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always passed as false here; attaching is done separately by addView, so a true
    // attachToParent with a null parent throws NullPointerException at that call.
    View root = inflater.inflate(R.layout.view_know_topic_detail_tab_head, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewKnowTopicDetailTabHeadBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the exception.
    int id;
    // Trace: if image_details and image_section resolve but rl_details does not, id is
    // R.id.rl_details at the break, and the lookups for rl_section and the two text views are
    // skipped.
    missingId: {
      id = R.id.image_details;
      ImageView imageDetails = rootView.findViewById(id);
      if (imageDetails == null) {
        break missingId;
      }

      id = R.id.image_section;
      ImageView imageSection = rootView.findViewById(id);
      if (imageSection == null) {
        break missingId;
      }

      id = R.id.rl_details;
      // Each lookup searches the whole tree under rootView, so these ids only have to appear
      // somewhere in the layout, not as direct children.
      RelativeLayout rlDetails = rootView.findViewById(id);
      if (rlDetails == null) {
        break missingId;
      }

      id = R.id.rl_section;
      RelativeLayout rlSection = rootView.findViewById(id);
      if (rlSection == null) {
        break missingId;
      }

      id = R.id.text_details;
      TextView textDetails = rootView.findViewById(id);
      if (textDetails == null) {
        break missingId;
      }

      id = R.id.text_section;
      TextView textSection = rootView.findViewById(id);
      if (textSection == null) {
        break missingId;
      }

      // The root cast to LinearLayout runs only after all six lookups succeed; a root of another
      // type fails there with ClassCastException.
      return new ViewKnowTopicDetailTabHeadBinding((LinearLayout) rootView, imageDetails,
          imageSection, rlDetails, rlSection, textDetails, textSection);
    }
    // Converts the failing numeric id into its resource name for the message, e.g. one ending in
    // id/rl_details for the trace above.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
