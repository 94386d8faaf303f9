/*
 * Shows a choice dialog with voice, picture and cancel buttons and reports the chosen kind to one
 * registered listener as an int constant. The constructor inflates the layout, makes the dialog
 * the click handler for all three buttons, and sets the content to the full display width.
 * Choosing voice or picture calls the listener if one is set and then dismisses the dialog. Cancel
 * only dismisses it.
 */
package cn.ralvitor.ecalendar.tools.ugc;

import android.app.Dialog;
import android.content.Context;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import cn.ralvitor.ecalendar.life.R;

public class SelectTypeDialog extends Dialog implements View.OnClickListener {
    public static final int SELECT_TYPE_VOICE = 1;
    public static final int SELECT_TYPE_PIC = 2;

    private Context context;

    private LinearLayout contentView;
    private Button cancelButton;
    private ImageView voiceButton, pictureButton;

    /**
     * Optional. When it is null, a choice still dismisses the dialog but nothing is reported.
     */
    private OnClickTypeListener listener;

    public void setOnClickTypeListener(OnClickTypeListener listener) {
        this.listener = listener;
    }

    public SelectTypeDialog(Context context) {
        super(context, R.style.no_background_dialog);
        this.context = context;
        contentView = (LinearLayout) LayoutInflater.from(context).inflate(R.layout.select_type_dialog, null);
        cancelButton = (Button) contentView.findViewById(R.id.cancel);
        cancelButton.setOnClickListener(this);
        voiceButton = (ImageView) contentView.findViewById(R.id.iv_voice_btn);
        voiceButton.setOnClickListener(this);
        pictureButton = (ImageView) contentView.findViewById(R.id.iv_pic_btn);
        pictureButton.setOnClickListener(this);
        DisplayMetrics dm = this.context.getResources().getDisplayMetrics();
        // The width is the display's pixel width so the content spans the screen, and the height
        // wraps the buttons.
        contentView.setLayoutParams(new ViewGroup.LayoutParams(dm.widthPixels, ViewGroup.LayoutParams.WRAP_CONTENT));
        setContentView(contentView);
    }

    /**
     * Matches the clicked view by identity against the three stored buttons. The listener fires
     * before dismiss, so it runs while the dialog is still showing.
     */
    @Override
    public void onClick(View v) {
        if (v == voiceButton) {
            if (listener != null) {
                listener.onClickType(SELECT_TYPE_VOICE);
            }
            dismiss();
        } else if (v == pictureButton) {
            if (listener != null) {
                listener.onClickType(SELECT_TYPE_PIC);
            }
            dismiss();
        } else if (v == cancelButton) {
            dismiss();
        }
    }

    public interface OnClickTypeListener {
        void onClickType(int type);
    }
}
