/*
 * Binds the view_yiji_content_item layout, a LinearLayout root holding an ImageView, a nested
 * LinearLayout and a TextView. Callers either use inflate, which delegates to bind, or call bind
 * on a tree they already have. bind checks the ids image_type, ll_line and tv_line_title in that
 * order and stores the results in final fields.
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

public final class ViewYijiContentItemBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ImageView imageType;

    /**
     * A LinearLayout child that is separate from the root; getRoot returns the outer one.
     */
    @NonNull
    public final LinearLayout llLine;

    @NonNull
    public final TextView tvLineTitle;

    private ViewYijiContentItemBinding(@NonNull LinearLayout rootView, @NonNull ImageView imageType,
            @NonNull LinearLayout llLine, @NonNull TextView tvLineTitle) {
        this.rootView = rootView;
        this.imageType = imageType;
        this.llLine = llLine;
        this.tvLineTitle = tvLineTitle;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ViewYijiContentItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ViewYijiContentItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        View root = inflater.inflate(R.layout.view_yiji_content_item, parent, false);
        // With attachToParent true, a null parent fails at addView; with false, the parent is used
        // only for layout parameters.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ViewYijiContentItemBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.image_type;
            ImageView imageType = rootView.findViewById(id);
            if (imageType == null) {
                break missingId;
            }

            id = R.id.ll_line;
            LinearLayout llLine = rootView.findViewById(id);
            if (llLine == null) {
                break missingId;
            }

            id = R.id.tv_line_title;
            TextView tvLineTitle = rootView.findViewById(id);
            if (tvLineTitle == null) {
                break missingId;
            }

            return new ViewYijiContentItemBinding((LinearLayout) rootView, imageType, llLine, tvLineTitle);
        }
        // id still holds the value set just before the failed lookup, so getResourceName resolves
        // the missing view rather than the last one found.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
