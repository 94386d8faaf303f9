/*
 * Binds the views of the activity_birth_quick_add layout to typed final fields: a back control, a
 * done button, two edit boxes, and four person groups (self, mother, father, friend). Each group
 * has an icon, a selection image and a title text. inflate builds the view tree from the layout
 * and passes its root to bind, and bind may also be given a root inflated elsewhere. bind checks
 * 25 IDs in a fixed order and either returns an instance with every field set or throws, naming
 * the first absent ID. Instances only hold these references and never reassign them.
 */
package cn.ralvitor.ecalendar.life.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import cn.ralvitor.ecalendar.life.R;

/**
 * No field is null, because the private constructor is called only at the end of bind, after all
 * 25 lookups have returned views. The root itself is not bound to any public field and is
 * reachable only through getRoot.
 */
public final class ActivityBirthQuickAddBinding implements ViewBinding {

    /**
     * 返回按钮
     */
    @NonNull
    public final TextView btnBack;
    /**
     * 完成
     */
    @NonNull
    public final Button btnDone;
    /**
     * findViewById casts its result unchecked, so an et_phone element of another class fails in
     * bind with a ClassCastException rather than the missing-view error; the same holds for every
     * field.
     */
    @NonNull
    public final EditText etPhone;
    /**
     * bind checks et_title right after et_phone, so if both are absent, the error names et_phone.
     */
    @NonNull
    public final EditText etTitle;
    /**
     * Bound as a plain FrameLayout; bind checks it fifth, after the two edit boxes.
     */
    @NonNull
    public final FrameLayout flContent;
    /**
     * 父亲图标
     */
    @NonNull
    public final ImageView imageFather;
    /**
     * 父亲选择
     */
    @NonNull
    public final ImageView imageFatherSelect;
    /**
     * 朋友图标
     */
    @NonNull
    public final ImageView imageFriend;
    /**
     * 朋友选择
     */
    @NonNull
    public final ImageView imageFriendSelect;
    /**
     * 自己图标
     */
    @NonNull
    public final ImageView imageMe;
    /**
     * 母亲图标
     */
    @NonNull
    public final ImageView imageMom;
    /**
     * 母亲
     */
    @NonNull
    public final ImageView imageMomSelect;
    /**
     * 自己选择
     */
    @NonNull
    public final ImageView imageSelfSelect;
    /**
     * iv_top is checked after all the icon and selection images and before any of the
     * RelativeLayout groups.
     */
    @NonNull
    public final ImageView ivTop;
    /**
     * 父亲
     */
    @NonNull
    public final RelativeLayout rlFather;
    /**
     * 朋友
     */
    @NonNull
    public final RelativeLayout rlFriend;
    /**
     * 母亲
     */
    @NonNull
    public final RelativeLayout rlMom;
    /**
     * Found by ID under the root rather than taken from the root. findViewById also matches the
     * root itself, so this is the same object as getRoot() only if the top element carries
     * rl_root2.
     */
    @NonNull
    public final RelativeLayout rlRoot2;
    /**
     * 自己
     */
    @NonNull
    public final RelativeLayout rlSelf;
    /**
     * 父亲标题
     */
    @NonNull
    public final TextView tvFather;
    /**
     * 朋友标题
     */
    @NonNull
    public final TextView tvFriend;
    /**
     * 母亲标题
     */
    @NonNull
    public final TextView tvMom;
    /**
     * 自己标题
     */
    @NonNull
    public final TextView tvSelf;
    /**
     * Same rule as rlRoot2: looked up by vg_root, not taken from the root view.
     */
    @NonNull
    public final RelativeLayout vgRoot;
    /**
     * The last ID bind checks, so a layout missing only view_info fails after all 24 earlier
     * lookups have succeeded.
     */
    @NonNull
    public final ImageView viewInfo;
    /**
     * Returned by getRoot; bind sets it to its argument cast to RelativeLayout.
     */
    @NonNull
    private final RelativeLayout rootLayout;

