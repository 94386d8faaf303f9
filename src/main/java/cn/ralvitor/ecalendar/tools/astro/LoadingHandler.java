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
		// Codes come from the loader threads: 1 shows the loading dialog, 4 closes it and binds
		// loaded data, 1000 shows ads.
		switch (msg.what) {
			case 1:
				host.dialog = CommonUtils.createLoadingDialog(host.context, host.context.getResources().getString(R.string.loading), true);
				host.dialog.setCanceledOnTouchOutside(false);
				host.dialog.show();
				break;
			case 4:// 加载完成，绑定数据
				if (host.dialog != null) {
					host.dialog.cancel();
				}
				host.bindData(host.astroData);
				break;
			case 1000:// 获取广告数据
				host.showAds();
				break;
			default:
				break;
		}
	}
}
