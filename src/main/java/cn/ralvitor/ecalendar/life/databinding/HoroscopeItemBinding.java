/*
 * Holds typed references to the three views of the horoscope_item layout: two TextViews and an
 * ImageView under a LinearLayout root. Inflation passes through bind, which finds each child by id
 * in a fixed order and builds the binding only if all three exist. The field names are capitalized
 * and differ from the snake-case ids they come from; for example, ItemDate is bound from
 * item_date.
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

public final class HoroscopeItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView ItemDate;

  @NonNull
  public final ImageView ItemImage;

  @NonNull
  public final TextView ItemText;

  private HoroscopeItemBinding(@NonNull LinearLayout rootView, @NonNull TextView ItemDate,
      @NonNull ImageView ItemImage, @NonNull TextView ItemText) {
    this.rootView = rootView;
    this.ItemDate = ItemDate;
    this.ItemImage = ItemImage;
    this.ItemText = ItemText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HoroscopeItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HoroscopeItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching gives the root layout params from that parent.
    // addView then attaches it when asked, and parent must be non-null in that case.
    View root = inflater.inflate(R.layout.horoscope_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HoroscopeItemBinding bind(@NonNull View rootView) {
    // Breaking out of the block reports the id of the first missing view.
    int id;
    // Lookups go item_date, item_image, item_text. If two are absent, only the first of them is
    // reported.
    missingId: {
      id = R.id.item_date;
      TextView ItemDate = rootView.findViewById(id);
      if (ItemDate == null) {
        break missingId;
      }

      id = R.id.item_image;
      ImageView ItemImage = rootView.findViewById(id);
      if (ItemImage == null) {
        break missingId;
      }

      id = R.id.item_text;
      TextView ItemText = rootView.findViewById(id);
      if (ItemText == null) {
        break missingId;
      }

      return new HoroscopeItemBinding((LinearLayout) rootView, ItemDate, ItemImage, ItemText);
    }
    // Converts the id left by the failed step into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
