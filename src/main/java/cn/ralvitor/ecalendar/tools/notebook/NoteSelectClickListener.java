/*
 * Toggles the selection of a tapped note item. The adapter keeps selectableItems indexed by
 * adapter position and stores each selection in selectedPositions as one less. When the current
 * data item has type -1000, several items may be selected. Otherwise exactly one stays selected,
 * swapped from the old choice to the new one. Any exception is printed and the tap has no effect.
 */
package cn.ralvitor.ecalendar.tools.notebook;

import android.view.View;

class NoteSelectClickListener implements View.OnClickListener{
    final NoteBookAdapter.NoteHolder holder;

    NoteSelectClickListener(NoteBookAdapter.NoteHolder noteHolder){
        holder=noteHolder;
    }

    @Override
    public void onClick(View v) {
        //选择或反选数据
        try {
            NoteBookAdapter.NoteHolder.NoteHolderItem noteItem = (NoteBookAdapter.NoteHolder.NoteHolderItem) v.getTag();
            // An item at adapter position 4 is recorded as 3 in selectedPositions, and stored
            // values map back by adding one.
            int adapterPosition = noteItem.getAdapterPosition();
            if (holder.adapter.dataItems.get(holder.adapter.currentIndex).type == -1000) {
                NoteBookAdapter.SelectableItem item = holder.adapter.selectableItems.get(adapterPosition);
                if (holder.adapter.selectedPositions.contains(adapterPosition - 1)) {
                    item.selected = false;
                    // Integer.valueOf makes this remove the stored value rather than the element
                    // at that index.
                    holder.adapter.selectedPositions.remove(Integer.valueOf(adapterPosition - 1));
                }else{
                    item.selected = true;
                    holder.adapter.selectedPositions.add(adapterPosition - 1);
                }
            }else{
                //只允许选择一个
                if (holder.adapter.selectedPositions.contains(adapterPosition-1)){
                    return;
                }else{
                    // Single mode expects one stored entry; it is taken out and its item, at
                    // stored value plus one, is cleared before the tapped item is marked.
                    int position = holder.adapter.selectedPositions.remove(0);
                    holder.adapter.selectableItems.get(position+1).selected = false;
                    holder.adapter.selectableItems.get(adapterPosition).selected = true;
                    holder.adapter.selectedPositions.add(adapterPosition-1);
                }
            }
            // Refreshes the list first, then tells the adapter the selection changed.
            holder.notifyDataSetChanged();
            holder.adapter.onSelectionChanged();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
