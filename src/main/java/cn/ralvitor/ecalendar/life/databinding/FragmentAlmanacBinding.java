/*
 * Binds the fragment_almanac layout, whose ObservableScrollView root contains four required
 * containers. inflate creates the tree and delegates to bind. bind looks up ll_almanac_view,
 * ll_big, ll_hot and ll_huangli_zixun in that order, sets id before each lookup, and throws naming
 * the first one not found. The root is exposed twice, through getRoot and as the public scrollView
 * field.
 */
package cn.ralvitor.ecalendar.life.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import cn.ralvitor.ecalendar.life.R;
import cn.ralvitor.ecalendar.tools.astro.ObservableScrollView;

public final class FragmentAlmanacBinding implements ViewBinding {
    @NonNull
    private final ObservableScrollView rootView;
    /**
     * Typed FrameLayout, unlike the three LinearLayout fields, so the view under ll_almanac_view
     * must be a FrameLayout or a subclass for the typed lookup to succeed.
     */
    @NonNull
    public final FrameLayout llAlmanacView;
    @NonNull
    public final LinearLayout llBig;
    @NonNull
    public final LinearLayout llHot;
    @NonNull
    public final LinearLayout llHuangliZixun;
    /**
     * The same object as the private root, because bind fills both from one cast of the view it
     * was given.
     */
    @NonNull
    public final ObservableScrollView scrollView;

    private FragmentAlmanacBinding(@NonNull ObservableScrollView rootView, @NonNull FrameLayout llAlmanacView, @NonNull LinearLayout llBig, @NonNull LinearLayout llHot, @NonNull LinearLayout llHuangliZixun, @NonNull ObservableScrollView scrollView) {
        this.rootView = rootView;
        this.llAlmanacView = llAlmanacView;
        this.llBig = llBig;
        this.llHot = llHot;
        this.llHuangliZixun = llHuangliZixun;
        this.scrollView = scrollView;
    }

    @Override
    @NonNull
    public ObservableScrollView getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentAlmanacBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentAlmanacBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent only supplies layout params here, and when attachToParent is true it must be
        // non-null because addView is called on it.
        View root = inflater.inflate(R.layout.fragment_almanac, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentAlmanacBinding bind(@NonNull View rootView) {
        int id;
        // A failed lookup breaks out of this block with id still holding the failing id. For
        // example, a missing ll_hot leaves id as R.id.ll_hot after ll_almanac_view and ll_big were
        // found.
        missingId: {
            id = R.id.ll_almanac_view;
            FrameLayout llAlmanacView = rootView.findViewById(id);
            if (llAlmanacView == null) {
                break missingId;
            }
            id = R.id.ll_big;
            LinearLayout llBig = rootView.findViewById(id);
            if (llBig == null) {
                break missingId;
            }
            id = R.id.ll_hot;
            LinearLayout llHot = rootView.findViewById(id);
            if (llHot == null) {
                break missingId;
            }
            id = R.id.ll_huangli_zixun;
            LinearLayout llHuangliZixun = rootView.findViewById(id);
            if (llHuangliZixun == null) {
                break missingId;
            }

            // The scroll view is not looked up: the root is cast, and a root of another type
            // throws ClassCastException only once all four containers have been found.
            ObservableScrollView scrollView = (ObservableScrollView) rootView;

            return new FragmentAlmanacBinding((ObservableScrollView) rootView, llAlmanacView, llBig,
                    llHot, llHuangliZixun, scrollView);
        }
        // Reached only through a break, so id names the first container that was missing.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
