/*
 * Keeps typed references to the views of the mine_public_notice_item layout under a LinearLayout
 * root: an ad container, a finish image, a network image, a time row, a punch view and five text
 * views. inflate creates the tree and passes it to bind. bind looks up all ten child ids in a
 * fixed order and builds the binding only when every one is found. The first missing id ends the
 * search and is reported in a NullPointerException.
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

import cn.ralvitor.ecalendar.common.PublicNoticePunchView;
import cn.ralvitor.ecalendar.life.R;
import cn.ralvitor.ecalendar.manager.ETNetworkImageView;
import cn.ralvitor.ecalendar.tools.life.ETADLayout;

public final class MinePublicNoticeItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ETADLayout etAd;

  @NonNull
  public final ImageView imageFinish;

  @NonNull
  public final ETNetworkImageView ivImage;

  @NonNull
  public final LinearLayout llTime;

  @NonNull
  public final PublicNoticePunchView publicPunchView;

  @NonNull
  public final TextView textDateDes;

  @NonNull
  public final TextView textPunch;

  @NonNull
  public final TextView textTime;

  @NonNull
  public final TextView textViewContent;

  @NonNull
  public final TextView textViewTitle;

  private MinePublicNoticeItemBinding(@NonNull LinearLayout rootView, @NonNull ETADLayout etAd,
      @NonNull ImageView imageFinish, @NonNull ETNetworkImageView ivImage,
      @NonNull LinearLayout llTime, @NonNull PublicNoticePunchView publicPunchView,
      @NonNull TextView textDateDes, @NonNull TextView textPunch, @NonNull TextView textTime,
      @NonNull TextView textViewContent, @NonNull TextView textViewTitle) {
    this.rootView = rootView;
    this.etAd = etAd;
    this.imageFinish = imageFinish;
    this.ivImage = ivImage;
    this.llTime = llTime;
    this.publicPunchView = publicPunchView;
    this.textDateDes = textDateDes;
    this.textPunch = textPunch;
    this.textTime = textTime;
    this.textViewContent = textViewContent;
    this.textViewTitle = textViewTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MinePublicNoticeItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut with no parent, so the root is not attached to anything and the caller places
    // getRoot() itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MinePublicNoticeItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent feeds only layout params here. Attaching is a separate addView call on parent, so
    // attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.mine_public_notice_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MinePublicNoticeItemBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // id is set before each lookup, so a break leaves it naming the view that was not found. If,
    // say, ll_time is absent, etAd, imageFinish and ivImage have already been found, id is
    // R.id.ll_time, and the six later ids are never searched.
    missingId: {
      id = R.id.et_ad;
      ETADLayout etAd = rootView.findViewById(R.id.et_ad);
      if (etAd == null) {
        break missingId;
      }

      id = R.id.image_finish;
      ImageView imageFinish = rootView.findViewById(R.id.image_finish);
      if (imageFinish == null) {
        break missingId;
      }

      id = R.id.iv_image;
      ETNetworkImageView ivImage = rootView.findViewById(R.id.iv_image);
      if (ivImage == null) {
        break missingId;
      }

      id = R.id.ll_time;
      LinearLayout llTime = rootView.findViewById(R.id.ll_time);
      if (llTime == null) {
        break missingId;
      }

      id = R.id.public_punch_view;
      // findViewById's result is typed by the local variable, so a view with this id but of
      // another class causes a ClassCastException rather than the missing-view error.
      PublicNoticePunchView publicPunchView = rootView.findViewById(R.id.public_punch_view);
      if (publicPunchView == null) {
        break missingId;
      }

      id = R.id.text_date_des;
      TextView textDateDes = rootView.findViewById(R.id.text_date_des);
      if (textDateDes == null) {
        break missingId;
      }

      id = R.id.text_punch;
      TextView textPunch = rootView.findViewById(R.id.text_punch);
      if (textPunch == null) {
        break missingId;
      }

      id = R.id.text_time;
      TextView textTime = rootView.findViewById(R.id.text_time);
      if (textTime == null) {
        break missingId;
      }

      id = R.id.textViewContent;
      TextView textViewContent = rootView.findViewById(R.id.textViewContent);
      if (textViewContent == null) {
        break missingId;
      }

      id = R.id.textViewTitle;
      TextView textViewTitle = rootView.findViewById(R.id.textViewTitle);
      if (textViewTitle == null) {
        break missingId;
      }

      // The root cast comes after every lookup, so a missing child is reported before a wrong root
      // type is.
      return new MinePublicNoticeItemBinding((LinearLayout) rootView, etAd, imageFinish, ivImage,
          llTime, publicPunchView, textDateDes, textPunch, textTime, textViewContent,
          textViewTitle);
    }
    // The numeric id is turned into its resource name so the message shows which view the layout
    // lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
