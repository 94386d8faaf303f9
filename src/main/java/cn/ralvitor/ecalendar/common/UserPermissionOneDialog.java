/*
 * Shows one permission explanation dialog whose icon, title and text are chosen by an integer
 * type, with optional caller text replacing the type's default text. setType and setContent must
 * be called before the view is created: onActivityCreated looks up the views and passes the stored
 * type to applyType once. A tap on the root layout, or a cancel, dismisses the dialog and hands
 * the view to the listener from setCloseButton.
 */
package cn.ralvitor.ecalendar.common;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

import cn.ralvitor.ecalendar.R;
import cn.ralvitor.ecalendar.common.util.StringUtils;
import cn.ralvitor.ecalendar.manager.CommonUtils;
import cn.ralvitor.logger.Logger;

public class UserPermissionOneDialog extends DialogFragment implements View.OnClickListener {
    /**
     * Optional replacement for the type's text; read only inside applyType.
     */
    private String content;
    private ImageView iconView;
    private RelativeLayout rootLayout;
    private TextView contentView;
    private TextView confirmButton;
    private TextView titleView;
    /**
     * Defaults to 0, so without setType the dialog shows the type-0 icon, title and hint.
     */
    private int type;
    private View.OnClickListener closeListener = null;
    
    // Fills icon, title and default text for the given permission type
    private void applyType(Context context, int type) {
        // With no context, for example after detaching, every view keeps its inflated state.
        if (context == null) {
            return;
        }
        String hint = "";
        // Types 3 and 4 share one icon. Any other value falls to default, leaving icon and title
        // as inflated and the hint empty.
        switch (type) {
            default:
                break;
            case 4:
                this.iconView.setBackgroundResource(R.drawable.dialog_user_permission_four);
                this.titleView.setText(context.getString(R.string.dialog_user_permission_four));
                hint = context.getString(R.string.dialog_user_permission_four_hint);
                break;
            case 3:
                this.iconView.setBackgroundResource(R.drawable.dialog_user_permission_four);
                this.titleView.setText(context.getString(R.string.dialog_user_permission_three));
                hint = context.getString(R.string.dialog_user_permission_three_hint);
                break;
            case 2:
                this.iconView.setBackgroundResource(R.drawable.dialog_user_permission_two);
                this.titleView.setText(context.getString(R.string.dialog_user_permission_two));
                hint = context.getString(R.string.dialog_user_permission_two_hint);
                break;
            case 1:
                this.iconView.setBackgroundResource(R.drawable.dialog_user_permission_one);
                this.titleView.setText(context.getString(R.string.dialog_user_permission_one));
                hint = context.getString(R.string.dialog_user_permission_one_hint);
                break;
            case 0:
                this.iconView.setBackgroundResource(R.drawable.dialog_user_permission_zero);
                this.titleView.setText(context.getString(R.string.dialog_user_permission_zero));
                hint = context.getString(R.string.dialog_user_permission_zero_hint);
                break;
        }
        // A value from setContent replaces the type's hint unless StringUtils.isEmptyOrNull rejects it.
        if (StringUtils.isEmptyOrNull(this.content)) {
            this.contentView.setText(hint);
        } else {
            this.contentView.setText(this.content);
        }
        // Applies CommonUtils' selector to the confirm button using 40 dp in pixels, for example
        // 120 px at a screen density of 3.
        CommonUtils.setViewSelector(this.confirmButton, CommonUtils.dip2px(context, 40.0F));
        // The title color follows the shared theme icon color rather than the layout.
        this.titleView.setTextColor(AppConstants.theme_IconColor);
    }
    
    @Override
    public void dismiss() {
        // Same guard as the other permission dialog: dismiss only while attached to a running
        // activity, allowing state loss.
        if (getActivity() != null && isAdded() && !getActivity().isFinishing()) {
            super.dismissAllowingStateLoss();
        }
    }
    
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        View view = getView();
        if (view == null) {
            return;
        }
        Window window = getDialog().getWindow();
        if (window != null) {
            // Width is 80% of the stored screen width, cut to whole pixels (1080 gives 864); -2 is
            // WRAP_CONTENT, so the height follows the content.
            window.setLayout((int) (AppConstants.main_screenWidth * 0.8F), -2);
        }
        this.iconView = (ImageView) view.findViewById(R.id.icon_ic);
        this.titleView = (TextView) view.findViewById(R.id.title_tv);
        this.contentView = (TextView) view.findViewById(R.id.content_tv);
        this.confirmButton = (TextView) view.findViewById(R.id.submit_btn);
        this.rootLayout = (RelativeLayout) view.findViewById(R.id.root_layout);
        // The root layout is the only view given a click listener here.
        this.rootLayout.setOnClickListener(this);
        // Views must be looked up before applyType, which writes into them.
        applyType(getActivity(), this.type);
        // Cancelability is set once the dialog exists, here rather than in onCreate.
        setCancelable(false);
    }
    
    @Override
    public void onCancel(DialogInterface dialog) {
        super.onCancel(dialog);
        // A cancel takes the same path as a root tap, with rootLayout as the view passed on.
        onClick(this.rootLayout);
    }
    
    @Override
    public void onClick(View view) {
        // Dismissal comes before the listener call, so the listener runs while the dialog is
        // already closing.
        dismiss();
        if (this.closeListener != null) {
            this.closeListener.onClick(view);
        }
    }
    
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(STYLE_NO_FRAME, R.style.mydialog);
    }
    
    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.dialog_user_permission_one, null);
    }
    
    public void setCloseButton(View.OnClickListener listener) {
        this.closeListener = listener;
    }
    
    public void setContent(String content) {
        this.content = content;
    }
    
    public void setType(int type) {
        this.type = type;
    }
    
    @Override
    public void show(FragmentManager fragmentManager, @Nullable String tag) {
        try {
            // A commit after the manager saved state throws IllegalStateException; it is caught,
            // so the dialog is skipped and only the message is logged.
            super.show(fragmentManager, tag);
        } catch (IllegalStateException e) {
            Logger.e(e.getMessage());
        }
    }
}
