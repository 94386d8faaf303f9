/*
 * Shows feedback categories as a three-column grid in which at most one item can be selected, and
 * reports the chosen category's id. The displayed content is the separately inflated layout
 * returned by getRoot(), not this View itself, so callers attach that root to their own hierarchy.
 * setType hands the list to the inner adapter, which preselects any entry whose id equals the type
 * given to the constructor. Selection state lives in two places, selectedId in the outer view and
 * each entry's isSelect flag, and the adapter keeps both in step as items are tapped.
 */
package cn.ralvitor.ecalendar.settings;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.ralvitor.ecalendar.R;
import cn.ralvitor.ecalendar.common.AppConstants;
import cn.ralvitor.ecalendar.manager.CommonUtils;
import cn.ralvitor.ecalendar.tools.notebook.FeedbackManager;

import java.util.ArrayList;

public class FeedBackBottomView extends View {

    private Context context;
    private View root;
    private FeedBackBottomAdapter adapter;
    /**
     * Holds -1 while nothing is selected; the adapter writes it and getSelect returns it.
     */
    private int selectedId = -1;
    /**
     * The id to preselect when data arrives in setData.
     */
    private int type = -1;

    public FeedBackBottomView(Context context, int type) {
        super(context);
        this.context = context;
        this.type = type;
        initView();
    }

    private void initView() {
        // Inflated without a parent, so nothing is shown until a caller adds getRoot() to a
        // layout.
        root = LayoutInflater.from(context).inflate(R.layout.view_feedback_bottom, null);
        RecyclerView rv = root.findViewById(R.id.rv);
        rv.setOverScrollMode(View.OVER_SCROLL_NEVER);
        rv.setLayoutManager(new GridLayoutManager(context, 3));
        adapter = new FeedBackBottomAdapter();
        rv.setAdapter(adapter);
    }

    public View getRoot() {
        return root;
    }

    public int getSelect() {
        return selectedId;
    }

    /**
     * Rebinds every row, so each row's check mark is redrawn from its item's isSelect flag.
     */
    public void refresh() {
        adapter.notifyDataSetChanged();
    }

    public void setType(ArrayList<FeedbackManager.FeedbackType> types) {
        adapter.setData(types);
    }

    public class FeedBackBottomAdapter extends RecyclerView.Adapter<FeedBackBottomAdapter.FeedBackBottomHolder> {
        private ArrayList<FeedbackManager.FeedbackType> data;
        /**
         * The index of the selected item in data, kept so the previous item's flag can be cleared
         * when another item is tapped.
         */
        private int selectedPosition = -1;

        @Override
        public int getItemCount() {
            return data == null ? 0 : data.size();
        }

        public void setData(ArrayList<FeedbackManager.FeedbackType> data) {
            this.data = data;
            if (data != null){
                for (int i = 0; i < data.size(); i++) {
                    FeedbackManager.FeedbackType feedbackType = data.get(i);
                    // Every matching entry gets isSelect set, but if several ids match, only the
                    // last one is recorded in selectedId and selectedPosition.
                    if (type == feedbackType.id ){
                        selectedId = feedbackType.id;
                        selectedPosition = i;
                        feedbackType.isSelect = true;
                    }

                }
            }

            notifyDataSetChanged();
        }

        @Override
        public void onBindViewHolder(@NonNull FeedBackBottomHolder holder, @SuppressLint("RecyclerView") final int position) {
            // Holders are recycled, so the mark is cleared first; otherwise a null entry would
            // keep the previous row's check mark.
            holder.setChecked(false);
            if (data == null || data.get(position) == null) {
                return;
            }
            final FeedbackManager.FeedbackType feedbackType = data.get(position);
            holder.title.setText(feedbackType.name);
            holder.setChecked(feedbackType.isSelect);
            holder.rootView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // A tap has three outcomes. If nothing is selected, this item is selected.
                    // Tapping the selected item deselects it. Any other tap moves the selection.
                    // For example, with id 5 selected at position 0, tapping id 7 at position 2
                    // clears item 0's flag, sets item 2's flag, and stores 7 and 2.
                    if (selectedId == -1) {
                        feedbackType.isSelect = true;
                        selectedId = feedbackType.id;
                        selectedPosition = position;
                        holder.setChecked(true);
                    } else {
                        if (feedbackType.id == selectedId) {
                            feedbackType.isSelect = false;
                            selectedId = -1;
                            selectedPosition = -1;
                            holder.setChecked(false);
                        } else {
                            feedbackType.isSelect = true;
                            data.get(selectedPosition).isSelect = false;
                            selectedId = feedbackType.id;
                            selectedPosition = position;
                            // A full refresh is needed because the holder of the previously
                            // selected row is not at hand to uncheck.
                            notifyDataSetChanged();
                        }
                    }
                }
            });
        }

        @Override
        public FeedBackBottomHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View item = LayoutInflater.from(context).inflate(R.layout.item_grid_feedback, null);
            return new FeedBackBottomHolder(item);
        }

        public class FeedBackBottomHolder extends RecyclerView.ViewHolder {
            private TextView title;
            private ImageView icon;
            private View rootView;

            public FeedBackBottomHolder(View itemView) {
                super(itemView);
                this.rootView = itemView;
                icon = itemView.findViewById(R.id.iv_selected);
                title = itemView.findViewById(R.id.tv_word);
            }

            /**
             * The checked state also draws a rounded background of 8dp, tinted with the theme icon
             * color.
             */
            public void setChecked(boolean isChecked) {
                if (isChecked) {
                    icon.setImageResource(R.drawable.shape_circle_checked);
                    // rounded background tinted with the theme icon color
                    CommonUtils.setViewSelector(icon, CommonUtils.dip2px(context, 8.0F),
                            AppConstants.theme_IconColor, AppConstants.theme_IconColor);
                } else {
                    icon.setImageResource(R.drawable.shape_circle_normal);
                    // setBackground only exists from API 16, so older devices use
                    // setBackgroundDrawable; either call removes the tinted background left by the
                    // checked state.
                    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN) {
                        icon.setBackgroundDrawable(null);
                    } else {
                        icon.setBackground(null);
                    }
                }
            }
        }
    }
}
