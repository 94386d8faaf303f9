/*
 * Runs the wallet screen, which shows the stored balance and credits, a three-column grid of
 * top-up amounts loaded by WalletGoodListTask, and a choice between the "wx" and "alipay" pay
 * methods. Tapping an amount first requires a login, then keeps the item's price in pendingAmount
 * and starts SsyPayActivity2 for a result. A RESULT_OK for payRequestCode adds pendingAmount to
 * the stored balance; one for loginRequestCode reloads the amount list. pendingAmount is saved in
 * onSaveInstanceState and restored in onCreate, so it survives the activity being recreated while
 * the payment screen is in front. The activity registers with EventBus in onCreate and unregisters
 * in onDestroy, so it can reapply its theme on BgChangedEvent.
 */
package cn.ralvitor.ecalendar.tools.wallet;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.AbsoluteSizeSpan;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import de.greenrobot.event.EventBus;
import cn.ralvitor.ecalendar.R;
import cn.ralvitor.ecalendar.bean.net.WalletGoodListBean;
import cn.ralvitor.ecalendar.common.AppConstants;
import cn.ralvitor.ecalendar.common.EFragmentActivity;
import cn.ralvitor.ecalendar.common.LoadingView;
import cn.ralvitor.ecalendar.common.TongjiHelper;
import cn.ralvitor.ecalendar.common.callback.BaseDataTask;
import cn.ralvitor.ecalendar.manager.CommonUtils;
import cn.ralvitor.ecalendar.settings.UserProtocolActivity;
import cn.ralvitor.ecalendar.sign.CreditActivity;
import cn.ralvitor.ecalendar.sync.RegistAndLoginActivity;
import cn.ralvitor.ecalendar.sync.account.LoginStatus;
import cn.ralvitor.ecalendar.model.event.BgChangedEvent;
import cn.ralvitor.ecalendar.tools.alarm.RepeatStatusCircleView;
import cn.ralvitor.ecalendar.tools.pay.SsyPayActivity2;

import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Locale;

public class WalletActivity extends EFragmentActivity implements View.OnClickListener {
    /**
     * The same object as this; used as the Context inside listeners and helpers.
     */
    Activity activity;

    LoadingView loadingView;
    LinearLayout contentLayout;
    LinearLayout detailLayout;

    private TextView protocolLink;
    private TextView serviceLink;
    private LinearLayout amountContainer;
    /**
     * Null until the first successful load, and reset to null after a login. The empty and error
     * states are only shown while it is null, and amount taps are ignored until it is set.
     */
    WalletGoodListBean goodList;
    /**
     * The fixed Locale.US symbols give two decimals with a dot separator on any device locale, so
     * 42.5 becomes "42.50".
     */
    private DecimalFormat moneyFormat;
    private TextView walletMoneyView;
    private TextView creditsView;


