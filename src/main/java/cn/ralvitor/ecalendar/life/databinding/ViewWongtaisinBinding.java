/*
 * Holds typed references to twenty child views of the view_wongtaisin layout, plus its
 * RelativeLayout root. Both inflate methods load the layout and pass its root to bind, and callers
 * with an existing tree can call bind directly. bind finds each child by id, stops at the first
 * absent one and throws, and otherwise passes every view to the private constructor. The binding
 * keeps no other state, and every field is final, so each instance stays tied to the one view tree
 * it was built from.
 */
package cn.ralvitor.ecalendar.life.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import cn.ralvitor.ecalendar.life.R;

public final class ViewWongtaisinBinding implements ViewBinding {
    /**
     * Private and reached only through getRoot, which returns it typed as RelativeLayout instead
     * of a plain View.
     */
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final Button btnResult;

    @NonNull
    public final ImageView ivAnimation;

    /**
     * Declared as a plain View, so bind accepts any view class under iv_click_zone; the ImageView
     * fields instead throw ClassCastException on assignment if their id points at another class.
     */
    @NonNull
    public final View ivClickZone;

    @NonNull
    public final ImageView ivCloseIntroduce;

    @NonNull
    public final ImageView ivCloseQian;

    @NonNull
    public final ImageView ivHuangdaxian;

    @NonNull
    public final ImageView ivSound;

    @NonNull
    public final LinearLayout llIntroduce;

    @NonNull
    public final LinearLayout llItems;

    @NonNull
    public final LinearLayout llQianResult;

    @NonNull
    public final ImageView person;

    @NonNull
    public final RelativeLayout rlBgBlack70;

    @NonNull
    public final RelativeLayout rlIntroduce;

    @NonNull
    public final TextView tvAbout;

    @NonNull
    public final TextView tvOpenQian;

    @NonNull
    public final TextView tvQianResultName;

    /**
     * The four tvRequest fields map in order to the ids tv_request_0 through tv_request_3.
     */
    @NonNull
    public final TextView tvRequest0;

    @NonNull
    public final TextView tvRequest1;

    @NonNull
    public final TextView tvRequest2;

    @NonNull
    public final TextView tvRequest3;

