/*
 * Shows a byte count as a one-decimal number and a unit label, in two white text views laid side
 * by side. The constructor reads two text sizes from styled attributes, falling back to 55dp and
 * 15dp, and builds both views in code. setGarbageSize picks B, KB, MB or GB and writes both views.
 * The other setters overwrite a single view until the next setGarbageSize call.
 */
package cn.ralvitor.ecalendar.module.kit.component.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import cn.ralvitor.ecalendar.manager.CommonUtils;

import cn.ralvitor.ecalendar.life.R;

import java.math.BigDecimal;

/**
 * @description: 缓存大小及单位显示控件
 */
public class GarbageSizeView extends LinearLayout {
    /**
     * Scaled value, used only between computing and formatting it in setGarbageSize.
     */
    private BigDecimal size;
    private TextView valueText;
    private TextView unitText;

    public GarbageSizeView(Context context) {
        this(context, null);
    }

    public GarbageSizeView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public GarbageSizeView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.GarbageSizeView, defStyleAttr, 0);
        // Indices 0 and 1 are positions in the GarbageSizeView styleable array. The defaults are
        // converted from dp to pixels.
        float valueTextSize = typedArray.getDimensionPixelSize(0, CommonUtils.dip2px(context, 55f));
        float unitTextSize = typedArray.getDimensionPixelSize(1, CommonUtils.dip2px(context, 15f));
        typedArray.recycle();

        LayoutParams valueParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        valueText = new TextView(context);
        valueText.setTextColor(ContextCompat.getColor(context, R.color.white));
        // The size is already in pixels, so it is applied in raw pixel units rather than sp.
        valueText.setTextSize(TypedValue.COMPLEX_UNIT_PX, valueTextSize);
        valueText.setLayoutParams(valueParams);
        addView(valueText);

        LayoutParams unitParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
        // Pushes the unit text down and away from the larger number.
        unitParams.topMargin = CommonUtils.dip2px(context, 17f);
        unitParams.leftMargin = CommonUtils.dip2px(context, 10f);
        unitText = new TextView(context);
        unitText.setTextColor(ContextCompat.getColor(context, R.color.white));
        unitText.setTextSize(TypedValue.COMPLEX_UNIT_PX, unitTextSize);
        unitText.setLayoutParams(unitParams);
        addView(unitText);
    }

    public void setGarbageSize(long nowSize) {
        // Negative input is shown as 0 B.
        if (nowSize < 0) {
            nowSize = 0;
        }

        // Each band is 1024 times the last. For example, 1536 gives 1.5 KB, while 1048575 stays in
        // KB as 1023.999…, which rounds to 1024.0 KB.
        if (nowSize < 1024L) {
            size = new BigDecimal(nowSize / 1D);
            unitText.setText("B");
        } else if (nowSize < 1024L * 1024L) {
            size = new BigDecimal(nowSize / 1024D);
            unitText.setText("KB");
        } else if (nowSize < 1024L * 1024L * 1024L) {
            size = new BigDecimal(nowSize / (1024D * 1024D));
            unitText.setText("MB");
        } else {
            size = new BigDecimal(nowSize / (1024D * 1024D * 1024D));
            unitText.setText("GB");
        }

        // Rounds half up to one decimal, so 1280 bytes shows 1.3 KB and whole values still print a
        // trailing .0.
        valueText.setText(size.setScale(1, BigDecimal.ROUND_HALF_UP).toString());
    }

    public void setGarbageText(String value) {
        valueText.setText(value);
    }

    public void setGarbageUnit(String unit) {
        unitText.setText(unit);
    }

    public void setUnitVisible(boolean visible) {
        unitText.setVisibility(visible ? VISIBLE : GONE);
    }
}
