/*
 * Shows the result of a garbage clean. It reads the freed byte count from the launching intent and
 * chooses between a message showing the freed size and a nothing-cleaned message.
 */
package cn.ralvitor.ecalendar.module.kit.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.ralvitor.ecalendar.R;
import cn.ralvitor.ecalendar.common.component.ui.BaseActivity;
import cn.ralvitor.ecalendar.common.image.StatusBarUtils;
import cn.ralvitor.ecalendar.common.mvp.presenter.ViewPresenter;
import cn.ralvitor.ecalendar.common.mvp.view.ActivityView;
import cn.ralvitor.ecalendar.common.util.MemorySizeUtils;

public class CleanResultActivity extends BaseActivity<ViewPresenter, ActivityView>
		implements ActivityView {

	public static final String EXTRA_GARBAGE_SIZE = "extra_garbage_size";

	@BindView(R.id.tv_title) TextView mTitleTxt;
	@BindView(R.id.tv_clean_finish) TextView mCleanFinishTxt;
	@BindView(R.id.tv_clean_tips) TextView mCleanTipsTxt;
	@BindView(R.id.img_clean_done) ImageView mCleanDoneImg;

	/**
	 * Stores the size as a long under EXTRA_GARBAGE_SIZE, which is the key initView reads.
	 */
	public static void actionStart(Activity activity, long garbageSize) {
		Intent intent = new Intent(activity, CleanResultActivity.class);
		intent.putExtra(EXTRA_GARBAGE_SIZE, garbageSize);
		activity.startActivity(intent);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		StatusBarUtils.setTranslucentStatus(this);
		setContentView(R.layout.activity_clean_result);
		// Binding must come after setContentView, because the views are looked up in that layout.
		// It must also come before initView, which uses them.
		ButterKnife.bind(this);
		initView();
	}

	@Override
	protected Class<ViewPresenter> getPresenterClass() {
		return ViewPresenter.class;
	}

	@Override
	protected Class<ActivityView> getViewClass() {
		return ActivityView.class;
	}

	private void initView() {
		Bundle bundle = getIntent().getExtras();
		// Without extras the screen closes at once, and the return skips reading the size.
		if (bundle == null) {
			finish();
			return;
		}
		mTitleTxt.setVisibility(View.GONE);
		// A missing key reads as 0 and takes the nothing-cleaned path.
		long clearGarbageSize = bundle.getLong(EXTRA_GARBAGE_SIZE);
		// There are three cases. A size of 0 hides the tips and shows the nothing-cleaned text. A
		// positive size such as 2048 is formatted by byte2FitMemorySize into the tips. A negative
		// size keeps the tips with their layout text and also shows the nothing-cleaned text.
		if (clearGarbageSize == 0) {
			mCleanTipsTxt.setVisibility(View.GONE);
		}
		if (clearGarbageSize > 0) {
			String size = MemorySizeUtils.byte2FitMemorySize(clearGarbageSize);
			mCleanTipsTxt.setText(getString(R.string.kit_clean_done_tips, size));
		} else {
			mCleanFinishTxt.setText(getString(R.string.kit_clean_top_not_clean_finish_txt));
		}
	}

	@OnClick({ R.id.back_img })
	public void onBackImgClicked() {
		// The back icon behaves like the system back key.
		onBackPressed();
	}
}
