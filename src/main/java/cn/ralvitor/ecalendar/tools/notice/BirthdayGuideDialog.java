/*
 * Shows a two-button guide dialog built from an inflated layout, which does not cancel on outside
 * touches. Callers set each button's text and listener either as a string or as a string resource
 * id; both routes end in the same setter. Every button click goes through this dialog's own
 * onClick, which runs the matching listener if one was given and then always dismisses the dialog.
 */
package cn.ralvitor.ecalendar.tools.notice;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import cn.ralvitor.ecalendar.common.AppConstants;
import cn.ralvitor.ecalendar.life.R;

public class BirthdayGuideDialog extends Dialog implements View.OnClickListener {
    private Context context;
    private View.OnClickListener negativeListener;
    private View.OnClickListener positiveListener;
    private View contentView;
    private Button positiveButton;
    private Button negativeButton;

    /**
     * The buttons are looked up in the inflated view before it becomes the dialog's content, so
     * the button setters can be called any time after construction.
     */
    public BirthdayGuideDialog(Context context) {
        super(context, R.style.no_background_dialog);
        this.positiveListener = null;
        this.negativeListener = null;
        this.context = context;
        // The view is inflated without a parent, so the root's XML layout params are lost. They
        // are set to wrap_content here.
        this.contentView = LayoutInflater.from(context).inflate(R.layout.dialog_birthday_guide, (ViewGroup) null);
        this.contentView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        initViews();
        setCanceledOnTouchOutside(false);
        setContentView(this.contentView);
    }

    private void initViews() {
        // button1 is the positive button and gets the theme icon color; button2 keeps the color
        // from its layout.
        this.positiveButton = (Button) this.contentView.findViewById(R.id.button1);
        this.positiveButton.setTextColor(AppConstants.theme_IconColor);
        this.negativeButton = (Button) this.contentView.findViewById(R.id.button2);
    }

    /**
     * A null listener still wires the click, so the button then only dismisses the dialog. Null
     * text is shown as empty.
     */
    public void setPositiveButton(String text, View.OnClickListener onClickListener) {
        this.positiveListener = onClickListener;
        if (text == null) {
            text = "";
        }
        this.positiveButton.setText(text);
        this.positiveButton.setOnClickListener(this);
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View view) {
        // A button whose setter was never called has no click listener, so its clicks never reach
        // this method.
        if (view == this.positiveButton) {
            if (this.positiveListener != null) {
                this.positiveListener.onClick(view);
            }
        } else if (view == this.negativeButton && this.negativeListener != null) {
            this.negativeListener.onClick(view);
        }
        // Runs after the listener, so a listener still acts while the dialog is showing.
        dismiss();
    }

    @Override // android.app.Dialog
    public void show() {
        super.show();
    }

    public void setNegativeButton(String text, View.OnClickListener onClickListener) {
        this.negativeListener = onClickListener;
        if (text == null) {
            text = "";
        }
        this.negativeButton.setText(text);
        this.negativeButton.setOnClickListener(this);
    }

    /**
     * textResId is a string resource id that is resolved through the dialog's context.
     */
    public void setPositiveButtonRes(int textResId, View.OnClickListener onClickListener) {
        setPositiveButton(this.context.getResources().getString(textResId), onClickListener);
    }

    public void setNegativeButtonRes(int textResId, View.OnClickListener onClickListener) {
        setNegativeButton(this.context.getResources().getString(textResId), onClickListener);
    }
}
