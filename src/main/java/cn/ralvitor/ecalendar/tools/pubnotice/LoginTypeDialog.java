/*
 * Shows a dialog that offers one of three login prompts, with a cancel button and a confirm
 * button. The constructor inflates the layout and caches every view, so setLoginType can be called
 * at any point after construction to fill in the icon, title, three text lines and confirm label.
 * A tap on either button first notifies the matching listener, if one is set, and then cancels the
 * dialog.
 */
package cn.ralvitor.ecalendar.tools.pubnotice;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import cn.ralvitor.ecalendar.common.AppConstants;
import cn.ralvitor.ecalendar.life.R;
import cn.ralvitor.ecalendar.manager.CommonUtils;

public class LoginTypeDialog extends Dialog implements View.OnClickListener {
    private Context context;

    private TextView titleView;
    private TextView firstLineView;
    private TextView secondLineView;
    private TextView thirdLineView;
    private TextView cancelButton;
    private TextView okButton;
    private ImageView icon;
    private OkListener okListener;
    private CancelListener cancelListener;

    public LoginTypeDialog(Context context) {
        // The dialog uses the no_background_dialog style. initViews runs here so that every view
        // field is set before setLoginType or applyTheme touches it.
        super(context, R.style.no_background_dialog);
        this.context = context;
        initViews();
    }

    private void initViews() {
        setContentView(R.layout.login_type_dialog);
        cancelButton = findViewById(R.id.tv_cancel);
        cancelButton.setOnClickListener(this);
        okButton = findViewById(R.id.ok_button_v);
        okButton.setOnClickListener(this);
        icon = findViewById(R.id.ivImage);
        titleView = findViewById(R.id.tvTitle);
        firstLineView = findViewById(R.id.first_line_view);
        secondLineView = findViewById(R.id.second_line_view);
        thirdLineView = findViewById(R.id.third_line_view);

        applyTheme();
    }

    /**
     * Colors the title with the app's current theme text color and restyles both buttons through
     * CommonUtils. The cancel button gets an edged selector and the confirm button a plain one.
     */
    private void applyTheme() {
        titleView.setTextColor(AppConstants.theme_TextColor);
        CommonUtils.setViewSelectorWithEdge(cancelButton, 2, 25);
        CommonUtils.setViewSelector(okButton, 25);
    }

    @Override
    public void onClick(View view) {
        // The listener runs before cancel(), so it still sees the dialog open. With no listener
        // set, the button only closes the dialog.
        if (view.getId() == R.id.tv_cancel) {
            if (cancelListener != null)
                cancelListener.onClickCancel();
            cancel();
        } else if (view.getId() == R.id.ok_button_v) {
            if (okListener != null)
                okListener.onClickOk();
            cancel();
        }
    }

    /**
     * Type 0 selects the backup texts, 1 the award texts and 2 the publish texts. Any other value
     * leaves the views as they were. The theme is reapplied afterwards so the title color and
     * button selectors still hold after the content changes.
     */
    public void setLoginType(int type) {
        if (type == 0) {
            icon.setImageResource(R.drawable.login_type_backup);
            titleView.setText(R.string.login_type_backup_title);
            firstLineView.setText(R.string.login_type_backup_line1);
            secondLineView.setText(R.string.login_type_backup_line2);
            thirdLineView.setText(R.string.login_type_backup_line3);
            okButton.setText(R.string.login_type_backup_ok);
        } else if (type == 1) {
            icon.setImageResource(R.drawable.login_type_award);
            titleView.setText(R.string.login_type_award_title);
            firstLineView.setText(R.string.login_type_award_line1);
            secondLineView.setText(R.string.login_type_award_line2);
            thirdLineView.setText(R.string.login_type_award_line3);
            okButton.setText(R.string.login_type_award_ok);
        } else if (type == 2) {
            icon.setImageResource(R.drawable.login_type_publish);
            titleView.setText(R.string.login_type_publish_title);
            firstLineView.setText(R.string.login_type_publish_line1);
            secondLineView.setText(R.string.login_type_publish_line2);
            thirdLineView.setText(R.string.login_type_publish_line3);
            okButton.setText(R.string.login_type_publish_ok);
        }
        applyTheme();
    }

    public void setOnClickCancelListener(CancelListener listener) {
        this.cancelListener = listener;
    }

    public void setOnClickOkListener(OkListener listener) {
        this.okListener = listener;
    }

    /**
     * Called when the cancel button is tapped, before the dialog is cancelled.
     */
    public interface CancelListener {
        void onClickCancel();
    }

    /**
     * Called when the confirm button is tapped, before the dialog is cancelled.
     */
    public interface OkListener {
        void onClickOk();
    }


}
