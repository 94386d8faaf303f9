/*
 * Reorders the city list when a drag-sort drop ends, marks the order as changed and redraws the
 * list; remove and drag events do nothing.
 */
package cn.ralvitor.ecalendar.tools.weather;

import cn.ralvitor.ecalendar.view.dragsort.DragSortListView;

class AddCityDragListener implements DragSortListView.DragSortListener {
    final AddCityActivity activity;

    AddCityDragListener(AddCityActivity activity) {
        this.activity = activity;
    }

    @Override
    public void drop(int from, int to) {
        this.activity.orderChanged = true;
        this.activity.cityManager.dragAndDropItem(from, to);
        // The list is read back from the manager after the move so the adapter shows the new
        // order.
        this.activity.cities = this.activity.cityManager.getCitiesList();
        this.activity.cityAdapter.notifyDataSetChanged();
    }

    @Override
    public void remove(int which) {
    }

    @Override
    public void drag(int from, int to) {
    }
}
