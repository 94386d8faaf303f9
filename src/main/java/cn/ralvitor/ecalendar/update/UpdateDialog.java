/*
 * Shows an update prompt whose confirm button either installs an apk that was already downloaded
 * or starts a download through DownloadMarketService, and logs view and click events. Call
 * setUpdateBean before show, because it decides whether the update is forced, whether a downloaded
 * apk can be installed and whether the close controls appear. dismiss settles the outcome: a
 * deferred download on Wi-Fi, app exit when the update is forced, and clearing the shared popup
 * flag that show sets.
 */
package cn.ralvitor.ecalendar.update;

import android.app.Activity;
import android.app.Dialog;
import android.os.Build;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.ralvitor.ecalendar.R;
import cn.ralvitor.ecalendar.common.AppConstants;
import cn.ralvitor.ecalendar.common.ApplicationManager;
import cn.ralvitor.ecalendar.common.TongjiHelper;
import cn.ralvitor.ecalendar.common.info.AppInfo;
import cn.ralvitor.ecalendar.manager.AdManager;
import cn.ralvitor.ecalendar.manager.AppStateManager;
import cn.ralvitor.ecalendar.manager.CommonUtils;
import cn.ralvitor.ecalendar.tools.device.DeviceUtils;

import java.io.File;

import jallalor.mobi.market.download.DownloadMarketService;

public class UpdateDialog extends Dialog implements View.OnClickListener {
	public static final int TYPE_HOME = 0;
	/**
	 * TYPE_HOME turns on the forced-update and download-on-dismiss logic in setUpdateBean. Other
	 * types only get the texts and the install state.
	 */
	public static final int TYPE_SETTING = 1;

	private Activity activity;
	private View contentView;
	private TextView tvTitle;
	private TextView tvDescription;
	private TextView btnConfirm;
	private ImageView ivClose;
	private TextView tvCancel;
	private UpdateInfo updateInfo;

	/** 是否强制升级 */
	private boolean forceUpdate = false;
	/** 弹窗消失时是否需要下载 */
	private boolean downloadOnDismiss = false;
	/** 是否已下载可以用于安装 */
	private boolean apkInstallable = false;

	/** 弹窗类型 */
	private int type = TYPE_HOME;

	public UpdateDialog(Activity context, int type) {
		super(context, R.style.MyDialog);
		this.activity = context;
		this.type = type;
		LayoutInflater inflater = LayoutInflater.from(context);
		contentView = inflater.inflate(R.layout.hl_fragment_update, null);
		contentView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
		initViews();
		Window win = getWindow();
		win.getDecorView().setPadding(0, 0, 0, 0);
		WindowManager.LayoutParams lp = win.getAttributes();
		win.setGravity(Gravity.CENTER);
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
			win.setDimAmount(0.6f);
		}
		// The window fills the stored screen size, so the layout's own dialog box sits centered
		// inside a full-screen dimmed area.
		lp.width = AppConstants.main_screenWidth;
		lp.height = AppConstants.main_screenHeight;
		win.setAttributes(lp);

