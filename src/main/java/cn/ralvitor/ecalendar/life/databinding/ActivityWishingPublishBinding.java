/*
 * Collects the views of the activity_wishing_publish layout into one object with typed fields, so
 * callers avoid repeated lookups. The two inflate overloads inflate the layout and hand its root
 * to bind, which also accepts a view inflated elsewhere. bind checks the required ids one by one
 * in a fixed order and throws a NullPointerException naming the first that is absent. rlRoot is
 * not looked up; it is the root view itself.
 */
package cn.ralvitor.ecalendar.life.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import cn.ralvitor.ecalendar.common.LoadingView;
import cn.ralvitor.ecalendar.common.customviews.ETIconButtonTextView;
import cn.ralvitor.ecalendar.life.R;

public final class ActivityWishingPublishBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final ETIconButtonTextView btnBack;

    @NonNull
    public final ImageView btnOk;

    @NonNull
    public final EditText editTextContent;

    @NonNull
    public final LinearLayout llContent;

    @NonNull
    public final LoadingView loadingView;

    @NonNull
    public final RelativeLayout rlNav;

    /**
     * Same object as rootView, because bind assigns the root to it instead of finding it by id.
     */
    @NonNull
    public final RelativeLayout rlRoot;

    @NonNull
    public final TextView textEditNum;

    /**
     * Private, so the only instances are those built by bind after all its lookups succeed.
     */
    private ActivityWishingPublishBinding(@NonNull RelativeLayout rootView, @NonNull ETIconButtonTextView btnBack,
            @NonNull ImageView btnOk, @NonNull EditText editTextContent, @NonNull LinearLayout llContent,
            @NonNull LoadingView loadingView, @NonNull RelativeLayout rlNav, @NonNull RelativeLayout rlRoot,
            @NonNull TextView textEditNum) {
        this.rootView = rootView;
        this.btnBack = btnBack;
        this.btnOk = btnOk;
        this.editTextContent = editTextContent;
        this.llContent = llContent;
        this.loadingView = loadingView;
        this.rlNav = rlNav;
        this.rlRoot = rlRoot;
        this.textEditNum = textEditNum;
    }

    /**
     * Returns the view bind was given, typed as RelativeLayout via the cast there.
     */
    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates with a null parent, leaving the root detached and without parent layout params.
     */
    @NonNull
    public static ActivityWishingPublishBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityWishingPublishBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Attach is false here so the call returns the layout root rather than the parent, while
        // parent still shapes the layout params; the addView below attaches when asked.
        View root = inflater.inflate(R.layout.activity_wishing_publish, parent, false);
        if (attachToParent) {
            // A null parent combined with attachToParent true throws a NullPointerException here.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityWishingPublishBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first view that is missing.
        int id;
        missingId: {
            // id is set before each lookup so that a failure reports the right view name after the
            // block.
            id = R.id.btn_back;
            ETIconButtonTextView btnBack = rootView.findViewById(id);
            if (btnBack == null) {
                break missingId;
            }

            id = R.id.btn_ok;
            ImageView btnOk = rootView.findViewById(id);
            if (btnOk == null) {
                break missingId;
            }

            id = R.id.editTextContent;
            EditText editTextContent = rootView.findViewById(id);
            if (editTextContent == null) {
                break missingId;
            }

            id = R.id.ll_content;
            LinearLayout llContent = rootView.findViewById(id);
            if (llContent == null) {
                break missingId;
            }

            id = R.id.loading_view;
            LoadingView loadingView = rootView.findViewById(id);
            if (loadingView == null) {
                break missingId;
            }

            id = R.id.rl_nav;
            RelativeLayout rlNav = rootView.findViewById(id);
            if (rlNav == null) {
                break missingId;
            }

            // The root fills rlRoot with no lookup, and id keeps its previous value. The cast
            // throws ClassCastException if the root is not a RelativeLayout, before text_edit_num
            // is checked.
            RelativeLayout rlRoot = (RelativeLayout) rootView;

            id = R.id.text_edit_num;
            TextView textEditNum = rootView.findViewById(id);
            if (textEditNum == null) {
                break missingId;
            }

            // The root is passed twice, once as the private root and once as rlRoot.
            return new ActivityWishingPublishBinding((RelativeLayout) rootView, btnBack, btnOk, editTextContent,
                    llContent, loadingView, rlNav, rlRoot, textEditNum);
        }
        // Example: when editTextContent is missing, id equals R.id.editTextContent and the message
        // ends with a name in the form package:id/editTextContent.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
