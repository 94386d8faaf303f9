package cn.ralvitor.ecalendar.view;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;

/**
 * Panel of a page: inflates the layout of getLayoutId() as root; the subclass finds its views in
 * init() and takes the clicks.
 */
public abstract class BasePanel implements View.OnClickListener {

    protected Activity activity;
    protected View root;

    public BasePanel(Activity act) {
        this.activity = act;
        root = LayoutInflater.from(act).inflate(getLayoutId(), null);
    }

    public abstract void init();

    public abstract int getLayoutId();

    public View getRoot() {
        return root;
    }
}
