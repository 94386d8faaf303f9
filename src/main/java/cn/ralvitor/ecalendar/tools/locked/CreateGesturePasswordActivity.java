package cn.ralvitor.ecalendar.tools.locked;

import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import cn.ralvitor.ecalendar.R;
import cn.ralvitor.ecalendar.common.ApplicationManager;
import cn.ralvitor.ecalendar.common.EFragmentActivity;
import cn.ralvitor.ecalendar.manager.CommonUtils;
import cn.ralvitor.ecalendar.tools.locked.LockPatternView.Cell;
import cn.ralvitor.ecalendar.tools.locked.LockPatternView.DisplayMode;

/**
 * 创建手势密码：绘制两次相同的图案（至少4个点）后保存，返回RESULT_OK
 */
public class CreateGesturePasswordActivity extends EFragmentActivity implements OnClickListener {
    private static final int MIN_PATTERN_SIZE = 4;

    private LockPatternView patternView;
    private TextView hintText;
    private TextView resetButton;
    private View backButton;
    private final ImageView[] previews = new ImageView[9];
    /** 第一次绘制的图案，null表示还未绘制 */
    private List<Cell> firstPattern;

    private final Runnable clearPatternRunnable = new Runnable() {
        public void run() {
            patternView.clearPattern();
        }
    };

    private final LockPatternView.OnPatternListener patternListener = new LockPatternView.OnPatternListener() {
        @Override
        public void onPatternStart() {
            patternView.removeCallbacks(clearPatternRunnable);
        }

        @Override
        public void onPatternCleared() {
            patternView.removeCallbacks(clearPatternRunnable);
        }

        @Override
        public void onPatternCellAdded(List<Cell> pattern) {
        }

        @Override
        public void onPatternDetected(List<Cell> pattern) {
            if (pattern.size() < MIN_PATTERN_SIZE) {
                patternView.setDisplayMode(DisplayMode.Wrong);
                hintText.setText(R.string.lock_pattern_too_short);
                patternView.postDelayed(clearPatternRunnable, 800);
                return;
            }
            if (firstPattern == null) {
                firstPattern = new ArrayList<>(pattern);
                showPreview(firstPattern);
                hintText.setText(R.string.gesture_confirm_hint);
                resetButton.setVisibility(View.VISIBLE);
                patternView.postDelayed(clearPatternRunnable, 300);
            } else if (firstPattern.equals(pattern)) {
                ApplicationManager.getInstance().getLockPatternUtils().saveLockPattern(pattern);
                patternView.setDisplayMode(DisplayMode.Correct);
                CommonUtils.Toast(CreateGesturePasswordActivity.this, getString(R.string.gesture_password_set_success));
                setResult(RESULT_OK);
                finish();
            } else {
                patternView.setDisplayMode(DisplayMode.Wrong);
                hintText.setText(R.string.gesture_confirm_error);
                patternView.postDelayed(clearPatternRunnable, 800);
            }
        }
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.gesturepassword_create);
        LinearLayout root = findViewById(R.id.llRoot);
        setTheme(root);
        backButton = findViewById(R.id.btn_Back);
        backButton.setOnClickListener(this);
        hintText = findViewById(R.id.gesturepwd_create_text);
        hintText.setText(R.string.create_gesture_hint);
        resetButton = findViewById(R.id.resetBtn);
        resetButton.setOnClickListener(this);
        resetButton.setVisibility(View.INVISIBLE);
        int[] ids = {R.id.gesturepwd_setting_preview0, R.id.gesturepwd_setting_preview1, R.id.gesturepwd_setting_preview2,
                R.id.gesturepwd_setting_preview3, R.id.gesturepwd_setting_preview4, R.id.gesturepwd_setting_preview5,
                R.id.gesturepwd_setting_preview6, R.id.gesturepwd_setting_preview7, R.id.gesturepwd_setting_preview8};
        for (int i = 0; i < 9; i++) {
            previews[i] = findViewById(ids[i]);
        }
        patternView = findViewById(R.id.gesturepwd_create_lockview);
        patternView.setOnPatternListener(patternListener);
        patternView.setTactileFeedbackEnabled(true);
    }

    /** 上方小九宫格显示第一次的图案 */
    private void showPreview(List<Cell> pattern) {
        for (ImageView preview : previews) {
            if (preview != null) {
                preview.setSelected(false);
            }
        }
        if (pattern == null) {
            return;
        }
        for (Cell cell : pattern) {
            ImageView preview = previews[cell.getRow() * 3 + cell.getColumn()];
            if (preview != null) {
                preview.setSelected(true);
            }
        }
    }

    @Override
    public boolean isUseGestureView() {
        return false;
    }

    @Override
    public void onClick(View v) {
        if (v == backButton) {
            finish();
        } else if (v == resetButton) {
            // 重新绘制第一次的图案
            firstPattern = null;
            showPreview(null);
            patternView.clearPattern();
            hintText.setText(R.string.create_gesture_hint);
            resetButton.setVisibility(View.INVISIBLE);
        }
    }
}
