/*
 * Binds the wish_praise_record_head_view layout: six child views, one image, one linear layout and
 * four text views, under a RelativeLayout root. inflate builds the view tree and optionally
 * attaches it to a parent. bind resolves each child by ID, and only after all six are found does
 * it call the private constructor. A missing ID produces a NullPointerException naming that ID's
 * resource, so a layout whose IDs no longer match fails as soon as it is bound, not later when a
 * field is used.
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

public final class WishPraiseRecordHeadViewBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView imageLevelMax;

  @NonNull
  public final LinearLayout llBottom;

  @NonNull
  public final TextView textLevel;

  @NonNull
  public final TextView textPraiseFriend;

  @NonNull
  public final TextView textPraiseTotal;

  @NonNull
  public final TextView textWishDesc;

  private WishPraiseRecordHeadViewBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView imageLevelMax, @NonNull LinearLayout llBottom,
      @NonNull TextView textLevel, @NonNull TextView textPraiseFriend,
      @NonNull TextView textPraiseTotal, @NonNull TextView textWishDesc) {
    this.rootView = rootView;
    this.imageLevelMax = imageLevelMax;
    this.llBottom = llBottom;
    this.textLevel = textLevel;
    this.textPraiseFriend = textPraiseFriend;
    this.textPraiseTotal = textPraiseTotal;
    this.textWishDesc = textWishDesc;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WishPraiseRecordHeadViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WishPraiseRecordHeadViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with the parent but without attaching gives the root the parent's layout params
    // while still returning the root itself for bind.
    View root = inflater.inflate(R.layout.wish_praise_record_head_view, parent, false);
    if (attachToParent) {
      // parent is @Nullable, but this branch dereferences it, so attachToParent true needs a
      // non-null parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WishPraiseRecordHeadViewBinding bind(@NonNull View rootView) {
    int id;
    // id tracks the lookup in progress; a break here carries it to the error path. The order,
    // image_level_max first and text_wish_desc last, decides which ID is reported when more than
    // one is absent.
    missingId: {
      id = R.id.image_level_max;
      ImageView imageLevelMax = rootView.findViewById(id);
      if (imageLevelMax == null) {
        break missingId;
      }

      id = R.id.ll_bottom;
      LinearLayout llBottom = rootView.findViewById(id);
      if (llBottom == null) {
        break missingId;
      }

      id = R.id.text_level;
      TextView textLevel = rootView.findViewById(id);
      if (textLevel == null) {
        break missingId;
      }

      id = R.id.text_praise_friend;
      TextView textPraiseFriend = rootView.findViewById(id);
      if (textPraiseFriend == null) {
        break missingId;
      }

      id = R.id.text_praise_total;
      TextView textPraiseTotal = rootView.findViewById(id);
      if (textPraiseTotal == null) {
        break missingId;
      }

      id = R.id.text_wish_desc;
      TextView textWishDesc = rootView.findViewById(id);
      if (textWishDesc == null) {
        break missingId;
      }

      // The root passed to bind must be a RelativeLayout, or this cast throws ClassCastException,
      // not the missing-view exception.
      return new WishPraiseRecordHeadViewBinding((RelativeLayout) rootView, imageLevelMax, llBottom,
          textLevel, textPraiseFriend, textPraiseTotal, textWishDesc);
    }
    // getResourceName gives the readable resource name of the failed ID for the message thrown
    // next.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
