/*
 * Wraps the almanac_zixun_card_n layout. The inflate overloads create the tree, and bind resolves
 * seven child views into final fields next to the LinearLayout root; three of those views are
 * LinearLayout containers. Callers reach the views only through these fields and getRoot, and the
 * binding holds no other state.
 */
package cn.ralvitor.ecalendar.life.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import cn.ralvitor.ecalendar.life.R;
import cn.ralvitor.ecalendar.manager.ETNetworkImageView;
import cn.ralvitor.ecalendar.tools.life.ETADLayout;

public final class AlmanacZixunCardBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ETADLayout etLayout;

  @NonNull
  public final ETNetworkImageView imgTitle;

  @NonNull
  public final LinearLayout llContent;

  @NonNull
  public final LinearLayout llCreate;

  @NonNull
  public final LinearLayout llTitle;

  @NonNull
  public final TextView tvMore;

  @NonNull
  public final TextView tvTitle;

  private AlmanacZixunCardBinding(@NonNull LinearLayout rootView, @NonNull ETADLayout etLayout,
      @NonNull ETNetworkImageView imgTitle, @NonNull LinearLayout llContent,
      @NonNull LinearLayout llCreate, @NonNull LinearLayout llTitle, @NonNull TextView tvMore,
      @NonNull TextView tvTitle) {
    // Each field is assigned straight from bind's lookups, so it refers to a view inside
    // rootView's tree.
    this.rootView = rootView;
    this.etLayout = etLayout;
    this.imgTitle = imgTitle;
    this.llContent = llContent;
    this.llCreate = llCreate;
    this.llTitle = llTitle;
    this.tvMore = tvMore;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AlmanacZixunCardBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for a detached inflate: with no parent there is nothing to attach to, and no
    // parent layout parameters are applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AlmanacZixunCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.almanac_zixun_card_n, parent, false);
    // Callers that pass true must also pass a non-null parent, because this call dereferences it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AlmanacZixunCardBinding bind(@NonNull View rootView) {
    int id;
    // Seven lookups run in declared order. The first null sends control to the error path below,
    // so once one is missing the later ids are never checked.
    missingId: {
      id = R.id.etLayout;
      ETADLayout etLayout = (ETADLayout) rootView.findViewById(id);
      if (etLayout == null) {
        break missingId;
      }

      id = R.id.imgTitle;
      ETNetworkImageView imgTitle = (ETNetworkImageView) rootView.findViewById(id);
      if (imgTitle == null) {
        break missingId;
      }

      id = R.id.llContent;
      LinearLayout llContent = (LinearLayout) rootView.findViewById(id);
      if (llContent == null) {
        break missingId;
      }

      // This id uses the resource name ll_create while the field is llCreate; the lookup depends
      // only on the resource name.
      id = R.id.ll_create;
      LinearLayout llCreate = (LinearLayout) rootView.findViewById(id);
      if (llCreate == null) {
        break missingId;
      }

      id = R.id.llTitle;
      LinearLayout llTitle = (LinearLayout) rootView.findViewById(id);
      if (llTitle == null) {
        break missingId;
      }

      id = R.id.tv_more;
      TextView tvMore = (TextView) rootView.findViewById(id);
      if (tvMore == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = (TextView) rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      return new AlmanacZixunCardBinding((LinearLayout) rootView, etLayout, imgTitle, llContent,
          llCreate, llTitle, tvMore, tvTitle);
    }
    // Example: a layout lacking tv_more stops after five successful lookups with id set to
    // R.id.tv_more. This line resolves that id to a readable name for the exception.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
