/*
 * Maps the life_card_buttom_one layout onto typed, non-null view fields so callers reach its
 * children without repeated lookups. Either inflate overload builds the view tree and hands its
 * root to bind. bind finds each child by ID, casts it and passes them all to the private
 * constructor. bind can also wrap a tree inflated elsewhere.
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

public final class LifeCardButtomOneBinding implements ViewBinding {
  /**
   * Root of the layout, returned by getRoot; bind stores the same LinearLayout in rlButtom.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView imgDel;

  @NonNull
  public final LinearLayout layout;

  /**
   * Not looked up by ID: bind assigns the root view itself, so this is the same object getRoot()
   * returns.
   */
  @NonNull
  public final LinearLayout rlButtom;

  @NonNull
  public final RelativeLayout rlDel;

  @NonNull
  public final TextView tvCount;

  @NonNull
  public final TextView tvType;

  /**
   * Only bind calls this, after every lookup has succeeded, so no field ends up null.
   */
  private LifeCardButtomOneBinding(@NonNull LinearLayout rootView, @NonNull ImageView imgDel,
      @NonNull LinearLayout layout, @NonNull LinearLayout rlButtom, @NonNull RelativeLayout rlDel,
      @NonNull TextView tvCount, @NonNull TextView tvType) {
    this.rootView = rootView;
    this.imgDel = imgDel;
    this.layout = layout;
    this.rlButtom = rlButtom;
    this.rlDel = rlDel;
    this.tvCount = tvCount;
    this.tvType = tvType;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LifeCardButtomOneBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the root gets no layout params from a container and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LifeCardButtomOneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes inflate return the layout's own root instead of parent, which bind
    // needs; a given parent still supplies layout params, and attaching happens just below.
    View root = inflater.inflate(R.layout.life_card_buttom_one, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LifeCardButtomOneBinding bind(@NonNull View rootView) {
    // Looks up each required child view; a missing one ends in an exception naming its ID.
    int id;
    // A failed lookup breaks out with id still holding that lookup's ID, skipping the return; e.g.
    // if img_del is found but layout is not, the throw reports layout.
    missingId: {
      id = R.id.img_del;
      ImageView imgDel = (ImageView) rootView.findViewById(id);
      if (imgDel == null) {
        break missingId;
      }

      id = R.id.layout;
      LinearLayout layout = (LinearLayout) rootView.findViewById(id);
      if (layout == null) {
        break missingId;
      }

      LinearLayout rlButtom = (LinearLayout) rootView;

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

      id = R.id.tvType;
      TextView tvType = (TextView) rootView.findViewById(id);
      if (tvType == null) {
        break missingId;
      }

      return new LifeCardButtomOneBinding((LinearLayout) rootView, imgDel, layout, rlButtom, rlDel,
          tvCount, tvType);
    }
    // getResourceName gives the package:type/entry form, so the message names the ID rather than a
    // bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
