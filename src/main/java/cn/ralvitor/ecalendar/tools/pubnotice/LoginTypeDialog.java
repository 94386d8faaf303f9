package cn.ralvitor.ecalendar.tools.pubnotice;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import cn.ralvitor.ecalendar.common.AppConstants;
import cn.ralvitor.ecalendar.manager.CommonUtils;

/**
 * Confirmation dialog with an icon, a title, three text lines and OK/cancel buttons. setLoginType
 * fills in the content.
 */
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

    /**
     * Views are bound here, so setLoginType may be called right after construction.
     */
    public LoginTypeDialog(Context context) {
        super(context, 2131886902);
        this.context = context;
        initViews();
    }

    private void initViews() {
        setContentView(2131493794);
        cancelButton = findViewById(2131300705);
        cancelButton.setOnClickListener(this);
        okButton = findViewById(2131301002);
        okButton.setOnClickListener(this);
        icon = findViewById(2131298048);
        titleView = findViewById(2131301189);
        firstLineView = findViewById(2131301183);
        secondLineView = findViewById(2131301184);
        thirdLineView = findViewById(2131301185);

        applyTheme();
    }

    private void applyTheme() {
        titleView.setTextColor(AppConstants.theme_TextColor);
        CommonUtils.setViewSelectorWithEdge(cancelButton, 2, 25);
        CommonUtils.setViewSelector(okButton, 25);
    }

    @Override
    public void onClick(View view) {
        // Both buttons call their listener first and then cancel the dialog. cancel() also fires
        // any OnCancelListener set on the dialog.
        if (view.getId() == 2131300705) {
            if (cancelListener != null)
                cancelListener.onClickCancel();
            cancel();
        } else if (view.getId() == 2131301002) {
            if (okListener != null)
                okListener.onClickOk();
            cancel();
        }
    }

    /**
     * Only types 0, 1 and 2 change the content. Any other value leaves the icon and texts as they
     * were.
     */
    public void setLoginType(int type) {
        if (type == 0) {
            icon.setImageResource(2131231671);
            titleView.setText(2131821568);
            firstLineView.setText(2131821569);
            secondLineView.setText(2131821570);
            thirdLineView.setText(2131821571);
            okButton.setText(2131820910);
        } else if (type == 1) {
            icon.setImageResource(2131231673);
            titleView.setText(2131821572);
            firstLineView.setText(2131821573);
            secondLineView.setText(2131821574);
            thirdLineView.setText(2131821575);
            okButton.setText(2131822382);
        } else if (type == 2) {
            icon.setImageResource(2131231676);
            titleView.setText(2131821576);
            firstLineView.setText(2131821577);
            secondLineView.setText(2131821578);
            thirdLineView.setText(2131821579);
            okButton.setText(2131821541);
        }
        // Reapplied after the text change so the title color and button selectors stay in the
        // current theme.
        applyTheme();
    }

    public void setOnClickCancelListener(CancelListener listener) {
        this.cancelListener = listener;
    }

    public void setOnClickOkListener(OkListener listener) {
        this.okListener = listener;
    }

    public interface CancelListener {
        void onClickCancel();
    }

    public interface OkListener {
        void onClickOk();
    }


}
