/*
 * Connects the newchoose_ring_activity layout to typed references of its views. The inflate
 * methods build the view tree and pass it to bind, and bind can also be called on a tree built
 * elsewhere. bind looks up each required child by id and throws a NullPointerException naming the
 * first id it cannot find. Otherwise it passes every reference to the private constructor, so a
 * created binding holds only non-null views.
 */
package cn.ralvitor.ecalendar.life.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager.widget.ViewPager;

import cn.ralvitor.ecalendar.common.customviews.ETIconButtonTextView;
import cn.ralvitor.ecalendar.life.R;

public final class NewchooseRingActivityBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout LinearLayout02;

  @NonNull
  public final ETIconButtonTextView btnBack;

  @NonNull
  public final Button btnSelectMusicFinish;

  @NonNull
  public final RelativeLayout button1;

  @NonNull
  public final RelativeLayout button2;

  @NonNull
  public final ImageView iv1;

  @NonNull
  public final ImageView iv2;

  @NonNull
  public final LinearLayout linearLayout7;

  /**
   * Not found by an id lookup: bind assigns the root view itself here, so this field and getRoot
   * return the same LinearLayout.
   */
  @NonNull
  public final LinearLayout llNewChooseRoot;

  @NonNull
  public final TextView textViewDate;

  @NonNull
  public final TextView tvLocal;

  @NonNull
  public final TextView tvSys;

  @NonNull
  public final ViewPager viewpager;

  /**
   * The constructor is private, so bind is the only way to build an instance, and only after every
   * lookup has succeeded. The arguments are stored unchanged and must come in this order.
   */
  private NewchooseRingActivityBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout LinearLayout02, @NonNull ETIconButtonTextView btnBack,
      @NonNull Button btnSelectMusicFinish, @NonNull RelativeLayout button1,
      @NonNull RelativeLayout button2, @NonNull ImageView iv1, @NonNull ImageView iv2,
      @NonNull LinearLayout linearLayout7, @NonNull LinearLayout llNewChooseRoot,
      @NonNull TextView textViewDate, @NonNull TextView tvLocal, @NonNull TextView tvSys,
      @NonNull ViewPager viewpager) {
    this.rootView = rootView;
    this.LinearLayout02 = LinearLayout02;
    this.btnBack = btnBack;
    this.btnSelectMusicFinish = btnSelectMusicFinish;
    this.button1 = button1;
    this.button2 = button2;
    this.iv1 = iv1;
    this.iv2 = iv2;
    this.linearLayout7 = linearLayout7;
    this.llNewChooseRoot = llNewChooseRoot;
    this.textViewDate = textViewDate;
    this.tvLocal = tvLocal;
    this.tvSys = tvSys;
    this.viewpager = viewpager;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and no attachment, so the root gets no layout parameters from a
   * container.
   */
  @NonNull
  public static NewchooseRingActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NewchooseRingActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here. Passing parent still lets the inflater build layout
    // parameters for the root from that parent.
    View root = inflater.inflate(R.layout.newchoose_ring_activity, parent, false);
    // Attaching is done by hand after inflation, so parent must be non-null whenever
    // attachToParent is true, or addView throws.
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding runs after any attach, so if a view is missing the exception is thrown while the
    // root stays added to parent.
    return bind(root);
  }

  @NonNull
  public static NewchooseRingActivityBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    // Each successful lookup falls through to the next, and the first null jumps past the return
    // with id still set to the id that failed. For example, if btnBack is absent, LinearLayout02
    // is found, id becomes R.id.btnBack, the break fires and the exception names that id.
    missingId: {
      id = R.id.LinearLayout02;
      LinearLayout LinearLayout02 = rootView.findViewById(id);
      if (LinearLayout02 == null) {
        break missingId;
      }

      id = R.id.btnBack;
      ETIconButtonTextView btnBack = rootView.findViewById(id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.btnSelectMusicFinish;
      Button btnSelectMusicFinish = rootView.findViewById(id);
      if (btnSelectMusicFinish == null) {
        break missingId;
      }

      id = R.id.button1;
      RelativeLayout button1 = rootView.findViewById(id);
      if (button1 == null) {
        break missingId;
      }

      id = R.id.button2;
      RelativeLayout button2 = rootView.findViewById(id);
      if (button2 == null) {
        break missingId;
      }

      id = R.id.iv1;
      ImageView iv1 = rootView.findViewById(id);
      if (iv1 == null) {
        break missingId;
      }

      id = R.id.iv2;
      ImageView iv2 = rootView.findViewById(id);
      if (iv2 == null) {
        break missingId;
      }

      id = R.id.linearLayout7;
      LinearLayout linearLayout7 = rootView.findViewById(id);
      if (linearLayout7 == null) {
        break missingId;
      }

      // Needs no lookup or null check. The cast throws ClassCastException if the root is not a
      // LinearLayout.
      LinearLayout llNewChooseRoot = (LinearLayout) rootView;

      id = R.id.textViewDate;
      TextView textViewDate = rootView.findViewById(id);
      if (textViewDate == null) {
        break missingId;
      }

      id = R.id.tvLocal;
      TextView tvLocal = rootView.findViewById(id);
      if (tvLocal == null) {
        break missingId;
      }

      id = R.id.tvSys;
      TextView tvSys = rootView.findViewById(id);
      if (tvSys == null) {
        break missingId;
      }

      id = R.id.viewpager;
      ViewPager viewpager = rootView.findViewById(id);
      if (viewpager == null) {
        break missingId;
      }

      return new NewchooseRingActivityBinding((LinearLayout) rootView, LinearLayout02, btnBack,
          btnSelectMusicFinish, button1, button2, iv1, iv2, linearLayout7, llNewChooseRoot,
          textViewDate, tvLocal, tvSys, viewpager);
    }
    // Turns the numeric id into its package:type/entry resource name, so the message names the
    // view instead of a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
