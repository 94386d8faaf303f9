/*
 * Inflates the dream tab layout and fills its two popup containers with newly built menu panels.
 * getRoot then returns the assembled tab.
 */
package cn.ralvitor.ecalendar.tools.dream;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import cn.ralvitor.ecalendar.R;

public class DreamTabContainer {
    private View root;
    private Activity activity;
    
    public DreamTabContainer(Activity activity){
        this.activity = activity;
        initViews();
    }
    
    private void initViews(){
        root = LayoutInflater.from(activity).inflate(R.layout.dream_tab_acitvity, null);
        RelativeLayout secondPop = (RelativeLayout)root.findViewById(R.id.relativelayout_popsecond);
        RelativeLayout firstPop = (RelativeLayout)root.findViewById(R.id.relativelayout_popfirst);
        // Each container gets a new panel instance, built with its icons already coloured, every
        // time this class is constructed.
        secondPop.addView(new DreamMenuTwoView(activity).getRoot());
        firstPop.addView(new DreamMenuOneView(activity).getRoot());
    }

    public View getRoot() {
        return root;
    }
}
