/*
 * Binds the fragment_add_todo layout, whose RelativeLayout root holds one required child,
 * list_view. inflate builds the tree from resources and hands it to bind, which checks for the
 * list and wraps the root and the list in an instance.
 */
package cn.ralvitor.ecalendar.life.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import cn.ralvitor.ecalendar.life.R;

public final class FragmentAddTodoBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;
    @NonNull
    public final ListView listView;
    /**
     * The same object as the private root, not a separate child, because bind assigns the root
     * view to both.
     */
    @NonNull
    public final RelativeLayout rlRoot;

    private FragmentAddTodoBinding(@NonNull RelativeLayout rootView, @NonNull ListView listView, @NonNull RelativeLayout rlRoot) {
        this.rootView = rootView;
        this.listView = listView;
        this.rlRoot = rlRoot;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentAddTodoBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentAddTodoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.fragment_add_todo, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentAddTodoBinding bind(@NonNull View rootView) {

        // With only one required view no labelled block is needed, so a missing list_view throws
        // at once with its resource name.
        int id = R.id.list_view;
        ListView listView = rootView.findViewById(id);
        if (listView == null) {
            String missingId = rootView.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }
        // The cast happens after the list check, so a root that is not a RelativeLayout throws
        // ClassCastException only when list_view was found.
        RelativeLayout rlRoot = (RelativeLayout) rootView;

        return new FragmentAddTodoBinding((RelativeLayout) rootView, listView, rlRoot);
    }
}
