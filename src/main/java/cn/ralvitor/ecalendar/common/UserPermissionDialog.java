/*
 * Shows a consent dialog that cannot be canceled, with two buttons and a message carrying three
 * tappable document links. The layout is inflated in onCreateView. onActivityCreated then sizes
 * the window, wires both buttons to onClick and builds the styled message. onClick is the one
 * exit: it always dismisses first. The agree button then stores the is_show_permission flag and
 * calls the listener from setCloseButton. The cancel button, while needFinish holds, replaces the
 * host activity with SimpleMainActivity. setCloseButton and setNeedFinish only matter if called
 * before the matching button is tapped.
 */
package cn.ralvitor.ecalendar.common;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

import cn.ralvitor.ecalendar.R;
import cn.ralvitor.ecalendar.SimpleMainActivity;
import cn.ralvitor.ecalendar.manager.CommonUtils;
import cn.ralvitor.ecalendar.settings.UserProtocolActivity;
import cn.ralvitor.logger.Logger;

public class UserPermissionDialog extends DialogFragment implements View.OnClickListener {
    private TextView agreeButton;
    /**
     * Read only on the agree path; while null, agreeing just dismisses and stores the flag.
     */
    private View.OnClickListener closeListener = null;


    /**
     * When true, the cancel button swaps the host activity for SimpleMainActivity; when false,
     * cancel only dismisses.
     */
    private boolean needFinish;
    
    public UserPermissionDialog() {
        // Leaving the host activity on cancel is the default until setNeedFinish(false) is called.
        this.needFinish = true;
    }
    
