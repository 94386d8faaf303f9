/*
 * Shows a title-less screen asking the user to grant auto-start and associated-start permission so
 * the widget keeps updating. Its text joins a fixed leading and trailing sentence around a
 * device-specific settings path taken from SelfStartHelper. The path is styled in the theme's text
 * color.
 */
package cn.ralvitor.ecalendar.settings;

import android.app.Activity;
import android.os.Bundle;
import android.view.Window;
import android.widget.TextView;

import cn.ralvitor.ecalendar.R;
import cn.ralvitor.ecalendar.common.SpannableTextUtils;
import cn.ralvitor.ecalendar.common.AppSettings;
import cn.ralvitor.ecalendar.manager.SelfStartHelper;
import cn.ralvitor.ecalendar.manager.CommonUtils;

public class ConfigureBaseActivity extends Activity {
	
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Window features must be requested before setContentView, or Android throws.
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		this.setContentView(R.layout.select_widget_permission);
		TextView permissionInfo = (TextView) findViewById(R.id.info);
		permissionInfo.setText(getPermissionInfoContent());
	}

	/**
	 * 拼接提示语
	 */
	private CharSequence getPermissionInfoContent(){
		String firText = "为了插件正常运营，日期实时更新，请前往手机";
		String lastText = "中打开万年历自启动和关联启动权限。";
		// The middle segment comes from SelfStartHelper and is the part passed to getColoredText
		// for styling, between the two fixed sentences.
		String clickText = SelfStartHelper.getselfStartPathStr();
		int color = AppSettings.getInstance(this).getThemeTextColor();
		return SpannableTextUtils.getColoredText(firText,
				clickText,
				color,
				CommonUtils.dip2px(this, 14),
				true,
				lastText); 
	}

}
