/*
 * Shows whether each of three social accounts is bound and lets the user bind or unbind each one.
 * onCreate loads the bound flags and the sync user name, and onResume posts CHECKBIND so the
 * handler redraws the three status rows. Tapping an unbound row starts OauthManagerActivity for a
 * result. On RESULT_OK the flag is set, and if no sync user name is stored, a worker thread logs
 * in with the returned token and reports back through the handler. Tapping a bound row can open an
 * unbind dialog that deletes that provider's stored OAuth data and redraws. The status views are
 * changed only inside the handler, so worker results reach the UI as messages.
 */
package cn.ralvitor.ecalendar.settings;

import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.ralvitor.ecalendar.R;
import cn.ralvitor.ecalendar.bean.SynLoginBean;
import cn.ralvitor.ecalendar.common.BroadcastUtils;
import cn.ralvitor.ecalendar.common.EFragmentActivity;
import cn.ralvitor.ecalendar.common.MessageDialog;
import cn.ralvitor.ecalendar.common.customviews.ETIconButtonTextView;
import cn.ralvitor.ecalendar.manager.CommonUtils;
import cn.ralvitor.ecalendar.sync.SyncSettings;
import cn.ralvitor.ecalendar.sync.account.AccountHelper;
import cn.ralvitor.ecalendar.sync.account.OAuthManager;
import cn.ralvitor.ecalendar.sync.account.OauthManagerActivity;
import cn.ralvitor.ecalendar.sync.login.QQAuth;
import cn.ralvitor.ecalendar.sync.login.RenrenAuth;

import java.util.HashMap;

/**
 * 第三方绑定界面
 */

