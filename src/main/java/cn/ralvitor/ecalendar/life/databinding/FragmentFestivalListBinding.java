/*
 * Binds the fragment_festival_list layout to a RelativeLayout root and three required children: a
 * LinearLayout, a MyListView and a TextView. bind takes frameLayout1 from the root itself, then
 * looks up the other three IDs in order and throws on the first absent one. inflate only creates
 * the hierarchy and delegates to bind.
 */
package cn.ralvitor.ecalendar.life.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import cn.ralvitor.ecalendar.life.R;
import cn.ralvitor.ecalendar.tools.life.MyListView;

public final class FragmentFestivalListBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    /**
     * Same object as rootView: bind casts the root into this field rather than finding it by ID.
     */
    @NonNull
    public final RelativeLayout frameLayout1;

    @NonNull
    public final LinearLayout imgNoticeTip;

    @NonNull
    public final MyListView lvNoticeAllList;

    @NonNull
    public final TextView textView;

    private FragmentFestivalListBinding(@NonNull RelativeLayout rootView,
            @NonNull RelativeLayout frameLayout1, @NonNull LinearLayout imgNoticeTip,
            @NonNull MyListView lvNoticeAllList, @NonNull TextView textView) {
        this.rootView = rootView;
        this.frameLayout1 = frameLayout1;
        this.imgNoticeTip = imgNoticeTip;
        this.lvNoticeAllList = lvNoticeAllList;
        this.textView = textView;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentFestivalListBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentFestivalListBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent only supplies layout parameters; attaching happens separately below, so the
        // returned root is the layout's RelativeLayout.
        View root = inflater.inflate(R.layout.fragment_festival_list, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentFestivalListBinding bind(@NonNull View rootView) {
        // Each required view is looked up in turn; the first missing one is reported by name.
        int id;
        missingId: {
            // No lookup or id assignment happens here, so this step cannot break out. A root of
            // another type fails with ClassCastException before any child is checked.
            RelativeLayout frameLayout1 = (RelativeLayout) rootView;

            id = R.id.img_notice_tip;
            LinearLayout imgNoticeTip = rootView.findViewById(R.id.img_notice_tip);
            if (imgNoticeTip == null) {
                break missingId;
            }

            id = R.id.lvNoticeAllList;
            MyListView lvNoticeAllList = rootView.findViewById(R.id.lvNoticeAllList);
            if (lvNoticeAllList == null) {
                break missingId;
            }

            id = R.id.textView;
            TextView textView = rootView.findViewById(R.id.textView);
            if (textView == null) {
                break missingId;
            }

            return new FragmentFestivalListBinding((RelativeLayout) rootView, frameLayout1,
                    imgNoticeTip, lvNoticeAllList, textView);
        }
        // id still holds the last ID tried. For example, a missing lvNoticeAllList is reported by
        // its own name even though img_notice_tip was found first.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
