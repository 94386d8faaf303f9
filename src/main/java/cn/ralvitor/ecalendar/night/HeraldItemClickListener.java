/*
 * Maps a tap on the herald list to a history item: the header count is subtracted, the listener
 * gets the resulting data index, and the adapter is refreshed.
 */
package cn.ralvitor.ecalendar.night;

import android.view.View;
import android.widget.AdapterView;

class HeraldItemClickListener implements AdapterView.OnItemClickListener {

    private final NightHeraldView view;

    HeraldItemClickListener(NightHeraldView view) {
        this.view = view;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Example: with one header, a tap at list position 3 becomes item 2, and a tap on the
        // header gives -1 and is dropped.
        position -= this.view.mListView.getHeaderViewsCount();
        if (position < 0) {
            return;
        }

        if (this.view.mListener != null) {
            this.view.mListener.onClickHistoryItem(position);
        }

        if (this.view.mAdapter != null) {
            this.view.mAdapter.notifyDataSetChanged();
        }
    }
}
