/*
 * Wraps an inflated comment bar made of a comment input and an ETADLayout used for event
 * reporting. Tapping the input either opens CommentEditActivity for itemId or just shows a tip,
 * depending on the flag last given to setVisibility. Every tap is also reported as an event.
 * setItemId and setTongjiData should be called before the user can tap, so that the editor opens
 * the right item and the report carries the right ids.
 */
package cn.ralvitor.ecalendar.know.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import cn.ralvitor.ecalendar.R;
import cn.ralvitor.ecalendar.common.AppConstants;
import cn.ralvitor.ecalendar.common.TongjiHelper;
import cn.ralvitor.ecalendar.know.home.CommentEditActivity;
import cn.ralvitor.ecalendar.manager.CommonUtils;
import cn.ralvitor.ecalendar.sync.account.LoginStatus;
import cn.ralvitor.ecalendar.tools.life.ETADLayout;

public class CommentBarView implements View.OnClickListener {
    private Activity activity;
    //状态栏高度
    private int statusBarHeight;
    //屏幕高度
    private int screenHeight;
    // view
    private View rootView;
    private LinearLayout commentLayout;
    private ETADLayout adLayout;
    private View commentButton;
    // data
    private long itemId;
    private int visibilityFlag; // 为 1 时点击进入评论编辑，否则只提示
    private int tongjiId;
    private String tongjiParam;

    public CommentBarView(Activity activity) {
        this.activity = activity;
        // Together with screenHeight, this is captured once at construction and later bounds the
        // area in which tongji() checks the ad layout.
        this.statusBarHeight = CommonUtils.getStatusBarHeight(activity);
        this.screenHeight = AppConstants.main_screenHeight;
        initViews();
    }

    private void initViews() {
        rootView = LayoutInflater.from(activity).inflate(R.layout.view_knowledge_comment_bar, null);
        commentLayout = (LinearLayout) rootView.findViewById(R.id.layout_comment);
        adLayout = (ETADLayout) rootView.findViewById(R.id.layout_comment_bar);
        commentButton = rootView.findViewById(R.id.et_comment_input);
        commentButton.setOnClickListener(this);
    }

    public int getCommentVisible() {
        return commentLayout.getVisibility();
    }

    /**
     * Passes flag 0, so VISIBLE shows the layout for any logged-in user, and clicks only show the
     * tip. Any other value hides it.
     */
    public void setVisibility(int visibility) {
        setVisibility(visibility, 0);
        // The overload has already reset visibilityFlag to 0 and shown the layout for a logged-in
        // user, so this step applies INVISIBLE or GONE exactly as passed.
        if (visibility != View.VISIBLE) {
            commentLayout.setVisibility(visibility);
        }
    }

    public View getRootView() {
        return rootView;
    }

    /**
     * Logged-out users never see the layout. For a logged-in user, flag 1 shows it only when
     * hasComment is 1; with any other flag it shows regardless of hasComment. For example, (0, 1)
     * gives GONE, (1, 1) gives VISIBLE and (0, 0) gives VISIBLE.
     */
    public void setVisibility(int hasComment, int flag) {
        visibilityFlag = flag;
        boolean visible;
        if (LoginStatus.isUserLoginSuccess(activity) && (hasComment == 1 || flag != 1)) {
            visible = true;
        } else {
            visible = false;
        }
        commentLayout.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.et_comment_input) {
            if (visibilityFlag == 1) {
                CommentEditActivity.start(activity, itemId);
            } else {
                CommonUtils.Toast(activity, R.string.experience_tip);
            }
            // The click is reported whether the editor opened or only the tip was shown; before
            // setTongjiData runs, the id is 0 and the parameter is null.
            TongjiHelper.eventTongji("click",
                tongjiId, 27, 0, "", tongjiParam);
        }
    }

    /**
     * Bounds the ad layout's visibility check by the status bar height and screen height read in
     * the constructor.
     */
    public void tongji() {
        adLayout.tongjiView(statusBarHeight, screenHeight);
    }

    public void setItemId(long itemId) {
        this.itemId = itemId;
    }

    /**
     * The same topic id and the fixed 27 feed both the click report in onClick and the ad layout's
     * own event data.
     */
    public void setTongjiData(int topicId, String tongjiParam) {
        this.tongjiId = topicId;
        this.tongjiParam = tongjiParam;
        adLayout.setAdEventData(tongjiId, 27, 0);
        adLayout.setAdEventDataOptional("", "", tongjiParam);
    }
}
