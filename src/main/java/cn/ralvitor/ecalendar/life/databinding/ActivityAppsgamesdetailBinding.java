/*
 * Gives typed, non-null access to the views of the activity_appsgamesdetail layout, which has
 * labels, an icon, a horizontal image strip, a scroll area and install-progress widgets. The
 * inflate overloads inflate that layout and forward its root to bind. bind looks up each required
 * child by id in a fixed order, casts it and hands everything to the private constructor, throwing
 * as soon as one lookup fails. The root is passed twice to the constructor, so rootView and
 * appsgamesRootLayout are the same RelativeLayout.
 */
package cn.ralvitor.ecalendar.life.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import cn.ralvitor.ecalendar.common.customviews.ETIconButtonTextView;
import cn.ralvitor.ecalendar.manager.ETNetworkImageView;

import cn.ralvitor.ecalendar.life.R;

public final class ActivityAppsgamesdetailBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final TextView appShortDesc;

    @NonNull
    public final TextView appdesc;

    @NonNull
    public final TextView appdescName;

    /**
     * Declared as ETNetworkImageView, so the layout must use that class or a subclass under this
     * id, or the cast in bind fails with ClassCastException.
     */
    @NonNull
    public final ETNetworkImageView appicon;

    @NonNull
    public final HorizontalScrollView appimages;

    @NonNull
    public final TextView appname;

    @NonNull
    public final LinearLayout appscrollimages;

    @NonNull
    public final LinearLayout appsgamesBottom;

    @NonNull
    public final RelativeLayout appsgamesDetail;

    /**
     * Holds the root itself, not a child found by id, so bind does no lookup for it and never
     * reports it as missing.
     */
    @NonNull
    public final RelativeLayout appsgamesRootLayout;

    @NonNull
    public final RelativeLayout appsgamesTitle;

    @NonNull
    public final TextView appsize;

    @NonNull
    public final TextView apptitle;

    /**
     * Filled from the id ib_back, not from an id spelled like the field, so a search by the field
     * name will not find the matching view in the layout.
     */
    @NonNull
    public final ETIconButtonTextView btnBack;

    @NonNull
    public final ImageView imageView;

    @NonNull
    public final TextView installProgress;

    @NonNull
    public final ProgressBar installProgressBar;

    @NonNull
    public final RelativeLayout layoutAppinstall;

    @NonNull
    public final ScrollView scrollView;

    /**
     * Only bind calls this, after checking each argument for null; many parameters share the
     * TextView or RelativeLayout type, so the order must match bind's return exactly or views land
     * in the wrong fields without any compile error.
     */
    private ActivityAppsgamesdetailBinding(@NonNull RelativeLayout rootView, @NonNull TextView appShortDesc,
            @NonNull TextView appdesc, @NonNull TextView appdescName, @NonNull ETNetworkImageView appicon,
            @NonNull HorizontalScrollView appimages, @NonNull TextView appname,
            @NonNull LinearLayout appscrollimages, @NonNull LinearLayout appsgamesBottom,
            @NonNull RelativeLayout appsgamesDetail, @NonNull RelativeLayout appsgamesRootLayout,
            @NonNull RelativeLayout appsgamesTitle, @NonNull TextView appsize, @NonNull TextView apptitle,
            @NonNull ETIconButtonTextView btnBack, @NonNull ImageView imageView,
            @NonNull TextView installProgress, @NonNull ProgressBar installProgressBar,
            @NonNull RelativeLayout layoutAppinstall, @NonNull ScrollView scrollView) {
        this.rootView = rootView;
        this.appShortDesc = appShortDesc;
        this.appdesc = appdesc;
        this.appdescName = appdescName;
        this.appicon = appicon;
        this.appimages = appimages;
        this.appname = appname;
        this.appscrollimages = appscrollimages;
        this.appsgamesBottom = appsgamesBottom;
        this.appsgamesDetail = appsgamesDetail;
        this.appsgamesRootLayout = appsgamesRootLayout;
        this.appsgamesTitle = appsgamesTitle;
        this.appsize = appsize;
        this.apptitle = apptitle;
        this.btnBack = btnBack;
        this.imageView = imageView;
        this.installProgress = installProgress;
        this.installProgressBar = installProgressBar;
        this.layoutAppinstall = layoutAppinstall;
        this.scrollView = scrollView;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityAppsgamesdetailBinding inflate(@NonNull LayoutInflater inflater) {
        // Passes no parent, so the root's layout parameters from the XML are not applied until the
        // caller places the root in a container.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityAppsgamesdetailBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater is always told not to attach, so it returns the inflated root itself;
        // parent is still used to build layout parameters, and manual attaching follows.
        // attachToParent true requires a non-null parent, else addView throws
        // NullPointerException.
        View root = inflater.inflate(R.layout.activity_appsgamesdetail, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // Any missing view is reported after the root may already have been added to parent.
        return bind(root);
    }

    @NonNull
    public static ActivityAppsgamesdetailBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first view that is not found.
        int id;
        // id is overwritten before each lookup, so at a break it holds the failing id; e.g. if
        // appicon were absent, app_short_desc, appdesc and appdesc_name are found first, then the
        // break leaves id at R.id.appicon and skips the rest.
        missingId: {
            id = R.id.app_short_desc;
            TextView appShortDesc = (TextView) rootView.findViewById(id);
            if (appShortDesc == null) {
                break missingId;
            }

            id = R.id.appdesc;
            TextView appdesc = (TextView) rootView.findViewById(id);
            if (appdesc == null) {
                break missingId;
            }

            id = R.id.appdesc_name;
            TextView appdescName = (TextView) rootView.findViewById(id);
            if (appdescName == null) {
                break missingId;
            }

            id = R.id.appicon;
            ETNetworkImageView appicon = (ETNetworkImageView) rootView.findViewById(id);
            if (appicon == null) {
                break missingId;
            }

            id = R.id.appimages;
            // A view found under this id but of another type makes the cast throw
            // ClassCastException instead of the missing-view error.
            HorizontalScrollView appimages = (HorizontalScrollView) rootView.findViewById(id);
            if (appimages == null) {
                break missingId;
            }

            id = R.id.appname;
            TextView appname = (TextView) rootView.findViewById(id);
            if (appname == null) {
                break missingId;
            }

            id = R.id.appscrollimages;
            LinearLayout appscrollimages = (LinearLayout) rootView.findViewById(id);
            if (appscrollimages == null) {
                break missingId;
            }

            id = R.id.appsgames_bottom;
            LinearLayout appsgamesBottom = (LinearLayout) rootView.findViewById(id);
            if (appsgamesBottom == null) {
                break missingId;
            }

            id = R.id.appsgames_detail;
            RelativeLayout appsgamesDetail = (RelativeLayout) rootView.findViewById(id);
            if (appsgamesDetail == null) {
                break missingId;
            }

            // Casts the root directly; a layout whose root tag is not a RelativeLayout throws
            // ClassCastException here, partway through the lookups.
            RelativeLayout appsgamesRootLayout = (RelativeLayout) rootView;

            id = R.id.appsgames_title;
            RelativeLayout appsgamesTitle = (RelativeLayout) rootView.findViewById(id);
            if (appsgamesTitle == null) {
                break missingId;
            }

            id = R.id.appsize;
            TextView appsize = (TextView) rootView.findViewById(id);
            if (appsize == null) {
                break missingId;
            }

            id = R.id.apptitle;
            TextView apptitle = (TextView) rootView.findViewById(id);
            if (apptitle == null) {
                break missingId;
            }

            // The id here is ib_back even though the local and field are named btnBack.
            id = R.id.ib_back;
            ETIconButtonTextView btnBack = (ETIconButtonTextView) rootView.findViewById(id);
            if (btnBack == null) {
                break missingId;
            }

            id = R.id.imageView;
            ImageView imageView = (ImageView) rootView.findViewById(id);
            if (imageView == null) {
                break missingId;
            }

            id = R.id.install_progress;
            TextView installProgress = (TextView) rootView.findViewById(id);
            if (installProgress == null) {
                break missingId;
            }

            id = R.id.install_progress_bar;
            ProgressBar installProgressBar = (ProgressBar) rootView.findViewById(id);
            if (installProgressBar == null) {
                break missingId;
            }

            id = R.id.layout_appinstall;
            RelativeLayout layoutAppinstall = (RelativeLayout) rootView.findViewById(id);
            if (layoutAppinstall == null) {
                break missingId;
            }

            id = R.id.scrollView;
            ScrollView scrollView = (ScrollView) rootView.findViewById(id);
            if (scrollView == null) {
                break missingId;
            }

            // Reached only when every lookup returned non-null; the root is cast again for the
            // rootView parameter and is also passed as appsgamesRootLayout.
            return new ActivityAppsgamesdetailBinding((RelativeLayout) rootView, appShortDesc, appdesc,
                    appdescName, appicon, appimages, appname, appscrollimages, appsgamesBottom, appsgamesDetail,
                    appsgamesRootLayout, appsgamesTitle, appsize, apptitle, btnBack, imageView, installProgress,
                    installProgressBar, layoutAppinstall, scrollView);
        }
        // Converts the saved id into its full resource name (package, type and entry), e.g. ending
        // in id/appicon, so the message is readable.
        String missingId = rootView.getResources().getResourceName(id);
        // Fails fast at bind time with the name of the first missing view instead of leaving a
        // null field to fail later.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
