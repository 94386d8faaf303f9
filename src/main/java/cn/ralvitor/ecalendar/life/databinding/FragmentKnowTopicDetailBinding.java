/*
 * Binds the fragment_know_topic_detail_n layout: inflate builds it, and bind looks up its single
 * required child, an InnerListView with id listView, then pairs it with the root cast to
 * RelativeLayout. If the list is missing, bind throws a NullPointerException naming the id.
 */
package cn.ralvitor.ecalendar.life.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import cn.ralvitor.ecalendar.common.view.hvp.InnerListView;
import cn.ralvitor.ecalendar.life.R;

public final class FragmentKnowTopicDetailBinding implements ViewBinding {
    @NonNull
    public final InnerListView listView;
    @NonNull
    private final RelativeLayout rootView;

    private FragmentKnowTopicDetailBinding(@NonNull RelativeLayout relativeLayout, @NonNull InnerListView innerListView) {
        this.rootView = relativeLayout;
        this.listView = innerListView;
    }

    @Override // androidx.viewbinding.ViewBinding
    @NonNull
    public RelativeLayout getRoot() {
        return this.rootView;
    }

    @NonNull
    public static FragmentKnowTopicDetailBinding inflate(@NonNull LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    @NonNull
    public static FragmentKnowTopicDetailBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean z) {
        View inflate = layoutInflater.inflate(R.layout.fragment_know_topic_detail_n, viewGroup, false);
        if (z) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    @NonNull
    public static FragmentKnowTopicDetailBinding bind(@NonNull View view) {
        InnerListView innerListView = (InnerListView) view.findViewById(R.id.listView);
        if (innerListView != null) {
            return new FragmentKnowTopicDetailBinding((RelativeLayout) view, innerListView);
        }
        // There is only one lookup, so the missing id is known without tracking it in a variable.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(R.id.listView)));
    }
}