		// Taps on the dimmed area do not close the dialog; only its own controls or a cancel do.
		setCanceledOnTouchOutside(false);
		setContentView(contentView);
	}

	/**
	 * Returns true only when the apk path recorded in prefs exists and its stored version is not
	 * older than info. A higher server code, or an equal code with a different name, deletes the
	 * apk directory and returns false. For example, stored 50/"3.2.1" against server 50/"3.2.2"
	 * deletes it and returns false.
	 */
	private boolean isDownloadedApkCurrent(Activity context, UpdateInfo info) {
		UpdatePrefs pre = UpdatePrefs.getInstance(context);

		File apkFile = new File(pre.getDownApkPath());
		if (apkFile.exists()) {
			int oldVersionCode = pre.getDownApkVersionCode();
			String oldVersionName = pre.getDownApkVersionName();

			int newVersionCode = info.vesioncode;
			if (newVersionCode > oldVersionCode || (newVersionCode == oldVersionCode && !TextUtils.equals(info.versionname, oldVersionName))) {
				AdManager.deleteApkPath(new File(AppConstants.apkPath));
			} else {
				return true;
			}
		}
		return false;
	}

	private void initViews() {
		ImageView ivLogo = (ImageView) contentView.findViewById(R.id.iv_new_logo);
		RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) ivLogo.getLayoutParams();
		int rl_width = AppConstants.main_screenWidth - CommonUtils.dip2px(activity, 60);
		int dlg_width = rl_width;
		// The logo keeps a 945:522 width-to-height ratio, and its width is the screen width minus
		// 60dp. For example, 1080px at 3x density gives 900 by 497.
		int dlg_height = dlg_width * 522 / 945;
		layoutParams.width = rl_width;
		layoutParams.height = dlg_height;

		LinearLayout btnConfirmBg = (LinearLayout) contentView.findViewById(R.id.ll_confirm_bg);
		int pressColor = activity.getResources().getColor(com.kwad.sdk.R.color.white);

		float radius = CommonUtils.dip2px(activity, 4);
		CommonUtils.setViewSelectorBg(btnConfirmBg, 0, pressColor, pressColor, pressColor, pressColor, 0, 0, radius, radius);

		tvDescription = (TextView) contentView.findViewById(R.id.tv_new_description);
		btnConfirm = (TextView) contentView.findViewById(R.id.tv_new_confirm);
		btnConfirm.setOnClickListener(this);
		CommonUtils.setViewSelector(btnConfirm, CommonUtils.dip2px(activity, 22), activity.getResources().getColor(R.color.new_theme_color), activity.getResources().getColor(R.color.new_theme_color));

		tvCancel = (TextView) contentView.findViewById(R.id.tv_new_cancel);
		tvCancel.setOnClickListener(this);

		tvTitle = (TextView) contentView.findViewById(R.id.tv_new_title);
		ivClose = (ImageView) contentView.findViewById(R.id.iv_new_close);
		ivClose.setOnClickListener(this);
	}

	@Override
	public void dismiss() {
		// The follow-up actions run after the window closes. The popup flag is cleared last, so
		// UpdateChecker can show popups again.
		super.dismiss();
		// downloadOnDismiss stays true only for a home-type dialog with no installable apk that
		// closes without confirm. The background download then starts only on Wi-Fi, and it passes
		// true where the confirm path passes false in the same argument position.
		if (downloadOnDismiss && null != updateInfo && TextUtils.equals("WIFI", CommonUtils.getNetworkKind(activity))) {
			DownloadMarketService.DownloadTheFile(activity, activity.getString(com.qq.e.R.string.app_name), updateInfo.resoucreurl, true, updateInfo.md5, true, updateInfo.vesioncode, updateInfo.versionname, 0);
		}
		if (forceUpdate) {
			// A forced update ends the app whenever the dialog closes, whichever control closed
			// it.
			ApplicationManager.getInstance().exit();
		}
		AppStateManager.getInstance().setIsShowingPop(false);
	}

	@Override
	public void onClick(View v) {
		if (v == btnConfirm) {
			// Cleared before dismiss, so confirming does not also start the Wi-Fi download inside
			// dismiss. The install or the explicit download then runs after the dialog has closed.
			downloadOnDismiss = false;
			dismiss();
			if (apkInstallable) {
				DeviceUtils.installApk(activity, UpdatePrefs.getInstance(activity).getDownApkPath());
			} else {
				if (null != updateInfo) {
					String name = activity.getResources().getString(com.qq.e.R.string.app_name);
					DownloadMarketService.DownloadTheFile(activity, name, updateInfo.resoucreurl, true, updateInfo.md5, false, updateInfo.vesioncode, updateInfo.versionname, 0);
				}
			}

			// The click event logged depends on forceUpdate, matching the view events that show
			// logs.
			if (forceUpdate) {
				TongjiHelper.eventTongji("click", -1154, 15, 0, "", "");
			} else {
				TongjiHelper.eventTongji("click", -1152, 15, 0, "", "");
			}
		} else if (v == ivClose || v == tvCancel) {
			dismiss();
			TongjiHelper.eventTongji("click", -1153, 15, 0, "", "");
		}
	}

	/**
	 * A null argument leaves the texts and flags unchanged, but the close controls are still shown
	 * or hidden from the current forceUpdate.
	 */
	public void setUpdateBean(UpdateInfo updateInfo) {
		if (null != updateInfo) {
			this.updateInfo = updateInfo;
			if (!TextUtils.isEmpty(updateInfo.title)) {
				tvTitle.setText(updateInfo.title);
			}

			if (!TextUtils.isEmpty(updateInfo.versiondescription)) {
				tvDescription.setText(updateInfo.versiondescription);
			}

			downloadOnDismiss = false;
			apkInstallable = isDownloadedApkCurrent(activity, updateInfo);

			if (type == TYPE_HOME) {
				// The update is forced when the installed code is below low_version_code. For
				// example, installed 40 with lv 45 forces it and hides the close and cancel
				// controls.
				forceUpdate = (new AppInfo(activity).getVersionCode() < updateInfo.low_version_code);
				// When no current apk exists, a plain dismissal downloads the update in the
				// background.
				if (!apkInstallable) {
					downloadOnDismiss = true;
				}
			}
		}

		if (forceUpdate) {
			ivClose.setVisibility(View.GONE);
			tvCancel.setVisibility(View.GONE);
		} else {
			ivClose.setVisibility(View.VISIBLE);
			tvCancel.setVisibility(View.VISIBLE);
		}
	}

	@Override
	public void show() {
		super.show();
		// Marks a popup as showing, so UpdateChecker will not stack another dialog until dismiss
		// clears the flag.
		AppStateManager.getInstance().setIsShowingPop(true);
		if (forceUpdate) {
			TongjiHelper.eventTongji("view", -1154, 15, 0, "", "");
		} else {
			// A non-forced dialog logs two view events, using the same ids as the confirm and
			// close clicks.
			TongjiHelper.eventTongji("view", -1152, 15, 0, "", "");
			TongjiHelper.eventTongji("view", -1153, 15, 0, "", "");
		}
	}

}
