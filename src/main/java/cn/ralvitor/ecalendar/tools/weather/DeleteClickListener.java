/*
 * Handles a tap on a row's delete text: it closes the open delete state, lets the adapter's
 * listener act on the position, moves the selection if needed and redraws.
 */
package cn.ralvitor.ecalendar.tools.weather;

import android.view.View;

import cn.ralvitor.ecalendar.bean.CityInfo;

class DeleteClickListener implements View.OnClickListener {
    final int position;
    final CityInfo item;
    final CityAdapter adapter;

    DeleteClickListener(CityAdapter adapter, int position, CityInfo item) {
        this.adapter = adapter;
        this.position = position;
        this.item = item;
    }

    @Override
    public void onClick(View v) {
        adapter.editingCityId = -1;
        if (adapter.deleteListener != null) {
            adapter.deleteListener.onCityDelete(position);
        }

        // This runs after the listener, so cities already reflects whatever the listener changed;
        // if the deleted city was selected, selection moves to the current first city, and an
        // empty list leaves it unchanged.
        if (adapter.selectedCityId == item.cityKey && adapter.cities.size() > 0) {
            adapter.selectedCityId = adapter.cities.get(0).cityKey;
        }

        adapter.notifyDataSetChanged();
    }
}
