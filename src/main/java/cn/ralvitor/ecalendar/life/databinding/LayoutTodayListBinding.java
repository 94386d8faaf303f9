/*
 * Inflates or wraps the today-list layout and keeps typed references to its seven looked-up child
 * views plus the root, so callers use fields instead of repeated lookups. Both inflate overloads
 * end in bind, which is also the entry point when the view tree already exists. bind checks each
 * required ID in a fixed order and builds the binding only when all are present. The fields are
 * final and set once, so a binding always reflects the tree it was built from.
 */
package cn.ralvitor.ecalendar.life.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import cn.ralvitor.ecalendar.life.R;

public final class LayoutTodayListBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ImageView btRefresh;

    @NonNull
    public final ImageView btnBack;

    @NonNull
    public final Button btnEnterApp;

    @NonNull
    public final View chargingEntryView;

    @NonNull
    public final ImageView imgStatusBar;

    @NonNull
    public final ListView listView;

    @NonNull
    public final ImageView lsBg;

    @NonNull
    public final ConstraintLayout rlRoot;

    /**
     * Private so that instances come only from bind, after every lookup has succeeded; rootView
     * and rlRoot receive the same object.
     */
    private LayoutTodayListBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView btRefresh,
            @NonNull ImageView btnBack, @NonNull Button btnEnterApp, @NonNull View chargingEntryView,
            @NonNull ImageView imgStatusBar, @NonNull ListView listView, @NonNull ImageView lsBg,
            @NonNull ConstraintLayout rlRoot) {
        this.rootView = rootView;
        this.btRefresh = btRefresh;
        this.btnBack = btnBack;
        this.btnEnterApp = btnEnterApp;
        this.chargingEntryView = chargingEntryView;
        this.imgStatusBar = imgStatusBar;
        this.listView = listView;
        this.lsBg = lsBg;
        this.rlRoot = rlRoot;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LayoutTodayListBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutTodayListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // The layout is inflated with attach false so the parent only supplies layout params, and
        // bind always receives the layout's own root rather than the parent; when attachToParent
        // is true, parent must be non-null because addView is called on it directly.
        View root = inflater.inflate(R.layout.layout_today_list, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LayoutTodayListBinding bind(@NonNull View rootView) {
        // Each lookup records its ID so that a missing view can be reported by name.
        int id;
        // A missing view breaks out of this block with id still holding the failed ID, so
        // construction is skipped; because lookups run top to bottom, only the first absent ID is
        // reported, for example R.id.ib_back when bt_refresh is present and ib_back is not.
        missingId: {
            id = R.id.bt_refresh;
            ImageView btRefresh = rootView.findViewById(id);
            if (btRefresh == null) {
                break missingId;
            }

            // The btnBack field is filled from the ib_back ID, so this lookup follows that ID in
            // the layout, not the field name.
            id = R.id.ib_back;
            ImageView btnBack = rootView.findViewById(id);
            if (btnBack == null) {
                break missingId;
            }

            id = R.id.btn_enter_app;
            Button btnEnterApp = rootView.findViewById(id);
            if (btnEnterApp == null) {
                break missingId;
            }

            id = R.id.charging_entry_view;
            View chargingEntryView = rootView.findViewById(id);
            if (chargingEntryView == null) {
                break missingId;
            }

            id = R.id.img_status_bar;
            ImageView imgStatusBar = rootView.findViewById(id);
            if (imgStatusBar == null) {
                break missingId;
            }

            id = R.id.listView;
            ListView listView = rootView.findViewById(id);
            if (listView == null) {
                break missingId;
            }

            id = R.id.ls_bg;
            ImageView lsBg = rootView.findViewById(id);
            if (lsBg == null) {
                break missingId;
            }

            // rlRoot is not looked up but is the root itself, so a root that is not a
            // ConstraintLayout fails with ClassCastException instead of the missing-view message.
            ConstraintLayout rlRoot = (ConstraintLayout) rootView;

            return new LayoutTodayListBinding((ConstraintLayout) rootView, btRefresh, btnBack, btnEnterApp,
                    chargingEntryView, imgStatusBar, listView, lsBg, rlRoot);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
