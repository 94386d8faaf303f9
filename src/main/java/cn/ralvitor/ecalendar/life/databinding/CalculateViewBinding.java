/*
 * Holds typed references to the views of the calculate_view layout so callers can reach them
 * without doing their own lookups. Either inflate overload inflates that layout and hands the root
 * to bind. bind can also be called directly on an already inflated root; it looks up each required
 * view by ID in a fixed order and, once all are found, passes them to the private constructor. A
 * lookup that finds nothing ends binding with a NullPointerException naming the missing ID, so a
 * binding object only exists with every field set. All fields are final and set once, in the
 * constructor.
 */
package cn.ralvitor.ecalendar.life.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import cn.ralvitor.ecalendar.life.R;

/**
 * Instances can only be obtained through bind, directly or via inflate, because the constructor is
 * private.
 */
public final class CalculateViewBinding implements ViewBinding {
  /**
   * Root of the layout, returned by getRoot; bind also exposes the same object as
   * linearLayoutRoot.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button button2;

  @NonNull
  public final Button button3;

  @NonNull
  public final Button button4;

  @NonNull
  public final EditText editText1;

  @NonNull
  public final LinearLayout linearLayout4;

  @NonNull
  public final LinearLayout linearLayoutJiange;

  @NonNull
  public final LinearLayout linearLayoutJiangeEnd;

  @NonNull
  public final LinearLayout linearLayoutJiangeStart;

  /**
   * Unlike the other view fields, this one is not found by ID: bind fills it by casting the root
   * view, so it is always the same object as rootView.
   */
  @NonNull
  public final LinearLayout linearLayoutRoot;

  @NonNull
  public final LinearLayout linearLayoutTuisuan;

  @NonNull
  public final LinearLayout linearLayoutTuisuanStart;

  @NonNull
  public final LinearLayout linearLayoutYinyang;

  @NonNull
  public final LinearLayout linearLayoutYinyangStart;

  @NonNull
  public final RadioButton radio0;

  @NonNull
  public final RadioButton radio1;

  @NonNull
  public final RadioButton radio2;

  @NonNull
  public final RadioButton radio3;

  @NonNull
  public final RadioGroup radioGroup1;

  @NonNull
  public final RadioGroup radioGroup2;

  @NonNull
  public final TextView textView1;

  @NonNull
  public final TextView textView3;

  @NonNull
  public final TextView textView4;

  @NonNull
  public final TextView textView5;

  @NonNull
  public final TextView textView6;

  @NonNull
  public final TextView textView7;

  @NonNull
  public final TextView textViewDate;

  @NonNull
  public final TextView textViewJiangeEnd;

  @NonNull
  public final TextView textViewJiangeResult;

  @NonNull
  public final TextView textViewJiangeStart;

  @NonNull
  public final TextView textViewTuisuanResult;

  @NonNull
  public final TextView textViewTuisuanStart;

  @NonNull
  public final TextView textViewYinyangResult;

  @NonNull
  public final TextView textViewYinyangStart;

  /**
   * Only stores the views and does no checks of its own; it relies on bind having already
   * confirmed that each view is non-null.
   */
  private CalculateViewBinding(@NonNull LinearLayout rootView, @NonNull Button button2,
      @NonNull Button button3, @NonNull Button button4, @NonNull EditText editText1,
      @NonNull LinearLayout linearLayout4, @NonNull LinearLayout linearLayoutJiange,
      @NonNull LinearLayout linearLayoutJiangeEnd, @NonNull LinearLayout linearLayoutJiangeStart,
      @NonNull LinearLayout linearLayoutRoot, @NonNull LinearLayout linearLayoutTuisuan,
      @NonNull LinearLayout linearLayoutTuisuanStart, @NonNull LinearLayout linearLayoutYinyang,
      @NonNull LinearLayout linearLayoutYinyangStart, @NonNull RadioButton radio0,
      @NonNull RadioButton radio1, @NonNull RadioButton radio2, @NonNull RadioButton radio3,
      @NonNull RadioGroup radioGroup1, @NonNull RadioGroup radioGroup2, @NonNull TextView textView1,
      @NonNull TextView textView3, @NonNull TextView textView4, @NonNull TextView textView5,
      @NonNull TextView textView6, @NonNull TextView textView7, @NonNull TextView textViewDate,
      @NonNull TextView textViewJiangeEnd, @NonNull TextView textViewJiangeResult,
      @NonNull TextView textViewJiangeStart, @NonNull TextView textViewTuisuanResult,
      @NonNull TextView textViewTuisuanStart, @NonNull TextView textViewYinyangResult,
      @NonNull TextView textViewYinyangStart) {
    this.rootView = rootView;
    this.button2 = button2;
    this.button3 = button3;
    this.button4 = button4;
    this.editText1 = editText1;
    this.linearLayout4 = linearLayout4;
    this.linearLayoutJiange = linearLayoutJiange;
    this.linearLayoutJiangeEnd = linearLayoutJiangeEnd;
    this.linearLayoutJiangeStart = linearLayoutJiangeStart;
    this.linearLayoutRoot = linearLayoutRoot;
    this.linearLayoutTuisuan = linearLayoutTuisuan;
    this.linearLayoutTuisuanStart = linearLayoutTuisuanStart;
    this.linearLayoutYinyang = linearLayoutYinyang;
    this.linearLayoutYinyangStart = linearLayoutYinyangStart;
    this.radio0 = radio0;
    this.radio1 = radio1;
    this.radio2 = radio2;
    this.radio3 = radio3;
    this.radioGroup1 = radioGroup1;
    this.radioGroup2 = radioGroup2;
    this.textView1 = textView1;
    this.textView3 = textView3;
    this.textView4 = textView4;
    this.textView5 = textView5;
    this.textView6 = textView6;
    this.textView7 = textView7;
    this.textViewDate = textViewDate;
    this.textViewJiangeEnd = textViewJiangeEnd;
    this.textViewJiangeResult = textViewJiangeResult;
    this.textViewJiangeStart = textViewJiangeStart;
    this.textViewTuisuanResult = textViewTuisuanResult;
    this.textViewTuisuanStart = textViewTuisuanStart;
    this.textViewYinyangResult = textViewYinyangResult;
    this.textViewYinyangStart = textViewYinyangStart;
  }

