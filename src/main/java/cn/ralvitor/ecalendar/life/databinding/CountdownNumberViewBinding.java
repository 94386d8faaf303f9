/*
 * Binds the countdown_number_view layout: a LinearLayout root holding six TextViews with IDs
 * tv_num_0 to tv_num_5, each exposed as its own field. The inflate overloads inflate the layout
 * detached, attach it to a parent only on request, and call bind. bind looks up the six IDs in
 * ascending order and builds the binding only when all of them are present.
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

import cn.ralvitor.ecalendar.life.R;

public final class CountdownNumberViewBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    /**
     * tvNum0 to tvNum5 map one-to-one to IDs tv_num_0 to tv_num_5; the binding itself sets no text
     * on them.
     */
    @NonNull
    public final TextView tvNum0;

    @NonNull
    public final TextView tvNum1;

    @NonNull
    public final TextView tvNum2;

    @NonNull
    public final TextView tvNum3;

    @NonNull
    public final TextView tvNum4;

    @NonNull
    public final TextView tvNum5;

    private CountdownNumberViewBinding(@NonNull LinearLayout rootView, @NonNull TextView tvNum0,
            @NonNull TextView tvNum1, @NonNull TextView tvNum2, @NonNull TextView tvNum3,
            @NonNull TextView tvNum4, @NonNull TextView tvNum5) {
        this.rootView = rootView;
        this.tvNum0 = tvNum0;
        this.tvNum1 = tvNum1;
        this.tvNum2 = tvNum2;
        this.tvNum3 = tvNum3;
        this.tvNum4 = tvNum4;
        this.tvNum5 = tvNum5;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static CountdownNumberViewBinding inflate(@NonNull LayoutInflater inflater) {
        // Convenience form: with no parent, the root gets no parent layout params and is not
        // attached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CountdownNumberViewBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false, so the call returns the inflated root, not parent. Attaching,
        // when requested, happens on the next lines.
        View root = inflater.inflate(R.layout.countdown_number_view, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CountdownNumberViewBinding bind(@NonNull View rootView) {
        // Looks up each required view; the first missing one breaks out and is reported by its ID.
        int id;
        missingId: {
            id = R.id.tv_num_0;
            TextView tvNum0 = (TextView) rootView.findViewById(id);
            if (tvNum0 == null) {
                break missingId;
            }

            id = R.id.tv_num_1;
            TextView tvNum1 = (TextView) rootView.findViewById(id);
            if (tvNum1 == null) {
                break missingId;
            }

            id = R.id.tv_num_2;
            TextView tvNum2 = (TextView) rootView.findViewById(id);
            if (tvNum2 == null) {
                break missingId;
            }

            id = R.id.tv_num_3;
            TextView tvNum3 = (TextView) rootView.findViewById(id);
            if (tvNum3 == null) {
                break missingId;
            }

            id = R.id.tv_num_4;
            TextView tvNum4 = (TextView) rootView.findViewById(id);
            if (tvNum4 == null) {
                break missingId;
            }

            id = R.id.tv_num_5;
            TextView tvNum5 = (TextView) rootView.findViewById(id);
            if (tvNum5 == null) {
                break missingId;
            }

            // All six views were found. The root must be a LinearLayout, or this cast throws
            // ClassCastException.
            return new CountdownNumberViewBinding((LinearLayout) rootView, tvNum0, tvNum1, tvNum2,
                    tvNum3, tvNum4, tvNum5);
        }
        // id is left at the first absent ID because the search stops there. For example, with
        // tv_num_0 to tv_num_2 present and both tv_num_3 and tv_num_5 absent, only tv_num_3 is
        // named in the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
