/*
 * Wraps the views of the activity_apps layout so callers reach them as typed, non-null fields
 * instead of repeated id lookups. The inflate overloads build the view tree from that layout and
 * hand its root to bind. bind finds each required child by id, casts it to its declared type and
 * passes all of them to the private constructor. A bind call either returns a fully populated
 * instance or throws, so no field is left null. The root is held twice, as the value of getRoot
 * and as llRoot, and both are the same RelativeLayout object.
 */
package cn.ralvitor.ecalendar.life.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager.widget.ViewPager;

import cn.ralvitor.ecalendar.common.LoadingView;
import cn.ralvitor.ecalendar.common.customviews.ETIconButtonTextView;
import cn.ralvitor.ecalendar.life.R;

/**
 * Every field is final and set once by the constructor, so renaming, removing or retyping a view
 * in the layout means changing its field, its constructor parameter and its lookup in bind
 * together.
 */
public final class ActivityAppsBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final ETIconButtonTextView btnBack;

    @NonNull
    public final ImageView imageViewTab1;

    @NonNull
    public final ImageView imageViewTab2;

    @NonNull
    public final RelativeLayout linearLayout01;

    @NonNull
    public final LinearLayout linearLayoutTab;

    @NonNull
    public final LinearLayout linearLayoutTab1;

    @NonNull
    public final LinearLayout linearLayoutTab2;

    /**
     * Holds the root itself rather than a child found by id, so bind does no lookup for it and it
     * can never be the view reported as missing.
     */
    @NonNull
    public final RelativeLayout llRoot;

    @NonNull
    public final LoadingView loadingView1;

    @NonNull
    public final TextView textViewTab1;

    @NonNull
    public final TextView textViewTab2;

    @NonNull
    public final TextView textviewLine1;

    @NonNull
    public final TextView textviewLine2;

    @NonNull
    public final TextView tvTitle;

    @NonNull
    public final ViewPager viewpager;

    /**
     * Private, so bind is the only way to get an instance, and bind has already checked every
     * argument for null; the parameter order must match the argument list in bind's return,
     * because several neighbours share a type (five TextViews in a row) and a swap would still
     * compile but bind the wrong views.
     */
    private ActivityAppsBinding(@NonNull RelativeLayout rootView, @NonNull ETIconButtonTextView btnBack,
            @NonNull ImageView imageViewTab1, @NonNull ImageView imageViewTab2,
            @NonNull RelativeLayout linearLayout01, @NonNull LinearLayout linearLayoutTab,
            @NonNull LinearLayout linearLayoutTab1, @NonNull LinearLayout linearLayoutTab2,
            @NonNull RelativeLayout llRoot, @NonNull LoadingView loadingView1, @NonNull TextView textViewTab1,
            @NonNull TextView textViewTab2, @NonNull TextView textviewLine1, @NonNull TextView textviewLine2,
            @NonNull TextView tvTitle, @NonNull ViewPager viewpager) {
        this.rootView = rootView;
        this.btnBack = btnBack;
        this.imageViewTab1 = imageViewTab1;
        this.imageViewTab2 = imageViewTab2;
        this.linearLayout01 = linearLayout01;
        this.linearLayoutTab = linearLayoutTab;
        this.linearLayoutTab1 = linearLayoutTab1;
        this.linearLayoutTab2 = linearLayoutTab2;
        this.llRoot = llRoot;
        this.loadingView1 = loadingView1;
        this.textViewTab1 = textViewTab1;
        this.textViewTab2 = textViewTab2;
        this.textviewLine1 = textviewLine1;
        this.textviewLine2 = textviewLine2;
        this.tvTitle = tvTitle;
        this.viewpager = viewpager;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityAppsBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent, so layout parameters declared on the root tag are not applied
        // until the caller adds the root to a container itself.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityAppsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Always passes false and attaches by hand afterwards, so the inflater can still use
        // parent to build the root's layout parameters while the value kept is the inflated root,
        // not the parent; attachToParent true with a null parent fails with NullPointerException
        // at addView.
        View root = inflater.inflate(R.layout.activity_apps, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // bind runs after any attaching, so if a view is missing the exception is thrown while the
        // root is already inside the parent.
        return bind(root);
    }

    @NonNull
    public static ActivityAppsBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first view that is not found.
        int id;
        // Each step assigns id before its lookup; if image_view_tab2 were absent, ib_back and
        // image_view_tab1 are found, id is left at R.id.image_view_tab2 at the break, and no later
        // lookup runs.
        missingId: {
            id = R.id.ib_back;
            // findViewById searches the root and its descendants; if a view with this id exists
            // but is not an ETIconButtonTextView, the cast throws ClassCastException instead of
            // the missing-view error below.
            ETIconButtonTextView btnBack = (ETIconButtonTextView) rootView.findViewById(id);
            if (btnBack == null) {
                break missingId;
            }

            id = R.id.image_view_tab1;
            ImageView imageViewTab1 = (ImageView) rootView.findViewById(id);
            if (imageViewTab1 == null) {
                break missingId;
            }

            id = R.id.image_view_tab2;
            ImageView imageViewTab2 = (ImageView) rootView.findViewById(id);
            if (imageViewTab2 == null) {
                break missingId;
            }

            id = R.id.LinearLayout01;
            RelativeLayout linearLayout01 = (RelativeLayout) rootView.findViewById(id);
            if (linearLayout01 == null) {
                break missingId;
            }

            id = R.id.linear_layout_tab;
            LinearLayout linearLayoutTab = (LinearLayout) rootView.findViewById(id);
            if (linearLayoutTab == null) {
                break missingId;
            }

            id = R.id.linear_layout_tab1;
            LinearLayout linearLayoutTab1 = (LinearLayout) rootView.findViewById(id);
            if (linearLayoutTab1 == null) {
                break missingId;
            }

            id = R.id.linear_layout_tab2;
            LinearLayout linearLayoutTab2 = (LinearLayout) rootView.findViewById(id);
            if (linearLayoutTab2 == null) {
                break missingId;
            }

            // Uses the root directly; if the layout's root tag is not a RelativeLayout this cast
            // throws ClassCastException, and the remaining lookups never run.
            RelativeLayout llRoot = (RelativeLayout) rootView;

            id = R.id.loadingView1;
            LoadingView loadingView1 = (LoadingView) rootView.findViewById(id);
            if (loadingView1 == null) {
                break missingId;
            }

            id = R.id.text_view_tab1;
            TextView textViewTab1 = (TextView) rootView.findViewById(id);
            if (textViewTab1 == null) {
                break missingId;
            }

            id = R.id.text_view_tab2;
            TextView textViewTab2 = (TextView) rootView.findViewById(id);
            if (textViewTab2 == null) {
                break missingId;
            }

            id = R.id.textview_line1;
            TextView textviewLine1 = (TextView) rootView.findViewById(id);
            if (textviewLine1 == null) {
                break missingId;
            }

            id = R.id.textview_line2;
            TextView textviewLine2 = (TextView) rootView.findViewById(id);
            if (textviewLine2 == null) {
                break missingId;
            }

            id = R.id.tvTitle;
            TextView tvTitle = (TextView) rootView.findViewById(id);
            if (tvTitle == null) {
                break missingId;
            }

            id = R.id.viewpager;
            ViewPager viewpager = (ViewPager) rootView.findViewById(id);
            if (viewpager == null) {
                break missingId;
            }

            // Reached only when every lookup above returned non-null.
            return new ActivityAppsBinding((RelativeLayout) rootView, btnBack, imageViewTab1, imageViewTab2,
                    linearLayout01, linearLayoutTab, linearLayoutTab1, linearLayoutTab2, llRoot, loadingView1,
                    textViewTab1, textViewTab2, textviewLine1, textviewLine2, tvTitle, viewpager);
        }
        // getResourceName turns the saved number into the view's full resource name (package, type
        // id and entry name), so the message names the view, e.g. ending in id/image_view_tab2,
        // instead of a raw integer.
        String missingId = rootView.getResources().getResourceName(id);
        // Reports a layout that lacks a required view here, at bind time, rather than as a null
        // dereference at the view's first use.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
