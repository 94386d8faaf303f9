/*
 * Classic SmartRefresh load-more footer that uses the app's own texts and one drawable for both
 * arrow and progress, and sets s to GONE when no more data is reported.
 */
package cn.ralvitor.ecalendar.widget.smartrefresh;

import android.content.Context;
import android.util.AttributeSet;

import cn.ralvitor.ecalendar.R;

import com.scwang.smartrefresh.layout.footer.ClassicsFooter;

public class WeLoadMoreFooter extends ClassicsFooter {
    public WeLoadMoreFooter(Context context) {
        this(context, null);
    }

    public WeLoadMoreFooter(Context context, AttributeSet attrs) {
        super(context, attrs);
        // REFRESH_FOOTER_NOTHING is static on ClassicsFooter, so this value and any value set by
        // setNoMoreText are shared by all ClassicsFooter instances.
        REFRESH_FOOTER_NOTHING = context.getString(R.string.no_more_data);
        REFRESH_FOOTER_LOADING = context.getString(R.string.list_loading);
        setArrowResource(R.drawable.refresh_down_24x24);
        setProgressResource(R.drawable.refresh_down_24x24);
    }

    @Override
    public boolean setNoMoreData(boolean noMoreData) {
        if (noMoreData) {
            s.setVisibility(GONE);
        }
        return super.setNoMoreData(noMoreData);
    }

    public void setNoMoreText(String noMoreText) {
        ClassicsFooter.REFRESH_FOOTER_NOTHING = noMoreText;
    }
}
