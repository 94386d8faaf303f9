/*
 * Builds a three-column grid of selectable feedback types inside an inflated layout, which callers
 * display through getRoot() rather than through this View. The constructor stores the type to
 * preselect and creates the grid. Later, setType hands a list to the adapter. The adapter marks
 * the entry whose id matches that type and records its id in selectedType, which getSelect()
 * returns. On each bind, a row's check icon follows its item's isSelect flag, and a
 * SelectionClickListener is attached that receives the adapter, item, position and holder.
 */
package cn.ralvitor.ecalendar.settings;

import android.content.Context;
import android.os.Build;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import cn.ralvitor.ecalendar.common.AppConstants;
import cn.ralvitor.ecalendar.life.R;
import cn.ralvitor.ecalendar.manager.CommonUtils;
import cn.ralvitor.ecalendar.tools.notebook.FeedbackManager;

import java.util.ArrayList;

public class FeedbackTypeView extends View {

    private Context context;
    /**
     * Stays -1 until setItems finds an item whose id equals initialType, or until other code in
     * the package assigns it.
     */
    int selectedType = -1;
    private View rootView;
    private TypeAdapter typeAdapter;
    /**
     * Id that setItems looks for when it preselects an entry; -1 unless the constructor was given
     * another value.
     */
    private int initialType = -1;

    public FeedbackTypeView(Context context, int type) {
        super(context);
        this.context = context;
        this.initialType = type;
        initViews();
    }

    /**
     * The grid lives in this inflated layout, not in the View object, so callers must add this
     * root to their hierarchy.
     */
    public View getRoot() {
        return rootView;
    }

    public int getSelect() {
        return selectedType;
    }

    public void setType(ArrayList<FeedbackManager.FeedbackType> types) {
        typeAdapter.setItems(types);
    }

    private void initViews() {
        // Inflated without a parent, so layout_ attributes on the layout's root element are not
        // applied.
        rootView = LayoutInflater.from(context).inflate(R.layout.view_feedback_bottom, null);
        RecyclerView recyclerView = (RecyclerView) rootView.findViewById(R.id.rv_feed_type);
        recyclerView.setOverScrollMode(OVER_SCROLL_NEVER);
        recyclerView.setLayoutManager(new GridLayoutManager(context, 3));
        typeAdapter = new TypeAdapter();
        recyclerView.setAdapter(typeAdapter);
    }


    public class TypeAdapter extends RecyclerView.Adapter<TypeAdapter.TypeViewHolder> {
        ArrayList<FeedbackManager.FeedbackType> items;
        final FeedbackTypeView feedbackTypeView = FeedbackTypeView.this;
        /**
         * Index of the last item that matched initialType, or -1 if none matched.
         */
        int selectedPosition = -1;

        @Override
        public int getItemCount() {
            // A null list shows an empty grid instead of throwing.
            return items == null ? 0 : items.size();
        }

        @Override
        public TypeViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(context).inflate(R.layout.adapter_feedback_bottom, null);
            return new TypeViewHolder(view);
        }

        /**
         * The loop only sets flags and never clears them. If several items share initialType, each
         * is marked and the last one's index ends up in selectedPosition. A null list leaves the
         * previous selection values unchanged.
         */
        public void setItems(ArrayList<FeedbackManager.FeedbackType> items) {
            this.items = items;
            if (this.items != null) {
                // preselect the item matching the type passed to the view
                for (int i = 0; i < this.items.size(); i++) {
                    FeedbackManager.FeedbackType item = this.items.get(i);
                    if (initialType == item.id) {
                        selectedType = item.id;
                        selectedPosition = i;
                        item.isSelect = true;
                    }
                }
            }
            notifyDataSetChanged();
        }

        @Override
        public void onBindViewHolder(final TypeViewHolder holder, final int position) {
            // Holders are recycled, so the check state is reset first; otherwise a reused row
            // could keep the previous item's check mark.
            holder.setChecked(false);
            if (items != null && items.get(position) != null) {
                FeedbackManager.FeedbackType item = items.get(position);
                holder.label.setText(item.name);
                holder.setChecked(item.isSelect);
                // A new listener is created on each bind so that it holds this row's current item,
                // position and holder.
                holder.itemView.setOnClickListener(new SelectionClickListener(this, item, position, holder));
            }
        }

        public class TypeViewHolder extends RecyclerView.ViewHolder {

            private View itemView;
            private TextView label;
            private ImageView icon;

            public TypeViewHolder(View itemView) {
                super(itemView);
                this.itemView = itemView;
                icon = (ImageView) itemView.findViewById(R.id.iv_feed);
                label = (TextView) itemView.findViewById(R.id.tv_type);
            }


            public void setChecked(boolean checked) {
                if (checked) {
                    icon.setImageResource(R.drawable.multiple_true);
                    // Checked icons get a background through CommonUtils.setViewSelector, using an
                    // 8dp value converted to pixels and the theme icon colour.
                    CommonUtils.setViewSelector(icon, CommonUtils.dip2px(context, 8), AppConstants.theme_IconColor, AppConstants.theme_IconColor);
                } else {
                    icon.setImageResource(R.drawable.multiple_false);
                    // setBackground exists only from API 16 (Jelly Bean), so older devices clear
                    // the background through the deprecated setBackgroundDrawable.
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
