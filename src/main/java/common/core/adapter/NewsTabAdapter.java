package common.core.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.sylavex.cooperativestorelib.main.entity.NewsTabEntity;

import java.util.List;

/**
 * The "more channels" grid: every channel by name, the shown one in red; a tap reports its
 * position. With editMode the names are framed as for reordering.
 */
public class NewsTabAdapter extends RecyclerView.Adapter<NewsTabAdapter.TabHolder> {
    private final Context context;
    private final List<NewsTabEntity> tabs;
    private final boolean editMode;
    private OnItemClickListener listener;

    public interface OnItemClickListener {
        void onItemClick(int position);
    }

    public NewsTabAdapter(Context context, List<NewsTabEntity> tabs, boolean editMode) {
        this.context = context;
        this.tabs = tabs;
        this.editMode = editMode;
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    @NonNull
    @Override
    public TabHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        TextView view = new TextView(context);
        view.setGravity(Gravity.CENTER);
        int pad = (int) (10 * context.getResources().getDisplayMetrics().density);
        view.setPadding(0, pad, 0, pad);
        view.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        return new TabHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull TabHolder holder, int position) {
        NewsTabEntity tab = tabs.get(position);
        holder.name.setText(editMode ? "[" + tab.name + "]" : tab.name);
        holder.name.setTextColor(tab.isSelected() ? Color.parseColor("#ff4949") : Color.parseColor("#333333"));
        holder.name.setOnClickListener(v -> {
            if (listener != null) {
                listener.onItemClick(holder.getAdapterPosition());
            }
        });
    }

    @Override
    public int getItemCount() {
        return tabs == null ? 0 : tabs.size();
    }

    static class TabHolder extends RecyclerView.ViewHolder {
        final TextView name;

        TabHolder(TextView view) {
            super(view);
            name = view;
        }
    }
}
