package cn.ralvitor.ecalendar.tools.notebook.imagelvjing;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * 图库网格中的正方形缩略图：高度等于宽度
 */
public class TuKuImageView extends ImageView {

    public TuKuImageView(Context context) {
        super(context);
    }

    public TuKuImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, widthMeasureSpec);
    }
}