  /**
   * Satisfies ViewBinding by returning the layout root, which is the view a host adds to its
   * hierarchy.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates without a parent, so the root gets no parent LayoutParams and is left detached.
   */
  @NonNull
  public static CalculateViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The inflater is always called with attach set to false, so it returns the layout root itself;
   * with attach on, LayoutInflater returns the parent instead. The parent is still passed so the
   * root's layout attributes become LayoutParams for that parent.
   */
  @NonNull
  public static CalculateViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.calculate_view, parent, false);
    // Attaching is done here instead of by the inflater; parent must be non-null whenever
    // attachToParent is true, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Works on any view whose subtree holds the required IDs, whether it came from inflate or was
   * inflated elsewhere.
   */
  @NonNull
  public static CalculateViewBinding bind(@NonNull View rootView) {
    // Holds the ID of the lookup in progress, so after a break it names exactly the view that was
    // not found.
    int id;
    // Labeled block: each failed lookup breaks out to the throw below, and reaching the end means
    // every view was found and the binding is returned.
    missingId: {
      // findViewById searches the root and all its descendants; if a view of another type carried
      // this ID, the assignment would fail with a ClassCastException rather than take the null
      // path.
      id = R.id.button2;
      Button button2 = rootView.findViewById(id);
      if (button2 == null) {
        break missingId;
      }

      id = R.id.button3;
      Button button3 = rootView.findViewById(id);
      if (button3 == null) {
        break missingId;
      }

      id = R.id.button4;
      Button button4 = rootView.findViewById(id);
      if (button4 == null) {
        break missingId;
      }

      id = R.id.editText1;
      EditText editText1 = rootView.findViewById(id);
      if (editText1 == null) {
        break missingId;
      }

      id = R.id.linearLayout4;
      LinearLayout linearLayout4 = rootView.findViewById(id);
      if (linearLayout4 == null) {
        break missingId;
      }

      id = R.id.linearLayoutJiange;
      LinearLayout linearLayoutJiange = rootView.findViewById(id);
      if (linearLayoutJiange == null) {
        break missingId;
      }

      id = R.id.linearLayoutJiangeEnd;
      LinearLayout linearLayoutJiangeEnd = rootView.findViewById(id);
      if (linearLayoutJiangeEnd == null) {
        break missingId;
      }

      id = R.id.linearLayoutJiangeStart;
      LinearLayout linearLayoutJiangeStart = rootView.findViewById(id);
      if (linearLayoutJiangeStart == null) {
        break missingId;
      }

      // The root is used here instead of a lookup. The cast throws ClassCastException if the root
      // is not a LinearLayout, and it runs only after the first eight lookups have succeeded.
      LinearLayout linearLayoutRoot = (LinearLayout) rootView;

      id = R.id.linearLayoutTuisuan;
      LinearLayout linearLayoutTuisuan = rootView.findViewById(id);
      if (linearLayoutTuisuan == null) {
        break missingId;
      }

      id = R.id.linearLayoutTuisuanStart;
      LinearLayout linearLayoutTuisuanStart = rootView.findViewById(id);
      if (linearLayoutTuisuanStart == null) {
        break missingId;
      }

      id = R.id.linearLayoutYinyang;
      LinearLayout linearLayoutYinyang = rootView.findViewById(id);
      if (linearLayoutYinyang == null) {
        break missingId;
      }

      id = R.id.linearLayoutYinyangStart;
      LinearLayout linearLayoutYinyangStart = rootView.findViewById(id);
      if (linearLayoutYinyangStart == null) {
        break missingId;
      }

      id = R.id.radio0;
      RadioButton radio0 = rootView.findViewById(id);
      if (radio0 == null) {
        break missingId;
      }

      id = R.id.radio1;
      RadioButton radio1 = rootView.findViewById(id);
      if (radio1 == null) {
        break missingId;
      }

      id = R.id.radio2;
      RadioButton radio2 = rootView.findViewById(id);
      if (radio2 == null) {
        break missingId;
      }

      id = R.id.radio3;
      RadioButton radio3 = rootView.findViewById(id);
      if (radio3 == null) {
        break missingId;
      }

      id = R.id.radioGroup1;
      RadioGroup radioGroup1 = rootView.findViewById(id);
      if (radioGroup1 == null) {
        break missingId;
      }

      id = R.id.radioGroup2;
      RadioGroup radioGroup2 = rootView.findViewById(id);
      if (radioGroup2 == null) {
        break missingId;
      }

      id = R.id.textView1;
      TextView textView1 = rootView.findViewById(id);
      if (textView1 == null) {
        break missingId;
      }

      id = R.id.textView3;
      TextView textView3 = rootView.findViewById(id);
      if (textView3 == null) {
        break missingId;
      }

      id = R.id.textView4;
      TextView textView4 = rootView.findViewById(id);
      if (textView4 == null) {
        break missingId;
      }

      id = R.id.textView5;
      TextView textView5 = rootView.findViewById(id);
      if (textView5 == null) {
        break missingId;
      }

      id = R.id.textView6;
      TextView textView6 = rootView.findViewById(id);
      if (textView6 == null) {
        break missingId;
      }

      id = R.id.textView7;
      TextView textView7 = rootView.findViewById(id);
      if (textView7 == null) {
        break missingId;
      }

      id = R.id.textViewDate;
      TextView textViewDate = rootView.findViewById(id);
      if (textViewDate == null) {
        break missingId;
      }

      id = R.id.textViewJiangeEnd;
      TextView textViewJiangeEnd = rootView.findViewById(id);
      if (textViewJiangeEnd == null) {
        break missingId;
      }

      id = R.id.textViewJiangeResult;
      TextView textViewJiangeResult = rootView.findViewById(id);
      if (textViewJiangeResult == null) {
        break missingId;
      }

      id = R.id.textViewJiangeStart;
      TextView textViewJiangeStart = rootView.findViewById(id);
      if (textViewJiangeStart == null) {
        break missingId;
      }

      id = R.id.textViewTuisuanResult;
      TextView textViewTuisuanResult = rootView.findViewById(id);
      if (textViewTuisuanResult == null) {
        break missingId;
      }

      id = R.id.textViewTuisuanStart;
      TextView textViewTuisuanStart = rootView.findViewById(id);
      if (textViewTuisuanStart == null) {
        break missingId;
      }

      id = R.id.textViewYinyangResult;
      TextView textViewYinyangResult = rootView.findViewById(id);
      if (textViewYinyangResult == null) {
        break missingId;
      }

      id = R.id.textViewYinyangStart;
      TextView textViewYinyangStart = rootView.findViewById(id);
      if (textViewYinyangStart == null) {
        break missingId;
      }

      // Reached only when every lookup above returned a view; rootView is cast again for the
      // private root field.
      return new CalculateViewBinding((LinearLayout) rootView, button2, button3, button4, editText1,
          linearLayout4, linearLayoutJiange, linearLayoutJiangeEnd, linearLayoutJiangeStart,
          linearLayoutRoot, linearLayoutTuisuan, linearLayoutTuisuanStart, linearLayoutYinyang,
          linearLayoutYinyangStart, radio0, radio1, radio2, radio3, radioGroup1, radioGroup2,
          textView1, textView3, textView4, textView5, textView6, textView7, textViewDate,
          textViewJiangeEnd, textViewJiangeResult, textViewJiangeStart, textViewTuisuanResult,
          textViewTuisuanStart, textViewYinyangResult, textViewYinyangStart);
    }
    // Example: if the layout lacked R.id.button4, button2 and button3 would be found and id would
    // hold R.id.button4 at the break. getResourceName would then give that ID's full name, in
    // package:type/entry form ending in id/button4, for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown rather than returning null, so callers never get a partly filled binding. The label
    // and this local can share the name missingId because Java keeps labels and variables in
    // separate namespaces.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
