package cn.ralvitor.ecalendar.common;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/**
 * RecyclerView that tells when the scroll direction changes: ETBaseListView.SCROLL_DIRECTION_UP
 * when the content moves up (finger going up), SCROLL_DIRECTION_DOWN when it moves down.
 */
public class ETBaseRecyclerView extends RecyclerView {

    private UpDownScrollListener upDownScrollListener;
    private int lastDirection = -1;

    public ETBaseRecyclerView(Context context) {
        super(context);
        init();
    }

    public ETBaseRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        addOnScrollListener(new OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                if (dy == 0) {
                    return;
                }
                int direction = dy > 0 ? ETBaseListView.SCROLL_DIRECTION_UP : ETBaseListView.SCROLL_DIRECTION_DOWN;
                if (direction != lastDirection) {
                    lastDirection = direction;
                    if (upDownScrollListener != null) {
                        upDownScrollListener.onUpDownScroll(direction);
                    }
                }
            }
        });
    }

    public void setOnUpDownScrollListener(UpDownScrollListener listener) {
        this.upDownScrollListener = listener;
    }

    public interface UpDownScrollListener {
        void onUpDownScroll(int upOrDown);
    }
}
