/*
 * Offers two tabs, normal and poll, each backed by a page object (AlarmSettingView or
 * AlarmSettingPanel) that is created on first use and whose root view is swapped into one
 * container. The starting tab and the data id come from the host activity's intent ("tabId",
 * "data_id"). The host drives save, close and back through the public deal methods. Saving
 * delegates to the visible tab's page; on success it sets RESULT_OK and closes the host. The host
 * must be an EFragmentActivity, since every close casts to it.
 */
package cn.ralvitor.ecalendar.tools.ugc;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import cn.ralvitor.ecalendar.common.AppConstants;
import cn.ralvitor.ecalendar.common.EFragmentActivity;
import cn.ralvitor.ecalendar.manager.CommonUtils;
import cn.ralvitor.ecalendar.tools.alarm.AlarmSettingPanel;
import cn.ralvitor.ecalendar.tools.alarm.AlarmSettingView;

import cn.ralvitor.ecalendar.life.R;

public class AddAlarmFragment extends Fragment implements View.OnClickListener {
    /**
     * Any selectType other than TAB_NORMAL takes the poll branch in every check below, so TAB_POLL
     * is effectively "not normal".
     */
    public static final int TAB_NORMAL = 0;
    public static final int TAB_POLL = 1;

    private View rootView = null;
    private Activity activity = null;
    private TextView tabNormal;
    private TextView tabPoll;
    private int selectType = 0;
    private ViewGroup tipView;
    private AlarmSettingView normalView;
    private AlarmSettingPanel pollView;
    private LinearLayout container;
    /**
     * -1 means no existing record; the value is handed unchanged to whichever page gets created.
     */
    private int dataId = -1;

    public static AddAlarmFragment newInstance() {
        return new AddAlarmFragment();
    }

    public void dealClose() {
        ((EFragmentActivity) activity).close();
    }

    /**
     * Always consumes the back key and closes the host.
     */
    public boolean dealKeyBack() {
        ((EFragmentActivity) activity).close();
        return true;
    }

    /**
     * Only the visible tab's page is saved. Example: with selectType 1, pollView.saveData() runs;
     * if it returns false, no result is set and the screen stays open.
     */
    public void dealSaveDate() {
        boolean isSuccess = false;
        if (selectType == TAB_NORMAL) {
            if (normalView != null) {
                isSuccess = normalView.saveData();
            }
        } else {
            if (pollView != null) {
                isSuccess = pollView.saveData();
            }
        }
        if (isSuccess) {
            activity.setResult(Activity.RESULT_OK);
            ((EFragmentActivity) activity).close();
        }
    }

    public void hideAllKeyBoard() {
        if (normalView != null) normalView.hideSoftInput();
        if (pollView != null) pollView.hideSoftInput();
    }

    @Override
    public void onClick(View view) {
        if (view == tabNormal) {
            // Tapping the tab that is already selected returns early, skipping the restyle and the
            // page rebuild.
            if (selectType == TAB_NORMAL) return;
            setSelectType(TAB_NORMAL);
        } else if (view == tabPoll) {
            if (selectType == TAB_POLL) return;
            setSelectType(TAB_POLL);
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The root view is kept across view recreation: the first call inflates and initialises
        // it, and later calls detach it from its old parent, because Android lets a view have only
        // one parent when it is returned again.
        if (rootView == null) {
            activity = getActivity();
            rootView = getActivity().getLayoutInflater().inflate(R.layout.add_alarm_fragment, null);
            readArguments();
            initView();
            initData();
        } else if (rootView.getParent() != null) {
            ((ViewGroup) rootView.getParent()).removeView(rootView);
        }
        return rootView;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Only the visible page is resumed; a hidden page that was created earlier gets no
        // onResume.
        if (selectType == TAB_NORMAL) {
            if (normalView != null) {
                normalView.onResume();
            }
        } else {
            if (pollView != null) {
                pollView.onResume();
            }
        }
    }

    private void readArguments() {
        // Missing extras fall back to the normal tab (0) and to no existing record (-1).
        selectType = activity.getIntent().getIntExtra("tabId", 0);
        dataId = activity.getIntent().getIntExtra("data_id", -1);
    }

    /**
     * The selected tab gets a theme-coloured background with 13 dp corner radius and white text,
     * the other a transparent background. The keyboard of the page being left is hidden.
     */
    private void updateTabStyles() {
        if (selectType == TAB_NORMAL) {
            if (pollView != null) {
                pollView.hideSoftInput();
            }
            CommonUtils.setViewSelectorBg(tabNormal, 0, 0, 0, AppConstants.theme_TextColor, AppConstants.theme_TextColor, CommonUtils.dip2px(activity, 13.0F));
            tabNormal.setTextColor(getResources().getColor(R.color.white));

            CommonUtils.setViewSelectorBg(tabPoll, 0, 0, 0, getResources().getColor(R.color.transparent), getResources().getColor(R.color.transparent), 0);
            tabPoll.setTextColor(getResources().getColor(R.color.alarm_tab_text_selected));
        } else {
            if (normalView != null) {
                normalView.hideSoftInput();
            }
            CommonUtils.setViewSelectorBg(tabPoll, 0, 0, 0, AppConstants.theme_TextColor, AppConstants.theme_TextColor, CommonUtils.dip2px(activity, 13.0F));
            tabPoll.setTextColor(getResources().getColor(R.color.white));

            CommonUtils.setViewSelectorBg(tabNormal, 0, 0, 0, getResources().getColor(R.color.transparent), getResources().getColor(R.color.transparent), 0);
            tabNormal.setTextColor(getResources().getColor(R.color.alarm_tab_text_selected));
        }
    }

    private void showPage(int selectType) {
        // Clearing first keeps exactly one page in the container, while the page objects are kept
        // so their state survives tab switches.
        container.removeAllViews();
        //主要是普通   投票
        if (selectType == TAB_NORMAL) {
            if (normalView == null) {
                normalView = new AlarmSettingView(activity, dataId);
            }
            container.addView(normalView.getRootView());
        } else {
            if (pollView == null) {
                pollView = new AlarmSettingPanel(activity, dataId);
            }
            container.addView(pollView.getRootView());
        }
    }

    private void hideTip() {
        tipView.setVisibility(View.GONE);
    }

    private void initData() {
        setSelectType(selectType);
        // For an existing record (any id other than -1) the tip view is hidden.
        if (dataId != -1) {
            hideTip();
        }
        // setSelectType above has already shown this page; because showPage clears the container
        // first, this second call still leaves just one page.
        showPage(selectType);
    }

    private void initView() {
        tabNormal = rootView.findViewById(R.id.tab_normal);
        tabNormal.setOnClickListener(this);
        tabPoll = rootView.findViewById(R.id.tab_poll);
        tabPoll.setOnClickListener(this);
        tipView = rootView.findViewById(R.id.llIndicator);
        container = rootView.findViewById(R.id.container_v);
    }

    /**
     * The tab styles and the visible page always change together here, so selectType and the
     * screen stay in step.
     */
    public void setSelectType(int selectType) {
        this.selectType = selectType;
        updateTabStyles();
        showPage(this.selectType);
    }
}