    private ViewWongtaisinBinding(@NonNull RelativeLayout rootView, @NonNull Button btnResult,
            @NonNull ImageView ivAnimation, @NonNull View ivClickZone, @NonNull ImageView ivCloseIntroduce,
            @NonNull ImageView ivCloseQian, @NonNull ImageView ivHuangdaxian, @NonNull ImageView ivSound,
            @NonNull LinearLayout llIntroduce, @NonNull LinearLayout llItems, @NonNull LinearLayout llQianResult,
            @NonNull ImageView person, @NonNull RelativeLayout rlBgBlack70, @NonNull RelativeLayout rlIntroduce,
            @NonNull TextView tvAbout, @NonNull TextView tvOpenQian, @NonNull TextView tvQianResultName,
            @NonNull TextView tvRequest0, @NonNull TextView tvRequest1, @NonNull TextView tvRequest2,
            @NonNull TextView tvRequest3) {
        this.rootView = rootView;
        this.btnResult = btnResult;
        this.ivAnimation = ivAnimation;
        this.ivClickZone = ivClickZone;
        this.ivCloseIntroduce = ivCloseIntroduce;
        this.ivCloseQian = ivCloseQian;
        this.ivHuangdaxian = ivHuangdaxian;
        this.ivSound = ivSound;
        this.llIntroduce = llIntroduce;
        this.llItems = llItems;
        this.llQianResult = llQianResult;
        this.person = person;
        this.rlBgBlack70 = rlBgBlack70;
        this.rlIntroduce = rlIntroduce;
        this.tvAbout = tvAbout;
        this.tvOpenQian = tvOpenQian;
        this.tvQianResultName = tvQianResultName;
        this.tvRequest0 = tvRequest0;
        this.tvRequest1 = tvRequest1;
        this.tvRequest2 = tvRequest2;
        this.tvRequest3 = tvRequest3;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ViewWongtaisinBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent, so the root gets no layout parameters from a container and is
        // attached nowhere.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ViewWongtaisinBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // The third argument is always false, so the inflater returns the layout's own root rather
        // than the parent, and bind needs that root. Passing parent still lets the inflater build
        // layout parameters for the root.
        View root = inflater.inflate(R.layout.view_wongtaisin, parent, false);
        // When attachToParent is true, parent must be non-null, because addView is called on it
        // directly.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ViewWongtaisinBinding bind(@NonNull View rootView) {
        // Declared outside the labeled block, so it still holds the last id tried when a lookup
        // breaks out; the error path after the block reads it.
        int id;
        missingId: {
            // Each step stores the id before its lookup, so only the first missing view in this
            // order is reported. For example, a layout lacking both iv_sound and tv_about reports
            // iv_sound.
            id = R.id.btn_result;
            Button btnResult = rootView.findViewById(id);
            if (btnResult == null) {
                break missingId;
            }

            id = R.id.iv_animation;
            ImageView ivAnimation = rootView.findViewById(id);
            if (ivAnimation == null) {
                break missingId;
            }

            id = R.id.iv_click_zone;
            View ivClickZone = rootView.findViewById(id);
            if (ivClickZone == null) {
                break missingId;
            }

            id = R.id.iv_close_introduce;
            ImageView ivCloseIntroduce = rootView.findViewById(id);
            if (ivCloseIntroduce == null) {
                break missingId;
            }

            id = R.id.iv_close_qian;
            ImageView ivCloseQian = rootView.findViewById(id);
            if (ivCloseQian == null) {
                break missingId;
            }

            id = R.id.iv_huangdaxian;
            ImageView ivHuangdaxian = rootView.findViewById(id);
            if (ivHuangdaxian == null) {
                break missingId;
            }

            id = R.id.iv_sound;
            ImageView ivSound = rootView.findViewById(id);
            if (ivSound == null) {
                break missingId;
            }

            id = R.id.ll_introduce;
            LinearLayout llIntroduce = rootView.findViewById(id);
            if (llIntroduce == null) {
                break missingId;
            }

            id = R.id.ll_items;
            LinearLayout llItems = rootView.findViewById(id);
            if (llItems == null) {
                break missingId;
            }

            id = R.id.ll_qian_result;
            LinearLayout llQianResult = rootView.findViewById(id);
            if (llQianResult == null) {
                break missingId;
            }

            id = R.id.person;
            ImageView person = rootView.findViewById(id);
            if (person == null) {
                break missingId;
            }

            id = R.id.rl_bg_black_70;
            RelativeLayout rlBgBlack70 = rootView.findViewById(id);
            if (rlBgBlack70 == null) {
                break missingId;
            }

            id = R.id.rl_introduce;
            RelativeLayout rlIntroduce = rootView.findViewById(id);
            if (rlIntroduce == null) {
                break missingId;
            }

            id = R.id.tv_about;
            TextView tvAbout = rootView.findViewById(id);
            if (tvAbout == null) {
                break missingId;
            }

            id = R.id.tv_open_qian;
            TextView tvOpenQian = rootView.findViewById(id);
            if (tvOpenQian == null) {
                break missingId;
            }

            id = R.id.tv_qian_result_name;
            TextView tvQianResultName = rootView.findViewById(id);
            if (tvQianResultName == null) {
                break missingId;
            }

            id = R.id.tv_request_0;
            TextView tvRequest0 = rootView.findViewById(id);
            if (tvRequest0 == null) {
                break missingId;
            }

            id = R.id.tv_request_1;
            TextView tvRequest1 = rootView.findViewById(id);
            if (tvRequest1 == null) {
                break missingId;
            }

            id = R.id.tv_request_2;
            TextView tvRequest2 = rootView.findViewById(id);
            if (tvRequest2 == null) {
                break missingId;
            }

            id = R.id.tv_request_3;
            TextView tvRequest3 = rootView.findViewById(id);
            if (tvRequest3 == null) {
                break missingId;
            }

            // Reached only when all twenty lookups found a view; the cast throws
            // ClassCastException if the passed root is not a RelativeLayout.
            return new ViewWongtaisinBinding((RelativeLayout) rootView, btnResult, ivAnimation, ivClickZone,
                    ivCloseIntroduce, ivCloseQian, ivHuangdaxian, ivSound, llIntroduce, llItems, llQianResult, person,
                    rlBgBlack70, rlIntroduce, tvAbout, tvOpenQian, tvQianResultName, tvRequest0, tvRequest1, tvRequest2,
                    tvRequest3);
        }
        // Turns the numeric id into its full resource name, so the message names the missing view
        // instead of a number.
        String missingId = rootView.getResources().getResourceName(id);
        // A missing view raises an exception rather than returning null, so callers never get a
        // partly filled binding.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
