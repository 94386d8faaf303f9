/*
 * Binds the life_images_view layout, a LinearLayout root holding three LinearLayout children, to
 * final fields. inflate creates the tree and calls bind, which looks up ll_image1, ll_image2 and
 * ll_image3 in that order. If any is absent, bind fails with a NullPointerException that names the
 * first one it could not find.
 */
package cn.ralvitor.ecalendar.life.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import cn.ralvitor.ecalendar.life.R;

public final class LifeImagesViewBinding implements ViewBinding {
    @NonNull
    public final LinearLayout llImage1;
    @NonNull
    public final LinearLayout llImage2;
    @NonNull
    public final LinearLayout llImage3;
    @NonNull
    private final LinearLayout rootView;

    private LifeImagesViewBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout llImage1, @NonNull LinearLayout llImage2, @NonNull LinearLayout llImage3) {
        this.rootView = rootView;
        this.llImage1 = llImage1;
        this.llImage2 = llImage2;
        this.llImage3 = llImage3;
    }

    @Override // androidx.viewbinding.ViewBinding
    @NonNull
    public LinearLayout getRoot() {
        return this.rootView;
    }

    @NonNull
    public static LifeImagesViewBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LifeImagesViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false, so the returned view is this layout's own root. addView then
        // attaches it, which requires a non-null parent when attachToParent is true.
        View root = inflater.inflate(R.layout.life_images_view, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LifeImagesViewBinding bind(@NonNull View rootView) {
        int id = R.id.ll_image1;
        LinearLayout llImage1 = (LinearLayout) rootView.findViewById(R.id.ll_image1);
        if (llImage1 != null) {
            id = R.id.ll_image2;
            LinearLayout llImage2 = (LinearLayout) rootView.findViewById(R.id.ll_image2);
            if (llImage2 != null) {
                id = R.id.ll_image3;
                LinearLayout llImage3 = (LinearLayout) rootView.findViewById(R.id.ll_image3);
                if (llImage3 != null) {
                    // The root is cast to LinearLayout only after all three lookups succeed; a
                    // root of another type throws a ClassCastException here.
                    return new LifeImagesViewBinding((LinearLayout) rootView, llImage1, llImage2, llImage3);
                }
            }
        }
        // id still holds the id of the failed lookup, for example R.id.ll_image2 when only
        // ll_image1 was found.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