    /**
     * Private: bind is the only caller, passing views it has already checked for null, in the
     * order the fields are declared.
     */
    private ActivityBirthQuickAddBinding(@NonNull RelativeLayout rootLayout, @NonNull TextView btnBack, @NonNull Button btnDone, @NonNull EditText etPhone, @NonNull EditText etTitle, @NonNull FrameLayout flContent, @NonNull ImageView imageFather, @NonNull ImageView imageFatherSelect, @NonNull ImageView imageFriend, @NonNull ImageView imageFriendSelect, @NonNull ImageView imageMe, @NonNull ImageView imageMom, @NonNull ImageView imageMomSelect, @NonNull ImageView imageSelfSelect, @NonNull ImageView ivTop, @NonNull RelativeLayout rlFather, @NonNull RelativeLayout rlFriend, @NonNull RelativeLayout rlMom, @NonNull RelativeLayout rlRoot2, @NonNull RelativeLayout rlSelf, @NonNull TextView tvFather, @NonNull TextView tvFriend, @NonNull TextView tvMom, @NonNull TextView tvSelf, @NonNull RelativeLayout vgRoot, @NonNull ImageView viewInfo) {
        this.rootLayout = rootLayout;
        this.btnBack = btnBack;
        this.btnDone = btnDone;
        this.etPhone = etPhone;
        this.etTitle = etTitle;
        this.flContent = flContent;
        this.imageFather = imageFather;
        this.imageFatherSelect = imageFatherSelect;
        this.imageFriend = imageFriend;
        this.imageFriendSelect = imageFriendSelect;
        this.imageMe = imageMe;
        this.imageMom = imageMom;
        this.imageMomSelect = imageMomSelect;
        this.imageSelfSelect = imageSelfSelect;
        this.ivTop = ivTop;
        this.rlFather = rlFather;
        this.rlFriend = rlFriend;
        this.rlMom = rlMom;
        this.rlRoot2 = rlRoot2;
        this.rlSelf = rlSelf;
        this.tvFather = tvFather;
        this.tvFriend = tvFriend;
        this.tvMom = tvMom;
        this.tvSelf = tvSelf;
        this.vgRoot = vgRoot;
        this.viewInfo = viewInfo;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        // Each call returns the same RelativeLayout that was passed to bind.
        return rootLayout;
    }

