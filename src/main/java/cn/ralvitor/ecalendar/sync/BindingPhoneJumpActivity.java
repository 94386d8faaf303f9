/*
 * Final screen of the phone-binding flow, with a back button and two action buttons. Back and
 * btn_change close only this screen. btn_done also finishes BindingPhoneSecondActivity.instance
 * and BindPhoneActivity.instance when they are set, closing the whole binding flow at once.
 */
package cn.ralvitor.ecalendar.sync;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.ralvitor.ecalendar.R;
import cn.ralvitor.ecalendar.common.EFragmentActivity;
import cn.ralvitor.ecalendar.common.customviews.ETIconButtonTextView;
import cn.ralvitor.ecalendar.manager.CommonUtils;

public class BindingPhoneJumpActivity extends EFragmentActivity implements View.OnClickListener {

	private ETIconButtonTextView backView;
	private Button firstButton,secondButton;
	
	private void init() {
		setTheme((LinearLayout) findViewById(R.id.ll_root));
		backView = (ETIconButtonTextView)findViewById(R.id.btn_close);
		backView.setOnClickListener(this);
		
		firstButton = (Button)findViewById(R.id.btn_change);
		firstButton.setOnClickListener(this);

		secondButton = (Button)findViewById(R.id.btn_done);
		secondButton.setOnClickListener(this);

		CommonUtils.setNavIconColor(backView,this);
		CommonUtils.setNavTitleColor((TextView) findViewById(R.id.nav_title_text),this);
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_binding_phone_jump);
		init();
	}

	/**
	 * Buttons are matched by reference to the fields set in init, so init must run before any
	 * click can be handled.
	 */
	@Override
	public void onClick(View v) {
		if(v == backView){
			this.close();
		}else if(v == firstButton){
			this.close();
		}else if(v == secondButton){
			this.close();
			// Each static handle is null-checked because either screen may never have been
			// created.
			if(null != BindingPhoneSecondActivity.instance){
				BindingPhoneSecondActivity.instance.finish();
			}
			if(null != BindPhoneActivity.instance){
				BindPhoneActivity.instance.finish();
			}
		}
	}

}