    @Override
    public void dismiss() {
        // Dismisses only while attached to a running activity; dismissAllowingStateLoss keeps a
        // dismiss that arrives after the host saved its state from throwing.
        if (getActivity() != null && isAdded() && !getActivity().isFinishing()) {
            super.dismissAllowingStateLoss();
        }
    }
    
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        View view = getView();
        // With no view there is nothing to size or wire, so setup stops here.
        if (view == null) {
            return;
        }
        Window window = getDialog().getWindow();
        if (window != null) {
            // Size is cut to whole pixels from the stored screen dimensions, so a 1080 x 1920
            // screen gives a 928 x 1344 window.
            window.setLayout((int) (AppConstants.main_screenWidth * 0.86f), (int) (AppConstants.main_screenHeight * 0.7f));
        }
        this.agreeButton = (TextView) view.findViewById(R.id.submit_btn);
        ((TextView) view.findViewById(R.id.cancel_btn)).setOnClickListener(this);
        this.agreeButton.setOnClickListener(this);
        TextView protocolTextView = view.findViewById(R.id.text_msg);
        // Each append is followed by the style call for that piece. Plain parts get the title
        // color, and each document title gets a ClickableSpan that opens UserProtocolActivity with
        // that document's address. The text ends with the numbered list of collected data and the
        // consent sentence.
        CharSequence privacySpannableString = new SpannableStringUtils.Builder()
                .append("请您使用前充分阅读并理解")
                .setForegroundColor(getActivity().getResources().getColor(R.color.text_title_2))
                .append("《用户协议》")
                .setClickSpan(new ClickableSpan() {
                    @Override
                    public void onClick(@NonNull View widget) {
                        UserProtocolActivity.startProtocol(getActivity(), CommonUtils.getServiceUrl(getActivity()));
                    }
                
                    @Override
                    public void updateDrawState(@NonNull TextPaint ds) {
                        // Drawing can run after the fragment detaches, when getActivity is null;
                        // the paint is then left unchanged.
                        if (getActivity() != null) {
                            ds.setColor(getActivity().getResources().getColor(R.color.color_3E62AD));
                            ds.setUnderlineText(false);
                        }
                    }
                })
                .append("、")
                .setForegroundColor(ContextCompat.getColor(getActivity(), R.color.text_title_2))
                .append("《隐私权政策》")
                .setClickSpan(new ClickableSpan() {
                    @Override
                    public void onClick(@NonNull View widget) {
                        UserProtocolActivity.startProtocol(getActivity(), CommonUtils.getPrivacyUrl(getActivity()));
                    }
                
                    @Override
                    public void updateDrawState(@NonNull TextPaint ds) {
                        if (getActivity() != null) {
                            ds.setColor(ContextCompat.getColor(getActivity(), R.color.color_3E62AD));
                            ds.setUnderlineText(false);
                        }
                    }
                })
                .append("和")
                .setForegroundColor(ContextCompat.getColor(getActivity(), R.color.text_title_2))
                .append("《第三方共享个人信息清单》")
                .setClickSpan(new ClickableSpan() {
                    @Override
                    public void onClick(@NonNull View widget) {
                        // This third document opens a fixed address rather than one looked up
                        // through CommonUtils.
                        UserProtocolActivity.startProtocol(getActivity(), "https://app.example/agreement.html?id=66473329&type=app_sdk");
                    }
                    
                    @Override
                    public void updateDrawState(@NonNull TextPaint ds) {
                        if (getActivity() != null) {
                            ds.setColor(ContextCompat.getColor(getActivity(), R.color.color_3E62AD));
                            ds.setUnderlineText(false);
                        }
                    }
                })
                .append("，需要使用的个人信息说明如下：\n"
                        + "1、当您使用本应用或应用在后台运行时，我们会收集您的设备型号、软件系统版本、软件安装列表、Mac地址、BSSID、唯一设备标识符（IMEI、IMSI、Android_ID、IDFA）、IP、设备序列号、蓝牙地址用于标识唯一用户、数据统计及信息定向推送、精准营销；\n"
                        + "2、电话设备：我们会申请电话设备权限，接受并记录您的设备识别码相关信息，用于信息推送和数据统计；\n"
                        + "3、存储空间：当您使用黄历、阅读等功能时，我们需要申请存储权限，以通过写入本地缓存的方式存储应用的相关数据，以保证您的信息不会丢失，并降低流量消耗；\n"
                        + "4、位置信息：为了为用户提供实时天气查询服务。本应用需要获取您的位置权限，我们会请求您授权位置权限；\n"
                        + "5、在使用过程中我们会根据实际场景申请位置信息、摄像头、麦克风等权限，以上所述的权限均不会默认或强制开启，你可以拒绝授予这些权限；\n"
                        + "6、我们使用的SDK技术，由合作第三方机构提供，我们知悉其要求获得授权的权限（Android ID、OAID、IMEI、IMSI、MAC地址、软件安装列表等），其使用目的范围方式详见第三方共享个人信息清单；\n"
                        + "7、在使用创新广告交互功能（如摇动、扭动、扭转设备）时，我们会调用设备的陀螺仪、加速度、重力传感器以识别判断您的设备状态；")
                .append("\n8、您可以申请注销您的个人信息，在注销账户之后，我们将停止为您提供产品或服务，并依据您的要求，删除您的个人信息；\n")
                .append("\n更多详细信息，请您阅读相关协议完整条款，您点击“同意”按钮代表您同意上述信息处理规则。")
                .setForegroundColor(ContextCompat.getColor(getActivity(), R.color.text_title_2))
                .create();
        protocolTextView.setText(privacySpannableString);
        // Without LinkMovementMethod the TextView would not route taps to the ClickableSpans.
        protocolTextView.setMovementMethod(LinkMovementMethod.getInstance());
    }
    
    @Override
    public void onCancel(DialogInterface dialog) {
        super.onCancel(dialog);
        // A cancel is handled like a tap on the agree button
        onClick(agreeButton);
    }
    
    @Override
    public void onClick(View view) {
        // Dismissal happens on every tap, even for a view matching neither button id.
        dismiss();
        if (view.getId() == R.id.cancel_btn) {
            // overridePendingTransition must follow startActivity or finish to apply to this
            // switch. The cancel path stores no flag and does not call the listener.
            if (needFinish && getActivity() != null && !getActivity().isFinishing()) {
                getActivity().startActivity(new Intent(getActivity(), SimpleMainActivity.class));
                getActivity().finish();
                getActivity().overridePendingTransition(R.anim.zoom_enter2, R.anim.zoom_exit2);
            }
        } else if (view.getId() == R.id.submit_btn) {
            // Agreement is saved in AppPreferences before the listener runs.
            AppPreferences.getInstance(getActivity()).putBoolean("is_show_permission", true);
            if (this.closeListener != null) {
                this.closeListener.onClick(view);
            }
        }
    }
    
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(STYLE_NO_FRAME, R.style.mydialog);
        // Turns off closing by back press and outside tap; DialogFragment passes this setting on
        // to its dialog.
        setCancelable(false);
    }
    
    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflating without a parent drops the root layout params from the XML; the window size is
        // set later in onActivityCreated.
        return inflater.inflate(R.layout.dialog_user_permission, null);
    }
    
    public void setCloseButton(View.OnClickListener listener) {
        this.closeListener = listener;
    }
    
    public void setNeedFinish(boolean needFinish) {
        this.needFinish = needFinish;
    }
    
    @Override
    public void show(FragmentManager fragmentManager, @Nullable String tag) {
        // super.show commits a fragment transaction, which throws IllegalStateException once the
        // manager has saved its state; the dialog is then not shown and only the message is
        // logged.
        try {
            super.show(fragmentManager, tag);
        } catch (IllegalStateException e) {
            Logger.e(e.getMessage());
        }
    }
}
