/*
 * Binds the notice_all_view layout, a RelativeLayout root with eight looked-up children, to typed
 * fields. Both inflate overloads end in bind. Bind first takes the root itself as frameLayout1,
 * then resolves the children by ID in a fixed order and constructs the binding only if none is
 * missing. Two children are declared as the project's MyListView and NoticeCountDownView, so the
 * views with those IDs must be of those classes or the lookups fail.
 */
package cn.ralvitor.ecalendar.life.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import cn.ralvitor.ecalendar.life.R;
import cn.ralvitor.ecalendar.tools.life.MyListView;
import cn.ralvitor.ecalendar.tools.notice.NoticeCountDownView;

public final class NoticeAllViewBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    /**
     * Not a separate child: bind assigns the cast root here, so it is the same object getRoot()
     * returns.
     */
    @NonNull
    public final RelativeLayout frameLayout1;

    @NonNull
    public final LinearLayout imgNoticeTip;

    @NonNull
    public final ImageView ivBottomLine;

    @NonNull
    public final LinearLayout llLogin;

    @NonNull
    public final MyListView lvNoticeAllList;

    @NonNull
    public final NoticeCountDownView ncdCountdown;

    @NonNull
    public final LinearLayout rlLogin;

    @NonNull
    public final TextView textView;

    @NonNull
    public final TextView tvLogin;

    /**
     * Only bind calls this, after confirming each view exists, so the references are stored
     * unchecked.
     */
    private NoticeAllViewBinding(@NonNull RelativeLayout rootView, @NonNull RelativeLayout frameLayout1,
            @NonNull LinearLayout imgNoticeTip, @NonNull ImageView ivBottomLine, @NonNull LinearLayout llLogin,
            @NonNull MyListView lvNoticeAllList, @NonNull NoticeCountDownView ncdCountdown,
            @NonNull LinearLayout rlLogin, @NonNull TextView textView, @NonNull TextView tvLogin) {
        this.rootView = rootView;
        this.frameLayout1 = frameLayout1;
        this.imgNoticeTip = imgNoticeTip;
        this.ivBottomLine = ivBottomLine;
        this.llLogin = llLogin;
        this.lvNoticeAllList = lvNoticeAllList;
        this.ncdCountdown = ncdCountdown;
        this.rlLogin = rlLogin;
        this.textView = textView;
        this.tvLogin = tvLogin;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static NoticeAllViewBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent is used, so the caller must attach getRoot() itself.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static NoticeAllViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // The layout is always inflated unattached, so root is the layout's own root; when
        // attachToParent is true, parent must be non-null for the addView below.
        View root = inflater.inflate(R.layout.notice_all_view, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static NoticeAllViewBinding bind(@NonNull View rootView) {
        // This cast comes before any lookup, so a root that is not a RelativeLayout fails with
        // ClassCastException before IDs are checked.
        RelativeLayout frameLayout1 = (RelativeLayout) rootView;

        int id;
        missingId: {
            // The ID goes into id before each search, so the error path can name the lookup that
            // failed.
            id = R.id.imgNoticeTip;
            LinearLayout imgNoticeTip = rootView.findViewById(id);
            if (imgNoticeTip == null) {
                break missingId;
            }

            id = R.id.iv_bottom_line;
            ImageView ivBottomLine = rootView.findViewById(id);
            if (ivBottomLine == null) {
                break missingId;
            }

            id = R.id.ll_login;
            LinearLayout llLogin = rootView.findViewById(id);
            if (llLogin == null) {
                break missingId;
            }

            id = R.id.lvNoticeAllList;
            // The declared type must match the view found; if the view with lvNoticeAllList is
            // another class, this assignment throws ClassCastException rather than breaking to the
            // error path.
            MyListView lvNoticeAllList = rootView.findViewById(id);
            if (lvNoticeAllList == null) {
                break missingId;
            }

            id = R.id.ncd_countdown;
            NoticeCountDownView ncdCountdown = rootView.findViewById(id);
            if (ncdCountdown == null) {
                break missingId;
            }

            id = R.id.rl_login;
            LinearLayout rlLogin = rootView.findViewById(id);
            if (rlLogin == null) {
                break missingId;
            }

            id = R.id.textView;
            TextView textView = rootView.findViewById(id);
            if (textView == null) {
                break missingId;
            }

            id = R.id.tv_login;
            TextView tvLogin = rootView.findViewById(id);
            if (tvLogin == null) {
                // The last lookup; a break here means the seven before it all succeeded.
                break missingId;
            }

            // The root appears twice, as rootView and as frameLayout1.
            return new NoticeAllViewBinding((RelativeLayout) rootView, frameLayout1, imgNoticeTip, ivBottomLine,
                    llLogin, lvNoticeAllList, ncdCountdown, rlLogin, textView, tvLogin);
        }
        // Example: if imgNoticeTip and iv_bottom_line exist but ll_login does not, id is
        // R.id.ll_login and the remaining five lookups never run.
        String missingId = rootView.getResources().getResourceName(id);
        // Signals a missing view by exception, so no caller ever holds a binding with a null
        // field.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
