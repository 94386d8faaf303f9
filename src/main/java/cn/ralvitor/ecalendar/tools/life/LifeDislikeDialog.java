/*
 * Dialog that lets the user pick reasons for disliking an item and posts them to a server
 * endpoint. setTagItems must be called before showing. It resets the list to two fixed reasons, an
 * optional source entry and tags parsed from JSON, then creates or refreshes the adapter. Tapping
 * a row marks it selected, and the delete label on a selected row clears it. Confirm turns the
 * selected rows into two flags, a source name and a tag id array by their ids. It sends them on a
 * new thread, shows a toast and dismisses at once without waiting for the reply.
 */
package cn.ralvitor.ecalendar.tools.life;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.ViewGroup.LayoutParams;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.ralvitor.ecalendar.R;
import cn.ralvitor.ecalendar.common.ApiUrls;
import cn.ralvitor.ecalendar.common.AppConstants;
import cn.ralvitor.ecalendar.common.ApplicationManager;
import cn.ralvitor.ecalendar.common.MLog;
import cn.ralvitor.ecalendar.common.info.AppInfo;
import cn.ralvitor.ecalendar.manager.CommonUtils;
import cn.ralvitor.ecalendar.manager.NetworkUtils;
import cn.ralvitor.ecalendar.sync.SyncSettings;
import cn.ralvitor.ecalendar.tools.life.bean.Life_ItemBean.TagItem;
import cn.ralvitor.ecalendar.view.BaseDialog;

import java.util.ArrayList;
import java.util.Hashtable;

import org.json.JSONArray;
import org.json.JSONObject;

public class LifeDislikeDialog extends BaseDialog implements OnClickListener {
    private Context context;
    private View contentView;

    private LinearLayout dismissArea;
    private MyListView tagList;
    private TagAdapter adapter;
    private TextView confirmButton;

    /**
     * Set by setTagItems and read later on the worker thread when feedback is sent.
     */
    private int itemId;
    /**
     * Shared by the adapter, both click listeners and confirm. The ids -1000, -1001 and -1002 mark
     * the locally added read, bad-content and source rows.
     */
    private ArrayList<TagItem> tagItems = new ArrayList<>();

    public LifeDislikeDialog(Context context) {
        super(context, R.style.DialogCenter);
        this.context = context;
        contentView = LayoutInflater.from(context).inflate(R.layout.view_life_common_dislike_dialog, null);
        contentView.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        initViews();
        setContentView(contentView);
    }

