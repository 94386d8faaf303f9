/*
 * Builds a repeat-mode picker as a RecyclerView grid: a top row of up to six mode tabs, followed
 * either by selectable cells, one per entry of the chosen mode's times list, or by one text row
 * showing the mode's data string. setData chooses one of five mode sets from repeatType, and
 * refreshItems seeds the selection from the given cycle or week flags. Tapping a tab or cell
 * changes selectedMode or selectedDays, redraws the grid, and notifyModeChanged reports the tab
 * index and a cycle value to the RefreshCycleListener. The tab row always stays at position 0, so
 * a cell at adapter position p stands for times index p - 1.
 */
package cn.ralvitor.ecalendar.tools.notebook;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.ralvitor.ecalendar.R;
import cn.ralvitor.ecalendar.common.AppConstants;
import cn.ralvitor.ecalendar.manager.CommonUtils;

import java.util.ArrayList;

public class RepeatModeView {
    private Context context;
    private View root;
    private RecyclerView recyclerView;
    private LayoutInflater inflater;
    private ImageView scrollHint;

    private RepeatAdapter adapter;
    private GridLayoutManager layoutManager;
    private RefreshCycleListener listener;

    /**
     * Mode set from the last build method; selectedMode indexes into it, and the tab row item
     * holds this same list.
     */
    private ArrayList<RepeatMode> modes = new ArrayList<RepeatMode>();
    /**
     * Adapter contents: position 0 is the TYPE_MODE tab row, the rest are TYPE_ITEM cells or a
     * single TYPE_TEXT row for the current mode.
     */
    private ArrayList<RepeatItem> items = new ArrayList<RepeatItem>();
    private int selectedMode = 0;
    /**
     * Selected entries as 0-based times indexes (adapter position minus 1); any number of days for
     * the type -1000 mode, at most one index for the others.
     */
    private ArrayList<Integer> selectedDays = new ArrayList<Integer>();

    //数据
    private int repeatType;
    /**
     * Starting value from setData: used directly as the selected times index for ordinary modes,
     * and turned into weekChecked for the type -1000 mode.
     */
    private int cycle;
    private String[] weekNames;
    /**
     * One flag per weekday index, read by refreshItems(true) to preselect cells of the type -1000
     * mode.
     */
    private boolean[] weekChecked;

    /**
     * type picks the view holder; repeatModes is filled only for the tab row, content and selected
     * only for cell and text rows.
     */
    private class RepeatItem {
        public int type = TYPE_MODE;
        public ArrayList<RepeatMode> repeatModes = new ArrayList<RepeatMode>();
        public String content;
        public boolean selected;
    }

    private class RepeatMode {
        /**
         * A type of -1000 marks the multi-select weekday mode; every other mode keeps the default
         * 0 and allows one selected cell.
         */
        int type;
        public String name;
        public String data;
        /**
         * When empty, the mode shows its data string in a text row instead of cells.
         */
        public ArrayList<String> times = new ArrayList<String>();
    }

    /**
     * Used as RecyclerView view types and checked by the span lookup in initViews.
     */
    private static int TYPE_MODE = 0;
    private static int TYPE_ITEM = 1;
    private static int TYPE_TEXT = 2;

