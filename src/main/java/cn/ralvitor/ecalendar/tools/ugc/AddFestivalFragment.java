/*
 * Hosts three child editors (birthday, memorial, countdown) behind three tabs and keeps one of
 * them on screen in the container view. The intent that started the activity supplies the first
 * tab (via the sub category id), an optional record id, a date and a preload flag; these go into
 * one shared Bundle that each child receives when it is first created. Tab clicks swap the visible
 * child, and the close and save entry points ask the active child to check or save its data before
 * the host activity is closed. The selected type and the lazily created children are the shared
 * state that every method dispatches on.
 */
package cn.ralvitor.ecalendar.tools.ugc;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import cn.ralvitor.ecalendar.common.EFragmentActivity;
import cn.ralvitor.ecalendar.common.AppConstants;
import cn.ralvitor.ecalendar.common.MessageDialog;
import cn.ralvitor.ecalendar.common.PreloadCache;
import cn.ralvitor.ecalendar.manager.CommonUtils;
import cn.ralvitor.ecalendar.tools.notice.AddBirthdayFragment;
import cn.ralvitor.ecalendar.tools.notice.AddCountdownFragment;
import cn.ralvitor.ecalendar.tools.notice.AddMemorialFragment;

import cn.ralvitor.ecalendar.life.R;

public class AddFestivalFragment extends Fragment implements View.OnClickListener {

    private View rootView = null;
    Activity activity = null;
    /**
     * Holds one of typeBirthday, typeMemorial or typeCountdown; every dispatch in the class
     * branches on it.
     */
    int selectType = 1;
    public int sub_catid = 1003;

    private TextView birthdayTab;
    private TextView countdownTab;
    private TextView memorialTab;
    private ViewGroup guideLayout;

    AddBirthdayFragment birthdayFragment;
    AddCountdownFragment countdownFragment;
    AddMemorialFragment memorialFragment;

    /**
     * Type codes do not follow tab order: memorial is 2 and countdown is 3, matching what
     * mapSubCatToType returns.
     */
    private final int typeBirthday = 1;
    private final int typeCountdown = 3;
    private final int typeMemorial = 2;

    /**
     * One dialog object is shared by both dialog methods; each call resets its title, message and
     * both buttons before showing it.
     */
    private MessageDialog dialog = null;

    public static AddFestivalFragment newInstance() {
        return new AddFestivalFragment();
    }

