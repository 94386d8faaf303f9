/*
 * Two-button confirmation dialog built on BaseScaleDialog with a chained setup. title, content,
 * contentColor, btnText, widthScale and heightScale only store values. applyViews copies them onto
 * the views when the window attaches, so the setters must run before show. onCreate inflates the
 * layout into the base class's mLlControlHeight. Each button dismisses first and then calls the
 * base class's matching listener.
 */
package cn.ralvitor.ecalendar.widget.dialog;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.ralvitor.ecalendar.R;
import cn.ralvitor.ecalendar.manager.CommonUtils;

/**
 *通用 二次确认弹窗
 */

public class NormalDialog extends BaseScaleDialog {

    @BindView(R.id.title)
    TextView mTitleText;
    @BindView(R.id.content)
    TextView mContentText;
    @BindView(R.id.btn_dialog_left)
    Button   mLeftBtn;
    @BindView(R.id.btn_dialog_right)
    Button   mRightBtn;
    @BindView(R.id.container)
    ConstraintLayout container;
    /**
     * A null or empty string leaves the layout's own text, and for title and content also its
     * visibility.
     */
    private String title;
    private String content;
    /**
     * 0 means keep the layout's color, so a fully transparent black can't be chosen.
     */
    private int contentColor;
    private String leftBtnText;
    private String rightBtnText;

    public NormalDialog(@NonNull Context context) {
        super(context);
    }

    /**
     * Paints a white background with 5 dp corners, for example 15 px at density 3. Title and
     * content are made visible only when non-empty, so empty ones stay as the layout defines them.
     */
    private void applyViews() {
        int cornerSize = CommonUtils.dip2px(mContext , 5);
        container.setBackground(cornerDrawable(Color.parseColor("#ffffff") , cornerSize));
        if (!TextUtils.isEmpty(title)) {
            mTitleText.setText(title);
            mTitleText.setVisibility(View.VISIBLE);
        }
        if (!TextUtils.isEmpty(content)) {
            mContentText.setText(content);
            mContentText.setVisibility(View.VISIBLE);
        }
        if (contentColor != 0){
            mContentText.setTextColor(contentColor);
        }
        if (!TextUtils.isEmpty(leftBtnText)) {
            mLeftBtn.setText(leftBtnText);
        }
        if (!TextUtils.isEmpty(rightBtnText)) {
            mRightBtn.setText(rightBtnText);
        }
    }

    /**
     * One text sets only the right button, and two set left then right. For example, btnText("OK")
     * changes the right button and leaves the left one with its layout text. Zero or more than two
     * texts throw IllegalStateException.
     */
    public NormalDialog btnText(String... btnTexts) {
        if (btnTexts.length < 1 || btnTexts.length > 2) {
            throw new IllegalStateException(" range of param btnTexts length is [1,2]!");
        }
        else if (btnTexts.length == 1) {
            this.rightBtnText = btnTexts[0];
        }
        else if (btnTexts.length == 2) {
            this.leftBtnText = btnTexts[0];
            this.rightBtnText = btnTexts[1];
        }
        return this;
    }

    public NormalDialog content(String content) {
        this.content = content;
        return this;
    }

    public NormalDialog contentColor(int color) {
        this.contentColor = color;
        return this;
    }

    /**
     * Runs after onCreate has bound the views. It applies the stored values, then the width scale,
     * on each attach.
     */
    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        applyViews();
        setWidthScale();
    }

    /**
     * The inflated view is placed in mLlControlHeight, which becomes the content at full display
     * width and mMaxHeight. Binding afterwards fills the fields from that view.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        View view = LayoutInflater.from(mContext).inflate(R.layout.dialog_normal_layout,
                null);
        setCancelable(true);
        mLlControlHeight.addView(view);
        setContentView(mLlControlHeight, new ViewGroup.LayoutParams(mDisplayMetrics.widthPixels, (int) mMaxHeight));
        ButterKnife.bind(this, view);
    }

    /**
     * Dismisses before calling back, so the callback runs while this dialog is already closing.
     */
    @OnClick(R.id.btn_dialog_left)
    void onLeftBtnClick() {
        dismiss();
        if (mOnLeftBtnClick != null) {
            mOnLeftBtnClick.onBtnClick();
        }
    }

    @OnClick(R.id.btn_dialog_right)
    void onRightBtnClick() {
        dismiss();
        if (mOnRightBtnClick != null) {
            mOnRightBtnClick.onBtnClick();
        }
    }

    public NormalDialog title(String title) {
        this.title = title;
        return this;
    }

    /**
     * Overridden to return NormalDialog so a chain keeps access to this class's setters.
     */
    @Override
    public NormalDialog heightScale(float scale) {
        this.mHeightScale = scale;
        return this;
    }

    @Override
    public NormalDialog widthScale(float scale) {
        this.mWidthScale = scale;
        return this;
    }
}