    /**
     * Each lookup is nested inside the success of the previous one, so the first null ends the
     * walk and the remaining IDs are never tried. findViewById searches rootView and all its
     * descendants, so the views may sit at any depth. rootView is cast to RelativeLayout only in
     * the final return, so a root of another type fails with a ClassCastException only after all
     * lookups succeed.
     */
    @NonNull
    public static ActivityBirthQuickAddBinding bind(@NonNull View rootView) {
        // Reassigned just before every lookup, so when control drops out of the nested checks, it
        // holds the ID whose lookup failed.
        int id;
        missingId:
        {
            // Example: if btn_back exists but btn_done does not, id becomes R.id.btn_done, that
            // lookup returns null, no later IDs are tried, and the throw reports btn_done.
            id = R.id.btn_back;
            TextView btnBack = rootView.findViewById(R.id.btn_back);
            if (btnBack != null) {
                id = R.id.btn_done;
                Button btnDone = rootView.findViewById(R.id.btn_done);
                if (btnDone != null) {
                    id = R.id.et_phone;
                    EditText etPhone = rootView.findViewById(R.id.et_phone);
                    if (etPhone != null) {
                        id = R.id.et_title;
                        EditText etTitle = rootView.findViewById(R.id.et_title);
                        if (etTitle != null) {
                            id = R.id.fl_content;
                            FrameLayout flContent = rootView.findViewById(R.id.fl_content);
                            if (flContent != null) {
                                id = R.id.image_father;
                                ImageView imageFather = rootView.findViewById(R.id.image_father);
                                if (imageFather != null) {
                                    id = R.id.image_father_select;
                                    ImageView imageFatherSelect = rootView.findViewById(R.id.image_father_select);
                                    if (imageFatherSelect != null) {
                                        id = R.id.image_friend;
                                        ImageView imageFriend = rootView.findViewById(R.id.image_friend);
                                        if (imageFriend != null) {
                                            id = R.id.image_friend_select;
                                            ImageView imageFriendSelect = rootView.findViewById(R.id.image_friend_select);
                                            if (imageFriendSelect != null) {
                                                // Checks follow the alphabetical order of the field
                                                // names, not a grouping by person, so image_me is
                                                // checked between image_friend_select and image_mom.
                                                id = R.id.image_me;
                                                ImageView imageMe = rootView.findViewById(R.id.image_me);
                                                if (imageMe != null) {
                                                    id = R.id.image_mom;
                                                    ImageView imageMom = rootView.findViewById(R.id.image_mom);
                                                    if (imageMom != null) {
                                                        id = R.id.image_mom_select;
                                                        ImageView imageMomSelect = rootView.findViewById(R.id.image_mom_select);
                                                        if (imageMomSelect != null) {
                                                            id = R.id.image_self_select;
                                                            ImageView imageSelfSelect = rootView.findViewById(R.id.image_self_select);
                                                            if (imageSelfSelect != null) {
                                                                id = R.id.iv_top;
                                                                ImageView ivTop = rootView.findViewById(R.id.iv_top);
                                                                if (ivTop != null) {
                                                                    id = R.id.rl_father;
                                                                    RelativeLayout rlFather = rootView.findViewById(R.id.rl_father);
                                                                    if (rlFather != null) {
                                                                        id = R.id.rl_friend;
                                                                        RelativeLayout rlFriend = rootView.findViewById(R.id.rl_friend);
                                                                        if (rlFriend != null) {
                                                                            id = R.id.rl_mom;
                                                                            RelativeLayout rlMom = rootView.findViewById(R.id.rl_mom);
                                                                            if (rlMom != null) {
                                                                                id = R.id.rl_root2;
                                                                                RelativeLayout rlRoot2 = rootView.findViewById(R.id.rl_root2);
                                                                                if (rlRoot2 != null) {
                                                                                    id = R.id.rl_self;
                                                                                    RelativeLayout rlSelf = rootView.findViewById(R.id.rl_self);
                                                                                    if (rlSelf != null) {
                                                                                        id = R.id.tv_father;
                                                                                        TextView tvFather = rootView.findViewById(R.id.tv_father);
                                                                                        if (tvFather != null) {
                                                                                            id = R.id.tv_friend;
                                                                                            TextView tvFriend = rootView.findViewById(R.id.tv_friend);
                                                                                            if (tvFriend != null) {
                                                                                                id = R.id.tv_mom;
                                                                                                TextView tvMom = rootView.findViewById(R.id.tv_mom);
                                                                                                if (tvMom != null) {
                                                                                                    id = R.id.tv_self;
                                                                                                    TextView tvSelf = rootView.findViewById(R.id.tv_self);
                                                                                                    if (tvSelf != null) {
                                                                                                        id = R.id.vg_root;
                                                                                                        RelativeLayout vgRoot = rootView.findViewById(R.id.vg_root);
                                                                                                        if (vgRoot != null) {
                                                                                                            id = R.id.view_info;
                                                                                                            ImageView viewInfo = rootView.findViewById(R.id.view_info);
                                                                                                            if (viewInfo != null) {
                                                                                                                // The only place an instance is created; rootView is
                                                                                                                // cast here and becomes rootLayout.
                                                                                                                return new ActivityBirthQuickAddBinding((RelativeLayout) rootView, btnBack, btnDone, etPhone, etTitle, flContent, imageFather, imageFatherSelect, imageFriend, imageFriendSelect, imageMe, imageMom, imageMomSelect, imageSelfSelect, ivTop, rlFather, rlFriend, rlMom, rlRoot2, rlSelf, tvFather, tvFriend, tvMom, tvSelf, vgRoot, viewInfo);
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
            }
        }
        // Reached only when a lookup returned null. getResourceName turns the integer ID into its
        // full package:id/name form, so a layout lacking et_title yields a message ending in that
        // full name.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }

    @NonNull
    public static ActivityBirthQuickAddBinding inflate(@NonNull LayoutInflater inflater) {
        // Same as the three-argument form with no parent and no attaching, so the layout root gets
        // no layout params from any container.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityBirthQuickAddBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToParent is not forwarded: inflating with false makes inflate return the layout's
        // own root, which bind needs, while a non-null parent is still used to build that root's
        // layout params.
        View root = inflater.inflate(R.layout.activity_birth_quick_add, parent, false);
        // Attaching happens only after inflation, so parent must be non-null when attachToParent
        // is true, because addView is called on it.
        if (attachToParent) {
            parent.addView(root);
        }
        // bind runs after any attaching, so if a required view is missing, the exception is thrown
        // with the root already added to parent.
        return bind(root);
    }

}
