package cn.ralvitor.ecalendar.tools.find;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import cn.ralvitor.ecalendar.common.ViewHolder;
import cn.ralvitor.ecalendar.life.R;
import cn.ralvitor.ecalendar.manager.ETNetworkImageView;
import cn.ralvitor.ecalendar.tools.life.ETADLayout;

import java.util.ArrayList;

/**
 * 常用工具页：四列宫格列出点开的"更多"入口下的工具，点击按工具动作打开
 */
public class CommonToolsFragment extends Fragment {
    private String clickName = "";
    private MoreToolsItem moreToolsItem;
    private boolean isFromFind = false;
    private ArrayList<ToolsGridItem> items = new ArrayList<>();

    public void setData(String clickName, MoreToolsItem moreToolsItem, boolean isFromFind) {
        this.clickName = clickName;
        this.moreToolsItem = moreToolsItem;
        this.isFromFind = isFromFind;
        items.clear();
        if (moreToolsItem != null && moreToolsItem.gridItems != null) {
            items.addAll(moreToolsItem.gridItems);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        GridView gridView = new GridView(getActivity());
        gridView.setNumColumns(4);
        gridView.setAdapter(new ToolsAdapter());
        return gridView;
    }

    class ToolsAdapter extends BaseAdapter {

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

        /**
         * 统计位置"-2.N"，N从1起
         */
        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder holder = ViewHolder.get(getActivity(), items.get(position).info != null ? convertView : null, R.layout.more_tools_adapter);
            View view = holder.getConvertView();
            ETNetworkImageView icon = (ETNetworkImageView) holder.getView(R.id.view_04b3);
            TextView title = (TextView) holder.getView(R.id.tv_ad_title);
            ETADLayout layout = (ETADLayout) holder.getView(R.id.layout);
            ToolsGridItem item = items.get(position);
            title.setVisibility(TextUtils.isEmpty(item.title) ? View.INVISIBLE : View.VISIBLE);
            title.setText(item.title);
            icon.setImageUrl(item.iconUrl, item.defaultIcon);
            if (item.info != null) {
                layout.setAdEventData(item.info.id, 2, item.info.showRed);
                layout.setAdEventDataOptional("", "-2." + (position + 1), "");
            }
            view.setOnClickListener(new ToolClickListener(this, layout, item));
            return view;
        }
    }
}
