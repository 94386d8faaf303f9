/*
 * Binds the notebook_playrecodeview layout, a LinearLayout root holding a button, an image button,
 * a seek bar and two text views, to typed fields. Both inflate overloads end in bind, which fills
 * the fields by ID lookup in a fixed order. It throws on the first missing ID, so a returned
 * binding always has every field set.
 */
package cn.ralvitor.ecalendar.life.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import cn.ralvitor.ecalendar.life.R;

public final class NotebookPlayrecodeviewBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final Button btnComplete;

    @NonNull
    public final ImageButton button1;

    @NonNull
    public final SeekBar seekBar1;

    @NonNull
    public final TextView textView1;

    @NonNull
    public final TextView textView2;

    /**
     * Private so that instances come only from bind, which guarantees every argument is non-null
     * before calling.
     */
    private NotebookPlayrecodeviewBinding(@NonNull LinearLayout rootView, @NonNull Button btnComplete,
            @NonNull ImageButton button1, @NonNull SeekBar seekBar1, @NonNull TextView textView1,
            @NonNull TextView textView2) {
        this.rootView = rootView;
        this.btnComplete = btnComplete;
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
    public static NotebookPlayrecodeviewBinding inflate(@NonNull LayoutInflater inflater) {
        // Equivalent to inflating with no parent and no attachment; the caller places getRoot()
        // into the view hierarchy.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static NotebookPlayrecodeviewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // The inflater never attaches here, so the return value is always the inflated root; a
        // true attachToParent with a null parent fails in the addView call below.
        View root = inflater.inflate(R.layout.notebook_playrecodeview, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static NotebookPlayrecodeviewBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            // Lookups run in this order and stop at the first null, so the error always names the
            // earliest absent ID in this list.
            id = R.id.btnComplete;
            Button btnComplete = rootView.findViewById(id);
            if (btnComplete == null) {
                break missingId;
            }

            id = R.id.button1;
            ImageButton button1 = rootView.findViewById(id);
            if (button1 == null) {
                break missingId;
            }

            id = R.id.seekBar1;
            SeekBar seekBar1 = rootView.findViewById(id);
            if (seekBar1 == null) {
                break missingId;
            }

            id = R.id.textView1;
            TextView textView1 = rootView.findViewById(id);
            if (textView1 == null) {
                break missingId;
            }

            id = R.id.textView2;
            TextView textView2 = rootView.findViewById(id);
            if (textView2 == null) {
                break missingId;
            }

            // The root is cast to LinearLayout only at this point; a root of another type passes
            // every lookup and then fails here with ClassCastException.
            return new NotebookPlayrecodeviewBinding((LinearLayout) rootView, btnComplete, button1, seekBar1, textView1,
                    textView2);
        }
        // The id variable still holds the failed lookup's ID, e.g. R.id.seekBar1 when btnComplete
        // and button1 were found but seekBar1 was not.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
