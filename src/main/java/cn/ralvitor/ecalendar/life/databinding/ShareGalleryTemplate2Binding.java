/*
 * Gives callers typed, non-null references to the views of the share_gallery_template2 layout,
 * whose root is a FrameLayout. Both inflate overloads end in bind, which finds each of ten
 * children by ID beneath the root. It calls the private constructor only after every lookup
 * succeeds, so a binding never holds a null view. The constructor just stores what bind found; all
 * fields are final and the class keeps no other state, so each call yields a new instance.
 */
package cn.ralvitor.ecalendar.life.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import cn.ralvitor.ecalendar.life.R;
import cn.ralvitor.ecalendar.tools.almanac.ETAlmanacTextView;

public final class ShareGalleryTemplate2Binding implements ViewBinding {
  /**
   * The view that bind received; code outside the class reaches it only through getRoot.
   */
  @NonNull
  private final FrameLayout root;

  @NonNull
  public final ImageView ivLog;

  @NonNull
  public final ImageView ivPic;

  @NonNull
  public final LinearLayout llContent;

  @NonNull
  public final ImageView topLine;

  @NonNull
  public final TextView tvContent;

  /**
   * Declared as ETAlmanacTextView, so the lookup in bind casts to that type and throws
   * ClassCastException if tv_date_china is an ordinary TextView.
   */
  @NonNull
  public final ETAlmanacTextView tvDateChina;

  @NonNull
  public final ETAlmanacTextView tvDateChinaMonth;

  @NonNull
  public final TextView tvTimeDate;

  @NonNull
  public final TextView tvTimeYearMonth;

  @NonNull
  public final ETAlmanacTextView tvYearChina;

  private ShareGalleryTemplate2Binding(@NonNull FrameLayout root, @NonNull ImageView ivLog,
      @NonNull ImageView ivPic, @NonNull LinearLayout llContent, @NonNull ImageView topLine,
      @NonNull TextView tvContent, @NonNull ETAlmanacTextView tvDateChina,
      @NonNull ETAlmanacTextView tvDateChinaMonth, @NonNull TextView tvTimeDate,
      @NonNull TextView tvTimeYearMonth, @NonNull ETAlmanacTextView tvYearChina) {
    this.root = root;
    this.ivLog = ivLog;
    this.ivPic = ivPic;
    this.llContent = llContent;
    this.topLine = topLine;
    this.tvContent = tvContent;
    this.tvDateChina = tvDateChina;
    this.tvDateChinaMonth = tvDateChinaMonth;
    this.tvTimeDate = tvTimeDate;
    this.tvTimeYearMonth = tvTimeYearMonth;
    this.tvYearChina = tvYearChina;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return root;
  }

  @NonNull
  public static ShareGalleryTemplate2Binding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, no parent turns the layout root's layout_ attributes into LayoutParams,
    // and the root is left detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ShareGalleryTemplate2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false so that inflate returns the layout's own root, which bind
    // expects, rather than the parent; a given parent still supplies matching LayoutParams.
    View root = inflater.inflate(R.layout.share_gallery_template2, parent, false);
    // Attaching is done by hand after inflation; this path needs a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ShareGalleryTemplate2Binding bind(@NonNull View rootView) {
    // Set before each lookup, so after a break it still holds the ID whose view was not found.
    int id;
    // Breaking out of this labeled block skips the return and falls to the throw; lookups run in a
    // fixed order and stop at the first null.
    missingId: {
      id = R.id.iv_log;
      ImageView ivLog = rootView.findViewById(R.id.iv_log);
      if (ivLog == null) {
        break missingId;
      }

      id = R.id.iv_pic;
      ImageView ivPic = rootView.findViewById(R.id.iv_pic);
      if (ivPic == null) {
        break missingId;
      }

      id = R.id.ll_content;
      LinearLayout llContent = rootView.findViewById(R.id.ll_content);
      if (llContent == null) {
        break missingId;
      }

      id = R.id.top_line;
      ImageView topLine = rootView.findViewById(R.id.top_line);
      if (topLine == null) {
        break missingId;
      }

      id = R.id.tv_content;
      TextView tvContent = rootView.findViewById(R.id.tv_content);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.tv_date_china;
      ETAlmanacTextView tvDateChina = rootView.findViewById(R.id.tv_date_china);
      if (tvDateChina == null) {
        break missingId;
      }

      id = R.id.tv_date_china_month;
      ETAlmanacTextView tvDateChinaMonth = rootView.findViewById(R.id.tv_date_china_month);
      if (tvDateChinaMonth == null) {
        break missingId;
      }

      id = R.id.tv_time_date;
      TextView tvTimeDate = rootView.findViewById(R.id.tv_time_date);
      if (tvTimeDate == null) {
        break missingId;
      }

      id = R.id.tv_time_year_month;
      TextView tvTimeYearMonth = rootView.findViewById(R.id.tv_time_year_month);
      if (tvTimeYearMonth == null) {
        break missingId;
      }

      id = R.id.tv_year_china;
      ETAlmanacTextView tvYearChina = rootView.findViewById(R.id.tv_year_china);
      if (tvYearChina == null) {
        break missingId;
      }

      // Reached only when all ten lookups succeeded; the cast throws ClassCastException if the
      // root is not a FrameLayout.
      return new ShareGalleryTemplate2Binding((FrameLayout) rootView, ivLog, ivPic, llContent,
          topLine, tvContent, tvDateChina, tvDateChinaMonth, tvTimeDate, tvTimeYearMonth,
          tvYearChina);
    }
    // Turns the int ID into its resource name, in the form package:id/entry, so the message names
    // the first view in lookup order that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
