/*
 * Binds the user wish header layout, whose root is a LinearLayout, to its line image and its
 * ETADLayout head. bind checks both children before it builds the binding, and the inflate
 * overloads always finish by calling bind.
 */
package cn.ralvitor.ecalendar.life.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import cn.ralvitor.ecalendar.life.R;
import cn.ralvitor.ecalendar.tools.life.ETADLayout;

public final class ViewLifeUserWishHeadBinding implements ViewBinding {
    @NonNull
    public final ImageView imageLine;
    @NonNull
    public final ETADLayout rlHead;
    @NonNull
    private final LinearLayout rootView;

    private ViewLifeUserWishHeadBinding(@NonNull LinearLayout linearLayout, @NonNull ImageView imageView, @NonNull ETADLayout eTADLayout) {
        this.rootView = linearLayout;
        this.imageLine = imageView;
        this.rlHead = eTADLayout;
    }

    @Override // androidx.viewbinding.ViewBinding
    @NonNull
    public LinearLayout getRoot() {
        return this.rootView;
    }

    /**
     * Looks up image_line and then rl_head; i tracks the ID being looked up, so if image_line is
     * missing the exception names it and rl_head is not checked.
     */
    @NonNull
    public static ViewLifeUserWishHeadBinding bind(@NonNull View view) {
        int i = R.id.image_line;
        ImageView imageView = (ImageView) view.findViewById(R.id.image_line);
        if (imageView != null) {
            i = R.id.rl_head;
            ETADLayout eTADLayout = (ETADLayout) view.findViewById(R.id.rl_head);
            if (eTADLayout != null) {
                // The LinearLayout root cast runs only after both lookups succeed.
                return new ViewLifeUserWishHeadBinding((LinearLayout) view, imageView, eTADLayout);
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }

    @NonNull
    public static ViewLifeUserWishHeadBinding inflate(@NonNull LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    @NonNull
    public static ViewLifeUserWishHeadBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean z) {
        // attachToRoot is false so that bind gets the inflated root; when z is true the parent
        // must be non-null for the addView call.
        View inflate = layoutInflater.inflate(R.layout.view_life_user_wish_head, viewGroup, false);
        if (z) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }
}
