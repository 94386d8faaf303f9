/*
 * Gives typed access to the views of the fragment_life_find layout, whose root is a
 * RelativeLayout. inflate builds the tree and passes it to bind. bind casts the root once, then
 * looks up ten required children in field order and builds the binding only when all of them are
 * found; otherwise it reports the first missing one in a NullPointerException. Unlike the other
 * fields, lifeContent is not looked up: it is the root view itself, so lifeContent and getRoot()
 * return the same object.
 */
package cn.ralvitor.ecalendar.life.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import cn.ralvitor.ecalendar.common.CustomCircleView;
import cn.ralvitor.ecalendar.common.ETDropDownListView;
import cn.ralvitor.ecalendar.common.customviews.ETIconButtonTextView;
import cn.ralvitor.ecalendar.life.R;
import cn.ralvitor.ecalendar.tools.life.ETADLayout;

public final class FragmentLifeFindBinding implements ViewBinding {
    /**
     * Same object as rootView, because bind passes the root for both arguments, so changes made
     * through either reference affect one view.
     */
    @NonNull
    public final RelativeLayout lifeContent;
    @NonNull
    public final ETDropDownListView lv;
    @NonNull
    public final CustomCircleView msgRedPoint;
    @NonNull
    public final FrameLayout noticeFl;
    @NonNull
    public final ETADLayout rlMsg;
    @NonNull
    public final RelativeLayout rlNavbar;
    @NonNull
    public final RelativeLayout rlNavbarBg;
    @NonNull
    private final RelativeLayout rootView;
    @NonNull
    public final ETIconButtonTextView tvMsg;
    /**
     * Declared as ImageView; bind casts the tv_pifu lookup to ImageView, so the layout element
     * must be an ImageView or a subclass.
     */
    @NonNull
    public final ImageView tvPifu;
    @NonNull
    public final ETIconButtonTextView tvSetting;
    @NonNull
    public final TextView tvTitle;

    /**
     * The first two parameters receive the same view from bind, filling rootView and lifeContent.
     */
    private FragmentLifeFindBinding(@NonNull RelativeLayout relativeLayout, @NonNull RelativeLayout relativeLayout2, @NonNull ETDropDownListView eTDropDownListView, @NonNull CustomCircleView customCircleView, @NonNull FrameLayout frameLayout, @NonNull ETADLayout eTADLayout, @NonNull RelativeLayout relativeLayout3, @NonNull RelativeLayout relativeLayout4, @NonNull ETIconButtonTextView eTIconButtonTextView, @NonNull ImageView imageView, @NonNull ETIconButtonTextView eTIconButtonTextView2, @NonNull TextView textView) {
        this.rootView = relativeLayout;
        this.lifeContent = relativeLayout2;
        this.lv = eTDropDownListView;
        this.msgRedPoint = customCircleView;
        this.noticeFl = frameLayout;
        this.rlMsg = eTADLayout;
        this.rlNavbar = relativeLayout3;
        this.rlNavbarBg = relativeLayout4;
        this.tvMsg = eTIconButtonTextView;
        this.tvPifu = imageView;
        this.tvSetting = eTIconButtonTextView2;
        this.tvTitle = textView;
    }

    @Override // androidx.viewbinding.ViewBinding
    @NonNull
    public RelativeLayout getRoot() {
        return this.rootView;
    }

    @NonNull
    public static FragmentLifeFindBinding inflate(@NonNull LayoutInflater layoutInflater) {
        // No parent is given, so the root's layout_ attributes get no params until it is added to
        // a container.
        return inflate(layoutInflater, null, false);
    }

    @NonNull
    public static FragmentLifeFindBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean z) {
        // The parent only supplies layout params because attachToRoot is false, which keeps the
        // return value the new view; attaching happens through addView, so z true needs a non-null
        // viewGroup.
        View inflate = layoutInflater.inflate(R.layout.fragment_life_find, viewGroup, false);
        if (z) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    @NonNull
    public static FragmentLifeFindBinding bind(@NonNull View view) {
        // id of the first required view that was not found
        int missingId;
        RelativeLayout relativeLayout = (RelativeLayout) view;
        // Checks stop at the first null in the order below, so if both rl_msg and tvTitle are
        // absent, the thrown message names rl_msg.
        ETDropDownListView eTDropDownListView = (ETDropDownListView) view.findViewById(R.id.lv);
        if (eTDropDownListView != null) {
            CustomCircleView customCircleView = (CustomCircleView) view.findViewById(R.id.msg_red_point);
            if (customCircleView != null) {
                FrameLayout frameLayout = (FrameLayout) view.findViewById(R.id.notice_fl);
                if (frameLayout != null) {
                    ETADLayout eTADLayout = (ETADLayout) view.findViewById(R.id.rl_msg);
                    if (eTADLayout != null) {
                        RelativeLayout relativeLayout2 = (RelativeLayout) view.findViewById(R.id.rl_navbar);
                        if (relativeLayout2 != null) {
                            RelativeLayout relativeLayout3 = (RelativeLayout) view.findViewById(R.id.rl_navbar_bg);
                            if (relativeLayout3 != null) {
                                ETIconButtonTextView eTIconButtonTextView = (ETIconButtonTextView) view.findViewById(R.id.tv_msg);
                                if (eTIconButtonTextView != null) {
                                    ImageView imageView = (ImageView) view.findViewById(R.id.tv_pifu);
                                    if (imageView != null) {
                                        ETIconButtonTextView eTIconButtonTextView2 = (ETIconButtonTextView) view.findViewById(R.id.tv_setting);
                                        if (eTIconButtonTextView2 != null) {
                                            TextView textView = (TextView) view.findViewById(R.id.tvTitle);
                                            if (textView != null) {
                                                // (RelativeLayout) view and relativeLayout are the
                                                // same reference here.
                                                return new FragmentLifeFindBinding((RelativeLayout) view, relativeLayout, eTDropDownListView, customCircleView, frameLayout, eTADLayout, relativeLayout2, relativeLayout3, eTIconButtonTextView, imageView, eTIconButtonTextView2, textView);
                                            }
                                            missingId = R.id.tvTitle;
                                        } else {
                                            missingId = R.id.tv_setting;
                                        }
                                    } else {
                                        missingId = R.id.tv_pifu;
                                    }
                                } else {
                                    missingId = R.id.tv_msg;
                                }
                            } else {
                                missingId = R.id.rl_navbar_bg;
                            }
                        } else {
                            missingId = R.id.rl_navbar;
                        }
                    } else {
                        missingId = R.id.rl_msg;
                    }
                } else {
                    missingId = R.id.notice_fl;
                }
            } else {
                missingId = R.id.msg_red_point;
            }
        } else {
            missingId = R.id.lv;
        }
        // getResourceName converts the int id into a readable resource name for the message.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(missingId)));
    }
}
