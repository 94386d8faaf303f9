package cn.ralvitor.ecalendar.view;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;

/**
 * Card of the almanac page: inflates the layout of getLayoutId() as rootView; clicks on its parts
 * come to the card.
 */
public abstract class BaseAlmanacView implements View.OnClickListener {

    protected Activity activity;
    protected View rootView;

    public BaseAlmanacView(Activity context) {
        this.activity = context;
        rootView = LayoutInflater.from(context).inflate(getLayoutId(), null);
    }

    public abstract int getLayoutId();

    public View getRoot() {
        return rootView;
    }
}
