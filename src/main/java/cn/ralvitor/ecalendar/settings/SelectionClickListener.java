/*
 * Click handler for one feedback-type row that keeps at most one type selected, using the shared
 * selectedType id and the adapter's selectedPosition, with -1 meaning no selection.
 */
package cn.ralvitor.ecalendar.settings;

import android.view.View;

import cn.ralvitor.ecalendar.tools.notebook.FeedbackManager;

class SelectionClickListener implements View.OnClickListener {
    final FeedbackManager.FeedbackType item;
    final FeedbackTypeView.TypeAdapter.TypeViewHolder listener;

    @Override
    public void onClick(View v) {
        // Nothing is selected yet, so only this row changes and its holder is updated directly.
        if(adapter.feedbackTypeView.selectedType == -1){
            item.isSelect = true;
            adapter.feedbackTypeView.selectedType = item.id;
            adapter.selectedPosition = position;
            listener.setChecked(true);
        }else if(item.id == adapter.feedbackTypeView.selectedType){
            item.isSelect = false;
            adapter.feedbackTypeView.selectedType = -1;
            adapter.selectedPosition = -1;
            listener.setChecked(false);
        }else{
            item.isSelect = true;
            adapter.items.get(adapter.selectedPosition).isSelect = false;
            adapter.feedbackTypeView.selectedType = item.id;
            adapter.selectedPosition = position;
            adapter.notifyDataSetChanged();
        }
    }

    final FeedbackTypeView.TypeAdapter adapter;
    final int position;

    SelectionClickListener(FeedbackTypeView.TypeAdapter typeAdapter, FeedbackManager.FeedbackType typeData, int index, FeedbackTypeView.TypeAdapter.TypeViewHolder holder) {
        adapter = typeAdapter;
        item = typeData;
        position = index;
        listener = holder;
    }
}
