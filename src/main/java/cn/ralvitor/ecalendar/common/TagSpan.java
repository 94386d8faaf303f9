/*
 * Draws a short text as a small rounded label in the theme color and hands it to text layout as an
 * inline image aligned to the text baseline. The constructor builds a TextView inside a
 * LinearLayout once. Each getDrawable call then measures and lays out that container and wraps its
 * drawing cache in a new BitmapDrawable.
 */
package cn.ralvitor.ecalendar.common;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Build;
import android.text.style.DynamicDrawableSpan;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.ralvitor.ecalendar.manager.CommonUtils;

public class TagSpan extends DynamicDrawableSpan {

    private Context context;
    private final Resources resources;
    private final LinearLayout.LayoutParams layoutParams;
    private final LinearLayout container;
    private TextView textView;
    /**
     * UNSPECIFIED with a size of 0 lets the container take its natural wrap-content size.
     */
    private static final int unspecifiedSpec = View.MeasureSpec.makeMeasureSpec(0,
        View.MeasureSpec.UNSPECIFIED);

    public TagSpan(final Context context, final String text) {
        super(DynamicDrawableSpan.ALIGN_BASELINE);
        this.context = context;
        this.resources = context.getResources();

        // A 2dp corner radius, and 4dp used both as the side padding of the text and as the
        // margins to its left and right.
        int radius = CommonUtils.dip2px(context, 2);
        int padding = CommonUtils.dip2px(context, 4);
        GradientDrawable drawable = new GradientDrawable();
        drawable.setColor(AppConstants.theme_IconColor);
        drawable.setCornerRadius(radius);
        textView = new TextView(context);
        textView.setText(text);
        // The size 9 is in sp, the TextView default unit; the top and bottom padding is 1 raw
        // pixel.
        textView.setTextSize(9);
        textView.setPadding(padding, 1, padding, 1);
        textView.setTextColor(Color.WHITE);
        // setBackground exists from Jelly Bean on, so older versions use setBackgroundDrawable.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            textView.setBackground(drawable);
        } else {
            textView.setBackgroundDrawable(drawable);
        }
        textView.setGravity(Gravity.CENTER);

        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.MATCH_PARENT);
        lp.gravity = Gravity.CENTER;
        lp.leftMargin = padding;
        lp.rightMargin = padding;
        layoutParams = lp;

        container = new LinearLayout(context);
        container.addView(textView, layoutParams);
        // The drawing cache lets getDrawable take a bitmap of the container even though it is
        // never in a window.
        container.setDrawingCacheEnabled(true);
    }

    @Override
    public Drawable getDrawable() {
        // Measuring and laying out are needed because the container is never attached; without
        // them its size is 0 and there is no bitmap to cache.
        container.measure(TagSpan.unspecifiedSpec, TagSpan.unspecifiedSpec);
        container.layout(0, 0, container.getMeasuredWidth(), container.getMeasuredHeight());
        Bitmap bitmap = container.getDrawingCache();
        Drawable drawable = new BitmapDrawable(resources, bitmap);
        // The bounds match the bitmap's own size, which includes the 4dp margin on each side.
        drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
        return drawable;
    }

}
