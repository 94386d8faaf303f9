package cn.ralvitor.ecalendar;

import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;

import cn.ralvitor.ecalendar.bean.EcalendarTableDataBean;
import cn.ralvitor.ecalendar.common.AppConstants;
import cn.ralvitor.ecalendar.common.ApplicationManager;
import cn.ralvitor.ecalendar.common.BroadcastUtils;
import cn.ralvitor.ecalendar.common.EFragmentActivity;
import cn.ralvitor.ecalendar.common.FeedTracker;
import cn.ralvitor.ecalendar.common.LoadingView;
import cn.ralvitor.ecalendar.common.ShareDataSaver;
import cn.ralvitor.ecalendar.keeplive.KeepAliveHelper;
import cn.ralvitor.ecalendar.manager.CommonUtils;
import cn.ralvitor.ecalendar.manager.ItemActionMenu;
import cn.ralvitor.ecalendar.tools.share.OutShareHelper;
import cn.ralvitor.ecalendar.tools.share.ShareDialog;
import cn.psea.sdk.PeacockManager;
import cn.ralvitor.ecalendar.common.MLog;

public class DealIntentActivity extends EFragmentActivity implements View.OnClickListener {
	Context context;
	LoadingView loadingView;
	private String shareParams;
	Intent intent;
	/**
	 * Filled by handleShareUrl from the mch_id and appid query keys; both stay empty when absent,
	 * giving actions such as "__zhwnl_share_succ".
	 */
	String mchId = "";
	String appId = "";
	private boolean shareHandled = false;
	/**
	 * Each callback sets an action of the form mchId_appId_suffix on the shared intent, sends it
	 * through BroadcastUtils and closes the activity; for example mch_id=m1 and appid=a2 give
	 * "m1_a2_zhwnl_share_succ".
	 */
	private ShareDialog.ShareListener shareListener = new ShareDialog.ShareListener() {

		@Override
		public void onShareSuccess() {
			MLog.d("share--->_zhwnl_share_succ");
			intent.setAction(mchId + "_" + appId + "_zhwnl_share_succ");
			BroadcastUtils.sendBroadcastFor8(context, intent);
			close();
		}

		@Override
		public void onShareFailed() {
			MLog.d("share--->_zhwnl_share_fail");
			intent.setAction(mchId + "_" + appId + "_zhwnl_share_fail");
			BroadcastUtils.sendBroadcastFor8(context, intent);
			close();
		}

		@Override
		public void onShareCancel() {
			MLog.d("share--->_zhwnl_share_cancel");
			intent.setAction(mchId + "_" + appId + "_zhwnl_share_cancel");
			BroadcastUtils.sendBroadcastFor8(context, intent);
			close();
		}
	};
	/**
	 * Receives messages from ShareDataSaver. 10000 shows the loading view; 10001 hides it and
	 * either opens the saved item through ItemActionMenu or reports failure when obj is null, then
	 * closes. loadingView is set only on the save path, which is also the only path that hands
	 * this handler out.
	 */
	private Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 10000:
				loadingView.setVisibility(View.VISIBLE);
				break;
			case 10001:
				loadingView.setVisibility(View.GONE);
				EcalendarTableDataBean bean = (EcalendarTableDataBean) msg.obj;
				if (bean != null) {
					ItemActionMenu actionMenu = new ItemActionMenu(DealIntentActivity.this);
					actionMenu.itemClick(bean);
				} else {
					CommonUtils.Toast(context, "数据保存失败，或此类数据已经不支持添加");
				}
				close();
				break;
			default:
				break;
			}
			super.handleMessage(msg);
		}

	};

	@Override
	public boolean isUseGestureView() {
		return false;
	}

	@Override
	public boolean isNeedUserInputPsw() {
		return false;
	}

	@Override
	public boolean isGotoSlideGuide() {
		return false;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		context = this;
		/** 启动保活服务 **/
		KeepAliveHelper.startKeepAliveService(DealIntentActivity.this);
		// Stays true unless a non-empty share key must be loaded; while true, the activity closes
		// at the end of onCreate.
		boolean goEnd = true;
		String action = getIntent().getAction();
		// Empty carrier for the share result broadcasts; the local intent variables below shadow
		// this field.
		intent = new Intent();
		if (Intent.ACTION_VIEW.equals(action)) {
			Uri uri = getIntent().getData();
			if (uri != null) {
				String uriStr = uri.toString();
				if (uriStr.startsWith("zhwnl://calendar")) {
					// parseDate returns zeros for a missing or malformed date, so the date extras
					// are added only when month and day are non-zero; the year may still be zero
					// here.
					int[] dateArr = parseDate(uri.getQueryParameter("date"));
					Intent intent = new Intent(context, ECalendar.class);
					if (!(dateArr[2] == 0 || dateArr[1] == 0)) {
						intent.putExtra("bootInterfaceFromWidget", 0);
						intent.putExtra("yearFromWidget", dateArr[0]);
						intent.putExtra("monthFromWidget", dateArr[1]);
						intent.putExtra("dateFromWidget", dateArr[2]);
					}
					context.startActivity(intent);
					PeacockManager.getInstance(context, AppConstants.exitPageDir).onEvent(ApplicationManager.ctx,
							"app-start", FeedTracker.getAppStartArgsJsonObject("app_third_party"));
				} else if (uriStr.startsWith("zhwnl://almanac")) {
					int[] dateArr = parseDate(uri.getQueryParameter("date"));
					String typeStr = uri.getQueryParameter("type");
					int type = 0;
					try {
						if (!TextUtils.isEmpty(typeStr)) {
							type = Integer.parseInt(typeStr);
						}
					} catch (Exception e) {
						type = 0;
					}

					Intent almanacIntent = new Intent();
					// Unlike the calendar branch, the almanac needs all three parts non-zero.
					if (!(dateArr[2] == 0 || dateArr[1] == 0 || dateArr[0] == 0)) {
						almanacIntent.putExtra("year", dateArr[0]);
						almanacIntent.putExtra("month", dateArr[1]);
						almanacIntent.putExtra("date", dateArr[2]);
					}

					// Only type 1 selects tab 1; a missing, unparsable or any other value selects
					// tab 0.
					if (type == 1) {
						almanacIntent.putExtra("tabId", 1);
					} else {
						almanacIntent.putExtra("tabId", 0);
					}
					CommonUtils.jumpToAlmanacTab(context, almanacIntent);
				} else if (uriStr.startsWith("zhwnl://saveshare")) {
					shareParams = uri.getQueryParameter("params");
					// A non-empty params value sets goEnd false, which leads to the saving layout
					// below.
					goEnd = TextUtils.isEmpty(shareParams);
				} else if (uriStr.startsWith("zhwnl://main/adddata")) {
					saveDataFromUrl2DB(uriStr);
				} else if (uriStr.startsWith("zhwnl://tools/share")) {
					// Its result decides below whether the activity waits for the share listener
					// instead of closing.
					shareHandled = handleShareUrl(uriStr);
				} else if (uriStr.startsWith("zhwnl://login")) {
					CommonUtils.dealLogin(context, uriStr, null);
				} else if (uriStr.startsWith("zhwnl://tools/post")) {
					// 生活详情
					String startFrom = uri.getQueryParameter("start_from");
					if (!TextUtils.isEmpty(startFrom)) {
						PeacockManager.getInstance(context, AppConstants.exitPageDir).onEvent(ApplicationManager.ctx,
								"app-start", FeedTracker.getAppStartArgsJsonObject(startFrom), 1);
					}
					CommonUtils.dealLifeDetail(context, uriStr, null);
				} else if (uriStr.startsWith("zhwnl://tools/publicalert")) {
					CommonUtils.dealPublicNotice(uriStr, context, null);
				} else if (uriStr.startsWith("zhwnl://")) {
					Intent goIntent = new Intent(context, ECalendar.class);
					startActivity(goIntent);
				}

			}
		} else {
			Uri uri = getIntent().getData();
			if (uri != null) {
				String uriStr = uri.toString();
				if (uriStr.startsWith("zhwnl://") || uriStr.equals("tbopenTAOBAO_APP_KEY")) {
					// When getTopActivityPosition() returns 0, the main screen is started
					// directly; otherwise a launcher-style intent with RESET_TASK_IF_NEEDED brings
					// the existing task forward.
					if (myApplicationManager.getTopActivityPosition() == 0) {
						Intent intent = new Intent(context, ECalendar.class);
						startActivity(intent);
					} else {
						try {
							ComponentName mainCom = new ComponentName(getPackageName(), ECalendar.class.getName());
							Intent mainIntent = new Intent(Intent.ACTION_MAIN);
							mainIntent.setComponent(mainCom);
							mainIntent.addCategory(Intent.CATEGORY_LAUNCHER);
							mainIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
							startActivity(mainIntent);
						} catch (Exception e) {
							e.printStackTrace();
						}
					}
				}
			} else {
				// 处理通过 extra 传入的分享数据
				String shareAction = getIntent().getStringExtra("action");
				shareParams = getIntent().getStringExtra("params");
				if (TextUtils.equals(shareAction, "saveshare")) {
					goEnd = TextUtils.isEmpty(shareParams);
				}
			}
		}
		if (goEnd) {
			// shareHandled is set only by the tools/share branch; when it is true, the share
			// listener, not this method, closes the activity.
			if (!shareHandled) {
				close();
			}
		} else {
			// The layout and loadingView must exist before saveDataToDB, because the handler
			// messages it triggers touch loadingView.
			setContentView(R.layout.deal_intent);
			initView();
			saveDataToDB(shareParams);
		}

	}

	@Override
	protected void onNewIntent(Intent intent) {
		// Only the stored intent is replaced; nothing is re-dispatched, since all routing happens
		// in onCreate.
		super.setIntent(intent);
	}

	@Override
	public void onClick(View v) {

	}

	private void initView() {
		loadingView = (LoadingView) findViewById(R.id.loading_view);
	}

	/**
	 * Reads the date by position: exactly eight characters give {year, month, day} from substrings
	 * 0-4, 4-6 and 6-8, so "12345678" gives {1234, 56, 78} with no range check. Any other length
	 * leaves zeros, and a non-numeric part stops parsing there, keeping the earlier fields and
	 * leaving the rest zero.
	 */
	private int[] parseDate(String time) {
		int[] date = new int[3];
		if (!TextUtils.isEmpty(time) && time.length() == 8) {
			try {
				date[0] = Integer.parseInt(time.substring(0, 4)); // 年
				date[1] = Integer.parseInt(time.substring(4, 6));// 月
				date[2] = Integer.parseInt(time.substring(6, 8));// 日
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		return date;
	}

	/**
	 * 解析他人分享过来的的数据
	 *
	 * @param shareKey
	 */
	public void saveDataToDB(String shareKey) {
		ShareDataSaver saver = new ShareDataSaver();
		saver.saveTheDataByShareKey(DealIntentActivity.this, shareKey, handler);

	}

	/**
	 * 保存分享链接
	 */
	public void saveDataFromUrl2DB(String uriStr) {
		CommonUtils.addDataFromUrl(this, uriStr, true);
	}

	/**
	 * Parses the query by hand, without URL decoding. Returns true when the activity must stay
	 * open for a callback: the dialog path, the Weibo path, and any exception during preparation.
	 * Direct shares for wx, pyq, qq, qzone and copy return false, so onCreate closes the activity
	 * right away.
	 */
	private boolean handleShareUrl(String uriStr) {
		int shareType;
		try {
			if (!uriStr.contains("?")) {
				return false;
			}
			String query = TextUtils.substring(uriStr, TextUtils.indexOf(uriStr, "?") + 1, uriStr.length());
			String[] strArray = TextUtils.split(query, "&");
			String type = "";
			String title = "";
			String detail = "";
			String img_url = "";
			String url = "";
			for (String s : strArray) {
				int eq = TextUtils.indexOf(s, "=");
				// Keys are matched by substring in this order, so the first fragment found wins: a
				// key img_url contains both img and url and lands in img_url because img is tested
				// first.
				String key = eq >= 0 ? s.substring(0, eq) : s;
				if (key.contains("type")) {
					type = TextUtils.substring(s, TextUtils.indexOf(s, "=") + 1, s.length());
				} else if (key.contains("title")) {
					title = TextUtils.substring(s, TextUtils.indexOf(s, "=") + 1, s.length());
				} else if (key.contains("desc")) {
					detail = TextUtils.substring(s, TextUtils.indexOf(s, "=") + 1, s.length());
				} else if (key.contains("img")) {
					img_url = TextUtils.substring(s, TextUtils.indexOf(s, "=") + 1, s.length());
				} else if (key.contains("url")) {
					url = TextUtils.substring(s, TextUtils.indexOf(s, "=") + 1, s.length());
				} else if (key.contains("mch_id")) {
					mchId = TextUtils.substring(s, TextUtils.indexOf(s, "=") + 1, s.length());
				} else if (key.contains("appid")) {
					appId = TextUtils.substring(s, TextUtils.indexOf(s, "=") + 1, s.length());
				}
			}
			ShareDialog shareDialog = new ShareDialog(this);
			shareDialog.setListener(shareListener);
			shareDialog.prepareShow();
			shareDialog.unregisterEvents();
			shareDialog.setOutShareParas(mchId, appId);
			shareDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {

				@Override
				public void onDismiss(DialogInterface dialog) {
				}
			});
			title = TextUtils.isEmpty(title) ? DealIntentActivity.this.getString(R.string.app_name) : title;
			shareDialog.setShareContent(title, detail, img_url, url);
			// 0 微信, 1 朋友圈, 2 微博, 3 QQ, 4 QQ空间, 5 复制
			switch (type) {
			case "wx":
				shareType = 0;
				break;
			case "pyq":
				shareType = 1;
				break;
			case "weibo":
				shareType = 2;
				break;
			case "qq":
				shareType = 3;
				break;
			case "qzone":
				shareType = 4;
				break;
			case "copy":
				shareType = 5;
				break;
			default:
				shareType = -1;
				break;
			}
			// Weibo shares through the static shareUtils at once, and an unknown or missing type
			// shows the chooser dialog; both return true and leave closing to the listener.
			if (shareType == 2) {
				ShareDialog.shareUtils.doShare("weibo");
				return true;
			} else if (shareType == -1) {
				shareDialog.show();
				return true;
			}
		} catch (Exception e) {
			e.printStackTrace();
			return true;
		}
		try {
			if (shareType == 0) {
				// Only the wx and pyq targets pass mchId and appId to OutShareHelper.
				OutShareHelper.setOutShareParas(mchId, appId);
				ShareDialog.shareUtils.doShare("wx");

			} else if (shareType == 1) {
				OutShareHelper.setOutShareParas(mchId, appId);
				ShareDialog.shareUtils.doShare("pyq");

			} else if (shareType == 3) {
				ShareDialog.shareUtils.doShare("qq");

			} else if (shareType == 4) {
				ShareDialog.shareUtils.doShare("qq_zone");

			} else if (shareType == 5) {
				ShareDialog.shareUtils.doShare("cpty_2_clip");
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return false;
	}

}
