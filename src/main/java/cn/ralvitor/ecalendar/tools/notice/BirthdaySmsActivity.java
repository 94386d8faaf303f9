/*
 * Edits the birthday SMS settings of one stored record. It loads the record by the id passed in
 * the intent, shows its phone, message, signature and SMS switch, and fetches greeting templates
 * for the person's sex and relation. The user can cycle templates, send the text through the
 * system SMS app, or share it with the WeChat SDK. The user can also pick a relation in a picker
 * activity, and that result is saved at once. Edits are copied back into the record in onDestroy,
 * and saveDate stores it and triggers an app refresh; smsListBean is handed to the loader, and its
 * callbacks read templates from that bean's data list.
 */
package cn.ralvitor.ecalendar.tools.notice;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.ralvitor.ecalendar.R;
import cn.ralvitor.ecalendar.bean.net.BirthSmsListResponseBean;
import cn.ralvitor.ecalendar.common.EFragmentActivity;
import cn.ralvitor.ecalendar.common.MLog;
import cn.ralvitor.ecalendar.common.MessageDialog;
import cn.ralvitor.ecalendar.common.TongjiHelper;
import cn.ralvitor.ecalendar.common.customviews.ETIconButtonTextView;
import cn.ralvitor.ecalendar.common.callback.BaseDataTask;
import cn.ralvitor.ecalendar.data.FestivalDataBean;
import cn.ralvitor.ecalendar.manager.CalendarDataManager;
import cn.ralvitor.ecalendar.manager.CommonUtils;
import cn.ralvitor.ecalendar.manager.RefreshManager;
import cn.ralvitor.ecalendar.sync.RegistAndLoginActivity;
import cn.ralvitor.ecalendar.sync.SyncSettings;
import cn.ralvitor.ecalendar.tools.notice.bless.BlessSmsLoader;

import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXTextObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.util.Random;

public class BirthdaySmsActivity extends EFragmentActivity implements View.OnClickListener {

    /**
     * Request code for the relation picker; onActivityResult matches it before applying the picked
     * sex and relation.
     */
    public static final int RESULT_RELATION = 111;
    EditText mPhoneEdit, mSmsEdit;
    EditText mSignEdit;
    private MessageDialog mDialog;
    private MessageDialog mHelpDialog;
    Activity mContext;
    Context context;
    private ImageView mChangeSmsButton;
    private BlessSmsLoader blessSmsManager;
    /**
     * Template list handed to BlessSmsLoader in initSmsListener; the loader callbacks and the
     * change-template button both read its data list.
     */
    BirthSmsListResponseBean smsListBean = new BirthSmsListResponseBean();
    /**
     * Position of the shown template in smsListBean.data. onCreate sets it to -1 when the record
     * already has a saved message, so the load callbacks skip the random pick and refreshSmsText
     * leaves the saved text in place.
     */
    int templateIndex;

    View smsOptionsView;
    CheckBox smsCheckBox;
    private ETIconButtonTextView mBackButton;
    private ETIconButtonTextView mRelationButton;
    TextView mTitleTv, mLoginTipTextView;
    FestivalDataBean dataBean = new FestivalDataBean();
    private int dataId = 0;
    TextView mTipTextView;
    private View mSendSmsButton;
    private View mShareButton;
    private ImageView mHelpImage;
    private View relationIndicator;

    ViewGroup smsDetailLayout;
    /**
     * Serialized record and phone captured in onCreate before any edit. onDestroy compares against
     * the first to skip saving when nothing changed, and falls back to the second when the typed
     * phone is invalid.
     */
    private String mOriginalData="";
    private String mOriginalPhone="";

    /**
     * Starts this screen for a result, passing the record id as the "dataId" extra; onCreate reads
     * it with -1 as the default.
     */
    public static void openSmsBlessActivityForResult(Activity activity, int code,int dataId) {
        Intent intent = new Intent(activity, BirthdaySmsActivity.class);
        intent.putExtra("dataId", dataId);
        activity.startActivityForResult(intent, code);
    }

