/*
 * Binds the hot-topic item layout, whose root is an ETADLayout, to typed references for its
 * avatar, more icon, topic container, two text views and fade cover view. Callers use one of the
 * inflate methods, or bind on a view that is already inflated. The inflate methods always end in
 * bind. bind checks every required child before it builds the binding, so a returned binding never
 * holds a null reference. getRoot returns the same object as the public etAd field.
 */
package cn.ralvitor.ecalendar.life.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import cn.ralvitor.ecalendar.life.R;
import cn.ralvitor.ecalendar.manager.ETNetworkImageView;
import cn.ralvitor.ecalendar.tools.life.ETADLayout;

public final class ViewLifeHotTopicBinding implements ViewBinding {
    /**
     * Holds the same object as rootView, because bind passes the root view for both constructor
     * arguments; changing etAd changes the root layout.
     */
    @NonNull
    public final ETADLayout etAd;
    @NonNull
    public final ETNetworkImageView ivAvatar;
    @NonNull
    public final ImageView ivMore;
    @NonNull
    private final ETADLayout rootView;
    @NonNull
    public final RelativeLayout rlTopic;
    @NonNull
    public final TextView tvDesc;
    @NonNull
    public final TextView tvTitle;
    @NonNull
    public final View viewFadeCover;

    /**
     * Private, so instances come only from bind, after it has checked every argument for null.
     */
    private ViewLifeHotTopicBinding(@NonNull ETADLayout eTADLayout, @NonNull ETADLayout eTADLayout2, @NonNull ETNetworkImageView eTNetworkImageView, @NonNull ImageView imageView, @NonNull RelativeLayout relativeLayout, @NonNull TextView textView, @NonNull TextView textView2, @NonNull View view) {
        this.rootView = eTADLayout;
        this.etAd = eTADLayout2;
        this.ivAvatar = eTNetworkImageView;
        this.ivMore = imageView;
        this.rlTopic = relativeLayout;
        this.tvDesc = textView;
        this.tvTitle = textView2;
        this.viewFadeCover = view;
    }

    @Override // androidx.viewbinding.ViewBinding
    @NonNull
    public ETADLayout getRoot() {
        return this.rootView;
    }

    /**
     * Looks up the six children in a fixed order, setting i to each ID just before its lookup, so
     * after the first null result i names that view; for example, if iv_avatar and iv_more are
     * found but rl_topic is not, the exception names rl_topic and the later IDs are never looked
     * up.
     */
    @NonNull
    public static ViewLifeHotTopicBinding bind(@NonNull View view) {
        // The root view itself is the ad layout
        ETADLayout eTADLayout = (ETADLayout) view;
        // The root cast above runs before any lookup, so a root of the wrong type fails with
        // ClassCastException before any missing-view check.
        int i = R.id.iv_avatar;
        ETNetworkImageView eTNetworkImageView = (ETNetworkImageView) view.findViewById(R.id.iv_avatar);
        if (eTNetworkImageView != null) {
            i = R.id.iv_more;
            ImageView imageView = (ImageView) view.findViewById(R.id.iv_more);
            if (imageView != null) {
                i = R.id.rl_topic;
                RelativeLayout relativeLayout = (RelativeLayout) view.findViewById(R.id.rl_topic);
                if (relativeLayout != null) {
                    i = R.id.tv_desc;
                    TextView textView = (TextView) view.findViewById(R.id.tv_desc);
                    if (textView != null) {
                        i = R.id.tv_title;
                        TextView textView2 = (TextView) view.findViewById(R.id.tv_title);
                        if (textView2 != null) {
                            i = R.id.view_fade_cover;
                            View findViewById = view.findViewById(R.id.view_fade_cover);
                            if (findViewById != null) {
                                return new ViewLifeHotTopicBinding((ETADLayout) view, eTADLayout, eTNetworkImageView, imageView, relativeLayout, textView, textView2, findViewById);
                            }
                        }
                    }
                }
            }
        }
        // Reached only when a lookup returned null; getResourceName turns the int ID held in i
        // into a readable resource name for the message.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }

    @NonNull
    public static ViewLifeHotTopicBinding inflate(@NonNull LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    @NonNull
    public static ViewLifeHotTopicBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean z) {
        // Inflates with attachToRoot false, so a non-null parent only supplies layout parameters;
        // attaching happens separately below.
        View inflate = layoutInflater.inflate(R.layout.view_life_hot_topic, viewGroup, false);
        // When z is true the parent must be non-null, because addView is called on it.
        if (z) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }
}
