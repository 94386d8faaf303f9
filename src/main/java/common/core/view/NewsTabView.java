package common.core.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.TextView;

import com.sylavex.cooperativestorelib.main.entity.NewsTabEntity;

/**
 * One channel in the tab strip: its name, red and bold when it is the one shown.
 */
public class NewsTabView extends TextView {
    private final NewsTabEntity entity;
    private final int index;
    private OnTabClickListener listener;

    public interface OnTabClickListener {
        void onTabClick(NewsTabView tab, int index);
    }

    public NewsTabView(Context context, NewsTabEntity entity, int index) {
        super(context);
        this.entity = entity;
        this.index = index;
        setGravity(Gravity.CENTER);
        setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        setText(entity.name);
        setOnClickListener(v -> {
            if (listener != null) {
                listener.onTabClick(this, this.index);
            }
        });
        refresh();
    }

    public void setOnTabClickListener(OnTabClickListener listener) {
        this.listener = listener;
    }

    public void refresh() {
        setTextColor(entity.isSelected() ? Color.parseColor("#ff4949") : Color.parseColor("#333333"));
        setTypeface(null, entity.isSelected() ? Typeface.BOLD : Typeface.NORMAL);
    }
}