    /**
     * Looks up the views and wires clicks to onClick. It must run after setContentView and before
     * bindData, which writes into these views. Both dialogs are built once here; validateInput
     * reconfigures mDialog each time it shows it.
     */
    private void initView() {
        boolean ifNeedChange = isNeedSetRootViewProperty;
        setTheme((ViewGroup) findViewById(R.id.rl_root));
        RelativeLayout mBackLayout = (RelativeLayout) findViewById(R.id.title_layout);
        // When the base class flags the root view property, the title bar is set to fit system
        // windows and clip to its padding.
        if (ifNeedChange) {
            mBackLayout.setFitsSystemWindows(true);
            mBackLayout.setClipToPadding(true);
        }
        relationIndicator = findViewById(R.id.relation_indicator);
        relationIndicator.setOnClickListener(this);
        mPhoneEdit = (EditText) findViewById(R.id.edit_phone);
        mSmsEdit = (EditText) findViewById(R.id.edit_sms);
        mSignEdit = (EditText) findViewById(R.id.et_sign);
        mBackButton = (ETIconButtonTextView) findViewById(R.id.bt_back);
        mBackButton.setOnClickListener(this);
        mRelationButton = (ETIconButtonTextView) findViewById(R.id.bt_relation);
        mRelationButton.setOnClickListener(this);
        mTitleTv = (TextView) findViewById(R.id.tv_title);
        mTitleTv.setOnClickListener(this);
        mSendSmsButton = findViewById(R.id.bt_send_sms);
        mSendSmsButton.setOnClickListener(this);
        mHelpImage = (ImageView) findViewById(R.id.imgEditHelp);
        mHelpImage.setOnClickListener(this);
        mShareButton = findViewById(R.id.tv_share);
        mShareButton.setOnClickListener(this);

        smsOptionsView = findViewById(R.id.sms_options);
        smsCheckBox = (CheckBox) findViewById(R.id.checkbox_sms);
        mChangeSmsButton = (ImageView) findViewById(R.id.imgChangeVerse);
        mChangeSmsButton.setOnClickListener(this);
        mSignEdit = (EditText) findViewById(R.id.et_sign);
        smsDetailLayout = (ViewGroup) findViewById(R.id.rl_sms_detail);
        mLoginTipTextView = (TextView) findViewById(R.id.tv_login_tip);
        mLoginTipTextView.setOnClickListener(this);
        mDialog = new MessageDialog(mContext);
        mHelpDialog = new MessageDialog(mContext);
        mHelpDialog.setTitle(R.string.sms_introduce_title);
        mHelpDialog.setMessage(R.string.sms_introduce_content);
        mHelpDialog.setPositiveButton(R.string.btn_ok, null);
        mTipTextView = (TextView) findViewById(R.id.tvTip);
        setNavColors();
    }

    /**
     * Creates the loader around smsListBean and handles its outcomes. Success picks a template,
     * while an empty or failed result falls back to the bundled templates; a pull failure only
     * shows a toast. This must run before the first getBlessSms call in onCreate.
     */
    private void initSmsListener() {
        blessSmsManager = new BlessSmsLoader(smsListBean);
        blessSmsManager.setListener(new BaseDataTask.DataCallback() {
            @Override
            public void onTaskCancel() {

            }

            @Override
            public void onStart(Object tag) {

            }

            // Fallback when the network gives nothing: fills the list from the bundled string
            // array. Each template id is its array position, and a random template is shown unless
            // the record already had a saved message.
            private void applyLocalTemplates() {
                String[] strings = mContext.getResources().getStringArray(R.array.localSms);

                for (int i = 0; i < strings.length; i++) {
                    BirthSmsListResponseBean.SmsTemplate template = new BirthSmsListResponseBean.SmsTemplate();
                    template.id = i;
                    template.content = strings[i];
                    smsListBean.data.add(template);
                }
                // Same random pick as in onSuccess; when the record had a saved message,
                // templateIndex stays -1 and the message box is not replaced.
                if (templateIndex != -1 && smsListBean.data.size() > 0) {
                    templateIndex = Math.abs(new Random().nextInt()) % smsListBean.data.size();
                }
                refreshSmsText();
            }

            @Override
            public void onFail(Object tag) {
                applyLocalTemplates();
                MLog.e(context.getString(R.string.net_exception));
            }

            @Override
            public void onSuccess(Object tag) {
                // Picks a random starting template unless templateIndex holds the -1 marker. For
                // example, with 8 templates, nextInt() giving -13 becomes 13 % 8 = 5.
                if (templateIndex!=-1&&smsListBean.data.size() > 0) {
                    templateIndex = Math.abs(new Random().nextInt()) % smsListBean.data.size();
                }
                refreshSmsText();
            }

            @Override
            public void onReturnNull(Object tag) {
                applyLocalTemplates();
                MLog.e("返回了空");
            }

            @Override
            public void onPullFail(Object tag) {
                CommonUtils.Toast(context, R.string.net_exception);
            }
        });
    }

