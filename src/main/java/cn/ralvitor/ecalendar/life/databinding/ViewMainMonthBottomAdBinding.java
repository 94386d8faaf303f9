/*
 * Binds the month-view bottom ad layout, whose root is a LinearLayout, to an ETADLayout container,
 * two line images, a network picture, a delete icon and a description text. bind looks up six
 * children by ID in a fixed order and throws at the first one that is missing. Only after that
 * does it cast the root and build the binding. Both inflate overloads inflate the layout without
 * attaching it, optionally add it to a given parent, and then bind it.
 */
package cn.ralvitor.ecalendar.life.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import cn.ralvitor.ecalendar.life.R;
import cn.ralvitor.ecalendar.manager.ETNetworkImageView;
import cn.ralvitor.ecalendar.tools.life.ETADLayout;

public final class ViewMainMonthBottomAdBinding implements ViewBinding {
    /**
     * A child found by ID, not the root; the root is the separate LinearLayout held in rootView.
     */
    @NonNull
    public final ETADLayout etAdLayout;
    @NonNull
    public final ImageView imageLine;
    @NonNull
    public final ImageView imageLine1;
    @NonNull
    public final ETNetworkImageView imagePic;
    @NonNull
    public final ImageView imgDel;
    @NonNull
    private final LinearLayout rootView;
    @NonNull
    public final TextView textDesc;

    /**
     * Private; the arguments arrive from bind in its lookup order, after each one has been checked
     * for null.
     */
    private ViewMainMonthBottomAdBinding(@NonNull LinearLayout linearLayout, @NonNull ETADLayout eTADLayout, @NonNull ImageView imageView, @NonNull ImageView imageView2, @NonNull ETNetworkImageView eTNetworkImageView, @NonNull ImageView imageView3, @NonNull TextView textView) {
        this.rootView = linearLayout;
        this.etAdLayout = eTADLayout;
        this.imageLine = imageView;
        this.imageLine1 = imageView2;
        this.imagePic = eTNetworkImageView;
        this.imgDel = imageView3;
        this.textDesc = textView;
    }

    @Override // androidx.viewbinding.ViewBinding
    @NonNull
    public LinearLayout getRoot() {
        return this.rootView;
    }

    /**
     * Sets i to each ID before its lookup so that the exception names the first missing view; for
     * example, if et_ad_layout, image_line and image_line1 are found but image_pic is not, the
     * message names image_pic and img_del and text_desc are never looked up.
     */
    @NonNull
    public static ViewMainMonthBottomAdBinding bind(@NonNull View view) {
        int i = R.id.et_ad_layout;
        ETADLayout eTADLayout = (ETADLayout) view.findViewById(R.id.et_ad_layout);
        if (eTADLayout != null) {
            i = R.id.image_line;
            ImageView imageView = (ImageView) view.findViewById(R.id.image_line);
            if (imageView != null) {
                i = R.id.image_line1;
                ImageView imageView2 = (ImageView) view.findViewById(R.id.image_line1);
                if (imageView2 != null) {
                    i = R.id.image_pic;
                    ETNetworkImageView eTNetworkImageView = (ETNetworkImageView) view.findViewById(R.id.image_pic);
                    if (eTNetworkImageView != null) {
                        i = R.id.img_del;
                        ImageView imageView3 = (ImageView) view.findViewById(R.id.img_del);
                        if (imageView3 != null) {
                            i = R.id.text_desc;
                            TextView textView = (TextView) view.findViewById(R.id.text_desc);
                            if (textView != null) {
                                // The LinearLayout root cast runs only here, after all six lookups
                                // succeed, so a root of the wrong type raises ClassCastException
                                // instead of the missing-view exception.
                                return new ViewMainMonthBottomAdBinding((LinearLayout) view, eTADLayout, imageView, imageView2, eTNetworkImageView, imageView3, textView);
                            }
                        }
                    }
                }
            }
        }
        // Reached only after a null lookup; getResourceName converts the ID in i into a readable
        // name for the message.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }

    @NonNull
    public static ViewMainMonthBottomAdBinding inflate(@NonNull LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    @NonNull
    public static ViewMainMonthBottomAdBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean z) {
        // attachToRoot is false, so a non-null parent only supplies layout parameters and bind
        // receives the inflated root.
        View inflate = layoutInflater.inflate(R.layout.view_main_month_bottom_ad, viewGroup, false);
        // When z is true the parent must be non-null, because addView is called on it.
        if (z) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }
}
