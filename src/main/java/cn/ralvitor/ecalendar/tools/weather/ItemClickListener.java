/*
 * Forwards a tap on the hot-city grid to the HotCityView's select listener, passing the tapped
 * nationalCities entry's city, cityKey and prov.
 */
package cn.ralvitor.ecalendar.tools.weather;

import android.view.View;
import android.widget.AdapterView;

import cn.ralvitor.ecalendar.bean.CityBean;

class ItemClickListener implements AdapterView.OnItemClickListener {
  final HotCityView owner;

  ItemClickListener(HotCityView owner) {
    this.owner = owner;
  }

  @Override
  public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
    // A missing listener or a position past nationalCities is ignored.
    if (this.owner.selectListener != null
        && position < this.owner.nationalCities.size()) {
      CityBean city = this.owner.nationalCities.get(position);
      this.owner.selectListener.onHotCitySelected(city.city, city.cityKey, city.prov);
    }
  }
}
