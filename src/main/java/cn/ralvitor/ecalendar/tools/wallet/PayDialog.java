/*
 * Shows a bottom-anchored dialog where the user picks one of three pay methods ("ssyw", "wx",
 * "alipay"). On pay, it passes the choice, the item id and the optional payment-success stats data
 * to SsyPayActivity2, or opens RegistAndLoginActivity when no user is logged in. The constructor
 * inflates and wires every view, so the setters can be called any time after construction. They
 * only store fields or set text, which onClick and show read later. Each show resets the selection
 * to "ssyw". When setTongJiData gave a type other than -1, a "view" event is logged on show and a
 * "click" event on pay.
 */
package cn.ralvitor.ecalendar.tools.wallet;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.ralvitor.ecalendar.R;
import cn.ralvitor.ecalendar.bean.TongjiData;
import cn.ralvitor.ecalendar.common.AppConstants;
import cn.ralvitor.ecalendar.common.TongjiHelper;
import cn.ralvitor.ecalendar.common.customviews.ETIconButtonTextView;
import cn.ralvitor.ecalendar.manager.CommonUtils;
import cn.ralvitor.ecalendar.sync.RegistAndLoginActivity;
import cn.ralvitor.ecalendar.sync.account.LoginStatus;
import cn.ralvitor.ecalendar.tools.alarm.RepeatStatusCircleView;
import cn.ralvitor.ecalendar.tools.pay.SsyPayActivity2;

public class PayDialog extends Dialog implements View.OnClickListener {
    private RepeatStatusCircleView ssywCheck, wxCheck, alipayCheck;
    private ImageView ssywTick, wxTick, alipayTick;
    private TextView payMoneyView, titleView;
    private ETIconButtonTextView closeButton;
    private LinearLayout ssywOption, wxOption, alipayOption;
    /**
     * Holds "ssyw", "wx" or "alipay". It is set by show and by the option clicks, and sent as the
     * "pay_method" extra.
     */
    private String payMethod;
    private long itemId;
    private TongjiData payTongjiData;
    /**
     * -1 means no stats data was set, which turns off both the view and the click event.
     */
    private int tongjiType = -1;
    private int tongjiValue;
    private String tongjiLabel = "";

    public PayDialog(Context context) {
        super(context, R.style.DialogTheme);
        initDialogView();
    }

    private void initDialogView(){
        Window window = getWindow();
        // Used only as the parent for inflation with attachToRoot false, so the root's layout
        // params from dialog_pay are kept; the view is attached later by setContentView.
        View content = ((ViewGroup) window.findViewById(android.R.id.content));
        View dialogView = LayoutInflater.from(getContext()).inflate(R.layout.dialog_pay, (ViewGroup) content, false);

        // Makes the window span the stored screen width; together with the bottom gravity set in
        // show, the dialog sits as a full-width sheet at the bottom.
        window.getAttributes().width = AppConstants.main_screenWidth;

        titleView = (TextView) dialogView.findViewById(R.id.tv_title);

        closeButton = (ETIconButtonTextView) dialogView.findViewById(R.id.btn_close);
        closeButton.setOnClickListener(this);
        ssywOption = (LinearLayout) dialogView.findViewById(R.id.ll_ssyw_option);
        ssywOption.setOnClickListener(this);
        wxOption = (LinearLayout) dialogView.findViewById(R.id.ll_wx);
        wxOption.setOnClickListener(this);
        alipayOption = (LinearLayout) dialogView.findViewById(R.id.ll_alipay);
        alipayOption.setOnClickListener(this);
        ssywCheck = (RepeatStatusCircleView) dialogView.findViewById(R.id.rsc_ssyw);
        wxCheck = (RepeatStatusCircleView) dialogView.findViewById(R.id.rsc_wx);
        alipayCheck = (RepeatStatusCircleView) dialogView.findViewById(R.id.rsc_alipay);
        ssywTick = (ImageView) dialogView.findViewById(R.id.iv_tick_ssyw);
        wxTick = (ImageView) dialogView.findViewById(R.id.iv_wx_tick);
        alipayTick = (ImageView) dialogView.findViewById(R.id.iv_alipay_tick);
        payMoneyView = (TextView) dialogView.findViewById(R.id.tv_pay_money);
        payMoneyView.setOnClickListener(this);
        CommonUtils.setViewSelectorBg(payMoneyView, 0, 0, 0,
                getContext().getResources().getColor(R.color.color_337afc),
                getContext().getResources().getColor(R.color.button_color_2084ff), 0);
        setCanceledOnTouchOutside(true);
        setContentView(dialogView);
    }

