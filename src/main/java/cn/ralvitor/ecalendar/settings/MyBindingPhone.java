/*
 * Shows the account's bound phone number and lets the user open BindPhoneActivity in its change
 * mode. The number first comes from the launching intent and is refreshed from AccountInfoStore
 * whenever a SyncNotifier event is posted on EventBus. yanZheng offers a password check that runs
 * the account login on a background thread and hands its status to messageHandler. messageHandler
 * opens the same bind screen when the status is "1000".
 */
package cn.ralvitor.ecalendar.settings;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.ralvitor.ecalendar.R;
import cn.ralvitor.ecalendar.bean.SynLoginBean;
import cn.ralvitor.ecalendar.common.EFragmentActivity;
import cn.ralvitor.ecalendar.common.customviews.ETIconButtonTextView;
import cn.ralvitor.ecalendar.common.util.StringUtils;
import cn.ralvitor.ecalendar.manager.CommonUtils;
import cn.ralvitor.ecalendar.sync.AccountInfoStore;
import cn.ralvitor.ecalendar.sync.BindPhoneActivity;
import cn.ralvitor.ecalendar.sync.account.AccountHelper;
import cn.ralvitor.ecalendar.sync.state.SyncNotifier;
import de.greenrobot.event.EventBus;

public class MyBindingPhone extends EFragmentActivity implements View.OnClickListener {
	private String phone;
	private TextView phoneText;
	private Button bindPhoneButton;
	private ETIconButtonTextView backButton;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.myinfo_verify_password);
		Bundle myBundle = this.getIntent().getExtras();
		// The launching intent must carry extras with a "phone" entry; it is shown in formatted
		// form.
		phone = myBundle.getString("phone");
		init();
		// Registration lasts until onDestroy, so onEventMainThread receives events for the whole
		// life of the activity.
		EventBus.getDefault().register(this);
	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		EventBus.getDefault().unregister(this);
	}
	
	private void init(){
		LinearLayout all_view = (LinearLayout) this.findViewById(R.id.all_view);
		setTheme(all_view);
		phoneText = (TextView)findViewById(R.id.tv_loginphone);
		phoneText.setText(StringUtils.formatPhone(phone));
		backButton = (ETIconButtonTextView)findViewById(R.id.imgBtn_Back);
		bindPhoneButton = (Button)findViewById(R.id.btn_forget_passwd);
		bindPhoneButton.setOnClickListener(this);
		backButton.setOnClickListener(this);
		CommonUtils.setNavIconColor(backButton,this);
		CommonUtils.setNavTitleColor((TextView) findViewById(R.id.tv_myInfo), this);
	}
	
	@Override
	public void onClick(View v) {
		if (v == backButton) {
			finish();
		}else if (v == bindPhoneButton) {
			// The fromChange extra is set on both paths that open BindPhoneActivity.
			Intent intent = new Intent(MyBindingPhone.this,BindPhoneActivity.class);
			intent.putExtra("fromChange",true);
			startActivity(intent);
		}
	}

	/**
	 * Called through EventBus on the main thread; the stored phone is shown as is, without the
	 * formatting used in init.
	 */
	public void onEventMainThread(SyncNotifier controller) {
		String phone = AccountInfoStore.getInstance(getApplicationContext()).getUserPhone();
		phoneText.setText(phone);
	}
	
	/**
	 * The login runs off the main thread. Message 1008 is always sent, carrying a "status" entry
	 * only when a bean came back.
	 */
	public void yanZheng(final String phone,final String password){
		new Thread(){
			@Override
			public void run() {
				super.run();
				SynLoginBean synLoginBean = AccountHelper.loginWithJallalorAccount(phone, password, getApplicationContext());
				Message mes = messageHandler.obtainMessage(1008);
				if(synLoginBean != null){
					mes.getData().putString("status", synLoginBean.status);
				}
				messageHandler.sendMessage(mes);
			}
		}.start();
	}
	
	private Handler messageHandler =new Handler(){
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			// Results arriving after the activity starts closing are dropped.
			if(isFinishing())
				return;
			switch (msg.what) {
			case 1008:
				// Only status "1000" counts as a pass; a missing status, from a null login result,
				// is treated like a wrong password.
				if(msg.getData().containsKey("status") && "1000".equals(msg.getData().getString("status"))){
					CommonUtils.Toast(MyBindingPhone.this, "验证通过");
					Intent mBindPhoneIntent = new Intent(MyBindingPhone.this,
							BindPhoneActivity.class);
					mBindPhoneIntent.putExtra("fromChange", true);
					startActivity(mBindPhoneIntent);
				}else{
					CommonUtils.Toast(MyBindingPhone.this, "验证未通过，密码不正确");
				}
				break;

			default:
				break;
			}
		}

	};

	
}
