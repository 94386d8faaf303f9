package cn.ralvitor.ecalendar.tools.tag;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import cn.ralvitor.ecalendar.bean.TagBean;
import cn.ralvitor.ecalendar.tools.tag.helper.DragStateListener;
import cn.ralvitor.ecalendar.tools.tag.helper.ItemMoveListener;

import java.util.List;
import java.util.Collections;

/**
 * The channel manager's grid: a header and the followed tags (types 0 and 1), then a header and
 * the other tags (types 2 and 3). Tapping a followed tag opens it, or in edit mode moves it to
 * the others; tapping another tag follows it. A long press starts edit mode and drags the tag to
 * a new place. The two lists are the screen's own, changed in place.
 */
public class ChannelManageAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements ItemMoveListener {
    static final int TYPE_MY_HEADER = 0;
    static final int TYPE_MY = 1;
    static final int TYPE_OTHER_HEADER = 2;
    static final int TYPE_OTHER = 3;

    public interface OnItemClickListener {
        /** position is the index in the followed tags. */
        void onItemClick(View view, int position);
    }

    public interface OnTagChangeListener {
        /** Edit mode was left. */
        void onDone();

        void onFollowed(TagBean tag);

        void onUnFollowed(TagBean tag);
    }

    private final Context context;
    private final ItemTouchHelper touchHelper;
    private final List<TagBean> myTags;
    private final List<TagBean> otherTags;
    private final int currentTagId;
    private final OnTagChangeListener tagChangeListener;
    private OnItemClickListener itemClickListener;
    private boolean editing = false;

    public ChannelManageAdapter(Context context, ItemTouchHelper touchHelper, List<TagBean> myTags,
                                List<TagBean> otherTags, int currentTagId) {
        this.context = context;
        this.touchHelper = touchHelper;
        this.myTags = myTags;
        this.otherTags = otherTags;
        this.currentTagId = currentTagId;
        this.tagChangeListener = context instanceof OnTagChangeListener ? (OnTagChangeListener) context : null;
    }

    public void setOnMyChannelItemClickListener(OnItemClickListener listener) {
        this.itemClickListener = listener;
    }

    @Override
    public int getItemCount() {
        return myTags.size() + otherTags.size() + 2;
    }

    @Override
    public int getItemViewType(int position) {
        if (position == 0) {
            return TYPE_MY_HEADER;
        } else if (position <= myTags.size()) {
            return TYPE_MY;
        } else if (position == myTags.size() + 1) {
            return TYPE_OTHER_HEADER;
        }
        return TYPE_OTHER;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == TYPE_MY_HEADER || viewType == TYPE_OTHER_HEADER) {
            return new HeaderHolder(new LinearLayout(context));
        }
        return new TagHolder(new TextView(context));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        int type = getItemViewType(position);
        if (type == TYPE_MY_HEADER) {
            HeaderHolder header = (HeaderHolder) holder;
            header.title.setText("我的频道");
            header.button.setVisibility(View.VISIBLE);
            header.button.setText(editing ? "完成" : "编辑");
        } else if (type == TYPE_OTHER_HEADER) {
            HeaderHolder header = (HeaderHolder) holder;
            header.title.setText("更多频道");
            header.button.setVisibility(View.GONE);
        } else {
            TagHolder tagHolder = (TagHolder) holder;
            TagBean tag = type == TYPE_MY ? myTags.get(position - 1) : otherTags.get(position - myTags.size() - 2);
            String name = tag.name;
            if (type == TYPE_MY && editing) {
                name = name + " ×";
            } else if (type == TYPE_OTHER) {
                name = "+ " + name;
            }
            tagHolder.text.setText(name);
            tagHolder.text.setTextColor(type == TYPE_MY && tag.id == currentTagId ? Color.parseColor("#F6521F") : Color.parseColor("#333333"));
        }
    }

    private void setEditing(boolean editing) {
        if (this.editing == editing) {
            return;
        }
        this.editing = editing;
        notifyDataSetChanged();
        if (!editing && tagChangeListener != null) {
            tagChangeListener.onDone();
        }
    }

    void onTagClick(RecyclerView.ViewHolder holder) {
        int position = holder.getAdapterPosition();
        if (position == RecyclerView.NO_POSITION) {
            return;
        }
        int type = getItemViewType(position);
        if (type == TYPE_MY) {
            int index = position - 1;
            if (!editing) {
                if (itemClickListener != null) {
                    itemClickListener.onItemClick(holder.itemView, index);
                }
            } else {
                TagBean tag = myTags.remove(index);
                otherTags.add(0, tag);
                notifyDataSetChanged();
                if (tagChangeListener != null) {
                    tagChangeListener.onUnFollowed(tag);
                }
            }
        } else if (type == TYPE_OTHER) {
            TagBean tag = otherTags.remove(position - myTags.size() - 2);
            myTags.add(tag);
            notifyDataSetChanged();
            if (tagChangeListener != null) {
                tagChangeListener.onFollowed(tag);
            }
        }
    }

    @Override
    public void onItemMove(int fromPosition, int toPosition) {
        if (getItemViewType(fromPosition) != TYPE_MY || getItemViewType(toPosition) != TYPE_MY) {
            return;
        }
        myTags.add(toPosition - 1, myTags.remove(fromPosition - 1));
        notifyItemMoved(fromPosition, toPosition);
    }

    private int dp(int value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, context.getResources().getDisplayMetrics());
    }

    class HeaderHolder extends RecyclerView.ViewHolder {
        final TextView title;
        final TextView button;

        HeaderHolder(LinearLayout layout) {
            super(layout);
            layout.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            layout.setOrientation(LinearLayout.HORIZONTAL);
            layout.setGravity(Gravity.CENTER_VERTICAL);
            layout.setPadding(dp(15), dp(12), dp(15), dp(12));
            title = new TextView(context);
            title.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
            layout.addView(title, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
            button = new TextView(context);
            button.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
            button.setTextColor(Color.parseColor("#F6521F"));
            layout.addView(button);
            button.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    setEditing(!editing);
                }
            });
        }
    }

    class TagHolder extends RecyclerView.ViewHolder implements DragStateListener {
        final TextView text;

        TagHolder(TextView textView) {
            super(textView);
            text = textView;
            RecyclerView.LayoutParams params = new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, dp(36));
            params.setMargins(dp(6), dp(6), dp(6), dp(6));
            text.setLayoutParams(params);
            text.setGravity(Gravity.CENTER);
            text.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
            text.setSingleLine(true);
            GradientDrawable bg = new GradientDrawable();
            bg.setColor(Color.parseColor("#F5F5F5"));
            bg.setCornerRadius(dp(4));
            text.setBackgroundDrawable(bg);
            text.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onTagClick(TagHolder.this);
                }
            });
            text.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    if (getItemViewType() != TYPE_MY) {
                        return false;
                    }
                    setEditing(true);
                    touchHelper.startDrag(TagHolder.this);
                    return true;
                }
            });
        }

        @Override
        public void onItemSelected() {
            text.setScaleX(1.1f);
            text.setScaleY(1.1f);
        }

        @Override
        public void onItemFinish() {
            text.setScaleX(1.0f);
            text.setScaleY(1.0f);
        }
    }
}