    /**
     * Shows the template at templateIndex and puts the caret at its end. An index of -1, or one at
     * or past the list size, leaves the message box unchanged.
     */
    void refreshSmsText() {
        if (templateIndex >= 0 && smsListBean.data.size() > templateIndex) {
            mSmsEdit.setText(smsListBean.data.get(templateIndex).content);
            mSmsEdit.setSelection(smsListBean.data.get(templateIndex).content.length());
        }
    }

    /**
     * Copies the loaded record into the views and installs the SMS switch listener. The options
     * panel shows only while SMS is off and the detail panel only while it is on. The checkbox is
     * set before the listener is attached, so the initial state does not run the toggle logic.
     */
    private void bindData() {
        if (!TextUtils.isEmpty(dataBean.dataFestival4BirBean.role.phone)) {
            mPhoneEdit.setText(dataBean.dataFestival4BirBean.role.phone);
            mPhoneEdit.setSelection(dataBean.dataFestival4BirBean.role.phone.length());
        }

        mSmsEdit.setText(dataBean.dataFestival4BirBean.sms);
        mSmsEdit.setSelection(dataBean.dataFestival4BirBean.sms.length());
        smsCheckBox.setChecked(dataBean.dataFestival4BirBean.is_sms == 1);
        smsOptionsView.setVisibility(dataBean.dataFestival4BirBean.is_sms == 1 ? View.GONE : View.VISIBLE);
        smsCheckBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Turning SMS on hides the options and shows the detail panel. If SyncSettings has
                // no UID, it also shows the login tip with the tip row at 36 dp, then hints at the
                // first missing field, phone before signature. Turning SMS off restores the
                // options and a 76 dp tip row.
                if (isChecked) {
                    //打开短信祝福开关
                    dataBean.dataFestival4BirBean.is_sms = 1;
                    mTipTextView.setVisibility(View.GONE);
                    if (TextUtils.isEmpty(SyncSettings.getInstance(context).getUID())) {
                        mLoginTipTextView.setVisibility(View.VISIBLE);
                        mTipTextView.setVisibility(View.VISIBLE);
                        LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) (mTipTextView.getLayoutParams());
                        lp.height = CommonUtils.dip2px(mContext, 36);
                    } else {
                        mLoginTipTextView.setVisibility(View.GONE);
                    }

                    smsOptionsView.setVisibility(View.GONE);

                    smsDetailLayout.setVisibility(View.VISIBLE);

                    if (TextUtils.isEmpty(mPhoneEdit.getText().toString())) {
                        CommonUtils.Toast(context, R.string.tip_sms_notice1);
                    } else if (TextUtils.isEmpty(mSignEdit.getText().toString().trim())) {
                        CommonUtils.Toast(context, R.string.tip_sign_notice);
                    }
                } else {
                    //关闭短信祝福开关
                    dataBean.dataFestival4BirBean.is_sms = 0;

                    smsOptionsView.setVisibility(View.VISIBLE);
                    mTipTextView.setVisibility(View.VISIBLE);
                    mLoginTipTextView.setVisibility(View.GONE);
                    LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) (mTipTextView.getLayoutParams());
                    lp.height = CommonUtils.dip2px(mContext, 76);
                    smsDetailLayout.setVisibility(View.GONE);
                }
                smsCheckBox.setChecked(isChecked);
            }
        });

        mSignEdit.setText(dataBean.dataFestival4BirBean.role.sign);

        smsDetailLayout.setVisibility(dataBean.dataFestival4BirBean.is_sms == 1 ? View.VISIBLE : View.GONE);

        // The stored relation is a 1-based position in the sms_relation array, so relation 3 maps
        // to relations[2]; a non-empty relation_desc also counts as a relation. The hint indicator
        // appears only when neither gives a relation and the preference still asks for it.
        String[] relations = mContext.getResources().getStringArray(R.array.sms_relation);
        boolean hasRelation = (dataBean.dataFestival4BirBean.role.relation - 1 >= 0 && dataBean.dataFestival4BirBean.role.relation - 1 < relations.length);
        hasRelation = !TextUtils.isEmpty(dataBean.dataFestival4BirBean.role.relation_desc) || hasRelation;

        if (!hasRelation && myPreferencesSimple.getIsNeedShowRelationIndicator()) {
            relationIndicator.setVisibility(View.VISIBLE);
        } else {
            relationIndicator.setVisibility(View.GONE);
        }
        setRelation();
    }

    private void setNavColors() {
        CommonUtils.setNavIconColor(mBackButton, this);
        CommonUtils.setNavTitleColor(mTitleTv, this);
    }

    /**
     * Checks required fields only while the SMS switch is on: the phone, with spaces removed, must
     * be present and valid, and then the signature must not be blank. On failure it reuses mDialog
     * and returns false. The dialog's cancel button unchecks the switch, which runs the switch
     * listener and sets is_sms to 0.
     */
    private boolean validateInput() {
        String phoneStr = mPhoneEdit.getText().toString().trim().replace(" ", "");
        if (dataBean.dataFestival4BirBean.is_sms == 1) {
            if (TextUtils.isEmpty(phoneStr) || (!TextUtils.isEmpty(phoneStr) && !CommonUtils.isPhoneNumberValid(phoneStr))) {
                mDialog.setTitle(context.getString(R.string.more_dialog_title_main) + context.getString(R.string.tip));
                mDialog.setMessage(R.string.tip_sms_notice1);
                mDialog.setNegativeButton(R.string.btn_cancel, new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        smsCheckBox.setChecked(false);
                    }
                });
                mDialog.setPositiveButton(R.string.btn_ok, new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        CommonUtils.showKeyBord(mPhoneEdit);
                        mPhoneEdit.setSelection(mPhoneEdit.getText().toString().length());
                    }
                });
                mDialog.show();
                return false;
            } else if (TextUtils.isEmpty(mSignEdit.getText().toString().trim())) {
                mDialog.setTitle(context.getString(R.string.sign_title) + context.getString(R.string.tip));
                mDialog.setMessage(R.string.tip_sign_notice);
                mDialog.setNegativeButton(R.string.btn_cancel, new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        smsCheckBox.setChecked(false);
                    }
                });
                mDialog.setPositiveButton(R.string.btn_ok, new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        CommonUtils.showKeyBord(mSignEdit);
                    }
                });
                mDialog.show();
                return false;
            }
        }
        return true;
    }

    /**
     * On a picker result, the new sex and relation update the title and the result is set to OK.
     * The record is then saved at once, and templates are fetched again for the new relation.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            if (requestCode == RESULT_RELATION) {
                dataBean.dataFestival4BirBean.role.sex = data.getIntExtra("sex", 1);
                dataBean.dataFestival4BirBean.role.relation_desc = data.getStringExtra("relation");
                setRelation();
                setResult(RESULT_OK);
                saveDate();
                blessSmsManager.getBlessSms(context, dataBean.dataFestival4BirBean.role.sex, dataBean.dataFestival4BirBean.role.relation_desc,false);
            }
        }
    }

    @Override
    public void onClick(View v) {
        String appId = "";
        switch (v.getId()) {
            case R.id.tv_share:
                WXTextObject textObject = new WXTextObject();
                textObject.text = mSmsEdit.getText().toString();
                WXMediaMessage msg = new WXMediaMessage();
                msg.mediaObject = textObject;
                msg.description = mSmsEdit.getText().toString();

                SendMessageToWX.Req req = new SendMessageToWX.Req();
                req.transaction = String.valueOf(System.currentTimeMillis());
                req.message = msg;
                req.scene = SendMessageToWX.Req.WXSceneSession;
                // The app id passed to the SDK is chosen by the publish channel the package
                // reports, one per channel from 0 to 3.
                int anInt = CommonUtils.getAppsPublishChannelByPkgName(context);
                if (anInt == 0) {
                    appId = "WECHAT_APP_ID_PLACEHOLDER_0";
                } else if (anInt == 1) {
                    appId = "WECHAT_APP_ID_PLACEHOLDER_1";
                } else if (anInt == 2) {
                    appId = "WECHAT_APP_ID_PLACEHOLDER_2";
                } else if (anInt == 3) {
                    appId = "WECHAT_APP_ID_PLACEHOLDER_3";
                }
                IWXAPI api = WXAPIFactory.createWXAPI(context, appId, true);
                boolean success = api.sendReq(req);
                if (!success) {
                    CommonUtils.Toast(context, R.string.share_error);
                }
                TongjiHelper.eventTongji("click", -4114L, 22, 0, "", "");
                break;
            case R.id.imgChangeVerse:
                if (smsListBean.data.size() > 0) {
                    // Cycles through templates and wraps at the end. From the -1 marker the first
                    // press shows template 0, and with 5 templates index 4 goes back to 0.
                    templateIndex = (templateIndex + 1) % smsListBean.data.size();
                    refreshSmsText();
                }
                break;
            case R.id.imgEditHelp:
                mHelpDialog.show();
                break;
            case R.id.bt_back:
                CommonUtils.hideKeyBord(mPhoneEdit);
                CommonUtils.hideKeyBord(mSmsEdit);
                // Leaving is blocked while the SMS switch is on and a required field is missing.
                // The dialog shown by validateInput offers to fix the field or turn SMS off.
                if(!validateInput()){
                    return;
                }
                setResult(RESULT_OK);
                mContext.finish();
                break;
            case R.id.tv_title:
            case R.id.bt_relation:
                RelationPickerActivity.openRelationPickerActivity(BirthdaySmsActivity.this, RESULT_RELATION, dataBean.title, dataBean.dataFestival4BirBean.role.sex, dataBean.dataFestival4BirBean.role.relation_desc);
                TongjiHelper.eventTongji("click", -4111L, 22, 0, "", "");
                break;
            case R.id.bt_send_sms:
                TongjiHelper.eventTongji("click", -4113L, 22, 0, "", "");
                // Checks run in this order: empty phone, empty message, then an invalid phone once
                // spaces are removed. The smsto URI uses the phone text as typed, and the message
                // goes in the sms_body extra.
                if (TextUtils.isEmpty(mPhoneEdit.getText().toString())) {
                    CommonUtils.Toast(context, R.string.tip_sms_notice);
                    CommonUtils.showKeyBord(mPhoneEdit);
                } else if (TextUtils.isEmpty(mSmsEdit.getText().toString())) {
                    CommonUtils.Toast(context, R.string.tip_birth_sms);
                    CommonUtils.showKeyBord(mSmsEdit);
                } else if (!CommonUtils.isPhoneNumberValid(mPhoneEdit.getText().toString().trim().replace(" ", ""))) {
                    CommonUtils.Toast(context, R.string.tip_sms_notice2);
                    CommonUtils.showKeyBord(mPhoneEdit);
                } else {
                    Uri uri = Uri.parse("smsto:" + mPhoneEdit.getText().toString());
                    Intent intent = new Intent(Intent.ACTION_SENDTO, uri);
                    intent.putExtra("sms_body", mSmsEdit.getText().toString());
                    startActivity(intent);
                }
                break;
            case R.id.relation_indicator:
                // Dismissing the indicator also clears the preference, so bindData does not show
                // it again.
                relationIndicator.setVisibility(View.GONE);
                myPreferencesSimple.setIsNeedShowRelationIndicator(false);
                break;
            case R.id.tv_login_tip:
                startActivity(new Intent(mContext, RegistAndLoginActivity.class));
                break;
            default:
                break;
        }

    }


    /**
     * The record is read and its snapshot taken before any view shows it. The loader is created
     * before the views, bindData needs the views from initView, and the first template fetch comes
     * last so its callbacks find the views ready.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = this;
        context = getApplicationContext();
        setContentView(R.layout.activity_birthday_sms);
        dataId = getIntent().getIntExtra("dataId", -1);
        NoticeUtils.readData2FestivalBean(context, dataBean,dataId);
        mOriginalData=dataBean.getDataStr();
        mOriginalPhone=dataBean.dataFestival4BirBean.role.phone;
        // A record that already has a message keeps it; the -1 marker stops the template callbacks
        // from overwriting it.
        if (!TextUtils.isEmpty(dataBean.dataFestival4BirBean.sms)) {
            templateIndex=-1;
        }
        initSmsListener();
        initView();
        bindData();
        blessSmsManager.getBlessSms(context, dataBean.dataFestival4BirBean.role.sex, dataBean.dataFestival4BirBean.role.relation_desc,false);
    }

    /**
     * Copies the edited fields back into the record before the screen is discarded. peoples.phone
     * is replaced by its CommonUtils.purePhone form when that differs from the typed text, and an
     * invalid role phone falls back to the phone loaded in onCreate. The record is saved only if
     * its serialized form differs from the snapshot.
     */
    @Override
    protected void onDestroy() {
        dataBean.dataFestival4BirBean.sms = mSmsEdit.getText().toString();
        dataBean.dataFestival4BirBean.role.phone = mPhoneEdit.getText().toString();
        dataBean.dataFestival4BirBean.peoples.phone = mPhoneEdit.getText().toString();
        dataBean.dataFestival4BirBean.role.sign = mSignEdit.getText().toString();
        if(!TextUtils.isEmpty(dataBean.dataFestival4BirBean.peoples.phone)&&!dataBean.dataFestival4BirBean.role.phone.equals(CommonUtils.purePhone(dataBean.dataFestival4BirBean.peoples.phone))){
            dataBean.dataFestival4BirBean.peoples.phone=CommonUtils.purePhone(dataBean.dataFestival4BirBean.peoples.phone);
        }
        if(!CommonUtils.isPhoneNumberValid(dataBean.dataFestival4BirBean.role.phone.trim().replace(" ", ""))){
            dataBean.dataFestival4BirBean.role.phone=mOriginalPhone;
        }

        if(!dataBean.getDataStr().equals(mOriginalData)){
            saveDate();
        }
        super.onDestroy();
    }

    /**
     * Re-checks the login tip on every resume, so returning from the login screen with a UID hides
     * it.
     */
    @Override
    protected void onResume() {
        super.onResume();
        if (TextUtils.isEmpty(SyncSettings.getInstance(context).getUID()) && smsCheckBox.isChecked()) {
            mLoginTipTextView.setVisibility(View.VISIBLE);
        } else {
            mLoginTipTextView.setVisibility(View.GONE);
        }
        TongjiHelper.eventTongji("page_view", -411L, 22, 0, "", "");
    }

    /**
     * Stamps the update time and sets flag from isSyn: 5 when isSyn is 0, otherwise 6. It then
     * serializes the record into data, writes it through CalendarDataManager, and asks
     * RefreshManager to refresh with the record's id, flag, line type and sub-category. Returns
     * the value from the table update.
     */
    public long saveDate() {

        dataBean.update_time = System.currentTimeMillis();
        if (dataBean.isSyn == 0) {
            dataBean.flag = 5;
        } else {

            dataBean.flag = 6;
        }

        dataBean.data = dataBean.getDataStr();
        long l = CalendarDataManager.open(context).updateOneDataToEcalendarTableData(dataBean);
        RefreshManager.getInstance(mContext).refreshAppBothForegroudBackground(dataBean.id, dataBean.flag,dataBean.lineType,dataBean.sub_catid);
        return l;
    }

    @Override
    public boolean isUseGestureView() {
        return false;
    }

    /**
     * Sets the title from the relation: relation_desc wins, otherwise the 1-based relation index
     * into sms_relation is used. With no relation, or with the one label compared against, the
     * title falls back to the add-people text; otherwise the send-to prefix is followed by the
     * relation.
     */
    public void setRelation() {
        String relation = "";
        if (!TextUtils.isEmpty(dataBean.dataFestival4BirBean.role.relation_desc)) {
            relation = dataBean.dataFestival4BirBean.role.relation_desc;
        } else {
            String[] relations = mContext.getResources().getStringArray(R.array.sms_relation);
            if (dataBean.dataFestival4BirBean.role.relation - 1 >= 0 && dataBean.dataFestival4BirBean.role.relation - 1 < relations.length) {
                relation = relations[dataBean.dataFestival4BirBean.role.relation - 1];
            }
        }
        if (TextUtils.isEmpty(relation) || relation.equals("其他")) {
            mTitleTv.setText(R.string.action_bar_add_people_to);
        } else {
            mTitleTv.setText(context.getString(R.string.birthday_title_sms_send2) + relation);
        }
    }
}
