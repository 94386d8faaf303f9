/*
 * Any long press on a city row toggles edit mode; returning true consumes the press so no item
 * click follows it.
 */
package cn.ralvitor.ecalendar.tools.weather;

import android.view.View;
import android.widget.AdapterView;

class AddCityItemLongClickListener implements AdapterView.OnItemLongClickListener {
    final AddCityActivity activity;

    AddCityItemLongClickListener(AddCityActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onItemLongClick(AdapterView<?> adapterView, View view, int i, long l) {
        activity.toggleEditMode();
        return true;
    }
}
