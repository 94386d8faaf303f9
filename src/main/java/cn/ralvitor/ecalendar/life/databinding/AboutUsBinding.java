/*
 * Wraps the about_us layout so callers reach its views through typed final fields instead of
 * repeated lookups. Callers either inflate the layout through one of the two inflate overloads,
 * which both end in bind, or hand an already inflated view straight to bind. bind looks up each
 * child by id in a fixed order and stops at the first one that is absent. Only when every lookup
 * succeeds does it call the private constructor, so every field of a returned instance is
 * non-null. The layout root must be a LinearLayout, because bind casts it to one for both rootView
 * and llRoot.
 */
package cn.ralvitor.ecalendar.life.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import cn.ralvitor.ecalendar.common.customviews.ETIconButtonTextView;
import cn.ralvitor.ecalendar.life.R;

public final class AboutUsBinding implements ViewBinding {
  /**
   * Same object as llRoot; kept private and handed out through getRoot, as the ViewBinding
   * interface requires.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ScrollView ScrollView01;

  @NonNull
  public final TextView beianDescTxt;

  @NonNull
  public final ETIconButtonTextView btnBack;

  @NonNull
  public final ConstraintLayout clBeian;

  @NonNull
  public final ImageView imageView2;

  @NonNull
  public final RelativeLayout linearLayout1;

  @NonNull
  public final LinearLayout llAboutHezuo;

  @NonNull
  public final LinearLayout llAboutPingfen;

  @NonNull
  public final LinearLayout llAboutWeibo;

  @NonNull
  public final LinearLayout llCheck;

  @NonNull
  public final LinearLayout llQqSend;

  /**
   * Not looked up by id: bind stores the root view itself here, so this always equals getRoot().
   */
  @NonNull
  public final LinearLayout llRoot;

  @NonNull
  public final TextView textUserXieyi;

  @NonNull
  public final TextView textUserYinsi;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvVersion;

  /**
   * Private so that instances come only from bind, after every lookup has returned a view.
   */
  private AboutUsBinding(@NonNull LinearLayout rootView, @NonNull ScrollView ScrollView01,
      @NonNull TextView beianDescTxt, @NonNull ETIconButtonTextView btnBack,
      @NonNull ConstraintLayout clBeian, @NonNull ImageView imageView2,
      @NonNull RelativeLayout linearLayout1, @NonNull LinearLayout llAboutHezuo,
      @NonNull LinearLayout llAboutPingfen, @NonNull LinearLayout llAboutWeibo,
      @NonNull LinearLayout llCheck, @NonNull LinearLayout llQqSend, @NonNull LinearLayout llRoot,
      @NonNull TextView textUserXieyi, @NonNull TextView textUserYinsi, @NonNull TextView tvTitle,
      @NonNull TextView tvVersion) {
    this.rootView = rootView;
    this.ScrollView01 = ScrollView01;
    this.beianDescTxt = beianDescTxt;
    this.btnBack = btnBack;
    this.clBeian = clBeian;
    this.imageView2 = imageView2;
    this.linearLayout1 = linearLayout1;
    this.llAboutHezuo = llAboutHezuo;
    this.llAboutPingfen = llAboutPingfen;
    this.llAboutWeibo = llAboutWeibo;
    this.llCheck = llCheck;
    this.llQqSend = llQqSend;
    this.llRoot = llRoot;
    this.textUserXieyi = textUserXieyi;
    this.textUserYinsi = textUserYinsi;
    this.tvTitle = tvTitle;
    this.tvVersion = tvVersion;
  }

  /**
   * Returns the top of the inflated tree, the view a caller passes to setContentView or adds to a
   * container.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no layout params from a container and stays
   * detached.
   */
  @NonNull
  public static AboutUsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Precondition: attachToParent true needs a non-null parent, because parent.addView is called on
   * it directly.
   */
  @NonNull
  public static AboutUsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Passing false still lets the inflater use parent to build the root's layout params.
    // Attaching is left to the explicit addView below, so the view that gets bound is root and not
    // parent.
    View root = inflater.inflate(R.layout.about_us, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Works on any view whose tree holds all the ids, since findViewById searches the view and all
   * its descendants.
   */
  @NonNull
  public static AboutUsBinding bind(@NonNull View rootView) {
    // Any missing view leaves the block with its id for the error below.
    int id;
    // Ids are checked in the order below, so the error names the first missing one. For example,
    // if ScrollView01 and beian_desc_txt are found but btnBack is not, id holds R.id.btnBack when
    // the block is left.
    missingId: {
      id = R.id.ScrollView01;
      ScrollView ScrollView01 = rootView.findViewById(id);
      if (ScrollView01 == null) {
        break missingId;
      }

      id = R.id.beian_desc_txt;
      TextView beianDescTxt = rootView.findViewById(id);
      if (beianDescTxt == null) {
        break missingId;
      }

      id = R.id.btnBack;
      ETIconButtonTextView btnBack = rootView.findViewById(id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.cl_beian;
      ConstraintLayout clBeian = rootView.findViewById(id);
      if (clBeian == null) {
        break missingId;
      }

      id = R.id.imageView2;
      ImageView imageView2 = rootView.findViewById(id);
      if (imageView2 == null) {
        break missingId;
      }

      id = R.id.linearLayout1;
      RelativeLayout linearLayout1 = rootView.findViewById(id);
      if (linearLayout1 == null) {
        break missingId;
      }

      id = R.id.llAboutHezuo;
      LinearLayout llAboutHezuo = rootView.findViewById(id);
      if (llAboutHezuo == null) {
        break missingId;
      }

      id = R.id.llAboutPingfen;
      LinearLayout llAboutPingfen = rootView.findViewById(id);
      if (llAboutPingfen == null) {
        break missingId;
      }

      id = R.id.llAboutWeibo;
      LinearLayout llAboutWeibo = rootView.findViewById(id);
      if (llAboutWeibo == null) {
        break missingId;
      }

      id = R.id.ll_check;
      LinearLayout llCheck = rootView.findViewById(id);
      if (llCheck == null) {
        break missingId;
      }

      id = R.id.llQqSend;
      LinearLayout llQqSend = rootView.findViewById(id);
      if (llQqSend == null) {
        break missingId;
      }

      // The root needs no null check, but this cast throws ClassCastException if the layout root
      // is not a LinearLayout; that can only surface after the eleven lookups above have passed.
      LinearLayout llRoot = (LinearLayout) rootView;

      id = R.id.text_user_xieyi;
      TextView textUserXieyi = rootView.findViewById(id);
      if (textUserXieyi == null) {
        break missingId;
      }

      id = R.id.text_user_yinsi;
      TextView textUserYinsi = rootView.findViewById(id);
      if (textUserYinsi == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tvVersion;
      TextView tvVersion = rootView.findViewById(id);
      if (tvVersion == null) {
        break missingId;
      }

      // Reached only when all fifteen lookups returned a view; the root is passed twice, once as
      // rootView and once as llRoot.
      return new AboutUsBinding((LinearLayout) rootView, ScrollView01, beianDescTxt, btnBack,
          clBeian, imageView2, linearLayout1, llAboutHezuo, llAboutPingfen, llAboutWeibo, llCheck,
          llQqSend, llRoot, textUserXieyi, textUserYinsi, tvTitle, tvVersion);
    }
    // Turns the numeric id into its resource name so the message shows a readable name instead of
    // a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing here, instead of returning null, keeps the @NonNull promise on the return value.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
