/*
 * A bottom-sheet style choice dialog: tapping the voice image reports type 1 and tapping the
 * picture image reports type 2 to an optional OnTypeSelectListener, and the cancel button reports
 * nothing. Every one of the three taps dismisses the dialog, so a listener sees at most one
 * selection per showing.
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

public class AddVoicePicDialog extends Dialog implements View.OnClickListener {

    private Context context;
    private LinearLayout contentView;
    private ImageView voiceView;
    private ImageView picView;
    private Button cancelButton;
    private OnTypeSelectListener listener;

    public AddVoicePicDialog(Context context) {
        // The dialog window uses the custom style, and the content view built below replaces any
        // layout that style supplies.
        super(context, R.style.no_background_dialog);
        this.context = context;
        contentView = (LinearLayout) LayoutInflater.from(context).inflate(R.layout.dialog_add_voice_pic, null);
        cancelButton = (Button) contentView.findViewById(R.id.btn_cancel);
        cancelButton.setOnClickListener(this);
        voiceView = (ImageView) contentView.findViewById(R.id.ll_voice);
        voiceView.setOnClickListener(this);
        picView = (ImageView) contentView.findViewById(R.id.ll_pic);
        picView.setOnClickListener(this);

        // Giving the root layout params with the full screen width in pixels before setContentView
        // makes the content span the screen; its height still wraps its children.
        DisplayMetrics dm = this.context.getResources().getDisplayMetrics();
        ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(dm.widthPixels, ViewGroup.LayoutParams.WRAP_CONTENT);
        contentView.setLayoutParams(params);

        setContentView(contentView);
    }

    /**
     * A null or unset listener is allowed; onClick checks for it before calling.
     */
    public void setOnTypeSelectListener(OnTypeSelectListener listener){
        this.listener = listener;
    }

    /**
     * The tapped view is compared by identity against the three stored views, so only clicks from
     * these views do anything. The listener is called before dismiss, so it runs while the dialog
     * is still showing.
     */
    @Override
    public void onClick(View v) {
        if (v == voiceView){

            if (listener != null){
                listener.onTypeSelected(1);
            }
            dismiss();

        }else if (v == picView){
            if (listener != null){
                listener.onTypeSelected(2);
            }

            dismiss();

        }else if (v == cancelButton){
            dismiss();
        }
    }

    /**
     * The type value is 1 for the voice view and 2 for the picture view; no other value is sent.
     */
    public interface OnTypeSelectListener{

        void onTypeSelected(int type);

    }
}
