/*
 * Wraps the view tree of the activity_life_message_second layout in an object that holds one
 * typed, final field per view, so callers need no findViewById calls of their own. Either inflate
 * overload builds the tree from the layout resource and passes it to bind. bind looks up each
 * required id in a fixed order and hands the results to the private constructor. bind can also be
 * called directly on a tree that was inflated elsewhere. Fields are set once and never refreshed,
 * and the first missing view stops binding with a NullPointerException that names its id.
 */
package cn.ralvitor.ecalendar.life.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import cn.ralvitor.ecalendar.common.LoadingView;
import cn.ralvitor.ecalendar.common.customviews.ETIconButtonTextView;
import cn.ralvitor.ecalendar.common.customviews.KeyboardListenRelativeLayout;
import cn.ralvitor.ecalendar.common.customviews.PullToRefreshRelativeLayout;
import cn.ralvitor.ecalendar.life.R;

public final class ActivityLifeMessageSecondBinding implements ViewBinding {

    /**
     * This is the same object as llRoot. It is private and reached only through getRoot, which
     * returns the concrete RelativeLayout type.
     */
    @NonNull

    private final RelativeLayout rootView;

    @NonNull

    public final Button btnAllCheck;

    @NonNull

    public final Button btnDelete;

    @NonNull

    public final Button btnEdit;

    @NonNull

    public final Button btnRead;

    @NonNull

    public final Button btnSend;

    @NonNull

    public final EditText editTextReply;

    @NonNull

    public final ImageView imageViewLineTitle;

    @NonNull

    public final ListView listLifeMsg;

    @NonNull

    public final LinearLayout llNodata;

    /**
     * bind does not look this up by id. It casts the root view itself into this field, so it
     * always equals getRoot().
     */
    @NonNull

    public final RelativeLayout llRoot;

    @NonNull

    public final LoadingView loadingView;

    @NonNull

    public final RelativeLayout rlEditContent;

    @NonNull

    public final PullToRefreshRelativeLayout rlRefreshLayout;

    @NonNull

    public final KeyboardListenRelativeLayout rlReply;

    @NonNull

    public final RelativeLayout rlTitle;

    @NonNull

    public final TextView textNodata;

    @NonNull

    public final ETIconButtonTextView tvBack;

    @NonNull

    public final TextView tvTitle;

    /**
     * The constructor is private, so instances come only from bind, which has already rejected any
     * null view. The constructor stores the references without checking them.
     */
    private ActivityLifeMessageSecondBinding(@NonNull RelativeLayout rootView, @NonNull Button btnAllCheck, @NonNull Button btnDelete, @NonNull Button btnEdit, @NonNull Button btnRead, @NonNull Button btnSend, @NonNull EditText editTextReply, @NonNull ImageView imageViewLineTitle, @NonNull ListView listLifeMsg, @NonNull LinearLayout llNodata, @NonNull RelativeLayout llRoot, @NonNull LoadingView loadingView, @NonNull RelativeLayout rlEditContent, @NonNull PullToRefreshRelativeLayout rlRefreshLayout, @NonNull KeyboardListenRelativeLayout rlReply, @NonNull RelativeLayout rlTitle, @NonNull TextView textNodata, @NonNull ETIconButtonTextView tvBack, @NonNull TextView tvTitle) {

        this.rootView = rootView;

        this.btnAllCheck = btnAllCheck;

        this.btnDelete = btnDelete;

        this.btnEdit = btnEdit;

        this.btnRead = btnRead;

        this.btnSend = btnSend;

        this.editTextReply = editTextReply;

        this.imageViewLineTitle = imageViewLineTitle;

        this.listLifeMsg = listLifeMsg;

        this.llNodata = llNodata;

        this.llRoot = llRoot;

        this.loadingView = loadingView;

        this.rlEditContent = rlEditContent;

        this.rlRefreshLayout = rlRefreshLayout;

        this.rlReply = rlReply;

        this.rlTitle = rlTitle;

        this.textNodata = textNodata;

        this.tvBack = tvBack;

        this.tvTitle = tvTitle;

    }

    @Override

    @NonNull

    public RelativeLayout getRoot() {

        return rootView;

    }

    @NonNull

    public static ActivityLifeMessageSecondBinding inflate(@NonNull LayoutInflater inflater) {

        // This overload passes a null parent. The root's layout_* attributes then have no parent
        // to build layout params from, and the caller must attach the returned root itself.
        return inflate(inflater, null, false);

    }

    @NonNull

    public static ActivityLifeMessageSecondBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {

        // The parent is passed with attach set to false so the inflater can still give the root
        // layout params suited to that parent, while the attaching is done by hand below. If
        // attachToParent is true and parent is null, addView throws a NullPointerException.
        View root = inflater.inflate(R.layout.activity_life_message_second, parent, false);

        if (attachToParent) {

            parent.addView(root);

        }

        return bind(root);

    }

    @NonNull

    public static ActivityLifeMessageSecondBinding bind(@NonNull View rootView) {

        // Each lookup records its id so the first missing view can be reported by name.

        int id;

        // The label and the later String missingId can share a name because Java keeps labels in a
        // separate namespace. Every break skips the return and lands on the error path with id
        // still holding the lookup that failed.
        missingId:

        {

            id = R.id.btn_all_check;

            // findViewById searches rootView and all its descendants. The assignment casts the
            // result to Button, so a view of another class under this id throws a
            // ClassCastException instead of reaching the null check.
            Button btnAllCheck = rootView.findViewById(id);

            if (btnAllCheck == null) {

                break missingId;

            }

            id = R.id.btn_delete;

            Button btnDelete = rootView.findViewById(id);

            if (btnDelete == null) {

                break missingId;

            }

            id = R.id.btn_edit;

            Button btnEdit = rootView.findViewById(id);

            if (btnEdit == null) {

                break missingId;

            }

            id = R.id.btn_read;

            Button btnRead = rootView.findViewById(id);

            if (btnRead == null) {

                break missingId;

            }

            id = R.id.btn_send;

            Button btnSend = rootView.findViewById(id);

            if (btnSend == null) {

                break missingId;

            }

            id = R.id.editText_reply;

            EditText editTextReply = rootView.findViewById(id);

            if (editTextReply == null) {

                break missingId;

            }

            id = R.id.imageView_line_title;

            ImageView imageViewLineTitle = rootView.findViewById(id);

            if (imageViewLineTitle == null) {

                break missingId;

            }

            id = R.id.list_life_msg;

            ListView listLifeMsg = rootView.findViewById(id);

            if (listLifeMsg == null) {

                break missingId;

            }

            id = R.id.ll_nodata;

            LinearLayout llNodata = rootView.findViewById(id);

            if (llNodata == null) {

                break missingId;

            }

            // The layout's root must itself be a RelativeLayout, or this cast throws a
            // ClassCastException. id is not updated here, so it still holds ll_nodata, but no
            // break follows before the next assignment.
            RelativeLayout llRoot = (RelativeLayout) rootView;

            id = R.id.loadingView;

            LoadingView loadingView = rootView.findViewById(id);

            if (loadingView == null) {

                break missingId;

            }

            id = R.id.rl_edit_content;

            RelativeLayout rlEditContent = rootView.findViewById(id);

            if (rlEditContent == null) {

                break missingId;

            }

            id = R.id.rl_refreshLayout;

            PullToRefreshRelativeLayout rlRefreshLayout = rootView.findViewById(id);

            if (rlRefreshLayout == null) {

                break missingId;

            }

            id = R.id.rl_reply;

            KeyboardListenRelativeLayout rlReply = rootView.findViewById(id);

            if (rlReply == null) {

                break missingId;

            }

            id = R.id.rl_title;

            RelativeLayout rlTitle = rootView.findViewById(id);

            if (rlTitle == null) {

                break missingId;

            }

            id = R.id.text_nodata;

            TextView textNodata = rootView.findViewById(id);

            if (textNodata == null) {

                break missingId;

            }

            id = R.id.tv_back;

            ETIconButtonTextView tvBack = rootView.findViewById(id);

            if (tvBack == null) {

                break missingId;

            }

            id = R.id.tv_title;

            TextView tvTitle = rootView.findViewById(id);

            if (tvTitle == null) {

                break missingId;

            }

            // This line runs only when all seventeen lookups succeeded. The root is cast a second
            // time for the private rootView field.
            return new ActivityLifeMessageSecondBinding((RelativeLayout) rootView, btnAllCheck, btnDelete, btnEdit, btnRead, btnSend, editTextReply, imageViewLineTitle, listLifeMsg, llNodata, llRoot, loadingView, rlEditContent, rlRefreshLayout, rlReply, rlTitle, textNodata, tvBack, tvTitle);

        }

        // This turns the numeric id into its full resource name. For example, if btn_all_check and
        // btn_delete are found but btn_edit is absent, id holds R.id.btn_edit and the message ends
        // in "id/btn_edit". The later lookups never run, so only the first missing view is
        // reported.
        String missingId = rootView.getResources().getResourceName(id);

        throw new NullPointerException("Missing required view with ID: ".concat(missingId));

    }

}