    private RepeatStatusCircleView alipayCheck, wxCheck;
    private ImageView alipayTick, wxTick;
    private WalletGoodListTask goodListTask;
    String payMethod;
    /**
     * The price of the item whose payment is under way. It is added to the balance when
     * payRequestCode returns RESULT_OK, then reset to zero.
     */
    BigDecimal pendingAmount;
    private final int payRequestCode = 100;
    private final int loginRequestCode = 101;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wallet);
        activity = this;
        moneyFormat = new DecimalFormat("0.00", DecimalFormatSymbols.getInstance(Locale.US));
        if (savedInstanceState != null) {
            // Restores the amount, so a payment result delivered after the activity was recreated
            // is still credited.
            pendingAmount = (BigDecimal) savedInstanceState.getSerializable("pending_amount");
        }

        initView();
        createGoodListTask();
        reloadGoodList();
        EventBus.getDefault().register(this);
    }

    private void initView() {
        setTheme((ViewGroup) findViewById(R.id.ll_root));
        findViewById(R.id.iv_close).setOnClickListener(this);
        findViewById(R.id.iv_payment_record).setOnClickListener(this);
        loadingView = (LoadingView) findViewById(R.id.loading_view);
        loadingView.showLoading();
        contentLayout = (LinearLayout) findViewById(R.id.ll_content);
        detailLayout = (LinearLayout) findViewById(R.id.ll_wallet_detail);
        findViewById(R.id.ll_wx_option).setOnClickListener(this);
        findViewById(R.id.ll_alipay_option).setOnClickListener(this);

        protocolLink = (TextView) findViewById(R.id.tv_protocol);
        protocolLink.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        serviceLink = (TextView) findViewById(R.id.tv_service);
        serviceLink.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        protocolLink.setOnClickListener(this);
        serviceLink.setOnClickListener(this);

        walletMoneyView = (TextView) findViewById(R.id.tv_money);

        findViewById(R.id.ll_cradits).setOnClickListener(this);
        creditsView = (TextView) findViewById(R.id.tv_cradits);

        wxCheck = (RepeatStatusCircleView) findViewById(R.id.rsc_wx);
        wxTick = (ImageView) findViewById(R.id.iv_tick_wx);
        alipayCheck = (RepeatStatusCircleView) findViewById(R.id.rsc_alipay);
        alipayTick = (ImageView) findViewById(R.id.iv_tick_alipay);

        amountContainer = (LinearLayout) findViewById(R.id.ll_amounts);

        // The default method is "wx" when getIsWXAppInstalled reports true, otherwise "alipay".
        payMethod = CommonUtils.getIsWXAppInstalled(activity) ? "wx" : "alipay";
        updatePayMethodView();
    }

    void reloadGoodList() {
        // Content stays hidden until onSuccess shows it again. The loading view is not reset here,
        // so callers that want the spinner call showLoading first.
        contentLayout.setVisibility(View.GONE);
        detailLayout.setVisibility(View.GONE);
        goodListTask.getGoodList(this);
    }

    private void createGoodListTask() {
        goodListTask = new WalletGoodListTask();
        goodListTask.setSingleListener(new BaseDataTask.DataCallback() {
            @Override
            public void onSuccess(Object result) {
                // The result is cast without a check, so the task must deliver a
                // WalletGoodListBean.
                goodList = (WalletGoodListBean) result;
                loadingView.dismiss();
                contentLayout.setVisibility(View.VISIBLE);
                detailLayout.setVisibility(View.VISIBLE);
                setData();
            }

            @Override
            public void onReturnNull(Object result) {
                // Shows the empty state only when no list has been shown yet; goodList is null on
                // the first load and after a login.
                if (goodList == null) {
                    loadingView.showEmpty();
                    loadingView.setClicklistener(null);
                }
            }

            @Override
            public void onFail(Object obj) {
                if (goodList == null) {
                    loadingView.showError();
                    loadingView.setClicklistener(new LoadingView.LoadingClickListener() {
                        @Override
                        public void startLoading() {
                            loadingView.showLoading();
                            reloadGoodList();
                        }
                    });
                }
            }

            @Override
            public void onPullFail(Object result) {

            }

            @Override
            public void onStart(Object result) {

            }

            @Override
            public void onTaskCancel() {

            }
        });
    }

    /**
     * Tints the amount text blue while pressed, and restores the normal color on release, on
     * cancel, or when the finger moves outside the view bounds. Returning false leaves the event
     * unconsumed, so the click listener still fires.
     */
    private View.OnTouchListener colorTouchListener = new View.OnTouchListener() {
        @Override
        public boolean onTouch(View v, MotionEvent event) {
            switch (event.getAction()){
                case MotionEvent.ACTION_DOWN:
                    ((TextView)v).setTextColor(getResources().getColor(R.color.color_337afc));
                    break;
                case MotionEvent.ACTION_MOVE:
                    int x = (int)event.getX();
                    int y = (int)event.getY();
                    if(x <0||x > v.getWidth()||y<0||y>v.getHeight()){
                        ((TextView)v).setTextColor(getResources().getColor(R.color.text_color_323f4f));
                    }
                    break;
                case MotionEvent.ACTION_UP:
                case MotionEvent.ACTION_CANCEL:
                    ((TextView)v).setTextColor(getResources().getColor(R.color.text_color_323f4f));
                    break;
            }
                return false;
        }
    };

    private View.OnClickListener amountClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Login comes first: without it the user is sent to login for a result, and the list
            // is reloaded when that returns RESULT_OK.
            if (!LoginStatus.isUserLoginSuccess(activity)) {
                startActivityForResult(new Intent(activity, RegistAndLoginActivity.class), loginRequestCode);
                return;
            }
            if (goodList == null) {
                return;
            }
            // The tag is the Integer position set in createItemView; the bounds check drops any
            // position outside the current item list.
            int tag = (int) v.getTag();
            if (tag < 0 || tag >= goodList.data.items.size()) {
                return;
            }

            // Kept until the payment result comes back in onActivityResult, where it is added to
            // the stored balance.
            pendingAmount = BigDecimal.valueOf(goodList.data.items.get(tag).price);

            Intent intent = new Intent(activity, SsyPayActivity2.class);
            intent.putExtra("pay_method", payMethod);
            intent.putExtra("item_id", goodList.data.items.get(tag).item_id);
            startActivityForResult(intent, payRequestCode);
        }
    };

    private TextView createItemView(int position){
        TextView textView = new TextView(activity);
        textView.setTextSize(27);
        textView.setTextColor(getResources().getColor(R.color.text_color_323f4f));
        textView.setGravity(Gravity.CENTER);
        applyButtonStyle(textView);
        textView.setTag(position);
        textView.setOnClickListener(amountClickListener);
        textView.setOnTouchListener(colorTouchListener);

        // The span covers only the first character, so that character (the unit, when it is one
        // character long) is drawn at 12dp while the rest keeps the 27sp text size.
        AbsoluteSizeSpan span = new AbsoluteSizeSpan(CommonUtils.dip2px(activity, 12));
        String unit = goodList.data.items.get(position).unit;
        // The cast drops any fraction, so a price of 30.0 shows as 30 and 9.9 as 9.
        int price = (int) goodList.data.items.get(position).price;
        SpannableString spannableString = new SpannableString(unit+price);
        spannableString.setSpan(span, 0, 1, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        textView.setText(spannableString);
        return textView;
    }

    private void updatePayMethodView(){
        if ("wx".equals(payMethod)) {
            wxCheck.setIsChecked(true);
            wxTick.setVisibility(View.VISIBLE);
            alipayCheck.setIsChecked(false);
            alipayTick.setVisibility(View.GONE);
        } else{
            wxCheck.setIsChecked(false);
            wxTick.setVisibility(View.GONE);
            alipayCheck.setIsChecked(true);
            alipayTick.setVisibility(View.VISIBLE);
        }
    }

    private void buildItemGrid() {
        amountContainer.removeAllViews();
        // Example: a 1080px screen at density 3 loses about 180px for the 60dp, leaving 900px, so
        // cells are about 300px wide. Between the three cells of a row, 15dp left margins are
        // added.
        int cellWidth = (AppConstants.main_screenWidth - CommonUtils.dip2px(activity, 60)) / 3;// 3列
        int cellHeight = CommonUtils.dip2px(activity, 60);
        int itemPosition = 0;

        // Ceiling division: 7 items give 7/3 + 1 = 3 rows, and 6 items give 2.
        int rowCount = goodList.data.items.size() % 3 == 0 ? goodList.data.items.size()/3 : goodList.data.items.size()/3+1;
        for (int i = 0; i < rowCount; i++){
            LinearLayout row = new LinearLayout(activity);
            row.setOrientation(LinearLayout.HORIZONTAL);
            LinearLayout.LayoutParams rowParams = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            rowParams.topMargin = CommonUtils.dip2px(activity, 15);
            for (int j = 0; j < 3; j++){
                itemPosition = i*3 + j;
                // Positions past the end of the list are skipped, so the last row keeps only its
                // remaining cells.
                if (itemPosition < goodList.data.items.size()){
                    TextView itemView = createItemView(itemPosition);
                    LinearLayout.LayoutParams itemParams = new LinearLayout.LayoutParams(
                            cellWidth, cellHeight);
                    // Only the second and third cells get a left margin, so gaps appear between
                    // cells and not before the first.
                    if (j != 0){
                        itemParams.leftMargin = CommonUtils.dip2px(activity, 15);
                    }
                    row.addView(itemView, itemParams);
                }
            }
            amountContainer.addView(row, rowParams);
        }
    }

    private void refreshBalance() {
        // The balance text is shown exactly as stored; onActivityResult writes it in the
        // two-decimal format.
        walletMoneyView.setText(myPreferencesSimple.getUserWalletMoney());
        creditsView.setText(String.valueOf(myPreferencesSimple.getUserTotalCredits()));
    }

    private void applyButtonStyle(View button) {
        CommonUtils.setViewSelectorBg(button, CommonUtils.dip2px(this, 1),
                getResources().getColor(R.color.text_color_d2d6dd),
                getResources().getColor(R.color.color_337afc),
                getResources().getColor(R.color.button_color_ffffff),
                getResources().getColor(R.color.color_F5FAFF),
                CommonUtils.dip2px(this, 10));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK){
            if (payRequestCode == requestCode){
                try {
                    // Parses the stored balance, so the text must be a plain decimal such as
                    // "12.50". Any exception is caught and the stored balance stays as it was.
                    BigDecimal amount = new BigDecimal(myPreferencesSimple.getUserWalletMoney());
                    // Example: a stored "12.50" plus a pending 30 gives 42.50, which is saved as
                    // "42.50".
                    BigDecimal total = amount.add(pendingAmount);
                    myPreferencesSimple.setUserWalletMoney(moneyFormat.format(total));
                    refreshBalance();
                    // Reset so that a later RESULT_OK without a new tap adds nothing.
                    pendingAmount = BigDecimal.ZERO;
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }else if (loginRequestCode == requestCode){
                loadingView.showLoading();
                // Clearing goodList before reloading lets onReturnNull and onFail show their empty
                // or error state again.
                goodList = null;
                reloadGoodList();
            }
        }
    }

    @Override
    public void onClick(View v) {
        Intent intent;
        switch (v.getId()) {
            case R.id.iv_close:
                close();
                break;
            case R.id.ll_alipay_option:
                payMethod = "alipay";
                updatePayMethodView();
                break;
            case R.id.ll_wx_option:
                payMethod = "wx";
                updatePayMethodView();
                break;
            case R.id.tv_protocol:
                startActivity(new Intent(this, UserProtocolActivity.class));
                break;
            case R.id.tv_service:
                intent = new Intent(this, UserProtocolActivity.class);
                intent.putExtra("url","http://www.calendar-app.example/s_html/service.html#wallet");
                startActivity(intent);
                break;
            case R.id.ll_cradits:
                startActivity(new Intent(activity, CreditActivity.class));
                break;
            case R.id.iv_payment_record:
                // A logged-out user goes to login for a result, so a successful login reloads the
                // amount list rather than opening the records. The click event is logged either
                // way.
                if (LoginStatus.isUserLoginSuccess(activity)) {
                    intent = new Intent(activity, PaymentRecordActivity.class);
                    startActivity(intent);
                }else{
                    intent = new Intent(activity, RegistAndLoginActivity.class);
                    startActivityForResult(intent, loginRequestCode);
                }
                TongjiHelper.eventTongji("click", -1171, 15 , 0, "", "");
                break;
            default:
                break;
        }

    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putSerializable("pending_amount", pendingAmount);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * EventBus calls this through the onEvent method name. It reapplies the theme to the root
     * layout when the background changes.
     */
    public void onEvent(BgChangedEvent error) {
        if (null != error) {
            setTheme((ViewGroup) findViewById(R.id.ll_root));
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        TongjiHelper.eventTongji("page_view", -117, 15 , 0, "", "");
        // Refreshed on every resume, so balance or credit changes made on other screens show on
        // return.
        refreshBalance();
    }

    public void setData() {
        // Ignores calls made before a list has loaded, since buildItemGrid reads goodList.
        if (goodList == null) {
            return;
        }
        refreshBalance();

        buildItemGrid();
    }
}
