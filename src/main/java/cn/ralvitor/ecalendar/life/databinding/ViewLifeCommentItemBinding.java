/*
 * Keeps typed references to the views of R.layout._view_life_comment_item so callers can reach
 * them without repeated id lookups. Both inflate overloads inflate the layout unattached, add it
 * to the parent only on request, and pass the root to bind. bind resolves each child by id in a
 * fixed order and throws with the resource name of the first one absent. bind casts the root to
 * ETADLayout, so the layout's top element must be that type, and etRoot and getRoot() return that
 * same object.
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
import cn.ralvitor.ecalendar.tools.life.TopicAndUrlTextView;

public final class ViewLifeCommentItemBinding implements ViewBinding {
  /**
   * Same object as etRoot; getRoot returns it so ViewBinding callers get the concrete ETADLayout
   * type.
   */
  @NonNull
  private final ETADLayout rootView;

  @NonNull
  public final ETNetworkImageView enImageDetials;

  @NonNull
  public final ETNetworkImageView enImageUser;

  /**
   * Not found by id: bind stores the root view itself here.
   */
  @NonNull
  public final ETADLayout etRoot;

  @NonNull
  public final LinearLayout llDetail;

  @NonNull
  public final LinearLayout llPostDetials;

  @NonNull
  public final TopicAndUrlTextView textLifeDetials;

  @NonNull
  public final TextView textMsgDetials;

  @NonNull
  public final TextView textMsgTime;

  @NonNull
  public final TextView textMsgUserName;

  @NonNull
  public final TextView textTomsgDetials;

  @NonNull
  public final TextView textType;

  /**
   * Private, so instances come only from bind, which has already checked every argument for null.
   */
  private ViewLifeCommentItemBinding(@NonNull ETADLayout rootView,
      @NonNull ETNetworkImageView enImageDetials, @NonNull ETNetworkImageView enImageUser,
      @NonNull ETADLayout etRoot, @NonNull LinearLayout llDetail, @NonNull LinearLayout llPostDetials,
      @NonNull TopicAndUrlTextView textLifeDetials, @NonNull TextView textMsgDetials,
      @NonNull TextView textMsgTime, @NonNull TextView textMsgUserName,
      @NonNull TextView textTomsgDetials, @NonNull TextView textType) {
    this.rootView = rootView;
    this.enImageDetials = enImageDetials;
    this.enImageUser = enImageUser;
    this.etRoot = etRoot;
    this.llDetail = llDetail;
    this.llPostDetials = llPostDetials;
    this.textLifeDetials = textLifeDetials;
    this.textMsgDetials = textMsgDetials;
    this.textMsgTime = textMsgTime;
    this.textMsgUserName = textMsgUserName;
    this.textTomsgDetials = textTomsgDetials;
    this.textType = textType;
  }

  @Override
  @NonNull
  public ETADLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewLifeCommentItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewLifeCommentItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false even when attaching, because inflate with true would return the parent instead
    // of this layout's root; parent is still used to build fitting layout params.
    View root = inflater.inflate(R.layout._view_life_comment_item, parent, false);
    if (attachToParent) {
      // parent is marked nullable but is used here, so a true attachToParent needs a non-null
      // parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewLifeCommentItemBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first so a missing view can be reported by name.
    int id;
    // Every failed lookup breaks out of this block to the throw below, with id still set to the
    // failing id; the return at its end is the only other way out. Lookups run in this order, so
    // if both enImageDetials and textType are absent the message names enImageDetials.
    missingId: {
      id = R.id.enImageDetials;
      ETNetworkImageView enImageDetials = rootView.findViewById(id);
      if (enImageDetials == null) {
        break missingId;
      }

      id = R.id.enImageUser;
      ETNetworkImageView enImageUser = rootView.findViewById(id);
      if (enImageUser == null) {
        break missingId;
      }

      // The root itself becomes etRoot; a root of another type fails here with ClassCastException,
      // not the missing-view message.
      ETADLayout etRoot = (ETADLayout) rootView;

      id = R.id.llDetail;
      LinearLayout llDetail = rootView.findViewById(id);
      if (llDetail == null) {
        break missingId;
      }

      id = R.id.llPostDetials;
      LinearLayout llPostDetials = rootView.findViewById(id);
      if (llPostDetials == null) {
        break missingId;
      }

      id = R.id.textLifeDetials;
      TopicAndUrlTextView textLifeDetials = rootView.findViewById(id);
      if (textLifeDetials == null) {
        break missingId;
      }

      id = R.id.textMsgDetials;
      TextView textMsgDetials = rootView.findViewById(id);
      if (textMsgDetials == null) {
        break missingId;
      }

      id = R.id.textMsgTime;
      TextView textMsgTime = rootView.findViewById(id);
      if (textMsgTime == null) {
        break missingId;
      }

      id = R.id.textMsgUserName;
      TextView textMsgUserName = rootView.findViewById(id);
      if (textMsgUserName == null) {
        break missingId;
      }

      id = R.id.textTomsgDetials;
      TextView textTomsgDetials = rootView.findViewById(id);
      if (textTomsgDetials == null) {
        break missingId;
      }

      id = R.id.textType;
      TextView textType = rootView.findViewById(id);
      if (textType == null) {
        break missingId;
      }

      return new ViewLifeCommentItemBinding((ETADLayout) rootView, enImageDetials, enImageUser,
          etRoot, llDetail, llPostDetials, textLifeDetials, textMsgDetials, textMsgTime,
          textMsgUserName, textTomsgDetials, textType);
    }
    // Turns the failing int id back into its full name, in the package:type/entry form that
    // Resources.getResourceName returns.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
