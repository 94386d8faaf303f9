/*
 * Hosts the to-do list screen by placing a MainTodoFragment in the layout container, passing on
 * the launching intent's "isNeedShowKeyboard" flag. The add button opens UGCDataAddActivity with
 * selectType 2 under request code 3. A RESULT_OK for that code makes the fragment reload its data.
 * The back button and the hardware back key both go to close(), and prepareDestroy hides the
 * keyboard of the fragment's input field before teardown.
 */
package cn.ralvitor.ecalendar.tools.todo;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentTransaction;

import cn.ralvitor.ecalendar.common.EFragmentActivity;
import cn.ralvitor.ecalendar.common.customviews.ETIconButtonTextView;
import cn.ralvitor.ecalendar.life.R;
import cn.ralvitor.ecalendar.manager.CommonUtils;
import cn.ralvitor.ecalendar.tools.ugc.UGCDataAddActivity;

/**
 * ClassName：TodoActivity<br>
 * Description：提醒事项列表页面
 */
public class TodoActivity extends EFragmentActivity {

    private ETIconButtonTextView btnBack;
    private ETIconButtonTextView btnAdd;
    private LinearLayout fragmentContainer;
    private RelativeLayout rootLayout;
    private MainTodoFragment todoFragment;
    private Activity activity;

    /**
     * One listener serves both nav buttons and tells them apart by comparing view identity.
     */
    private View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            if (view == btnBack) {
                close();
            } else if (view == btnAdd) {
                Intent intent = new Intent(activity, UGCDataAddActivity.class);
                intent.putExtra("selectType", 2);
                // Request code 3 must match the check in onActivityResult, or a new item will not
                // refresh the list.
                activity.startActivityForResult(intent, 3);

            }
        }
    };

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The list refreshes only for a successful result of the add request; a cancelled add or
        // any other request code leaves it unchanged.
        if (resultCode == RESULT_OK && requestCode == 3) {
            if (todoFragment != null) {
                todoFragment.refreshData4View();
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activity = this;
        setContentView(R.layout.todo_activity);
        rootLayout = findViewById(R.id.rlRoot);
        setTheme(rootLayout);
        Init();
    }

    private void Init() {
        btnBack = findViewById(R.id.ib_back);
        btnBack.setOnClickListener(clickListener);
        btnAdd = findViewById(R.id.btnAdd);
        btnAdd.setOnClickListener(clickListener);
        fragmentContainer = findViewById(R.id.linearLayout1);

        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        todoFragment = MainTodoFragment.newInstance(true);
        Bundle bundle = new Bundle();
        // Defaults to false when the launching intent has no such extra.
        boolean isNeedShowKeyboard = getIntent().getBooleanExtra("isNeedShowKeyboard", false);
        bundle.putBoolean("isNeedShowKeyboard", isNeedShowKeyboard);
        todoFragment.setArguments(bundle);
        ft.replace(R.id.linearLayout1, todoFragment);
        // Allows the commit even after state has been saved, at the cost of the transaction
        // possibly not being restored.
        ft.commitAllowingStateLoss();

        CommonUtils.setNavIconColor(btnBack, this);
        CommonUtils.setNavIconColor(btnAdd, this);
        CommonUtils.setNavTitleColor((TextView) findViewById(R.id.tvTitle), this);
    }

    @Override
    protected void prepareDestroy() {
        CommonUtils.hideKeyBord(todoFragment.et_add);
        super.prepareDestroy();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Consuming the back key with true stops the default finish, so close() alone decides how
        // the screen exits.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            close();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
