/*
 * Holds typed references to the views of the layout_clean_trans_toolbar layout, whose root must be
 * a ConstraintLayout. Either inflate overload inflates the tree and passes it to bind. bind finds
 * the two child views by id and reuses the root as toolbarLayout. If it cannot find one of them,
 * it throws with that id's resource name.
 */
package cn.ralvitor.ecalendar.life.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import cn.ralvitor.ecalendar.life.R;

public final class LayoutCleanTransToolbarBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final TextView titleTxt;

    @NonNull
    public final ImageView toolbarBackImg;

    /**
     * The same object as the root returned by getRoot; bind fills it from the cast root rather
     * than by a lookup.
     */
    @NonNull
    public final ConstraintLayout toolbarLayout;

    private LayoutCleanTransToolbarBinding(@NonNull ConstraintLayout rootView,
            @NonNull TextView titleTxt, @NonNull ImageView toolbarBackImg,
            @NonNull ConstraintLayout toolbarLayout) {
        this.rootView = rootView;
        this.titleTxt = titleTxt;
        this.toolbarBackImg = toolbarBackImg;
        this.toolbarLayout = toolbarLayout;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LayoutCleanTransToolbarBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * attachToParent true needs a non-null parent, because addView is called on it after the
     * inflater, told not to attach, returns.
     */
    @NonNull
    public static LayoutCleanTransToolbarBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.layout_clean_trans_toolbar, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LayoutCleanTransToolbarBinding bind(@NonNull View rootView) {
        // id holds the view being looked up so a missing one can be named in the exception.
        int id;
        missingId: {
            id = R.id.title_txt;
            TextView titleTxt = rootView.findViewById(R.id.title_txt);
            if (titleTxt == null) {
                break missingId;
            }

            id = R.id.toolbar_back_img;
            ImageView toolbarBackImg = rootView.findViewById(R.id.toolbar_back_img);
            if (toolbarBackImg == null) {
                break missingId;
            }

            // The root view itself becomes toolbarLayout, with no lookup or null check. id still
            // names toolbar_back_img here, which does no harm since no break follows.
            ConstraintLayout toolbarLayout = (ConstraintLayout) rootView;

            return new LayoutCleanTransToolbarBinding((ConstraintLayout) rootView, titleTxt,
                    toolbarBackImg, toolbarLayout);
        }
        // Reached only when title_txt or toolbar_back_img is absent, and id says which of them.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
