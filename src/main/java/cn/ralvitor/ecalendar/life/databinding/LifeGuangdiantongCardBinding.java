/*
 * Binds the views of the life_guangdiantong_card layout, whose root is a RelativeLayout, into
 * final typed fields. The inflate overloads create the tree and delegate to bind, which finds
 * twelve child views by id in a fixed order. bind throws a NullPointerException naming the first
 * one that is absent. The root fills both rootView and linear, while relativeLayout1 is a separate
 * ETADLayout found among the root's descendants.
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

import cn.ralvitor.ecalendar.life.R;
import cn.ralvitor.ecalendar.manager.ETNetworkImageView;
import cn.ralvitor.ecalendar.tools.life.ETADLayout;

public final class LifeGuangdiantongCardBinding implements ViewBinding {
    @NonNull
    public final RelativeLayout flContent;
    @NonNull
    public final ETNetworkImageView imageView1;
    @NonNull
    public final ETNetworkImageView imageView2;
    @NonNull
    public final ImageView imgGdt;
    /**
     * Typed as a plain View, so bind assigns it without a cast and accepts any view class that
     * carries the id; spaceDivider is handled the same way.
     */
    @NonNull
    public final View lineDivider;
    /**
     * Not a child lookup: bind passes the root RelativeLayout here, so linear and getRoot() are
     * the same object.
     */
    @NonNull
    public final RelativeLayout linear;
    @NonNull
    public final LinearLayout linearLayoutTitle;
    @NonNull
    public final ETADLayout relativeLayout1;
    @NonNull
    private final RelativeLayout rootView;
    @NonNull
    public final View spaceDivider;
    @NonNull
    public final TextView textViewDesc;
    @NonNull
    public final TextView textViewTitle;
    @NonNull
    public final TextView textviewDownload;
    @NonNull
    public final TextView tvAd;

    /**
     * Called only from bind, after all twelve lookups have returned non-null views.
     */
    private LifeGuangdiantongCardBinding(@NonNull RelativeLayout rootView, @NonNull RelativeLayout flContent, @NonNull ETNetworkImageView imageView1, @NonNull ETNetworkImageView imageView2, @NonNull ImageView imgGdt, @NonNull View lineDivider, @NonNull RelativeLayout linear, @NonNull LinearLayout linearLayoutTitle, @NonNull ETADLayout relativeLayout1, @NonNull View spaceDivider, @NonNull TextView textViewDesc, @NonNull TextView textViewTitle, @NonNull TextView textviewDownload, @NonNull TextView tvAd) {
        this.rootView = rootView;
        this.flContent = flContent;
        this.imageView1 = imageView1;
        this.imageView2 = imageView2;
        this.imgGdt = imgGdt;
        this.lineDivider = lineDivider;
        this.linear = linear;
        this.linearLayoutTitle = linearLayoutTitle;
        this.relativeLayout1 = relativeLayout1;
        this.spaceDivider = spaceDivider;
        this.textViewDesc = textViewDesc;
        this.textViewTitle = textViewTitle;
        this.textviewDownload = textviewDownload;
        this.tvAd = tvAd;
    }

    @Override // androidx.viewbinding.ViewBinding
    @NonNull
    public RelativeLayout getRoot() {
        return this.rootView;
    }

    @NonNull
    public static LifeGuangdiantongCardBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, nothing is attached and no container can supply layout params for the
        // root.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LifeGuangdiantongCardBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false, so the call returns the card root itself while parent still
        // supplies layout params. Attaching is left to addView, which needs a non-null parent
        // whenever attachToParent is true.
        View root = inflater.inflate(R.layout.life_guangdiantong_card, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LifeGuangdiantongCardBinding bind(@NonNull View rootView) {
        // id follows the lookup in progress, so the final exception names the first view found
        // missing. For example, with imgGdt absent, fl_content, imageView1 and imageView2 succeed,
        // id becomes R.id.imgGdt, and the message names imgGdt.
        int id = R.id.fl_content;
        RelativeLayout flContent = (RelativeLayout) rootView.findViewById(R.id.fl_content);
        if (flContent != null) {
            id = R.id.imageView1;
            ETNetworkImageView imageView1 = (ETNetworkImageView) rootView.findViewById(R.id.imageView1);
            if (imageView1 != null) {
                id = R.id.imageView2;
                ETNetworkImageView imageView2 = (ETNetworkImageView) rootView.findViewById(R.id.imageView2);
                if (imageView2 != null) {
                    id = R.id.imgGdt;
                    ImageView imgGdt = (ImageView) rootView.findViewById(R.id.imgGdt);
                    if (imgGdt != null) {
                        id = R.id.line_divider;
                        View lineDivider = rootView.findViewById(R.id.line_divider);
                        if (lineDivider != null) {
                            id = R.id.linearLayout_title;
                            LinearLayout linearLayoutTitle = (LinearLayout) rootView.findViewById(R.id.linearLayout_title);
                            if (linearLayoutTitle != null) {
                                id = R.id.relativeLayout1;
                                ETADLayout relativeLayout1 = (ETADLayout) rootView.findViewById(R.id.relativeLayout1);
                                if (relativeLayout1 != null) {
                                    id = R.id.space_divider;
                                    View spaceDivider = rootView.findViewById(R.id.space_divider);
                                    if (spaceDivider != null) {
                                        id = R.id.textViewDesc;
                                        TextView textViewDesc = (TextView) rootView.findViewById(R.id.textViewDesc);
                                        if (textViewDesc != null) {
                                            id = R.id.textViewTitle;
                                            TextView textViewTitle = (TextView) rootView.findViewById(R.id.textViewTitle);
                                            if (textViewTitle != null) {
                                                id = R.id.textview_download;
                                                TextView textviewDownload = (TextView) rootView.findViewById(R.id.textview_download);
                                                if (textviewDownload != null) {
                                                    id = R.id.tv_ad;
                                                    TextView tvAd = (TextView) rootView.findViewById(R.id.tv_ad);
                                                    if (tvAd != null) {
                                                        // The root is cast to RelativeLayout only here,
                                                        // after every lookup, so a root of another type
                                                        // fails with a ClassCastException only once all
                                                        // children have been found. The cast result fills
                                                        // both rootView and linear.
                                                        return new LifeGuangdiantongCardBinding((RelativeLayout) rootView, flContent, imageView1, imageView2, imgGdt, lineDivider, (RelativeLayout) rootView, linearLayoutTitle, relativeLayout1, spaceDivider, textViewDesc, textViewTitle, textviewDownload, tvAd);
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
        // Reached when any lookup returns null; getResourceName turns the id that failed into a
        // readable name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