public class BindSNSActivity extends EFragmentActivity implements
		OnClickListener {
	/**
	 * Created in onCreate before any message is posted; the handler, row clicks and
	 * onActivityResult all read tokens, user info or deletions through it.
	 */
	OAuthManager accountManager = null;
	private LinearLayout sinaRow, qqRow, renrenRow;
	private TextView sinaStatusView, qqStatusView, renrenStatusView;
	/**
	 * Start from isOAuthed in onCreate, become true on a successful OAuth result and false when an
	 * unbind is confirmed; CHECKBIND draws the rows only from these flags.
	 */
	boolean sinaBound, qqBound, renrenBound;
	public static final int CHECKBIND = 0;
	public static final int OAUTH_SUCCESS = 1;
	public static final int OAUTH_Failed = 2;
	/**
	 * Name from SyncSettings. When it is empty, a new OAuth result also triggers a server login. A
	 * bound row offers unbinding only when this differs from that row's code.
	 */
	private String boundUserName = "";
	private String unboundText;
	private MessageDialog unbindDialog;
	/**
	 * A Handler built with no argument uses the Looper of the thread that builds it, which is the
	 * activity's main thread. Messages sent from the login thread are therefore handled where the
	 * views may be touched.
	 */
	Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			// A bound row shows getUerInfo for its token in red. An unbound row shows unboundText
			// in the text_66 color.
			case CHECKBIND:
				if (sinaBound) {
					sinaStatusView.setTextColor(Color.RED);
					sinaStatusView.setText(accountManager.getUerInfo(OAuthManager.SINATOKEN));
				} else {
					sinaStatusView.setTextColor(getResources().getColor(R.color.text_66));
					sinaStatusView.setText(unboundText);
				}
				if (qqBound) {
					qqStatusView.setTextColor(Color.RED);
					qqStatusView.setText(accountManager.getUerInfo(OAuthManager.QQTOKEN));
				} else {
					qqStatusView.setTextColor(getResources().getColor(R.color.text_66));
					qqStatusView.setText(unboundText);
				}
				if (renrenBound) {
					renrenStatusView.setTextColor(Color.RED);
					renrenStatusView.setText(accountManager.getUerInfo(OAuthManager.RENRENTOKEN));
				} else {
					renrenStatusView.setTextColor(getResources().getColor(R.color.text_66));
					renrenStatusView.setText(unboundText);
				}
				break;
			case OAUTH_SUCCESS:
				// The user-changed broadcast goes out first, then CHECKBIND is queued instead of
				// redrawing inline.
				BroadcastUtils.sendBroadcastFor8(BindSNSActivity.this.getApplicationContext(), "cn.ralvitor.ecalendar.life_CN.ETOUCH.USER.CHANGED");
				handler.sendEmptyMessage(CHECKBIND);
				break;
			case OAUTH_Failed:
				// A failed login closes this screen; the toast still shows because it is raised
				// with the activity as context right after finish().
				finish();
				CommonUtils.Toast(BindSNSActivity.this, R.string.bind_failed);
				break;
			}
		}
	};

	/**
	 * Must run after setContentView, because every lookup here uses findViewById. Each row gets
	 * its own listener instance, but they all behave the same because they switch on the clicked
	 * view.
	 */
	private void init() {
		setTheme((LinearLayout) findViewById(R.id.ll_root));
		ETIconButtonTextView backBtn = (ETIconButtonTextView) findViewById(R.id.btn_back);
		backBtn.setOnClickListener(this);
		unboundText = this.getResources().getString(R.string.unbound);
		sinaRow = (LinearLayout) findViewById(R.id.line_sina);
		qqRow = (LinearLayout) findViewById(R.id.line_qq);
		renrenRow = (LinearLayout) findViewById(R.id.line_renren);
		sinaStatusView = (TextView) findViewById(R.id.tv_sinastatus);
		qqStatusView = (TextView) findViewById(R.id.tv_qqstatus);
		renrenStatusView = (TextView) findViewById(R.id.tv_renrenstatus);
		sinaRow.setOnClickListener(createRowClickListener());
		qqRow.setOnClickListener(createRowClickListener());
		renrenRow.setOnClickListener(createRowClickListener());

		CommonUtils.setNavIconColor(backBtn, this);
        CommonUtils.setNavTitleColor((TextView) findViewById(R.id.text_title), this);
	}

	private void bindWithOauth(final int type, final String oauthToken,
			final String userName) {
		new Thread() {
			@Override
			public void run() {
				// Runs the network login off the main thread. Only a non-null result whose status
				// is "1000" counts as success; anything else sends OAUTH_Failed, which closes the
				// screen.
				SynLoginBean result = AccountHelper.loginWithOauth(type,
						oauthToken, userName, BindSNSActivity.this);

				if (result != null && result.status.equals("1000"))
					handler.sendEmptyMessage(OAUTH_SUCCESS);
				else
					handler.sendEmptyMessage(OAUTH_Failed);
			}
		}.start();
	}

	private OnClickListener createRowClickListener() {
		return new OnClickListener() {
			@Override
			public void onClick(View v) {
				// Rows are matched by object identity against the fields set in init.
				if (v == sinaRow) {
					if (sinaBound) {
						// A bound row whose code, here "1001", equals boundUserName does nothing
						// when tapped.
						if (!boundUserName	.equals("1001"))
							showUnbindConfirm("1001");
					} else {
						Intent sinaOAuth = new Intent(BindSNSActivity.this,
								OauthManagerActivity.class);
						// The oauthType extra and the request code are both 1, so onActivityResult
						// can tell which provider returned.
						sinaOAuth.putExtra("oauthType", 1);
						startActivityForResult(sinaOAuth, 1);
					}
				} else if (v == qqRow) {
					if (qqBound) {
						if (!boundUserName	.equals("1002"))
							showUnbindConfirm("1002");
					} else {
						Intent qqOAuth = new Intent(BindSNSActivity.this,
								OauthManagerActivity.class);
						qqOAuth.putExtra("oauthType", 2);
						startActivityForResult(qqOAuth, 2);
					}
				} else if (v == renrenRow) {
					if (renrenBound) {
						if (!boundUserName	.equals("1003"))
							showUnbindConfirm("1003");
					} else {
						Intent rrOAuth = new Intent(BindSNSActivity.this,
								OauthManagerActivity.class);
						rrOAuth.putExtra("oauthType", 3);
						startActivityForResult(rrOAuth, 3);
					}
				}
			}
		};
	}

    private void showUnbindConfirm(final String type) {

        // The dialog is built once and reused, so the title and message are set only on first use.
        // The positive listener is replaced on every call so that it captures the current type.
        if (unbindDialog == null) {
            unbindDialog = new MessageDialog(this);
            unbindDialog.setTitle(getString(R.string.TipInfo));
            unbindDialog.setMessage(getString(R.string.unbindNotifyMsssage));
        }
        unbindDialog.setPositiveButton(getResources().getString(R.string.menu_style_btn_char), new OnClickListener() {
            @Override
            public void onClick(View v) {
                accountManager.delOauthPreferences(type);
                // A type other than the three codes still deletes the preferences but changes no
                // flag.
                if ("1001".equals(type))
                    sinaBound = false;
                else if ("1002".equals(type))
                    qqBound = false;
                else if ("1003".equals(type))
                    renrenBound = false;
                handler.sendEmptyMessage(CHECKBIND);
            }
        });
        unbindDialog.setNegativeButton(getResources().getString(R.string.menu_cancel_btn_char), null);
        unbindDialog.show();
    }

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);

		// A cancelled or failed OAuth leaves every flag as it was.
		if (resultCode == RESULT_OK) {
			HashMap<String, String> feedback = null;
			if (requestCode == 1) {
				sinaBound = true;
				// With a sync user already present, binding only redraws; otherwise the new token
				// is sent to bindWithOauth.
				if (!TextUtils.isEmpty(boundUserName)) {
					handler.sendEmptyMessage(CHECKBIND);
				} else {
					feedback = accountManager.getToken(OAuthManager.SINATOKEN);
					bindWithOauth(1,
							feedback.get("Sina_access_token"),
							feedback.get("Sina_uid"));
				}
			} else if (requestCode == 2) {
				qqBound = true;
				if (!TextUtils.isEmpty(boundUserName)) {
					handler.sendEmptyMessage(CHECKBIND);
				} else {
					// The token and open id come from the QQAuth singleton, not from
					// accountManager.
					QQAuth auth = QQAuth
							.getInstance(getApplicationContext());
					bindWithOauth(2,
							auth.getQQToken(), auth.getQQOpenUid());
				}
			} else if (requestCode == 3) {
				renrenBound = true;
				if (!TextUtils.isEmpty(boundUserName)) {
					handler.sendEmptyMessage(CHECKBIND);
				} else {
					// Missing values fall back to "" rather than null.
					SharedPreferences pref = getSharedPreferences(RenrenAuth.SETTING_PREF,  MODE_PRIVATE);
					bindWithOauth(3,
							pref.getString("Ren_access_token", ""),
							pref.getString("Ren_user_id", ""));
				}
			}
		}
	}

	@Override
	public void onClick(View v) {
		if (v.getId() == R.id.btn_back) {
			finish();
		}
	}

	/** Called when the activity is first created. */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.activity_viewbindsns);
		// accountManager must exist before the isOAuthed calls below and before onResume posts
		// CHECKBIND. init comes last, after the flags are known.
		accountManager = new OAuthManager(BindSNSActivity.this);
		SyncSettings settings = SyncSettings.getInstance(this);
		boundUserName = settings.getName();
		sinaBound = accountManager.isOAuthed(OAuthManager.SINATOKEN);
		qqBound = accountManager.isOAuthed(OAuthManager.QQTOKEN);
		renrenBound = accountManager.isOAuthed(OAuthManager.RENRENTOKEN);
		init();
	}

	@Override
	protected void onResume() {
		super.onResume();
		// onActivityResult runs before onResume, so returning from the OAuth screen redraws with
		// the updated flags.
		handler.sendEmptyMessage(CHECKBIND);
	}

}
