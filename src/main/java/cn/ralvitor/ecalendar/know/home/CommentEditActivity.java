/*
 * Lets the user rate one item with stars plus optional text and submit the rating. onCreate gives
 * each child of the star row a 1-based position tag, and a star tap passes that tag to setScore,
 * which stores the score and selects every star whose tag is at or below it. A submit tap needs a
 * nonzero score and an available network before it builds a KnowCommentBean and hands it to
 * KnowCommentUnit.postComment. The listener registered in onCreate shows the loading view when the
 * post starts and dismisses it on failure or success; on success it also posts a CommentEvent2 for
 * the item id and closes the page.
 */
package cn.ralvitor.ecalendar.know.home;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Toast;

import de.greenrobot.event.EventBus;

import cn.ralvitor.ecalendar.R;
import cn.ralvitor.ecalendar.bean.gson.know.KnowCommentBean;
import cn.ralvitor.ecalendar.common.EFragmentActivity;
import cn.ralvitor.ecalendar.common.LoadingView;
import cn.ralvitor.ecalendar.common.AppConstants;
import cn.ralvitor.ecalendar.common.callback.BaseDataTask;
import cn.ralvitor.ecalendar.manager.CommonUtils;
import cn.ralvitor.ecalendar.model.event.CommentEvent2;
import cn.ralvitor.ecalendar.know2.KnowCommentUnit;

/**
 * 提交评论的页面
 */

public class CommentEditActivity extends EFragmentActivity implements View.OnClickListener {
    LoadingView loadingView;
    private KnowCommentUnit commentPresenter;
    private LinearLayout starLayout;
    private EditText contentEdit;
    private View backButton, submitButton;
    private ViewGroup rootView;

    long itemId;
    /**
     * Zero means no star has been chosen yet, and submit refuses to post in that state.
     */
    int score = 0;

    /**
     * Relies on onCreate having tagged every star with an int, because the cast fails on an
     * untagged child. Example: with five stars, a score of 3 selects tags 1, 2 and 3 and deselects
     * 4 and 5.
     */
    void setScore(int score) {
        this.score = score;
        for (int i = 0; i < starLayout.getChildCount(); i++) {
            View child = starLayout.getChildAt(i);
            int tag = (int) child.getTag();
            child.setSelected(score >= tag);
        }
    }

    /**
     * Passes the item id under the same extra key that onCreate reads it back from.
     */
    public static void start(Context context, long itemId) {
        Intent intent = new Intent(context, CommentEditActivity.class);
        intent.putExtra("KEY_KNOW_ITEM_ID", itemId);
        context.startActivity(intent);

    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.back_btn:
                close();
                break;
            case R.id.tx_submit:
                // The score stays 0 until a star is tapped, so this blocks a text-only submission.
                if (score == 0) {
                    Toast.makeText(this, "评分星级，不能为空哦", Toast.LENGTH_SHORT).show();
                } else {
                    if (!CommonUtils.isNetworkAvailable(this)) {
                        Toast.makeText(this, R.string.networkerror, Toast.LENGTH_SHORT).show();
                    } else {
                        KnowCommentBean commentBean = new KnowCommentBean();
                        // Only the score is validated, so the text may be empty.
                        commentBean.content = contentEdit.getText().toString();
                        commentBean.score = score;
                        commentPresenter.postComment(this, itemId, commentBean);
                    }
                }
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_comment_edit);
        // Falls back to -1 when the extra is absent.
        itemId = getIntent().getLongExtra("KEY_KNOW_ITEM_ID", -1);
        rootView = findViewById(R.id.rootView);
        loadingView = findViewById(R.id.loading);
        backButton = findViewById(R.id.back_btn);
        submitButton = findViewById(R.id.tx_submit);
        starLayout = findViewById(R.id.ll_star);
        for (int i = 0; i < starLayout.getChildCount(); i++) {
            View child = starLayout.getChildAt(i);
            // Position plus one, so the first star is 1, matching the score >= tag test in
            // setScore.
            child.setTag(i + 1);
            child.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    int tag = (int) view.getTag();
                    // Keeps the chosen score at 1 or more.
                    tag = tag < 1 ? 1 : tag;
                    // Tapping the star that is already chosen does nothing, and no tap can bring
                    // the score back to 0.
                    if (score != tag) {
                        setScore(tag);
                    }
                }
            });
        }
        contentEdit = findViewById(R.id.et_content);
        // When the inherited flag is set, the bar is sized to 46dp plus the status bar height, and
        // the top padding moves its content below the status bar.
        if (isNeedSetRootViewProperty) {
            final RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                    AppConstants.main_screenWidth, CommonUtils.dip2px(this, 46)
                    + CommonUtils.getStatusBarHeight(getApplicationContext()));
            rootView.setPadding(0, CommonUtils.getStatusBarHeight(getApplicationContext()), 0, 0);
            rootView.setLayoutParams(params);
        }
        // A background image value of 1 applies the theme to the bar; any other value uses the
        // theme icon colour.
        if (getBackgoundImage() == 1)
            setThemeOnly(rootView);
        else
            rootView.setBackgroundColor(AppConstants.theme_IconColor);

        backButton.setOnClickListener(this);
        submitButton.setOnClickListener(this);

        // The listener is attached here, and postComment is only reached from a submit tap after
        // onCreate has finished.
        commentPresenter = new KnowCommentUnit();
        commentPresenter.setListener(new BaseDataTask.DataCallback() {
            @Override
            public void onTaskCancel() {
            }

            @Override
            public void onStart(Object param) {
                loadingView.showLoading();
            }

            @Override
            public void onPullFail(Object param) {

            }

            @Override
            public void onReturnNull(Object param) {

            }

            @Override
            public void onFail(Object param) {
                loadingView.dismiss();
                Toast.makeText(CommentEditActivity.this, R.string.reconmment_fail, Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onSuccess(Object param) {
                loadingView.dismiss();
                Toast.makeText(CommentEditActivity.this, "谢谢你的评价，我们会不断改进", Toast.LENGTH_SHORT).show();
                // The event carries the item id so that receivers can tell which item was
                // commented on.
                EventBus.getDefault().post(new CommentEvent2(itemId));
                close();
            }
        });
    }

    @Override
    public boolean isUseGestureView() {
        return false;
    }
}
