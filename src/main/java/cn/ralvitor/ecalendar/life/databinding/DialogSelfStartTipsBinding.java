/*
 * Binds the self-start tips dialog layout, whose root LinearLayout is the only view exposed.
 * inflate builds R.layout.dialog_self_start_tips and optionally adds it to parent, then bind wraps
 * the root, which fills both rootView and llRoot.
 */
package cn.ralvitor.ecalendar.life.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import cn.ralvitor.ecalendar.life.R;

public final class DialogSelfStartTipsBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final LinearLayout llRoot;

    private DialogSelfStartTipsBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout llRoot) {
        this.rootView = rootView;
        this.llRoot = llRoot;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogSelfStartTipsBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogSelfStartTipsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        View root = inflater.inflate(R.layout.dialog_self_start_tips, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogSelfStartTipsBinding bind(@NonNull View rootView) {
        // With no child lookups there is no missing-id path, so a null root is the one input
        // rejected, with a NullPointerException naming rootView.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        // Cast, not lookup; a root that is not a LinearLayout throws ClassCastException.
        LinearLayout llRoot = (LinearLayout) rootView;

        return new DialogSelfStartTipsBinding((LinearLayout) rootView, llRoot);
    }
}
