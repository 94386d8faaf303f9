package cn.ralvitor.ecalendar.sign;

import android.content.Intent;
import android.net.Uri;
import android.view.KeyEvent;
import android.view.View;

import cn.ralvitor.ecalendar.MainActivity;
import cn.ralvitor.ecalendar.R;
import cn.ralvitor.ecalendar.common.EFragmentActivity;

public abstract class EWrapper extends EFragmentActivity {

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			close();
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	@Override
	protected void prepareDestroy() {
		super.prepareDestroy();
		Uri mUri = getIntent().getData();
		if (mUri != null && mUri.toString().startsWith("zhwnl://")) {
			startActivity(new Intent(this, MainActivity.class));
		}
	}

	/**
	 * Wires the back button only when the flag is true.
	 */
	public void setLeftBackBtn(boolean lpAlign) {
		if (lpAlign)
			findViewById(R.id.backBtn).setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					close();
				}
			});
	}
}
