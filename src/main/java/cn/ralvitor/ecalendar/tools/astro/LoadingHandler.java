/*
 * Acts on messages from the header's loading threads, on the looper of the thread that created it:
 * 1 shows a loading dialog that a touch outside cannot dismiss, 4 closes it and binds the current
 * bean, and 1000 shows the ad list.
 */
package cn.ralvitor.ecalendar.tools.astro;

import android.os.Handler;
import android.os.Message;

import cn.ralvitor.ecalendar.life.R;
import cn.ralvitor.ecalendar.manager.CommonUtils;

class LoadingHandler extends Handler {
	final AstroHeaderView host;

	LoadingHandler(AstroHeaderView host) {
		this.host = host;
	}

	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
			case 1:
				host.loadingDialog = CommonUtils.createLoadingDialog(host.activity, host.activity.getResources().getString(R.string.loading), true);
				host.loadingDialog.setCanceledOnTouchOutside(false);
				host.loadingDialog.show();
				break;
			case 4:// 加载完成，绑定数据
				// The dialog exists only if message 1 was handled first.
				if (host.loadingDialog != null) {
					host.loadingDialog.cancel();
				}
				host.setDataToView(host.currentBean);
				break;
			case 1000:// 获取广告数据
				host.showAdList();
				break;
			default:
				break;
		}
	}
}
