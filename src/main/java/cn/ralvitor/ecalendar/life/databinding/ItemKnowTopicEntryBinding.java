/*
 * Binds the item_know_topic_entry layout: an ETADLayout root holding an ETNetworkImageView and a
 * TextView. The inflate overloads build the tree and pass its root to bind. bind resolves
 * iv_know_topic_entry, then tv_know_topic_entry, and returns an instance only if both are present.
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
import cn.ralvitor.ecalendar.manager.ETNetworkImageView;
import cn.ralvitor.ecalendar.tools.life.ETADLayout;

public final class ItemKnowTopicEntryBinding implements ViewBinding {
  @NonNull
  private final ETADLayout rootView;

  @NonNull
  public final ETNetworkImageView ivKnowTopicEntry;

  @NonNull
  public final TextView tvKnowTopicEntry;

  /**
   * Private; instances come from bind, so both public fields are non-null once constructed.
   */
  private ItemKnowTopicEntryBinding(@NonNull ETADLayout rootView,
      @NonNull ETNetworkImageView ivKnowTopicEntry, @NonNull TextView tvKnowTopicEntry) {
    this.rootView = rootView;
    this.ivKnowTopicEntry = ivKnowTopicEntry;
    this.tvKnowTopicEntry = tvKnowTopicEntry;
  }

  @Override
  @NonNull
  public ETADLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemKnowTopicEntryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemKnowTopicEntryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_know_topic_entry, parent, false);
    // A true attachToParent needs a non-null parent, or addView throws NullPointerException; the
    // binding is built from root either way.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemKnowTopicEntryBinding bind(@NonNull View rootView) {
    // On the first missing child view, falls through to throw with its resource name.
    int id;
    missingId: {
      id = R.id.iv_know_topic_entry;
      ETNetworkImageView ivKnowTopicEntry = rootView.findViewById(id);
      if (ivKnowTopicEntry == null) {
        break missingId;
      }

      // If both children are missing, this lookup never runs and the message names
      // iv_know_topic_entry.
      id = R.id.tv_know_topic_entry;
      TextView tvKnowTopicEntry = rootView.findViewById(id);
      if (tvKnowTopicEntry == null) {
        break missingId;
      }

      // Casts the root to ETADLayout, throwing ClassCastException for any other root type.
      return new ItemKnowTopicEntryBinding((ETADLayout) rootView, ivKnowTopicEntry,
          tvKnowTopicEntry);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
