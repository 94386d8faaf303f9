/*
 * Wraps the main_data_list_view_n layout, whose LinearLayout root contains one OuterListView with
 * id list, so callers get the list without calling findViewById themselves. The inflate overloads
 * create the hierarchy and pass it to bind, which either builds the binding or throws when the
 * list is absent.
 */
package cn.ralvitor.ecalendar.life.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import cn.ralvitor.ecalendar.OuterListView;
import cn.ralvitor.ecalendar.life.R;

public final class MainDataListViewBinding implements ViewBinding {
    @NonNull
    public final OuterListView list;
    @NonNull
    private final LinearLayout rootView;

    private MainDataListViewBinding(@NonNull LinearLayout linearLayout, @NonNull OuterListView outerListView) {
        this.rootView = linearLayout;
        this.list = outerListView;
    }

    @Override // androidx.viewbinding.ViewBinding
    @NonNull
    public LinearLayout getRoot() {
        return this.rootView;
    }

    @NonNull
    public static MainDataListViewBinding bind(@NonNull View view) {
        OuterListView outerListView = (OuterListView) view.findViewById(R.id.list);
        if (outerListView != null) {
            // The bound view itself must be a LinearLayout, or this cast throws
            // ClassCastException.
            return new MainDataListViewBinding((LinearLayout) view, outerListView);
        }
        // With a single lookup there is nothing to track, so R.id.list is passed straight to
        // getResourceName for the message.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(R.id.list)));
    }

    @NonNull
    public static MainDataListViewBinding inflate(@NonNull LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    @NonNull
    public static MainDataListViewBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean z) {
        // Passing viewGroup with attachToRoot false lets it supply LayoutParams only. The add
        // happens below when z is true, which requires viewGroup to be non-null.
        View inflate = layoutInflater.inflate(R.layout.main_data_list_view_n, viewGroup, false);
        if (z) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }
}
