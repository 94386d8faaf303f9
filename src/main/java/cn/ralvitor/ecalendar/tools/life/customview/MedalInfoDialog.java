/*
 * Shows one medal's name, icon and description in a scaled dialog with a close button. The
 * constructor inflates the layout and binds the views so that setDialogInfo can fill them from a
 * MedalBean. The window is widened once it is attached, and tapping the close image dismisses the
 * dialog.
 */
package cn.ralvitor.ecalendar.tools.life.customview;

import android.content.Context;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.ralvitor.ecalendar.bean.net.MedalBean;
import cn.ralvitor.ecalendar.life.R;
import cn.ralvitor.ecalendar.widget.dialog.BaseScaleDialog;
import cn.ralvitor.image.ImageLoader;

public class MedalInfoDialog extends BaseScaleDialog {
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.img_medal)
    ImageView imgMedal;
    @BindView(R.id.tv_desc)
    TextView tvDesc;
    private View rootView;

    public MedalInfoDialog(@NonNull Context context) {
        super(context);
        rootView = LayoutInflater.from(context).inflate(R.layout.dialog_medal_info, null);
        ButterKnife.bind(this, rootView);
        setContentView(rootView);
    }

    @Override
    public void onAttachedToWindow() {
        Window window = getWindow();
        if (window != null) {
            Display display = window.getWindowManager().getDefaultDisplay();
            WindowManager.LayoutParams attributes = window.getAttributes();
            // The width is 84% of the display width, truncated: on a 1080-pixel-wide display 1080
            // * 0.84 = 907.2, which gives 907.
            attributes.width = (int) (display.getWidth() * 0.84);
            window.setAttributes(attributes);
        }
    }

    @OnClick(R.id.img_close)
    public void onViewClicked() {
        dismiss();
    }

    public void setDialogInfo(MedalBean bean) {
        // The bean must not be null; the image loader puts the picture from bean.icon into
        // imgMedal.
        tvTitle.setText(bean.name);
        ImageLoader.getInstance().load(getContext(), imgMedal, bean.icon);
        tvDesc.setText(bean.desc);
    }
}
