/*
 * Holds typed references to the views of the fragment_add_record layout so callers can reach them
 * without their own lookups. Callers get an instance from inflate, which builds the layout from
 * resources and then hands the tree to bind, or from bind called directly on a view tree that
 * already exists. bind resolves every required id once, in a fixed order. It either passes all the
 * views to the private constructor or throws on the first id it cannot find. The instance keeps no
 * other state, and every field is final once construction ends.
 */
package cn.ralvitor.ecalendar.life.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import cn.ralvitor.ecalendar.life.R;
import cn.ralvitor.ecalendar.tools.notebook.RecordAttachmentView;

/**
 * The ScrollView root and twenty-seven child views are fixed at construction and there are no
 * setters, so binding a different view tree means calling bind again on that tree.
 */
public final class FragmentAddRecordBinding implements ViewBinding {
    /**
     * Kept private and read only through getRoot, which returns it with the ScrollView type that
     * bind casts the layout root to.
     */
    @NonNull
    private final ScrollView rootView;
    @NonNull
    public final EditText editTextContent;
    @NonNull
    public final ImageView ivAddress;
    @NonNull
    public final ImageView ivCycle;
    @NonNull
    public final ImageView ivEndTime;
    @NonNull
    public final ImageView ivNotice;
    @NonNull
    public final ImageView ivStartTime;
    @NonNull
    public final LinearLayout llGroup;
    @NonNull
    public final LinearLayout llMoreContent;
    @NonNull
    public final LinearLayout llRecordAttachment;
    /**
     * Typed as RecordAttachmentView, so the view under record_attach must be that class or a
     * subclass, otherwise the assignment from findViewById in bind fails with ClassCastException
     * instead of the missing-view error.
     */
    @NonNull
    public final RecordAttachmentView recordAttach;
    @NonNull
    public final RelativeLayout rlAddress;
    @NonNull
    public final RelativeLayout rlCycle;
    @NonNull
    public final RelativeLayout rlEndTime;
    @NonNull
    public final RelativeLayout rlMore;
    @NonNull
    public final RelativeLayout rlNotice;
    @NonNull
    public final RelativeLayout rlStartTime;
    @NonNull
    public final TextView textAddress;
    @NonNull
    public final TextView textCycle;
    @NonNull
    public final TextView textEndTime;
    @NonNull
    public final TextView textGroup;
    @NonNull
    public final TextView textNotice;
    @NonNull
    public final TextView textStartTime;
    @NonNull
    public final TextView tvAddress;
    @NonNull
    public final TextView tvCycle;
    @NonNull
    public final TextView tvEndTime;
    @NonNull
    public final TextView tvNotice;
    @NonNull
    public final TextView tvStartTime;

    /**
     * Private, so instances come only from bind, which has already checked every argument for
     * null. The parameter order must match the argument order in bind's constructor call; many
     * parameters share a type, so a swap would still compile and put views in the wrong fields.
     */
    private FragmentAddRecordBinding(@NonNull ScrollView rootView, @NonNull EditText editTextContent, @NonNull ImageView ivAddress, @NonNull ImageView ivCycle, @NonNull ImageView ivEndTime, @NonNull ImageView ivNotice, @NonNull ImageView ivStartTime, @NonNull LinearLayout llGroup, @NonNull LinearLayout llMoreContent, @NonNull LinearLayout llRecordAttachment, @NonNull RecordAttachmentView recordAttach, @NonNull RelativeLayout rlAddress, @NonNull RelativeLayout rlCycle, @NonNull RelativeLayout rlEndTime, @NonNull RelativeLayout rlMore, @NonNull RelativeLayout rlNotice, @NonNull RelativeLayout rlStartTime, @NonNull TextView textAddress, @NonNull TextView textCycle, @NonNull TextView textEndTime, @NonNull TextView textGroup, @NonNull TextView textNotice, @NonNull TextView textStartTime, @NonNull TextView tvAddress, @NonNull TextView tvCycle, @NonNull TextView tvEndTime, @NonNull TextView tvNotice, @NonNull TextView tvStartTime) {
        this.rootView = rootView;
        this.editTextContent = editTextContent;
        this.ivAddress = ivAddress;
        this.ivCycle = ivCycle;
        this.ivEndTime = ivEndTime;
        this.ivNotice = ivNotice;
        this.ivStartTime = ivStartTime;
        this.llGroup = llGroup;
        this.llMoreContent = llMoreContent;
        this.llRecordAttachment = llRecordAttachment;
        this.recordAttach = recordAttach;
        this.rlAddress = rlAddress;
        this.rlCycle = rlCycle;
        this.rlEndTime = rlEndTime;
        this.rlMore = rlMore;
        this.rlNotice = rlNotice;
        this.rlStartTime = rlStartTime;
        this.textAddress = textAddress;
        this.textCycle = textCycle;
        this.textEndTime = textEndTime;
        this.textGroup = textGroup;
        this.textNotice = textNotice;
        this.textStartTime = textStartTime;
        this.tvAddress = tvAddress;
        this.tvCycle = tvCycle;
        this.tvEndTime = tvEndTime;
        this.tvNotice = tvNotice;
        this.tvStartTime = tvStartTime;
    }

    /**
     * Narrows the ViewBinding return type so callers get the ScrollView without a cast.
     */
    @Override
    @NonNull
    public ScrollView getRoot() {
        return rootView;
    }

