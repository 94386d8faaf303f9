/*
 * Binds the views of the bind_sns_activity layout: a back button, three linearLayoutBindsns* rows
 * each paired with a textViewIsbound* TextView, a title TextView and two containers. inflate
 * creates the tree and passes it to bind. bind resolves nine children by id in a fixed order and
 * returns a holder whose public final fields point into that tree. A missing child stops bind with
 * a NullPointerException carrying that child's resource name, so a holder never has a null field.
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

import cn.ralvitor.ecalendar.common.customviews.ETIconButtonTextView;
import cn.ralvitor.ecalendar.life.R;

public final class BindSnsActivityBinding implements ViewBinding {
  @NonNull
  private final LinearLayout root;

  @NonNull
  public final ETIconButtonTextView btnBack;

  @NonNull
  public final LinearLayout linearLayout3;

  @NonNull
  public final LinearLayout linearLayoutBindsnsRenren;

  @NonNull
  public final LinearLayout linearLayoutBindsnsSina;

  @NonNull
  public final LinearLayout linearLayoutBindsnsTencent;

  /**
   * This is the same object as root, not a separate child. bind fills it by casting the root view,
   * with no id lookup.
   */
  @NonNull
  public final LinearLayout llRoot;

  @NonNull
  public final TextView textView1;

  @NonNull
  public final TextView textViewIsboundRenren;

  @NonNull
  public final TextView textViewIsboundSina;

  @NonNull
  public final TextView textViewIsboundTencent;

  /**
   * The constructor is only reachable from bind, after every lookup has returned a non-null view.
   */
  private BindSnsActivityBinding(@NonNull LinearLayout root, @NonNull ETIconButtonTextView btnBack,
      @NonNull LinearLayout linearLayout3, @NonNull LinearLayout linearLayoutBindsnsRenren,
      @NonNull LinearLayout linearLayoutBindsnsSina,
      @NonNull LinearLayout linearLayoutBindsnsTencent, @NonNull LinearLayout llRoot,
      @NonNull TextView textView1, @NonNull TextView textViewIsboundRenren,
      @NonNull TextView textViewIsboundSina, @NonNull TextView textViewIsboundTencent) {
    this.root = root;
    this.btnBack = btnBack;
    this.linearLayout3 = linearLayout3;
    this.linearLayoutBindsnsRenren = linearLayoutBindsnsRenren;
    this.linearLayoutBindsnsSina = linearLayoutBindsnsSina;
    this.linearLayoutBindsnsTencent = linearLayoutBindsnsTencent;
    this.llRoot = llRoot;
    this.textView1 = textView1;
    this.textViewIsboundRenren = textViewIsboundRenren;
    this.textViewIsboundSina = textViewIsboundSina;
    this.textViewIsboundTencent = textViewIsboundTencent;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static BindSnsActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // This is shorthand for inflating with no parent and no attachment. The root then has no
    // layout params until a caller adds it to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BindSnsActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches here. attachToParent is handled by the addView call below, and that
    // call needs a non-null parent.
    View root = inflater.inflate(R.layout.bind_sns_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BindSnsActivityBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    missingId: {
      // Each lookup sets id first, so the shared id always names the view being searched for when
      // a break exits the block.
      id = R.id.btn_back;
      ETIconButtonTextView btnBack = rootView.findViewById(id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.linearLayout3;
      LinearLayout linearLayout3 = rootView.findViewById(id);
      if (linearLayout3 == null) {
        break missingId;
      }

      id = R.id.linearLayout_bindsns_renren;
      LinearLayout linearLayoutBindsnsRenren = rootView.findViewById(id);
      if (linearLayoutBindsnsRenren == null) {
        break missingId;
      }

      id = R.id.linearLayout_bindsns_sina;
      LinearLayout linearLayoutBindsnsSina = rootView.findViewById(id);
      if (linearLayoutBindsnsSina == null) {
        break missingId;
      }

      id = R.id.linearLayout_bindsns_tencent;
      LinearLayout linearLayoutBindsnsTencent = rootView.findViewById(id);
      if (linearLayoutBindsnsTencent == null) {
        break missingId;
      }

      // The cast happens between the lookups. A root that is not a LinearLayout throws
      // ClassCastException before textView1 and the textViewIsbound* views are checked.
      LinearLayout llRoot = (LinearLayout) rootView;

      id = R.id.textView1;
      TextView textView1 = rootView.findViewById(id);
      if (textView1 == null) {
        break missingId;
      }

      id = R.id.textView_isbound_renren;
      TextView textViewIsboundRenren = rootView.findViewById(id);
      if (textViewIsboundRenren == null) {
        break missingId;
      }

      id = R.id.textView_isbound_sina;
      TextView textViewIsboundSina = rootView.findViewById(id);
      if (textViewIsboundSina == null) {
        break missingId;
      }

      id = R.id.textView_isbound_tencent;
      TextView textViewIsboundTencent = rootView.findViewById(id);
      if (textViewIsboundTencent == null) {
        break missingId;
      }

      return new BindSnsActivityBinding((LinearLayout) rootView, btnBack, linearLayout3,
          linearLayoutBindsnsRenren, linearLayoutBindsnsSina, linearLayoutBindsnsTencent, llRoot,
          textView1, textViewIsboundRenren, textViewIsboundSina, textViewIsboundTencent);
    }
    // Only a break reaches this point, because the block's normal path returns. If
    // textView_isbound_sina were absent, for example, the exception text ends with that id's full
    // resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