    /**
     * Runs on a new thread so the network post stays off the UI thread. The reply is only logged
     * and any exception is swallowed, so the caller never learns the outcome.
     */
    private void submitFeedback(final int had_read, final int not_interested, final String source_value, final JSONArray tag_values) {
        new Thread() {
            @Override
            public void run() {
                try {
                    SyncSettings syncSettings = SyncSettings.getInstance(context);
                    Hashtable<String, String> params = new Hashtable<>();
                    params.put("app_key", "YOUR_APP_KEY");
                    params.put("app_ts", System.currentTimeMillis() + "");
                    params.put("acctk", syncSettings.getAcctk());
                    params.put("up", "android");
                    params.put("auth_token", CommonUtils.getAuthToken());
                    params.put("device", syncSettings.getloginDeviceNumber());
                    params.put("local_svc_version",new AppInfo(context).getVersionCode()+"");
                    NetworkUtils.addParameter4Request(ApplicationManager.ctx, params);
                    // The signature is computed over the table as filled so far, so every other
                    // parameter must be put before this line.
                    params.put("app_sign", CommonUtils.getTheAppSign(params));

                    JSONObject object = new JSONObject();
                    // Body fields: item_id from the last setTagItems call, the two 0/1 flags, the
                    // source name and the array of server tag ids.
                    object.put("item_id", itemId);
                    object.put("had_look", had_read);
                    object.put("bad_content", not_interested);
                    object.put("source", source_value);
                    object.put("tags", tag_values);
                    String result = NetworkUtils.getInstance().doPostAsString(ApiUrls.LIFE_DELETE_CARD_ITEM_V1, params, object.toString());
                    MLog.d("详情中的不喜欢操作结果--》" + result);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }.start();
    }

    private void initViews() {
        LinearLayout rootContainer = (LinearLayout) contentView.findViewById(R.id.root_view);
        setThemeAttr(rootContainer);

        dismissArea = (LinearLayout) contentView.findViewById(R.id.ll_dislike);
        dismissArea.setOnClickListener(this);

        confirmButton = (TextView) contentView.findViewById(R.id.btn_confirm);
        confirmButton.setOnClickListener(this);

        tagList = (MyListView) contentView.findViewById(R.id.tag_list);
        // A row tap can only select. Deselecting goes through the delete label in
        // TagRemoveListener.
        tagList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
                if (tagItems == null) {
                    return;
                }
                // Guards against positions outside the list, since rows are looked up by adapter
                // position.
                if (position < 0 || position >= tagItems.size()) {
                    return;
                }
                TagItem item = tagItems.get(position);
                // Tapping an already selected row does nothing and skips the refresh.
                if (item.isSelected) {
                    return;
                }
                item.isSelected = true;
                refreshTagList();
            }
        });
    }

    /**
     * The adapter is created lazily on the first call. Later calls only notify it, because it
     * reads tagItems directly.
     */
    private void refreshTagList() {
        if (adapter == null) {
            adapter = new TagAdapter();
            tagList.setAdapter(adapter);
        } else {
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void dismiss() {
        super.dismiss();
    }

    @Override
    public void onClick(View v) {
        // Closing through this area sends nothing.
        if (v == dismissArea) {
            dismiss();
            return;
        }
        if (v == confirmButton) {
            JSONArray tag_values = new JSONArray();
            int had_read = 0;
            int not_interested = 0;
            String source_value = "";
            // Scans the whole list, not only the six rows the adapter shows.
            for (int i = 0; i < tagItems.size(); i++) {
                TagItem item = tagItems.get(i);
                if (item.isSelected) {
                    // For example, if the read row and a server tag with id 7 are selected, the
                    // result is had_read 1, not_interested 0, an empty source and tags [7].
                    if (item.id == -1000) {
                        had_read = 1;
                    } else if (item.id == -1001) {
                        not_interested = 1;
                    } else if (item.id == -1002) {
                        // For the source row the name string is sent, not its id.
                        source_value = item.name;
                    } else {
                        tag_values.put(item.id);
                    }
                }
            }
            submitFeedback(had_read, not_interested, source_value, tag_values);
            // The toast and dismiss happen right after the thread starts, whatever the server
            // answers.
            CommonUtils.Toast(context, R.string.REVIEW_SUCCESS);
            dismiss();
        }
    }

    /**
     * Clearing first keeps repeated calls from stacking duplicate rows. The order is read, bad
     * content, optional source, then server tags. With a source and five tags the list holds 8
     * entries but only the first 6 are shown, so just three tags appear.
     */
    public void setTagItems(String data, int item_id) {
        itemId = item_id;
        tagItems.clear();
        TagItem readItem = new TagItem();
        readItem.name = context.getString(R.string.had_read);
        readItem.id = -1000;
        tagItems.add(readItem);
        TagItem infoItem = new TagItem();
        infoItem.name = context.getString(R.string.bad_content);
        infoItem.id = -1001;
        tagItems.add(infoItem);

        if (!TextUtils.isEmpty(data)) {
            // When parsing gives null, only the two fixed rows remain.
            LifeTagContainer tagContainer = LifeTagContainer.fromJson(data);
            if (tagContainer != null) {
                if (!TextUtils.isEmpty(tagContainer.sourceName)) {
                    TagItem sourceItem = new TagItem();
                    sourceItem.name = tagContainer.sourceName;
                    sourceItem.id = -1002;
                    tagItems.add(sourceItem);
                }
                if (tagContainer.items != null && tagContainer.items.size() > 0) {
                    tagItems.addAll(tagContainer.items);
                }
            }
        }

        refreshTagList();
    }

    @Override
    public void show() {
        super.show();
    }

    /**
     * Reads tagItems from the enclosing dialog, so every list change must be followed by
     * refreshTagList.
     */
    class TagAdapter extends BaseAdapter{

        @Override
        public int getCount() {
            if (tagItems == null) {
                return 0;
            }
            // Shows at most six rows, whatever the list size.
            return tagItems.size() > 6 ? 6 : tagItems.size();
        }

        @Override
        public Object getItem(int position) {
            return tagItems == null ? null : tagItems.get(position);
        }

        @Override
        public long getItemId(int position) {
            // Ids are not used. Selection and removal work by position.
            return 0;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            TagViewHolder holder;
            if (convertView == null) {
                convertView = LayoutInflater.from(context).inflate(R.layout.view_life_common_dislike_dialog_item_view, null);
                holder = new TagViewHolder();
                holder.titleView = (TextView) convertView.findViewById(R.id.tv_tag_name);
                holder.deleteView = (TextView) convertView.findViewById(R.id.tv_tag_delete);
                holder.deleteView.setTextColor(AppConstants.theme_TextColor);
                holder.iconView = (ImageView) convertView.findViewById(R.id.tag_icon);
                convertView.setTag(holder);
            } else {
                holder = (TagViewHolder) convertView.getTag();
            }
            // Safe to index because getCount never exceeds the list size.
            TagItem item = tagItems.get(position);
            if (item.isSelected) {
                holder.deleteView.setVisibility(View.VISIBLE);
                // A new listener is made on each bind so that a recycled row removes the item now
                // at its position.
                holder.deleteView.setOnClickListener(new TagRemoveListener(holder, position));
                holder.titleView.setTextColor(context.getResources().getColor(R.color.color_595959));
            } else {
                holder.deleteView.setVisibility(View.GONE);
                holder.titleView.setTextColor(context.getResources().getColor(R.color.color_4d4d4d));
            }

            // The two fixed reasons show their name as is. The source row and server tags are
            // prefixed with a fixed label.
            if (item.id == -1000 || item.id == -1001) {
                holder.titleView.setText(item.name);
            } else {
                holder.titleView.setText("不想看：" + item.name);
            }
            // The icon is hidden on the last visible row, judged by getCount, not by the full list
            // size.
            holder.iconView.setVisibility(position == getCount() - 1 ? View.GONE: View.VISIBLE);
            return convertView;
        }

        /**
         * Captures the holder and the position at bind time and clears that item's selection when
         * its delete label is tapped.
         */
        class TagRemoveListener implements View.OnClickListener{
            TagViewHolder holder;
            int position;

            public TagRemoveListener(TagViewHolder holder, int position) {
                this.holder = holder;
                this.position = position;
            }

            @Override
            public void onClick(View v) {
                if (this.holder == null) {
                    return;
                }
                // Reacts only to the delete view of the row it was bound to.
                if (v == holder.deleteView) {
                    if (tagItems == null) {
                        return;
                    }
                    if (position < 0 || position >= tagItems.size()) {
                        return;
                    }
                    tagItems.get(position).isSelected = false;
                    refreshTagList();
                }
            }
        }

        /**
         * Cached in the row's tag so that recycled rows skip the findViewById calls.
         */
        class TagViewHolder {
            TextView titleView;
            TextView deleteView;
            ImageView iconView;
        }

    }
}
