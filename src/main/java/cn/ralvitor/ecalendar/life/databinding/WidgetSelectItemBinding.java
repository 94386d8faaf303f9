/*
 * Wraps the view tree of the R.layout.widget_select_item layout in an object that exposes its nine
 * required views as final fields. Either inflate overload inflates the layout and hands the root
 * to bind. bind looks each child up by id, throws at the first lookup that returns null, and
 * otherwise passes all the views to the private constructor. The resulting object only holds
 * references to the views it was built from.
 */
package cn.ralvitor.ecalendar.life.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import cn.ralvitor.ecalendar.life.R;
import cn.ralvitor.ecalendar.manager.ETNetworkImageView;

public final class WidgetSelectItemBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    /**
     * Not looked up by id: bind fills it with the root view itself, so it is the same object that
     * getRoot returns.
     */
    @NonNull
    public final RelativeLayout LinearLayout01;

    @NonNull
    public final ETNetworkImageView imageView1;

    @NonNull
    public final LinearLayout llNowUse;

    @NonNull
    public final ProgressBar pbDownloading;

    @NonNull
    public final RelativeLayout rlIconArea;

    @NonNull
    public final TextView textViewTitle;

    @NonNull
    public final TextView tvHowManyUser;

    @NonNull
    public final TextView tvToDownload;

    @NonNull
    public final TextView tvToUse;

    /**
     * Private, so bind is the only way in, and a finished binding has every field set to a view
     * that was found in the tree.
     */
    private WidgetSelectItemBinding(@NonNull RelativeLayout rootView, @NonNull RelativeLayout LinearLayout01,
                                    @NonNull ETNetworkImageView imageView1, @NonNull LinearLayout llNowUse,
                                    @NonNull ProgressBar pbDownloading, @NonNull RelativeLayout rlIconArea,
                                    @NonNull TextView textViewTitle, @NonNull TextView tvHowManyUser,
                                    @NonNull TextView tvToDownload, @NonNull TextView tvToUse) {
        this.rootView = rootView;
        this.LinearLayout01 = LinearLayout01;
        this.imageView1 = imageView1;
        this.llNowUse = llNowUse;
        this.pbDownloading = pbDownloading;
        this.rlIconArea = rlIconArea;
        this.textViewTitle = textViewTitle;
        this.tvHowManyUser = tvHowManyUser;
        this.tvToDownload = tvToDownload;
        this.tvToUse = tvToUse;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static WidgetSelectItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static WidgetSelectItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
                                                  boolean attachToParent) {
        // Inflation never attaches here; the parent is passed only so the root's layout params are
        // built for it, and attaching is done by hand in the next step.
        View root = inflater.inflate(R.layout.widget_select_item, parent, false);
        // When attachToParent is true the parent must be non-null, since addView is called on it
        // directly.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static WidgetSelectItemBinding bind(@NonNull View rootView) {
        // Each lookup records its id so a missing view can be reported below.
        int id;
        // A break out of this labelled block skips the return and falls through to the exception,
        // carrying the id of the first view that was not found; because views are checked in a
        // fixed order, if both tv_to_download and tv_to_use are missing, only tv_to_download is
        // reported.
        missingId: {
            // The root is cast rather than searched for, so a root that is not a RelativeLayout
            // fails here with ClassCastException instead of the missing-view message.
            RelativeLayout LinearLayout01 = (RelativeLayout) rootView;
            id = R.id.imageView1;
            ETNetworkImageView imageView1 = rootView.findViewById(R.id.imageView1);
            if (imageView1 == null) {
                break missingId;
            }

            id = R.id.ll_now_use;
            LinearLayout llNowUse = rootView.findViewById(R.id.ll_now_use);
            if (llNowUse == null) {
                break missingId;
            }

            id = R.id.pb_downloading;
            ProgressBar pbDownloading = rootView.findViewById(R.id.pb_downloading);
            if (pbDownloading == null) {
                break missingId;
            }

            id = R.id.rl_icon_area;
            RelativeLayout rlIconArea = rootView.findViewById(R.id.rl_icon_area);
            if (rlIconArea == null) {
                break missingId;
            }

            id = R.id.textViewTitle;
            TextView textViewTitle = rootView.findViewById(R.id.textViewTitle);
            if (textViewTitle == null) {
                break missingId;
            }

            id = R.id.tv_how_many_user;
            TextView tvHowManyUser = rootView.findViewById(R.id.tv_how_many_user);
            if (tvHowManyUser == null) {
                break missingId;
            }

            id = R.id.tv_to_download;
            TextView tvToDownload = rootView.findViewById(R.id.tv_to_download);
            if (tvToDownload == null) {
                break missingId;
            }

            id = R.id.tv_to_use;
            TextView tvToUse = rootView.findViewById(R.id.tv_to_use);
            if (tvToUse == null) {
                break missingId;
            }

            return new WidgetSelectItemBinding((RelativeLayout) rootView, LinearLayout01, imageView1, llNowUse,
                    pbDownloading, rlIconArea, textViewTitle, tvHowManyUser, tvToDownload, tvToUse);
        }
        // getResourceName yields the full name in package:type/entry form, so a missing tv_to_use
        // appears as ...:id/tv_to_use in the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
