/*
 * Binds the views of R.layout.wish_main_head_item_view to typed fields. inflate builds the tree
 * and passes it to bind, which looks up each required child by ID in a fixed order and hands the
 * results to the private constructor. Any lookup that returns null aborts with a
 * NullPointerException naming that ID, so every field of a returned instance is set. The root
 * RelativeLayout is held both as getRoot's value and as rlRoot.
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
import cn.ralvitor.ecalendar.tools.astro.wishing.WishPraiseWaterView;
import cn.ralvitor.ecalendar.tools.pubnotice.detail.PublicNoticePunchAnimationView;

public final class WishMainHeadItemViewBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootLayout;

    @NonNull
    public final ImageView imageBg;

    @NonNull
    public final ImageView imageFlowerpot;

    @NonNull
    public final ImageView imageLevel;

    @NonNull
    public final ImageView imageTerra;

    /**
     * leverAni and wishPraiseWater are declared with the custom classes
     * PublicNoticePunchAnimationView and WishPraiseWaterView. The layout elements with these IDs
     * must be of those classes or their subclasses, or bind fails with ClassCastException when it
     * assigns the lookup result.
     */
    @NonNull
    public final PublicNoticePunchAnimationView leverAni;

    /**
     * Same object as getRoot(): bind takes it by casting the root view, not from an ID lookup.
     */
    @NonNull
    public final RelativeLayout rlRoot;

    @NonNull
    public final RelativeLayout rlWishPraiseNumber;

    @NonNull
    public final RelativeLayout rlWishStatusBg;

    @NonNull
    public final RelativeLayout rlWishStatusBg1;

    @NonNull
    public final TextView textWishPraiseNumber;

    @NonNull
    public final WishPraiseWaterView wishPraiseWater;

    /**
     * Only bind calls this. The RelativeLayout parameters share a type the compiler cannot tell
     * apart, so their order must stay in step with the call in bind.
     */
    private WishMainHeadItemViewBinding(@NonNull RelativeLayout rootView, @NonNull ImageView imageBg,
        @NonNull ImageView imageFlowerpot, @NonNull ImageView imageLevel,
        @NonNull ImageView imageTerra, @NonNull PublicNoticePunchAnimationView leverAni,
        @NonNull RelativeLayout rlRoot, @NonNull RelativeLayout rlWishPraiseNumber,
        @NonNull RelativeLayout rlWishStatusBg, @NonNull RelativeLayout rlWishStatusBg1,
        @NonNull TextView textWishPraiseNumber, @NonNull WishPraiseWaterView wishPraiseWater) {
        this.rootLayout = rootView;
        this.imageBg = imageBg;
        this.imageFlowerpot = imageFlowerpot;
        this.imageLevel = imageLevel;
        this.imageTerra = imageTerra;
        this.leverAni = leverAni;
        this.rlRoot = rlRoot;
        this.rlWishPraiseNumber = rlWishPraiseNumber;
        this.rlWishStatusBg = rlWishStatusBg;
        this.rlWishStatusBg1 = rlWishStatusBg1;
        this.textWishPraiseNumber = textWishPraiseNumber;
        this.wishPraiseWater = wishPraiseWater;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootLayout;
    }

    @NonNull
    public static WishMainHeadItemViewBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static WishMainHeadItemViewBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup parent, boolean attachToParent) {
        // The layout root, not parent, is returned because attachment is left to the addView
        // below. A true flag with a null parent fails at that call.
        View root = inflater.inflate(R.layout.wish_main_head_item_view, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static WishMainHeadItemViewBinding bind(@NonNull View rootView) {
        // Records the ID of each lookup before it runs, so that after the first null the error
        // path knows which view was missing.
        int id;
        missingId: {
            id = R.id.image_bg;
            ImageView imageBg = rootView.findViewById(R.id.image_bg);
            if (imageBg == null) {
                break missingId;
            }

            id = R.id.image_flowerpot;
            ImageView imageFlowerpot = rootView.findViewById(R.id.image_flowerpot);
            if (imageFlowerpot == null) {
                break missingId;
            }

            id = R.id.image_level;
            ImageView imageLevel = rootView.findViewById(R.id.image_level);
            if (imageLevel == null) {
                break missingId;
            }

            id = R.id.image_terra;
            ImageView imageTerra = rootView.findViewById(R.id.image_terra);
            if (imageTerra == null) {
                break missingId;
            }

            id = R.id.lever_ani;
            PublicNoticePunchAnimationView leverAni = rootView.findViewById(R.id.lever_ani);
            if (leverAni == null) {
                break missingId;
            }

            // The root is cast, not searched for. If it is not a RelativeLayout this throws
            // ClassCastException, but only after the five earlier lookups have succeeded.
            RelativeLayout rlRoot = (RelativeLayout) rootView;

            id = R.id.rl_wish_praise_number;
            RelativeLayout rlWishPraiseNumber = rootView.findViewById(R.id.rl_wish_praise_number);
            if (rlWishPraiseNumber == null) {
                break missingId;
            }

            id = R.id.rl_wish_status_bg;
            RelativeLayout rlWishStatusBg = rootView.findViewById(R.id.rl_wish_status_bg);
            if (rlWishStatusBg == null) {
                break missingId;
            }

            id = R.id.rl_wish_status_bg1;
            RelativeLayout rlWishStatusBg1 = rootView.findViewById(R.id.rl_wish_status_bg1);
            if (rlWishStatusBg1 == null) {
                break missingId;
            }

            id = R.id.text_wish_praise_number;
            TextView textWishPraiseNumber = rootView.findViewById(R.id.text_wish_praise_number);
            if (textWishPraiseNumber == null) {
                break missingId;
            }

            id = R.id.wish_praise_water;
            WishPraiseWaterView wishPraiseWater = rootView.findViewById(R.id.wish_praise_water);
            if (wishPraiseWater == null) {
                break missingId;
            }

            // rootView reaches the instance twice: once as the rootLayout argument and once
            // through rlRoot.
            return new WishMainHeadItemViewBinding((RelativeLayout) rootView, imageBg, imageFlowerpot,
                imageLevel, imageTerra, leverAni, rlRoot, rlWishPraiseNumber, rlWishStatusBg,
                rlWishStatusBg1, textWishPraiseNumber, wishPraiseWater);
        }
        // For example, a layout without wish_praise_water passes the first nine lookups and leaves
        // id as R.id.wish_praise_water. The message then names it in package:id/wish_praise_water
        // form.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
