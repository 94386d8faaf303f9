/*
 * Shows a modal dialog with a positive and a negative button. Each button's tap goes through this
 * dialog's own click handler to an optional caller listener, and then the dialog closes. Callers
 * set up a button by passing its text, as a string or a string resource id, along with a listener.
 * A button that was never set up has no click listener attached, so tapping it does nothing.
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

public class ConfirmDialog extends Dialog implements View.OnClickListener {
    private Context context;
    private View contentView;
    private Button positiveButton;
    private Button negativeButton;

    private View.OnClickListener positiveListener = null;
    private View.OnClickListener negativeListener = null;

    public ConfirmDialog(Context context) {
        super(context, R.style.Theme_MyDialog);
        this.context = context;
        // The layout is inflated with no parent, so wrap-content layout params are set on it
        // explicitly here.
        contentView = LayoutInflater.from(context).inflate(R.layout.custom_confirm_dialog, null);
        contentView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        initViews();
        // Taps outside the dialog do not dismiss it.
        setCanceledOnTouchOutside(false);
        setContentView(contentView);
    }

    private void initViews() {
        positiveButton = contentView.findViewById(R.id.positiveBtn);
        positiveButton.setTextColor(AppConstants.theme_TextColor);
        negativeButton = contentView.findViewById(R.id.negativeBtn);
    }

    @Override
    public void onClick(View v) {
        if (v == positiveButton) {
            if (positiveListener != null) {
                positiveListener.onClick(v);
            }
        } else if (v == negativeButton) {
            if (negativeListener != null) {
                negativeListener.onClick(v);
            }
        }
        this.dismiss();
    }

    /**
     * Set the negative button text and its listener
     */
    public void setNegativeButton(String negativeButtonText, android.view.View.OnClickListener listener) {
        this.negativeListener = listener;
        // A null text is shown as an empty label. The listener is only stored; this dialog becomes
        // the button's click handler, so that dismissal follows every tap.
        negativeButton.setText(negativeButtonText == null ? "" : negativeButtonText);
        negativeButton.setOnClickListener(this);
    }

    /**
     * Set the positive button text and its listener
     */
    public void setPositiveButton(String confirmButtonText, android.view.View.OnClickListener listener) {
        this.positiveListener = listener;
        positiveButton.setText(confirmButtonText == null ? "" : confirmButtonText);
        positiveButton.setOnClickListener(this);
    }

    @Override
    public void show() {
        super.show();
    }


    /**
     * Set the negative button text resource and its listener
     */
    public void setNegativeButton(int negativeButtonText, android.view.View.OnClickListener listener) {
        // Resolves the resource id through the constructor's context and defers to the string
        // overload.
        setNegativeButton(context.getResources().getString(negativeButtonText), listener);
    }

    /**
     * Set the positive button text resource and its listener
     */
    public void setPositiveButton(int confirmButtonText, android.view.View.OnClickListener listener) {
        setPositiveButton(context.getResources().getString(confirmButtonText), listener);
    }
}
