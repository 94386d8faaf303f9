/*
 * Binds the view_themesetting layout, a ScrollView root holding seven ImageViews, three
 * LinearLayouts and two RelativeLayouts, to typed fields. The inflate overloads create the layout
 * and pass its root to bind, and callers may also call bind on a root they inflated themselves.
 * bind looks the twelve children up one by one, in the order the fields are declared, and builds
 * the object only after every one is found. The first missing child stops the chain, and its
 * resource name is reported in a NullPointerException.
 */
package cn.ralvitor.ecalendar.life.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import cn.ralvitor.ecalendar.life.R;

public final class ViewThemesettingBinding implements ViewBinding {
    @NonNull
    public final ImageView ivFullPreview;
    @NonNull
    public final ImageView ivFullTick;
    @NonNull
    public final ImageView ivHalfPreview;
    @NonNull
    public final ImageView ivHalfTick;
    @NonNull
    public final ImageView ivNav1;
    @NonNull
    public final ImageView ivNav2;
    @NonNull
    public final ImageView ivNav3;
    @NonNull
    public final LinearLayout llDownload;
    @NonNull
    public final LinearLayout llDownloadTheme;
    @NonNull
    public final LinearLayout llTheme;
    @NonNull
    public final RelativeLayout rlFull;
    @NonNull
    public final RelativeLayout rlHalf;
    /**
     * The root type is ScrollView, so bind's final cast requires the layout to be wrapped in one,
     * and getRoot returns it already narrowed.
     */
    @NonNull
    private final ScrollView rootView;

    /**
     * Private, so bind is the sole caller; it supplies twelve views it has already checked for
     * null, plus the root.
     */
    private ViewThemesettingBinding(@NonNull ScrollView rootView, @NonNull ImageView ivFullPreview, @NonNull ImageView ivFullTick, @NonNull ImageView ivHalfPreview, @NonNull ImageView ivHalfTick, @NonNull ImageView ivNav1, @NonNull ImageView ivNav2, @NonNull ImageView ivNav3, @NonNull LinearLayout llDownload, @NonNull LinearLayout llDownloadTheme, @NonNull LinearLayout llTheme, @NonNull RelativeLayout rlFull, @NonNull RelativeLayout rlHalf) {
        this.rootView = rootView;
        this.ivFullPreview = ivFullPreview;
        this.ivFullTick = ivFullTick;
        this.ivHalfPreview = ivHalfPreview;
        this.ivHalfTick = ivHalfTick;
        this.ivNav1 = ivNav1;
        this.ivNav2 = ivNav2;
        this.ivNav3 = ivNav3;
        this.llDownload = llDownload;
        this.llDownloadTheme = llDownloadTheme;
        this.llTheme = llTheme;
        this.rlFull = rlFull;
        this.rlHalf = rlHalf;
    }

    @Override // androidx.viewbinding.ViewBinding
    @NonNull
    public ScrollView getRoot() {
        return this.rootView;
    }

    @NonNull
    public static ViewThemesettingBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates detached, with no parent to supply LayoutParams, so the caller places the
        // returned root itself.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ViewThemesettingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater is told not to attach, and parent only informs the root's LayoutParams.
        // Attachment happens explicitly afterward and needs a non-null parent when attachToParent
        // is true.
        View root = inflater.inflate(R.layout.view_themesetting, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ViewThemesettingBinding bind(@NonNull View rootView) {
        // id is reassigned before each lookup, so at an early exit it holds the failing view's id.
        // For example, if iv_full_preview through iv_nav3 are found but ll_download is missing, id
        // holds ll_download's value when the chain exits, and that name appears in the message.
        int id = R.id.iv_full_preview;
        ImageView ivFullPreview = (ImageView) rootView.findViewById(R.id.iv_full_preview);
        if (ivFullPreview != null) {
            id = R.id.iv_full_tick;
            ImageView ivFullTick = (ImageView) rootView.findViewById(R.id.iv_full_tick);
            if (ivFullTick != null) {
                id = R.id.iv_half_preview;
                ImageView ivHalfPreview = (ImageView) rootView.findViewById(R.id.iv_half_preview);
                if (ivHalfPreview != null) {
                    id = R.id.iv_half_tick;
                    ImageView ivHalfTick = (ImageView) rootView.findViewById(R.id.iv_half_tick);
                    if (ivHalfTick != null) {
                        id = R.id.iv_nav1;
                        ImageView ivNav1 = (ImageView) rootView.findViewById(R.id.iv_nav1);
                        if (ivNav1 != null) {
                            id = R.id.iv_nav2;
                            ImageView ivNav2 = (ImageView) rootView.findViewById(R.id.iv_nav2);
                            if (ivNav2 != null) {
                                id = R.id.iv_nav3;
                                ImageView ivNav3 = (ImageView) rootView.findViewById(R.id.iv_nav3);
                                if (ivNav3 != null) {
                                    id = R.id.ll_download;
                                    LinearLayout llDownload = (LinearLayout) rootView.findViewById(R.id.ll_download);
                                    if (llDownload != null) {
                                        id = R.id.ll_download_theme;
                                        LinearLayout llDownloadTheme = (LinearLayout) rootView.findViewById(R.id.ll_download_theme);
                                        if (llDownloadTheme != null) {
                                            id = R.id.ll_theme;
                                            LinearLayout llTheme = (LinearLayout) rootView.findViewById(R.id.ll_theme);
                                            if (llTheme != null) {
                                                id = R.id.rl_full;
                                                RelativeLayout rlFull = (RelativeLayout) rootView.findViewById(R.id.rl_full);
                                                if (rlFull != null) {
                                                    id = R.id.rl_half;
                                                    RelativeLayout rlHalf = (RelativeLayout) rootView.findViewById(R.id.rl_half);
                                                    if (rlHalf != null) {
                                                        // All twelve children have resolved by this point;
                                                        // the cast still throws ClassCastException if the
                                                        // root is not a ScrollView.
                                                        return new ViewThemesettingBinding((ScrollView) rootView, ivFullPreview, ivFullTick, ivHalfPreview, ivHalfTick, ivNav1, ivNav2, ivNav3, llDownload, llDownloadTheme, llTheme, rlFull, rlHalf);
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Runs only when some lookup returned null; getResourceName converts the tracked numeric
        // id into its package:type/name string for the error text.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