    /**
     * The first value sent is the tab index, not a fixed mode id, so its meaning depends on the
     * active mode set. The cycle is the encoded day pattern for the weekday mode; for other modes
     * it is the single selected index, or 0 when none is stored, as for a text-only mode after a
     * tab switch.
     */
    private void notifyModeChanged() {
        try {
            if (listener != null) {
                final RepeatMode mode = modes.get(selectedMode);
                final int delayType = selectedMode;
                int selectedCycle = 0;
                if (mode.type == -1000) {
                    selectedCycle = encodeWeekdays(mode);
                } else if (selectedDays.size() > 0) {
                    selectedCycle = selectedDays.get(0);
                }

                listener.refreshCycle(delayType, selectedCycle);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Set for repeatType 4: four text-only modes, then the weekday mode whose seven cells come
     * from weekNames, so initViews must have loaded weekNames first. Each build method clears
     * items and modes, adds its modes, adds the one tab row sharing the modes list, then calls
     * refreshItems(true) to add the rows below it.
     */
    private void buildDefaultModes() {
        items.clear();
        modes.clear();
        RepeatMode repeatMode0 = new RepeatMode();
        repeatMode0.name = context.getString(R.string.repeat_mode_1);
        repeatMode0.data = context.getString(R.string.repeat_mode_data_1);
        modes.add(repeatMode0);

        RepeatMode repeatMode = new RepeatMode();
        repeatMode.name = context.getString(R.string.string_repeat_date);
        repeatMode.data = context.getString(R.string.repeat_mode_data_2);
        modes.add(repeatMode);

        RepeatMode repeatMode2 = new RepeatMode();
        repeatMode2.name = context.getString(R.string.repeat_mode_week);
        repeatMode2.data = context.getString(R.string.repeat_mode_week);
        modes.add(repeatMode2);

        RepeatMode repeatMode1 = new RepeatMode();
        repeatMode1.name = context.getString(R.string.repeat_mode_5);
        repeatMode1.data = context.getString(R.string.repeat_mode_data_4);
        modes.add(repeatMode1);

        RepeatMode repeatMode3 = new RepeatMode();
        repeatMode3.name = context.getString(R.string.repeat_mode_6);
        repeatMode3.type = -1000;
        for (int i = 0; i < 7; i++) {
            repeatMode3.times.add(weekNames[i]);
        }
        modes.add(repeatMode3);

        RepeatItem modeItem = new RepeatItem();
        modeItem.type = TYPE_MODE;
        modeItem.repeatModes = modes;
        items.add(modeItem);
        refreshItems(true);
    }

    /**
     * Set for repeatType 2: three text-only modes followed by the weekday mode.
     */
    private void buildWeekModes() {
        items.clear();
        modes.clear();
        RepeatMode repeatMode0 = new RepeatMode();
        repeatMode0.name = context.getString(R.string.repeat_mode_1);
        repeatMode0.data = context.getString(R.string.repeat_mode_data_1);
        modes.add(repeatMode0);

        RepeatMode repeatMode = new RepeatMode();
        repeatMode.name = context.getString(R.string.repeat_mode_3);
        repeatMode.data = context.getString(R.string.repeat_mode_data_9);
        modes.add(repeatMode);

        RepeatMode repeatMode2 = new RepeatMode();
        repeatMode2.name = context.getString(R.string.repeat_mode_4);
        repeatMode2.data = context.getString(R.string.repeat_mode_data_3);
        modes.add(repeatMode2);

        RepeatMode repeatMode1 = new RepeatMode();
        repeatMode1.name = context.getString(R.string.repeat_mode_6);
        repeatMode1.type = -1000;
        for (int i = 0; i < 7; i++) {
            repeatMode1.times.add(weekNames[i]);
        }
        modes.add(repeatMode1);

        RepeatItem modeItem = new RepeatItem();
        modeItem.type = TYPE_MODE;
        modeItem.repeatModes = modes;
        items.add(modeItem);
        refreshItems(true);
    }

    /**
     * Set for repeatType 3: three text-only modes, so no cells are shown.
     */
    private void buildMonthModes() {
        items.clear();
        modes.clear();
        RepeatMode repeatMode0 = new RepeatMode();
        repeatMode0.name = context.getString(R.string.repeat_mode_1);
        repeatMode0.data = context.getString(R.string.repeat_mode_data_1);
        modes.add(repeatMode0);

        RepeatMode repeatMode2 = new RepeatMode();
        repeatMode2.name = context.getString(R.string.repeat_mode_3);
        repeatMode2.data = context.getString(R.string.repeat_mode_data_9);
        modes.add(repeatMode2);

        RepeatMode repeatMode3 = new RepeatMode();
        repeatMode3.name = context.getString(R.string.repeat_mode_4);
        repeatMode3.data = context.getString(R.string.repeat_mode_data_3);
        modes.add(repeatMode3);

        RepeatItem modeItem = new RepeatItem();
        modeItem.type = TYPE_MODE;
        modeItem.repeatModes = modes;
        items.add(modeItem);
        refreshItems(true);
    }

    /**
     * Set for repeatType 0, the only one with numbered cells: 12 monthly, 53 weekly and 60 daily
     * entries, where the cell at index k is labelled with k+1. Its six modes fill all six tab
     * slots.
     */
    private void buildAllModes() {
        items.clear();
        modes.clear();
        RepeatMode repeatMode0 = new RepeatMode();
        repeatMode0.name = context.getString(R.string.repeat_mode_1);
        repeatMode0.data = context.getString(R.string.repeat_mode_data_1);
        modes.add(repeatMode0);

        RepeatMode repeatMode = new RepeatMode();
        repeatMode.name = context.getString(R.string.repeat_mode_3);
        repeatMode.data = context.getString(R.string.repeat_mode_data_9);
        modes.add(repeatMode);

        RepeatMode repeatMode1 = new RepeatMode();
        repeatMode1.name = context.getString(R.string.repeat_mode_4);
        for (int i = 1; i <= 12; i++) {
            repeatMode1.times.add("每" + CommonUtils.intTo2String(i) + "月");
        }
        modes.add(repeatMode1);

        RepeatMode repeatMode2 = new RepeatMode();
        repeatMode2.name = context.getString(R.string.string_repeat_cycle_week);
        for (int i = 1; i <= 53; i++) {
            repeatMode2.times.add("每" + CommonUtils.intTo2String(i) + "周");
        }
        modes.add(repeatMode2);

        RepeatMode repeatMode3 = new RepeatMode();
        repeatMode3.name = context.getString(R.string.string_repeat_date);
        for (int i = 1; i <= 60; i++) {
            repeatMode3.times.add("每" + CommonUtils.intTo2String(i) + "天");
        }
        modes.add(repeatMode3);

        RepeatMode repeatMode4 = new RepeatMode();
        repeatMode4.name = context.getString(R.string.repeat_mode_6);
        repeatMode4.type = -1000;
        for (int i = 0; i < 7; i++) {
            repeatMode4.times.add(weekNames[i]);
        }
        modes.add(repeatMode4);

        RepeatItem modeItem = new RepeatItem();
        modeItem.type = TYPE_MODE;
        modeItem.repeatModes = modes;
        items.add(modeItem);
        refreshItems(true);
    }

    /**
     * Set for repeatType 1, with the same three text-only modes as buildMonthModes.
     */
    private void buildYearModes() {
        items.clear();
        modes.clear();
        RepeatMode repeatMode0 = new RepeatMode();
        repeatMode0.name = context.getString(R.string.repeat_mode_1);
        repeatMode0.data = context.getString(R.string.repeat_mode_data_1);
        modes.add(repeatMode0);

        RepeatMode repeatMode = new RepeatMode();
        repeatMode.name = context.getString(R.string.repeat_mode_3);
        repeatMode.data = context.getString(R.string.repeat_mode_data_9);
        modes.add(repeatMode);

        RepeatMode repeatMode2 = new RepeatMode();
        repeatMode2.name = context.getString(R.string.repeat_mode_4);
        repeatMode2.data = context.getString(R.string.repeat_mode_data_3);
        modes.add(repeatMode2);

        RepeatItem modeItem = new RepeatItem();
        modeItem.type = TYPE_MODE;
        modeItem.repeatModes = modes;
        items.add(modeItem);
        refreshItems(true);
    }

    /**
     * Writes one character per weekday cell in times order, '1' when that index is in
     * selectedDays, so days 0 and 2 of 7 give "1010000"; CommonUtils.converBinary2Decimal then
     * turns the string into the int cycle.
     */
    private int encodeWeekdays(RepeatMode mode) {
        StringBuilder weeks = new StringBuilder();
        for (int i = 0; i < mode.times.size(); i++) {
            if (selectedDays.contains(i)) {
                weeks.append("1");
            } else {
                weeks.append("0");
            }
        }

        return CommonUtils.converBinary2Decimal(weeks.toString());
    }

    /**
     * Reads items directly, so each change to items is followed by notifyDataSetChanged, as
     * refreshItems and the click listeners do.
     */
    private class RepeatAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        @Override
        public int getItemCount() {
            return items.size();
        }

        @Override
        public int getItemViewType(int position) {
            return items.get(position).type;
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            RepeatItem item = items.get(position);
            // All six tabs are rebound each time: the tag holds the tab index read by
            // modeClickListener, tabs past the mode count turn INVISIBLE so they keep their space,
            // and only the selectedMode tab gets the theme colour.
            if (holder instanceof ModeHolder) {
                ModeHolder modeHolder = (RepeatModeView.RepeatAdapter.ModeHolder) holder;
                for (int i = 0; i < modeHolder.textViews.length; i++) {
                    modeHolder.textViews[i].setOnClickListener(modeClickListener);
                    modeHolder.textViews[i].setTag(i);
                    if (i < item.repeatModes.size()) {
                        modeHolder.textViews[i].setText(item.repeatModes.get(i).name);
                        modeHolder.textViews[i].setVisibility(View.VISIBLE);

                        if (selectedMode == i) {
                            CommonUtils.setViewSelectorBg(modeHolder.textViews[i], 1, AppConstants.theme_TextColor, AppConstants.theme_TextColor, -1, -1, CommonUtils.dip2px(context, 2.0F));
                            modeHolder.textViews[i].setTextColor(AppConstants.theme_TextColor);
                        } else {
                            CommonUtils.setViewSelectorBg(modeHolder.textViews[i], 1, context.getResources().getColor(R.color.all_bg), context.getResources().getColor(R.color.all_bg), -1, -1, CommonUtils.dip2px(context, 2.0F));
                            modeHolder.textViews[i].setTextColor(context.getResources().getColor(R.color.allTxtColor));
                        }
                    } else {
                        modeHolder.textViews[i].setVisibility(View.INVISIBLE);
                        CommonUtils.setViewSelectorBg(modeHolder.textViews[i], 1, context.getResources().getColor(R.color.all_bg), context.getResources().getColor(R.color.all_bg), -1, -1, CommonUtils.dip2px(context, 2.0F));
                        modeHolder.textViews[i].setTextColor(context.getResources().getColor(R.color.allTxtColor));
                    }
                }
            }

            if (holder instanceof ItemHolder) {
                ItemHolder itemHolder = (ItemHolder) holder;
                itemHolder.tv_title.setText(item.content);
                // The holder is kept as the tag so the click handler can ask for its current
                // adapter position.
                itemHolder.tv_title.setTag(itemHolder);
                itemHolder.tv_title.setOnClickListener(itemClickListener);

                if (item.selected) {
                    CommonUtils.setViewSelectorBg(itemHolder.tv_title, 1, AppConstants.theme_TextColor, AppConstants.theme_TextColor, -1, -1, CommonUtils.dip2px(context, 2.0F));
                    itemHolder.tv_title.setTextColor(AppConstants.theme_TextColor);
                } else {
                    CommonUtils.setViewSelectorBg(itemHolder.tv_title, 1, context.getResources().getColor(R.color.all_bg), context.getResources().getColor(R.color.all_bg), -1, -1, CommonUtils.dip2px(context, 2.0F));
                    itemHolder.tv_title.setTextColor(context.getResources().getColor(R.color.allTxtColor));
                }
            } else if (holder instanceof TextHolder) {
                TextHolder textHolder = (TextHolder) holder;
                textHolder.tv_title.setTextColor(AppConstants.theme_TextColor);
                textHolder.tv_title.setText(item.content);
            }
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // Only types 0, 1 and 2 are placed in items by the build and refresh methods.
            RecyclerView.ViewHolder holder = null;
            if (viewType == TYPE_MODE) {
                View view = inflater.inflate(R.layout.note_repeat_modemode_item, null);
                holder = new ModeHolder(view);
            } else if (viewType == TYPE_ITEM) {
                View view = inflater.inflate(R.layout.note_repeat_modemode_item2, null);
                holder = new ItemHolder(view);
            } else if (viewType == TYPE_TEXT) {
                View view = inflater.inflate(R.layout.note_repeat_modemode_item3, null);
                holder = new TextHolder(view);
            }
            return holder;
        }

        private class TextHolder extends RecyclerView.ViewHolder {
            public TextView tv_title;

            public TextHolder(View convertView) {
                super(convertView);
                tv_title = (TextView) convertView.findViewById(R.id.tv_title);
            }
        }

        private class ItemHolder extends RecyclerView.ViewHolder {
            public TextView tv_title;

            public ItemHolder(View convertView) {
                super(convertView);
                tv_title = (TextView) convertView.findViewById(R.id.tv_title);
            }
        }

        private class ModeHolder extends RecyclerView.ViewHolder {
            public View view;
            /**
             * Six slots, the size of the largest mode set.
             */
            public TextView[] textViews = new TextView[6];

            public ModeHolder(View view) {
                super(view);
                this.view = view;
                textViews[0] = (TextView) this.view.findViewById(R.id.tv_0);
                textViews[1] = (TextView) this.view.findViewById(R.id.tv_1);
                textViews[2] = (TextView) this.view.findViewById(R.id.tv_2);
                textViews[3] = (TextView) this.view.findViewById(R.id.tv_3);
                textViews[4] = (TextView) this.view.findViewById(R.id.tv_4);
                textViews[5] = (TextView) this.view.findViewById(R.id.tv_5);
            }
        }

        /**
         * position - 1 converts the adapter position to a times index. In the weekday mode a tap
         * toggles that day. Elsewhere the choice is single: tapping the selected cell returns
         * without a callback, and any other tap moves the selection.
         */
        private View.OnClickListener itemClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    ItemHolder itemHolder = (ItemHolder) v.getTag();
                    int position = itemHolder.getAdapterPosition();
                    if (modes.get(selectedMode).type == -1000) {
                        RepeatItem doc = items.get(position);
                        if (selectedDays.contains(position - 1)) {
                            doc.selected = false;
                            // Integer.valueOf makes remove delete by value; remove(int) would
                            // delete by list position.
                            selectedDays.remove(Integer.valueOf(position - 1));
                        } else {
                            doc.selected = true;
                            selectedDays.add(position - 1);
                        }
                    } else {
                        if (selectedDays.contains(position - 1)) {
                            return;
                        }

                        // Here remove(0) works by position and takes out the only stored index;
                        // adding 1 turns it back into the adapter position to unselect, so stored
                        // 4 means position 5.
                        int lastSelected = selectedDays.remove(0) + 1;
                        items.get(lastSelected).selected = false;
                        items.get(position).selected = true;
                        selectedDays.add(position - 1);
                    }

                    adapter.notifyDataSetChanged();
                    notifyModeChanged();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        };

        /**
         * A tap on the current tab is ignored; otherwise the grid scrolls to the top, the
         * selection is cleared and rebuilt for the new mode, and the listener is told.
         */
        private View.OnClickListener modeClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    int mode = (Integer) v.getTag();
                    if (selectedMode != mode) {
                        layoutManager.scrollToPosition(0);
                        selectedMode = mode;
                        refreshItems(false);
                        notifyModeChanged();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        };
    }

    private void initViews() {
        weekNames = context.getResources().getStringArray(R.array.repeat_cycle_week_array);
        scrollHint = (ImageView) root.findViewById(R.id.iv_hint);
        recyclerView = (RecyclerView) root.findViewById(R.id.recyclerView);

        // Four spans: the tab row and the text row take the full width and each cell one span, so
        // cells wrap four per line.
        layoutManager = new GridLayoutManager(context, 4);
        layoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                int type = adapter.getItemViewType(position);
                if (type == TYPE_MODE || type == TYPE_TEXT) {
                    return 4;
                }

                return 1;
            }
        });
        recyclerView.setLayoutManager(layoutManager);
        adapter = new RepeatAdapter();
        recyclerView.setAdapter(adapter);
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // The hint hides on the first drag or fling and only comes back through
                // refreshItems.
                if (newState != RecyclerView.SCROLL_STATE_IDLE) {
                    scrollHint.setVisibility(View.GONE);
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
            }
        });
    }

    /**
     * isFirst is true only from the build methods; it resets an out-of-range selectedMode to 0 and
     * seeds selectedDays from weekChecked or cycle. A tab switch passes false and clears the
     * selection, so ordinary modes start on their first cell and the weekday mode starts empty.
     */
    private void refreshItems(boolean isFirst) {
        try {
            if (isFirst) {
                if (selectedMode < 0 || selectedMode >= modes.size()) {
                    selectedMode = 0;
                }

                selectedDays.clear();
                if (modes.get(selectedMode).type == -1000) {
                    for (int i = 0; i < weekChecked.length; i++) {
                        if (weekChecked[i]) {
                            selectedDays.add(i);
                        }
                    }
                } else {
                    // For a text-only mode this index is kept and reported by notifyModeChanged
                    // even though no cell shows it.
                    selectedDays.add(cycle);
                }
            } else {
                selectedDays.clear();
            }

            RepeatMode repeatMode = modes.get(selectedMode);
            ArrayList<RepeatItem> tempItems = new ArrayList<RepeatItem>();
            if (repeatMode.times.size() > 0) {
                for (int i = 0; i < repeatMode.times.size(); i++) {
                    RepeatItem doc = new RepeatItem();
                    // With nothing selected, an ordinary mode defaults to cell 0 and records it;
                    // the weekday mode may stay with no day chosen.
                    if (selectedDays.size() <= 0) {
                        if (i == 0 && repeatMode.type != -1000) {
                            doc.selected = true;
                            selectedDays.add(0);
                        }
                    } else {
                        doc.selected = selectedDays.contains(i);
                    }
                    doc.type = TYPE_ITEM;
                    doc.content = repeatMode.times.get(i);
                    tempItems.add(doc);
                }
            } else {
                RepeatItem repeatItem = new RepeatItem();
                repeatItem.type = TYPE_TEXT;
                repeatItem.content = repeatMode.data;
                tempItems.add(repeatItem);
            }

            if (!isFirst) {
                // Keeps the tab row at position 0 and drops the old mode's rows; with isFirst the
                // build method has already cleared items and added only the tab row.
                items.subList(1, items.size()).clear();
            }

            // 根据项目的多少决定是否加滚动的提示
            if (tempItems.size() > 7) {
                // The 12 monthly cells show the hint; the 7 weekday cells do not.
                scrollHint.setVisibility(View.VISIBLE);
            } else {
                scrollHint.setVisibility(View.GONE);
            }

            items.addAll(tempItems);
            adapter.notifyDataSetChanged();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public interface RefreshCycleListener {
        void refreshCycle(int repeatMode, int cycle);
    }

    /**
     * The root is inflated without a parent, and initViews has to run before setData, because the
     * build methods read weekNames and refreshItems uses the adapter and the scroll hint.
     */
    public RepeatModeView(Context context) {
        this.context = context;
        inflater = LayoutInflater.from(context);
        root = inflater.inflate(R.layout.note_repeat_mode_list, null);

        initViews();
    }

    public View getRoot() {
        return root;
    }

    /**
     * Stores the inputs, then builds the mode set for repeatType 0 to 4; any other value leaves
     * items and modes as they were. selectedMode is an index into the new set, and refreshItems
     * resets it to 0 if it is out of range.
     */
    public void setData(int repeatType, int selectedMode, int cycle) {
        this.repeatType = repeatType;
        this.selectedMode = selectedMode;
        this.cycle = cycle;
        this.weekChecked = CommonUtils.parseWeekChecked(CommonUtils.getCycleWeekToString(cycle));

        if (repeatType == 0) {
            buildAllModes();
        } else if (repeatType == 1) {
            buildYearModes();
        } else if (repeatType == 2) {
            buildWeekModes();
        } else if (repeatType == 3) {
            buildMonthModes();
        } else if (repeatType == 4) {
            buildDefaultModes();
        }
    }

    /**
     * notifyModeChanged skips the callback while this is null.
     */
    public void setRepeatModeFragmentListener(RefreshCycleListener listener) {
        this.listener = listener;
    }
}
