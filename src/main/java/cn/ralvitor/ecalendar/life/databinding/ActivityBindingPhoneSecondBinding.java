/*
 * Binds the views of the activity_binding_phone_second layout to typed final fields, so callers
 * reach them without doing their own ID lookups. inflate builds the view tree from the layout and
 * hands its root to bind. bind can also be called directly with a root inflated elsewhere. bind
 * looks up every required ID under that root in a fixed order. It either builds an instance with
 * all fields filled or throws, naming the first ID it could not find, and an instance only holds
 * these view references and never reassigns them.
 */
package cn.ralvitor.ecalendar.life.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import cn.ralvitor.ecalendar.common.LoadingView;
import cn.ralvitor.ecalendar.common.customviews.ETIconButtonTextView;
import cn.ralvitor.ecalendar.life.R;

/**
 * Every public field refers to a view under the root returned by getRoot(), and none is null,
 * because the constructor is called only after all lookups have succeeded.
 */
public final class ActivityBindingPhoneSecondBinding implements ViewBinding {

    /**
     * Typed as the app's ETIconButtonTextView, so the btn_back element must inflate as that class
     * or a subclass, or the assignment in bind fails with a ClassCastException instead of the
     * missing-view error.
     */
    @NonNull
    public final ETIconButtonTextView btnBack;
    @NonNull
    public final Button btnPhoneBind;
    /**
     * 密码输入框
     */
    @NonNull
    public final EditText etPws;
    /**
     * 分割线
     */
    @NonNull
    public final ImageView imageLine1;
    @NonNull
    public final LinearLayout llJump;
    /**
     * 手机号
     */
    @NonNull
    public final LinearLayout llPhone;
    /**
     * Same type rule as btnBack: the ll_progress element must inflate as a LoadingView or a
     * subclass.
     */
    @NonNull
    public final LoadingView llProgress;
    /**
     * 密码
     */
    @NonNull
    public final LinearLayout llPwd;
    /**
     * 导航栏
     */
    @NonNull
    public final RelativeLayout rlNav;
    /**
     * Not found by ID: bind sets it to the root view itself, so it is the same object that getRoot
     * returns.
     */
    @NonNull
    public final RelativeLayout rlRoot;
    @NonNull
    public final TextView textHint;
    /**
     * 手机号码
     */
    @NonNull
    public final TextView textTelNumber;
    /**
     * 标题
     */
    @NonNull
    public final TextView textTitle;
    @NonNull
    public final TextView tvJump;
    /**
     * Returned by getRoot; bind sets it to its argument cast to RelativeLayout.
     */
    @NonNull
    private final RelativeLayout rootLayout;

    /**
     * Private, so bind is the only caller, and it passes only views it has already checked for
     * null.
     */
    private ActivityBindingPhoneSecondBinding(@NonNull RelativeLayout rootLayout, @NonNull ETIconButtonTextView btnBack, @NonNull Button btnPhoneBind, @NonNull EditText etPws, @NonNull ImageView imageLine1, @NonNull LinearLayout llJump, @NonNull LinearLayout llPhone, @NonNull LoadingView llProgress, @NonNull LinearLayout llPwd, @NonNull RelativeLayout rlNav, @NonNull RelativeLayout rlRoot, @NonNull TextView textHint, @NonNull TextView textTelNumber, @NonNull TextView textTitle, @NonNull TextView tvJump) {
        this.rootLayout = rootLayout;
        this.btnBack = btnBack;
        this.btnPhoneBind = btnPhoneBind;
        this.etPws = etPws;
        this.imageLine1 = imageLine1;
        this.llJump = llJump;
        this.llPhone = llPhone;
        this.llProgress = llProgress;
        this.llPwd = llPwd;
        this.rlNav = rlNav;
        this.rlRoot = rlRoot;
        this.textHint = textHint;
        this.textTelNumber = textTelNumber;
        this.textTitle = textTitle;
        this.tvJump = tvJump;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootLayout;
    }

    @NonNull
    public static ActivityBindingPhoneSecondBinding bind(@NonNull View rootView) {
        // Set just before each lookup, so when a lookup returns null and control drops out of the
        // nested checks, the throw below reports exactly that ID.
        int id;
        missingId:
        {
            id = R.id.btn_back;
            ETIconButtonTextView btnBack = rootView.findViewById(R.id.btn_back);
            if (btnBack != null) {
                id = R.id.btn_phone_bind;
                Button btnPhoneBind = rootView.findViewById(R.id.btn_phone_bind);
                if (btnPhoneBind != null) {
                    id = R.id.et_pws;
                    EditText etPws = rootView.findViewById(R.id.et_pws);
                    if (etPws != null) {
                        id = R.id.image_line_1;
                        ImageView imageLine1 = rootView.findViewById(R.id.image_line_1);
                        if (imageLine1 != null) {
                            id = R.id.ll_jump;
                            LinearLayout llJump = rootView.findViewById(R.id.ll_jump);
                            if (llJump != null) {
                                id = R.id.ll_phone;
                                LinearLayout llPhone = rootView.findViewById(R.id.ll_phone);
                                if (llPhone != null) {
                                    id = R.id.ll_progress;
                                    LoadingView llProgress = rootView.findViewById(R.id.ll_progress);
                                    if (llProgress != null) {
                                        id = R.id.ll_pwd;
                                        LinearLayout llPwd = rootView.findViewById(R.id.ll_pwd);
                                        if (llPwd != null) {
                                            id = R.id.rl_nav;
                                            RelativeLayout rlNav = rootView.findViewById(R.id.rl_nav);
                                            if (rlNav != null) {
                                                // The root is cast rather than searched for, so a
                                                // root that is not a RelativeLayout fails here with
                                                // a ClassCastException, before the remaining lookups
                                                // run.
                                                RelativeLayout rlRoot = (RelativeLayout) rootView;
                                                id = R.id.text_hint;
                                                TextView textHint = rootView.findViewById(R.id.text_hint);
                                                if (textHint != null) {
                                                    id = R.id.text_tel_number;
                                                    TextView textTelNumber = rootView.findViewById(R.id.text_tel_number);
                                                    if (textTelNumber != null) {
                                                        id = R.id.text_title;
                                                        TextView textTitle = rootView.findViewById(R.id.text_title);
                                                        if (textTitle != null) {
                                                            id = R.id.tv_jump;
                                                            TextView tvJump = rootView.findViewById(R.id.tv_jump);
                                                            if (tvJump != null) {
                                                                // The root is passed twice, once as rootLayout and
                                                                // once as rlRoot.
                                                                return new ActivityBindingPhoneSecondBinding((RelativeLayout) rootView, btnBack, btnPhoneBind, etPws, imageLine1, llJump, llPhone, llProgress, llPwd, rlNav, rlRoot, textHint, textTelNumber, textTitle, tvJump);
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when a lookup returned null. For example, if text_hint is absent, id still
        // holds R.id.text_hint, and the message ends with its full resource name in
        // package:type/entry form.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }

    @NonNull
    public static ActivityBindingPhoneSecondBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent means the root's layout attributes are not resolved against any container and
        // nothing is attached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityBindingPhoneSecondBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Always inflates with attachToParent false, so the returned View is the layout's own
        // root, which bind needs; a non-null parent is still used to build that root's layout
        // params.
        View root = inflater.inflate(R.layout.activity_binding_phone_second, parent, false);
        // Attaching is done by hand after inflation, so parent must be non-null whenever
        // attachToParent is true, because addView is called on it.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

}