    /**
     * Checks exactly one option and shows only its tick. Any payMethod other than "ssyw" or "wx",
     * null included, falls through to selecting alipay.
     */
    private void updatePayMethodSelection(){
        if (TextUtils.equals(payMethod, "ssyw")){
            ssywCheck.setIsChecked(true);
            ssywTick.setVisibility(View.VISIBLE);
            wxCheck.setIsChecked(false);
            wxTick.setVisibility(View.GONE);
            alipayCheck.setIsChecked(false);
            alipayTick.setVisibility(View.GONE);
        }else if (TextUtils.equals(payMethod, "wx")){
            ssywCheck.setIsChecked(false);
            ssywTick.setVisibility(View.GONE);
            wxCheck.setIsChecked(true);
            wxTick.setVisibility(View.VISIBLE);
            alipayCheck.setIsChecked(false);
            alipayTick.setVisibility(View.GONE);
        }else{
            ssywCheck.setIsChecked(false);
            ssywTick.setVisibility(View.GONE);
            wxCheck.setIsChecked(false);
            wxTick.setVisibility(View.GONE);
            alipayCheck.setIsChecked(true);
            alipayTick.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onClick(View v) {
        Intent intent;
        if (v == closeButton) {
            dismiss();
        } else if (v == ssywOption) {
            payMethod = "ssyw";
            updatePayMethodSelection();
        } else if (v == wxOption) {
            payMethod = "wx";
            updatePayMethodSelection();
        } else if (v == alipayOption) {
            payMethod = "alipay";
            updatePayMethodSelection();
        } else if (v == payMoneyView) {
            // The dialog is dismissed on both branches. The click event is then logged whether or
            // not the user was logged in.
            if (LoginStatus.isUserLoginSuccess(getContext())) {
                intent = new Intent(getContext(), SsyPayActivity2.class);
                intent.putExtra("pay_method", payMethod);
                intent.putExtra("item_id", itemId);
                intent.putExtra("isPostEvent", true);
                intent.putExtra("KEY_PAY_SUCCESS_TONGJI_DATA", payTongjiData);
                getContext().startActivity(intent);
            } else {
                getContext().startActivity(new Intent(getContext(), RegistAndLoginActivity.class));
            }
            dismiss();
            if (tongjiType != -1){
                TongjiHelper.eventTongji("click", tongjiValue, tongjiType , 0, "", tongjiLabel);
            }
        }
    }

    /**
     * Runs the three setters in turn; title and price are passed as format arguments to string
     * resources, so a price of "30" is inserted into the pay_money text.
     */
    public void setData(String title, long itemId, String price){
        setTitle(title);
        setItemId(itemId);
        setPayMoney(price);
    }

    public void setItemId(long itemId) {
        this.itemId = itemId;
    }

    public void setPayMoney(String money){
        payMoneyView.setText(getContext().getString(R.string.pay_money, money));
    }

    public void setPaySuccessTongjiData(TongjiData payTongjiData) {
        this.payTongjiData = payTongjiData;
    }

    /**
     * Overloads Dialog.setTitle(CharSequence); a String argument binds here, so the text goes into
     * the layout's tv_title through the pay_dialog_title format instead of the window title.
     */
    public void setTitle(String title){
        titleView.setText(getContext().getString(R.string.pay_dialog_title, title));
    }

    /**
     * Call before show, since show reads these fields to decide whether to log the view event.
     */
    public void setTongJiData(int type, int value, String label){
        tongjiType = type;
        tongjiValue = value;
        tongjiLabel = label;
    }

    @Override
    public void show() {
        Window window = getWindow();
        if (window != null){
            window.setGravity(Gravity.BOTTOM);
        }
        // The selection is reset on every show, so a method picked in an earlier showing is not
        // kept.
        payMethod = "ssyw";
        updatePayMethodSelection();
        // The wx option is hidden when getIsWXAppInstalled reports false; payMethod was just set
        // to "ssyw", so a hidden option is never the selected one at this point.
        wxOption.setVisibility(CommonUtils.getIsWXAppInstalled(getContext()) ? View.VISIBLE : View.GONE);
        if (tongjiType != -1){
            TongjiHelper.eventTongji("view", tongjiValue, tongjiType , 0, "", tongjiLabel);
        }
        super.show();
    }
}
