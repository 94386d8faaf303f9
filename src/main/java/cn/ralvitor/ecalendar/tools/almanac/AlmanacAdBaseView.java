package cn.ralvitor.ecalendar.tools.almanac;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

/**
 * Base of the almanac page's ad sections: each builds its root view from the activity's
 * inflater and hands it out through getRoot.
 */
public abstract class AlmanacAdBaseView {
    protected Activity activity;
    protected Context context;
    protected LayoutInflater inflater;
    /** The same inflater, under the name some sections use. */
    protected LayoutInflater ViewInflater;

    public AlmanacAdBaseView(Activity activity) {
        this.activity = activity;
        this.context = activity;
        this.inflater = LayoutInflater.from(activity);
        this.ViewInflater = this.inflater;
    }

    public abstract View getRoot();
}