    /**
     * Calls the three-argument form with no parent, so the inflated root gets no layout params
     * from a parent and stays detached.
     */
    @NonNull
    public static FragmentAddRecordBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentAddRecordBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is passed with attachToRoot false so the inflater can build the root's layout
        // params from the parent while attaching stays under this method's control.
        View root = inflater.inflate(R.layout.fragment_add_record, parent, false);
        // When attachToParent is true the parent must be non-null, because addView is called on it
        // directly.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentAddRecordBinding bind(@NonNull View rootView) {
        // Set before each lookup so that, when the labelled block is left early, it still holds
        // the id that failed and the code after the block can name it.
        int id;
        // Breaking out of this block is the only way to reach the throw below, because a full pass
        // returns from inside it. Lookups run in this order and stop at the first null, so only
        // one missing id is reported. For example, if rl_more is absent, edit_text_content through
        // rl_end_time pass, id becomes R.id.rl_more, its lookup returns null, and the error names
        // rl_more even if later views are also missing.
        missingId: {
            id = R.id.edit_text_content;
            // findViewById searches the root and its descendants, and its result is cast to the
            // declared type of the local, so a view of another class under this id throws
            // ClassCastException here.
            EditText editTextContent = rootView.findViewById(id);
            if (editTextContent == null) {
                break missingId;
            }
            id = R.id.iv_address;
            ImageView ivAddress = rootView.findViewById(id);
            if (ivAddress == null) {
                break missingId;
            }
            id = R.id.iv_cycle;
            ImageView ivCycle = rootView.findViewById(id);
            if (ivCycle == null) {
                break missingId;
            }
            id = R.id.iv_end_time;
            ImageView ivEndTime = rootView.findViewById(id);
            if (ivEndTime == null) {
                break missingId;
            }
            id = R.id.iv_notice;
            ImageView ivNotice = rootView.findViewById(id);
            if (ivNotice == null) {
                break missingId;
            }
            id = R.id.iv_start_time;
            ImageView ivStartTime = rootView.findViewById(id);
            if (ivStartTime == null) {
                break missingId;
            }
            id = R.id.ll_group;
            LinearLayout llGroup = rootView.findViewById(id);
            if (llGroup == null) {
                break missingId;
            }
            id = R.id.ll_more_content;
            LinearLayout llMoreContent = rootView.findViewById(id);
            if (llMoreContent == null) {
                break missingId;
            }
            id = R.id.ll_record_attachment;
            LinearLayout llRecordAttachment = rootView.findViewById(id);
            if (llRecordAttachment == null) {
                break missingId;
            }
            id = R.id.record_attach;
            RecordAttachmentView recordAttach = rootView.findViewById(id);
            if (recordAttach == null) {
                break missingId;
            }
            id = R.id.rl_address;
            RelativeLayout rlAddress = rootView.findViewById(id);
            if (rlAddress == null) {
                break missingId;
            }
            id = R.id.rl_cycle;
            RelativeLayout rlCycle = rootView.findViewById(id);
            if (rlCycle == null) {
                break missingId;
            }
            id = R.id.rl_end_time;
            RelativeLayout rlEndTime = rootView.findViewById(id);
            if (rlEndTime == null) {
                break missingId;
            }
            id = R.id.rl_more;
            RelativeLayout rlMore = rootView.findViewById(id);
            if (rlMore == null) {
                break missingId;
            }
            id = R.id.rl_notice;
            RelativeLayout rlNotice = rootView.findViewById(id);
            if (rlNotice == null) {
                break missingId;
            }
            id = R.id.rl_start_time;
            RelativeLayout rlStartTime = rootView.findViewById(id);
            if (rlStartTime == null) {
                break missingId;
            }
            id = R.id.text_address;
            TextView textAddress = rootView.findViewById(id);
            if (textAddress == null) {
                break missingId;
            }
            id = R.id.text_cycle;
            TextView textCycle = rootView.findViewById(id);
            if (textCycle == null) {
                break missingId;
            }
            id = R.id.text_end_time;
            TextView textEndTime = rootView.findViewById(id);
            if (textEndTime == null) {
                break missingId;
            }
            id = R.id.text_group;
            TextView textGroup = rootView.findViewById(id);
            if (textGroup == null) {
                break missingId;
            }
            id = R.id.text_notice;
            TextView textNotice = rootView.findViewById(id);
            if (textNotice == null) {
                break missingId;
            }
            id = R.id.text_start_time;
            TextView textStartTime = rootView.findViewById(id);
            if (textStartTime == null) {
                break missingId;
            }
            id = R.id.tv_address;
            TextView tvAddress = rootView.findViewById(id);
            if (tvAddress == null) {
                break missingId;
            }
            id = R.id.tv_cycle;
            TextView tvCycle = rootView.findViewById(id);
            if (tvCycle == null) {
                break missingId;
            }
            id = R.id.tv_end_time;
            TextView tvEndTime = rootView.findViewById(id);
            if (tvEndTime == null) {
                break missingId;
            }
            id = R.id.tv_notice;
            TextView tvNotice = rootView.findViewById(id);
            if (tvNotice == null) {
                break missingId;
            }
            id = R.id.tv_start_time;
            TextView tvStartTime = rootView.findViewById(id);
            if (tvStartTime == null) {
                break missingId;
            }

            // The root is cast only after every child has been found, so a layout root that is not
            // a ScrollView throws ClassCastException rather than the missing-view error.
            return new FragmentAddRecordBinding((ScrollView) rootView, editTextContent, ivAddress,
                    ivCycle, ivEndTime, ivNotice, ivStartTime, llGroup, llMoreContent,
                    llRecordAttachment, recordAttach, rlAddress, rlCycle, rlEndTime, rlMore,
                    rlNotice, rlStartTime, textAddress, textCycle, textEndTime, textGroup,
                    textNotice, textStartTime, tvAddress, tvCycle, tvEndTime, tvNotice,
                    tvStartTime);
        }
        // getResourceName turns the failing int id into its full package:type/entry name so the
        // message is readable.
        String missingId = rootView.getResources().getResourceName(id);
        // Throwing here rather than returning null means callers never receive a partly bound
        // instance.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
