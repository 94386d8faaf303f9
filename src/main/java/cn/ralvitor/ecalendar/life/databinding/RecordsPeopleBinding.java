/*
 * Binds the records_people layout: a RelativeLayout root, a delete ImageView, an
 * ETNetworkImageView and a name TextView. inflate builds the tree and delegates to bind. bind
 * resolves three children by id and uses the root itself for rlPeople, throwing
 * NullPointerException with the resource name of the first child it cannot find.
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
import cn.ralvitor.ecalendar.manager.ETNetworkImageView;

public final class RecordsPeopleBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView btnDelete;

  @NonNull
  public final ETNetworkImageView ivPeopleIcon;

  /**
   * Refers to the same object as getRoot(), not to a separate child view.
   */
  @NonNull
  public final RelativeLayout rlPeople;

  @NonNull
  public final TextView textPeopleName;

  private RecordsPeopleBinding(@NonNull RelativeLayout rootView, @NonNull ImageView btnDelete,
      @NonNull ETNetworkImageView ivPeopleIcon, @NonNull RelativeLayout rlPeople,
      @NonNull TextView textPeopleName) {
    this.rootView = rootView;
    this.btnDelete = btnDelete;
    this.ivPeopleIcon = ivPeopleIcon;
    this.rlPeople = rlPeople;
    this.textPeopleName = textPeopleName;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RecordsPeopleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RecordsPeopleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here; the root is attached below, and only when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.records_people, parent, false);
    if (attachToParent) {
      // A null parent combined with attachToParent true throws NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RecordsPeopleBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.btn_delete;
      ImageView btnDelete = rootView.findViewById(id);
      if (btnDelete == null) {
        break missingId;
      }

      id = R.id.iv_people_icon;
      ETNetworkImageView ivPeopleIcon = rootView.findViewById(id);
      if (ivPeopleIcon == null) {
        break missingId;
      }

      // No lookup is made for rlPeople, because the root view itself is taken, so this step cannot
      // leave the block; the only failure here is ClassCastException when the root is not a
      // RelativeLayout.
      RelativeLayout rlPeople = (RelativeLayout) rootView;

      id = R.id.text_peopleName;
      TextView textPeopleName = rootView.findViewById(id);
      if (textPeopleName == null) {
        break missingId;
      }

      return new RecordsPeopleBinding((RelativeLayout) rootView, btnDelete, ivPeopleIcon, rlPeople,
          textPeopleName);
    }
    // id still holds the last looked-up id, for example R.id.text_peopleName when only that child
    // is absent, so the message names that view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
