/*
 * Binds the R.layout.life_timeline_buttom view tree, whose root must be a RelativeLayout, to eight
 * public final fields: an ImageView, a RelativeLayout and six TextViews. inflate builds the tree
 * and delegates to bind. bind finds every child by ID in a fixed order and either constructs the
 * binding or throws a NullPointerException naming the first ID it could not find. Callers read the
 * fields directly, and the class holds no other state.
 */
package cn.ralvitor.ecalendar.life.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import cn.ralvitor.ecalendar.life.R;

public final class LifeTimelineButtomBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView imgDel;

  @NonNull
  public final RelativeLayout rlDel;

  @NonNull
  public final TextView tvCount;

  @NonNull
  public final TextView tvDownload;

  @NonNull
  public final TextView tvFrom;

  @NonNull
  public final TextView tvSubject;

  @NonNull
  public final TextView tvSubtitle;

  @NonNull
  public final TextView tvType;

  private LifeTimelineButtomBinding(@NonNull RelativeLayout rootView, @NonNull ImageView imgDel,
      @NonNull RelativeLayout rlDel, @NonNull TextView tvCount, @NonNull TextView tvDownload,
      @NonNull TextView tvFrom, @NonNull TextView tvSubject, @NonNull TextView tvSubtitle,
      @NonNull TextView tvType) {
    this.rootView = rootView;
    this.imgDel = imgDel;
    this.rlDel = rlDel;
    this.tvCount = tvCount;
    this.tvDownload = tvDownload;
    this.tvFrom = tvFrom;
    this.tvSubject = tvSubject;
    this.tvSubtitle = tvSubtitle;
    this.tvType = tvType;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LifeTimelineButtomBinding inflate(@NonNull LayoutInflater inflater) {
    // Detached variant: there are no parent layout params and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LifeTimelineButtomBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout params for the root. Attaching is
    // done separately so the view handed to bind is the inflated root, not the parent. Calling
    // this with attachToParent true and a null parent fails at addView.
    View root = inflater.inflate(R.layout.life_timeline_buttom, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LifeTimelineButtomBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one is reported by its ID.
    int id;
    missingId: {
      // Each lookup searches the subtree under rootView, including rootView itself. A cast throws
      // ClassCastException if the layout gives that ID to a view of another type.
      id = R.id.img_del;
      ImageView imgDel = (ImageView) rootView.findViewById(id);
      if (imgDel == null) {
        break missingId;
      }

      id = R.id.rl_del;
      RelativeLayout rlDel = (RelativeLayout) rootView.findViewById(id);
      if (rlDel == null) {
        break missingId;
      }

      id = R.id.tv_count;
      TextView tvCount = (TextView) rootView.findViewById(id);
      if (tvCount == null) {
        break missingId;
      }

      id = R.id.tv_download;
      TextView tvDownload = (TextView) rootView.findViewById(id);
      if (tvDownload == null) {
        break missingId;
      }

      id = R.id.tv_from;
      TextView tvFrom = (TextView) rootView.findViewById(id);
      if (tvFrom == null) {
        break missingId;
      }

      id = R.id.tv_subject;
      TextView tvSubject = (TextView) rootView.findViewById(id);
      if (tvSubject == null) {
        break missingId;
      }

      id = R.id.tv_subtitle;
      TextView tvSubtitle = (TextView) rootView.findViewById(id);
      if (tvSubtitle == null) {
        break missingId;
      }

      id = R.id.tvType;
      TextView tvType = (TextView) rootView.findViewById(id);
      if (tvType == null) {
        break missingId;
      }

      // The root is cast without a check. It must be a RelativeLayout, or this throws
      // ClassCastException after all eight children were found.
      return new LifeTimelineButtomBinding((RelativeLayout) rootView, imgDel, rlDel, tvCount,
          tvDownload, tvFrom, tvSubject, tvSubtitle, tvType);
    }
    // id holds the ID assigned just before the break. For example, a layout that has img_del
    // through tv_download but lacks tv_from produces a message naming tv_from.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
