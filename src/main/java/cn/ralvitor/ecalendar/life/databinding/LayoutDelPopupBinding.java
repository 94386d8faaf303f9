/*
 * Holds typed references to the views of the layout_del_popup layout, whose root must be a
 * LinearLayout. Either inflate overload builds the tree and passes it to bind. bind looks up
 * thirteen ids in a fixed order and hands the views to the private constructor. The first id not
 * found stops the lookups, and bind throws with its resource name instead of returning a binding.
 * Callers read the public final fields afterwards, and nothing in the class changes them.
 */
package cn.ralvitor.ecalendar.life.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import cn.ralvitor.ecalendar.life.R;

/**
 * The private constructor is reached only from bind after every lookup succeeded, so all thirteen
 * public fields and the root hold views.
 */
public final class LayoutDelPopupBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final Button button;

    @NonNull
    public final ImageView imgArrowDown;

    @NonNull
    public final ImageView imgArrowUp;

    @NonNull
    public final LinearLayout llLine0;

    @NonNull
    public final LinearLayout llLine1;

    @NonNull
    public final LinearLayout llLine2;

    /**
     * text0 to text5 are six separate TextView fields that bind checks one by one from text0
     * upward, so the lowest-numbered missing one is the one reported.
     */
    @NonNull
    public final TextView text0;

    @NonNull
    public final TextView text1;

    @NonNull
    public final TextView text2;

    @NonNull
    public final TextView text3;

    @NonNull
    public final TextView text4;

    @NonNull
    public final TextView text5;

    @NonNull
    public final TextView tvTitle;

    /**
     * Stores its arguments without checks; bind has already rejected nulls.
     */
    private LayoutDelPopupBinding(@NonNull LinearLayout rootView, @NonNull Button button,
            @NonNull ImageView imgArrowDown, @NonNull ImageView imgArrowUp,
            @NonNull LinearLayout llLine0, @NonNull LinearLayout llLine1,
            @NonNull LinearLayout llLine2, @NonNull TextView text0, @NonNull TextView text1,
            @NonNull TextView text2, @NonNull TextView text3, @NonNull TextView text4,
            @NonNull TextView text5, @NonNull TextView tvTitle) {
        this.rootView = rootView;
        this.button = button;
        this.imgArrowDown = imgArrowDown;
        this.imgArrowUp = imgArrowUp;
        this.llLine0 = llLine0;
        this.llLine1 = llLine1;
        this.llLine2 = llLine2;
        this.text0 = text0;
        this.text1 = text1;
        this.text2 = text2;
        this.text3 = text3;
        this.text4 = text4;
        this.text5 = text5;
        this.tvTitle = tvTitle;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * Same as inflate(inflater, null, false); with no parent, the root's layout_ attributes yield
     * no layout params, and the root stays unattached.
     */
    @NonNull
    public static LayoutDelPopupBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * When attachToParent is true, parent must be non-null, since addView is called on it
     * directly.
     */
    @NonNull
    public static LayoutDelPopupBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater is told not to attach, so parent only supplies layout params, and the
        // addView below does any attaching.
        View root = inflater.inflate(R.layout.layout_del_popup, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // bind runs after any attaching, so if an id is missing, the exception comes with the root
        // already added to parent.
        return bind(root);
    }

    /**
     * Works on any tree whose root is a LinearLayout holding all thirteen ids, not only one from
     * inflate. The root is cast only at the return, after every lookup.
     */
    @NonNull
    public static LayoutDelPopupBinding bind(@NonNull View rootView) {
        // id holds the view being looked up so a missing one can be named in the exception.
        int id;
        // Any break jumps past the return to the exception code after this block.
        missingId: {
            id = R.id.button;
            Button button = rootView.findViewById(R.id.button);
            if (button == null) {
                break missingId;
            }

            id = R.id.img_arrow_down;
            ImageView imgArrowDown = rootView.findViewById(R.id.img_arrow_down);
            if (imgArrowDown == null) {
                break missingId;
            }

            id = R.id.img_arrow_up;
            ImageView imgArrowUp = rootView.findViewById(R.id.img_arrow_up);
            if (imgArrowUp == null) {
                break missingId;
            }

            id = R.id.ll_line_0;
            LinearLayout llLine0 = rootView.findViewById(R.id.ll_line_0);
            if (llLine0 == null) {
                break missingId;
            }

            id = R.id.ll_line_1;
            LinearLayout llLine1 = rootView.findViewById(R.id.ll_line_1);
            if (llLine1 == null) {
                break missingId;
            }

            id = R.id.ll_line_2;
            LinearLayout llLine2 = rootView.findViewById(R.id.ll_line_2);
            if (llLine2 == null) {
                break missingId;
            }

            id = R.id.text0;
            TextView text0 = rootView.findViewById(R.id.text0);
            if (text0 == null) {
                break missingId;
            }

            id = R.id.text1;
            TextView text1 = rootView.findViewById(R.id.text1);
            if (text1 == null) {
                break missingId;
            }

            // For example, if text2 and tv_title are both absent, the lookups stop here, id stays
            // R.id.text2, and tv_title is never checked.
            id = R.id.text2;
            TextView text2 = rootView.findViewById(R.id.text2);
            if (text2 == null) {
                break missingId;
            }

            id = R.id.text3;
            TextView text3 = rootView.findViewById(R.id.text3);
            if (text3 == null) {
                break missingId;
            }

            id = R.id.text4;
            TextView text4 = rootView.findViewById(R.id.text4);
            if (text4 == null) {
                break missingId;
            }

            id = R.id.text5;
            TextView text5 = rootView.findViewById(R.id.text5);
            if (text5 == null) {
                break missingId;
            }

            id = R.id.tv_title;
            TextView tvTitle = rootView.findViewById(R.id.tv_title);
            if (tvTitle == null) {
                break missingId;
            }

            // Reached only when all thirteen lookups found views; a root that is not a
            // LinearLayout fails here with ClassCastException.
            return new LayoutDelPopupBinding((LinearLayout) rootView, button, imgArrowDown,
                    imgArrowUp, llLine0, llLine1, llLine2, text0, text1, text2, text3, text4,
                    text5, tvTitle);
        }
        // The saved id is turned into its full resource name, of the form package:id/entry, for
        // the exception message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
