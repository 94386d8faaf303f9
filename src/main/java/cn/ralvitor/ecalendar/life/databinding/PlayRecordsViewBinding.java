/*
 * Holds typed references to the play_records_view layout's views: a LinearLayout, an image button,
 * a seek bar and two text views, all found by id from a LinearLayout root. Both inflate methods
 * create the tree and hand it to bind. bind searches each id once, in a fixed order, and either
 * builds the holder or throws on the first id it cannot find. The fields are final, so callers
 * read the views from them instead of searching the tree again.
 */
package cn.ralvitor.ecalendar.life.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import cn.ralvitor.ecalendar.life.R;

public final class PlayRecordsViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout LinearLayout01;

  @NonNull
  public final ImageButton button1;

  @NonNull
  public final SeekBar seekBar1;

  @NonNull
  public final TextView textView1;

  @NonNull
  public final TextView textView2;

  private PlayRecordsViewBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout LinearLayout01, @NonNull ImageButton button1,
      @NonNull SeekBar seekBar1, @NonNull TextView textView1, @NonNull TextView textView2) {
    this.rootView = rootView;
    this.LinearLayout01 = LinearLayout01;
    this.button1 = button1;
    this.seekBar1 = seekBar1;
    this.textView1 = textView1;
    this.textView2 = textView2;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PlayRecordsViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PlayRecordsViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent goes to the inflater only so it can build the root's LayoutParams; attaching is done
    // separately below, so parent must be non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.play_records_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PlayRecordsViewBinding bind(@NonNull View rootView) {
    // On the first missing view, break out with its id and report it below.
    int id;
    missingId: {
      id = R.id.LinearLayout01;
      LinearLayout LinearLayout01 = rootView.findViewById(R.id.LinearLayout01);
      if (LinearLayout01 == null) {
        break missingId;
      }

      id = R.id.button1;
      ImageButton button1 = rootView.findViewById(R.id.button1);
      if (button1 == null) {
        break missingId;
      }

      id = R.id.seekBar1;
      SeekBar seekBar1 = rootView.findViewById(R.id.seekBar1);
      if (seekBar1 == null) {
        break missingId;
      }

      id = R.id.textView1;
      TextView textView1 = rootView.findViewById(R.id.textView1);
      if (textView1 == null) {
        break missingId;
      }

      id = R.id.textView2;
      TextView textView2 = rootView.findViewById(R.id.textView2);
      if (textView2 == null) {
        break missingId;
      }

      // A root of another type fails here with ClassCastException.
      return new PlayRecordsViewBinding((LinearLayout) rootView, LinearLayout01, button1, seekBar1,
          textView1, textView2);
    }
    // getResourceName gives the package:type/entry form; if seekBar1 is absent while
    // LinearLayout01 and button1 exist, id still holds R.id.seekBar1 and the message ends in
    // id/seekBar1.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
