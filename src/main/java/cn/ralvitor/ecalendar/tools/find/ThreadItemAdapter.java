/*
 * Adapts a list of ToolGroup entries for a ListView and picks a view holder from each group's key.
 * getView asks createHolder for a holder. createHolder either reuses the UserItemHolder stored as
 * the recycled view's tag or builds a new holder, then binds the group with a one-based index.
 * Groups with no matching key get a zero-height TextView marked with a shared tag, so they take no
 * space and can be recycled for later unsupported rows.
 */
package cn.ralvitor.ecalendar.tools.find;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import java.util.ArrayList;

public class ThreadItemAdapter extends BaseAdapter {
    /**
     * Owned by the adapter; setItems copies entries into it rather than keeping the caller's list.
     */
    private ArrayList<ToolGroup> items = new ArrayList<ToolGroup>();
    private Activity activity;
    private ListView listView;
    /**
     * Identity sentinel compared with ==, so only placeholders made by this adapter match it.
     */
    private static final Object PLACEHOLDER_TAG = new Object();
    
    public ThreadItemAdapter(Activity activity, ListView listView) {
		super();
		this.activity = activity;
		this.listView = listView;
	}
    
    public void setItems(ArrayList<ToolGroup> list) {
        this.items.clear();
        items.addAll(list);
    }
	
    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if(position < getCount()){
            try {
                ItemHolder holder = createHolder(position, convertView, items.get(position));
                if(null != holder){
                    convertView = holder.getView();
                }else{
                    // An unsupported group reuses the recycled view only if it is already a placeholder.
                    if(convertView != null && convertView.getTag() == PLACEHOLDER_TAG){
                        return convertView;
                    }else{
                        // zero-height placeholder for unsupported groups
                        convertView = new TextView(activity);
                        TextView tv = (TextView)convertView;
                        tv.setHeight(0);
                        tv.setTag(PLACEHOLDER_TAG);
                    }
                }
            }catch (Exception e){
                e.printStackTrace();
                // After a failure the recycled view, if there is one, is returned unchanged; a
                // fresh placeholder is built only when there is none.
                if(convertView == null){
                    TextView tv = new TextView(activity);
                    tv.setHeight(0);
                    tv.setTag(PLACEHOLDER_TAG);
                    convertView = tv;
                }
            }
        }
        return convertView;
    }


    public ItemHolder createHolder(int position, View convertView, ToolGroup toolGroup){
    	ItemHolder holder = null;
        if(null != toolGroup){
            if(toolGroup.key.startsWith("user_") || TextUtils.equals(toolGroup.key, "normal_welfare")){
                // Reuse depends on the recycled view's tag already being a UserItemHolder; any
                // other view gets a new holder.
                if(convertView != null && convertView.getTag() instanceof UserItemHolder){
                    holder = (UserItemHolder)convertView.getTag();
                }else{
                    holder = new UserItemHolder(activity, listView);
                }
            }else if(TextUtils.equals(toolGroup.key, "ads_big_pic")){
                // This key has no reuse: a new holder is built on every call.
                holder = new AdBigPicHolder(activity);
            }else{
                return null;
            }
            // Binds with a one-based index, so position 0 is passed as 1. A null group skips this
            // and returns null, which getView handles like an unsupported key.
            holder.bind(toolGroup, position+1);
        }
        return holder;
    }
    
}