    /**
     * The same Bundle instance is handed to every child, so keys added in initData before the
     * first showFragment, such as "data_id", also reach tabs opened later.
     */
    private Bundle fragmentArgs = new Bundle();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The view is built only once per fragment instance; on later calls the cached view is
        // detached from its old parent first, because an Android view can have only one parent.
        // initArguments must run before init and initData, since initData reads selectType,
        // isGuideAdd and the views they set up.
        if (rootView == null) {
            activity = getActivity();
            rootView = getActivity().getLayoutInflater().inflate(R.layout.add_festival_fragment, null);
            initArguments();
            init();
            initData();
        } else {
            if (rootView.getParent() != null) {
                ((ViewGroup) rootView.getParent()).removeView(rootView);
            }
        }
        return rootView;
    }

    private void initArguments() {
        Intent intent = activity.getIntent();
        // A missing extra falls back to 1003, which mapSubCatToType turns into the birthday tab.
        int sub_catid = intent.getIntExtra("data_sub_catid", 1003);
        this.sub_catid = sub_catid;
        selectType = mapSubCatToType(sub_catid);
        isGuideAdd = intent.getBooleanExtra("preloadData", false);
        // Missing date extras become 0 and are passed on to the children unchanged.
        fragmentArgs.putInt("year", intent.getIntExtra("year", 0));
        fragmentArgs.putInt("month", intent.getIntExtra("month", 0));
        fragmentArgs.putInt("date", intent.getIntExtra("date", 0));
    }

    private void init() {
        birthdayTab = rootView.findViewById(R.id.birthday);
        memorialTab = rootView.findViewById(R.id.memorial);
        countdownTab = rootView.findViewById(R.id.countdown);
        birthdayTab.setOnClickListener(this);
        memorialTab.setOnClickListener(this);
        countdownTab.setOnClickListener(this);

        guideLayout = rootView.findViewById(R.id.ll_guide_add);
    }

    public boolean isGuideAdd = false;

    /**
     * Highlights the starting tab, decides whether the guide area stays visible, then shows the
     * starting child, which creates it with fragmentArgs as its arguments.
     */
    private void initData() {
        highlightTab(selectType);
        // Guide mode needs both the intent flag and a non-null preload cache; with the flag set
        // but the cache empty, control falls through to the data_id check.
        if (isGuideAdd && PreloadCache.preloadData != null) {
            hideGuideLayout();
            fragmentArgs.putBoolean("isGuideAdd", true);
        } else {
            Intent intent = activity.getIntent();
            // -1 marks the extra as absent. Any other value, e.g. 42, is stored under "data_id"
            // and hides the guide area.
            int data_id = intent.getIntExtra("data_id", -1);
            if (data_id != -1) {
                fragmentArgs.putInt("data_id", data_id);
                hideGuideLayout();
            }
        }
        showFragment(selectType);
    }

    private void hideGuideLayout() {
        guideLayout.setVisibility(View.GONE);
    }

    /**
     * A type outside the three constants leaves every tab's styling unchanged.
     */
    private void highlightTab(int type) {
        if (type == typeBirthday) {
            styleTab(birthdayTab);
        } else if (type == typeMemorial) {
            styleTab(memorialTab);
        } else if (type == typeCountdown) {
            styleTab(countdownTab);
        }
    }

    /**
     * The first visit to a tab creates its child with the shared arguments. Later visits reuse the
     * same instance and call its setEditTextRequest instead of creating a new one.
     */
    private void showFragment(int tabType) {
        FragmentTransaction fragmentTransaction = getChildFragmentManager().beginTransaction();
        Fragment mFragment = null;
        String key = "";
        if (tabType == typeBirthday) {
            if (birthdayFragment == null) {
                birthdayFragment = new AddBirthdayFragment();
                birthdayFragment.setArguments(fragmentArgs);
            } else {
                birthdayFragment.setEditTextRequest();
            }
            mFragment = birthdayFragment;
            key = "addBirthdayFragment";
        } else if (tabType == typeMemorial) {
            if (memorialFragment == null) {
                memorialFragment = new AddMemorialFragment();
                memorialFragment.setArguments(fragmentArgs);
            } else {
                memorialFragment.setEditTextRequest();
            }
            mFragment = memorialFragment;
            key = "addMemorialFragment";
        } else if (tabType == typeCountdown) {
            if (countdownFragment == null) {
                countdownFragment = new AddCountdownFragment();
                countdownFragment.setArguments(fragmentArgs);
            } else {
                countdownFragment.setEditTextRequest();
            }
            mFragment = countdownFragment;
            key = "addCountdownFragment";
        }
        // Each switch replaces the container's child under a tab-specific tag and is pushed onto
        // the back stack. commitAllowingStateLoss lets the commit go through even after the host's
        // state has been saved.
        fragmentTransaction.replace(R.id.container, mFragment, key);
        fragmentTransaction.addToBackStack(null);
        fragmentTransaction.commitAllowingStateLoss();
    }


    /**
     * Restyles all three tabs on every call. The matching tab gets the theme colour background
     * with a 13dp corner radius and white text. The others get a transparent background with
     * radius 0 and the unselected text colour, so a view that is not one of the tabs leaves all
     * three unselected.
     */
    private void styleTab(TextView tabView) {
        if (birthdayTab == tabView) {
            CommonUtils.setViewSelectorBg(birthdayTab, 0, 0, 0,
                    AppConstants.theme_TextColor, AppConstants.theme_TextColor, CommonUtils.dip2px(activity, 13.0F));
            birthdayTab.setTextColor(getResources().getColor(R.color.white));
        } else {
            CommonUtils.setViewSelectorBg(birthdayTab, 0, 0, 0,
                    getResources().getColor(R.color.transparent), getResources().getColor(R.color.transparent), 0);
            birthdayTab.setTextColor(getResources().getColor(R.color.alarm_tab_text_selected));
        }
        if (countdownTab == tabView) {
            CommonUtils.setViewSelectorBg(countdownTab, 0, 0, 0,
                    AppConstants.theme_TextColor, AppConstants.theme_TextColor, CommonUtils.dip2px(activity, 13.0F));
            countdownTab.setTextColor(getResources().getColor(R.color.white));
        } else {
            CommonUtils.setViewSelectorBg(countdownTab, 0, 0, 0,
                    getResources().getColor(R.color.transparent), getResources().getColor(R.color.transparent), 0);
            countdownTab.setTextColor(getResources().getColor(R.color.alarm_tab_text_selected));
        }
        if (memorialTab == tabView) {
            CommonUtils.setViewSelectorBg(memorialTab, 0, 0, 0,
                    AppConstants.theme_TextColor, AppConstants.theme_TextColor, CommonUtils.dip2px(activity, 13.0F));
            memorialTab.setTextColor(getResources().getColor(R.color.white));
        } else {
            CommonUtils.setViewSelectorBg(memorialTab, 0, 0, 0,
                    getResources().getColor(R.color.transparent), getResources().getColor(R.color.transparent), 0);
            memorialTab.setTextColor(getResources().getColor(R.color.alarm_tab_text_selected));
        }
    }

    /**
     * Shown when the active child reports an empty title. The positive button does not save; it
     * only calls the active child's setEditTextRequest. The negative button closes the activity
     * and drops the input.
     */
    private void showEmptyTitleDialog() {
        if (dialog == null) {
            dialog = new MessageDialog(activity);
        }
        dialog.setTitle(R.string.add_festival_unsaved_title);
        dialog.setPositiveButton(getString(R.string.add_festival_save), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (selectType == typeBirthday) {
                    if (birthdayFragment != null) {
                        birthdayFragment.setEditTextRequest();
                    }
                } else if (selectType == typeMemorial) {
                    if (memorialFragment != null) {
                        memorialFragment.setEditTextRequest();
                    }
                } else if (selectType == typeCountdown) {
                    if (countdownFragment != null) {
                        countdownFragment.setEditTextRequest();
                    }
                }
            }
        });
        dialog.setNegativeButton(activity.getString(R.string.add_festival_discard), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((EFragmentActivity) activity).close();
            }
        });
        // The message names the kind of entry that is being discarded, chosen by the current tab.
        if (selectType == typeBirthday) {
            dialog.setMessage(getString(R.string.add_festival_unsaved_birthday));
        } else if (selectType == typeMemorial) {
            dialog.setMessage(getString(R.string.add_festival_unsaved_memorial));
        } else if (selectType == typeCountdown) {
            dialog.setMessage(getString(R.string.add_festival_unsaved_countdown));
        }
        dialog.show();
    }


    /**
     * The positive button runs dealSaveDate, which can open the empty-title dialog on this same
     * dialog object and replace its contents.
     */
    private void showSaveConfirmDialog(String message) {
        if (dialog == null) {
            dialog = new MessageDialog(activity);
        }
        dialog.setTitle(R.string.dialog_title_warm);
        dialog.setMessage(message);
        dialog.setPositiveButton(getString(R.string.dialog_exit), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dealSaveDate();
            }
        });
        dialog.setNegativeButton(activity.getString(R.string.dialog_discard), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((EFragmentActivity) activity).close();
            }
        });
        dialog.show();
    }

    /**
     * A non-empty string from checkIsModify means there are unsaved changes, and that string
     * becomes the dialog message. The child for selectType is created by showFragment during
     * initData or setSelectType, so once onCreateView has run it is read without a null check. An
     * empty result closes the activity at once.
     */
    public void dealClose() {
        String prompt;
        if (selectType == typeBirthday) {
            prompt = birthdayFragment.checkIsModify();
            if (!TextUtils.isEmpty(prompt)) {
                showSaveConfirmDialog(prompt);
                return;
            }
        } else if (selectType == typeMemorial) {
            prompt = memorialFragment.checkIsModify();
            if (!TextUtils.isEmpty(prompt)) {
                showSaveConfirmDialog(prompt);
                return;
            }
        } else if (selectType == typeCountdown) {
            prompt = countdownFragment.checkIsModify();
            if (!TextUtils.isEmpty(prompt)) {
                showSaveConfirmDialog(prompt);
                return;
            }
        }
        ((EFragmentActivity) activity).close();
    }

    /**
     * Closes without any unsaved-change check and returns true to report that the back key was
     * handled.
     */
    public boolean dealKeyBack() {
        ((EFragmentActivity) activity).close();
        return true;
    }


    /**
     * Keyboards are hidden first so none stays open after the activity closes. An empty title
     * opens the dialog and aborts the save. The birthday tab also checks the phone number and
     * shows a toast if it is invalid.
     */
    public void dealSaveDate() {
        hideAllKeyBoard();
        long id = 0;
        if (selectType == typeBirthday) {
            if (birthdayFragment != null) {
                if (birthdayFragment.checkTitleIsEmpty()) {
                    showEmptyTitleDialog();
                    return;
                } else {
                    if (!birthdayFragment.checkPhoneValid()) {
                        CommonUtils.Toast(activity, R.string.birthday_phone_invalid);
                        return;
                    }
                    id = birthdayFragment.saveDate();
                }
            }
        } else if (selectType == typeMemorial) {
            if (memorialFragment != null) {
                if (memorialFragment.checkTitleIsEmpty()) {
                    showEmptyTitleDialog();
                    return;
                } else {
                    id = memorialFragment.saveDate();
                }
            }
        } else if (selectType == typeCountdown) {
            if (countdownFragment != null) {
                if (countdownFragment.checkTitleIsEmpty()) {
                    showEmptyTitleDialog();
                    return;
                } else {
                    id = countdownFragment.saveDate();
                }
            }
        }
        // Only a positive id from saveDate clears the preload cache in guide mode, so preloaded
        // data is used for a single saved entry.
        if (id > 0) {
            if (isGuideAdd && PreloadCache.preloadData != null) {
                PreloadCache.preloadData = null;
            }
        }
        // Reached with RESULT_OK even when id stays 0, for example when the active child is null.
        activity.setResult(Activity.RESULT_OK);
        ((EFragmentActivity) activity).close();
    }


    /**
     * Only children that have been created are asked to hide their keyboard.
     */
    public void hideAllKeyBoard() {
        if (birthdayFragment != null) {
            birthdayFragment.hideSoftKeybord();
        }
        if (memorialFragment != null) {
            memorialFragment.hideSoftKeybord();
        }
        if (countdownFragment != null) {
            countdownFragment.hideSoftKeybord();
        }
    }

    public static final int RESULT_IMPORT_CONTACT = 2001;

    @Override
    public void onClick(View v) {
        // Compares by identity against the three tab views found in init.
        if (v == birthdayTab) {
            setSelectType(typeBirthday);
        } else if (v == memorialTab) {
            setSelectType(typeMemorial);
        } else if (v == countdownTab) {
            setSelectType(typeCountdown);
        }
    }

    /**
     * Re-runs showFragment for the current tab, which reuses the existing child, calls its
     * setEditTextRequest and commits another replace transaction.
     */
    public void setEditTextRequest() {
        showFragment(selectType);
    }

    public void setSelectType(int type) {
        // Clicking the tab that is already active returns early, so it adds no back stack entry
        // and does not re-request focus.
        if (selectType == type) {
            return;
        }
        selectType = type;
        highlightTab(type);
        showFragment(selectType);
    }

    // Maps the sub category id from the intent to a tab type
    private int mapSubCatToType(int subCatId) {
        // 1003 maps to birthday, 1005 to countdown and 1004 to memorial; any other id, e.g. 1010,
        // falls back to birthday (1).
        if (1003 == subCatId) {
            return typeBirthday;
        } else if (1005 == subCatId) {
            return typeCountdown;
        } else if (1004 == subCatId) {
            return typeMemorial;
        }else{
            return typeBirthday;
        }
    }
}
