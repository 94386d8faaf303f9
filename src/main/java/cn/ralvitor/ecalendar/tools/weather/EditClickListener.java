/*
 * Toggles which row shows its delete text: tapping a closed row opens it and closes any other,
 * because editingCityId holds a single key, and tapping the open row sets it back to -1; both
 * paths redraw the adapter.
 */
package cn.ralvitor.ecalendar.tools.weather;

import android.view.View;

import cn.ralvitor.ecalendar.bean.CityInfo;

class EditClickListener implements View.OnClickListener {
    final CityInfo item;
    final CityAdapter adapter;

    EditClickListener(CityAdapter adapter, CityInfo item) {
        this.adapter = adapter;
        this.item = item;
    }

    @Override
    public void onClick(View v) {
        if (adapter.editingCityId != item.cityKey) {
            adapter.editingCityId = item.cityKey;
            adapter.notifyDataSetChanged();
        } else {
            adapter.editingCityId = -1;
            adapter.notifyDataSetChanged();
        }
    }
}
