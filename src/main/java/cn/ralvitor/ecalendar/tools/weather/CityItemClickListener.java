/*
 * Maps a tapped grid position to an entry of hostPage.internationalCities and reports that entry's
 * city, cityKey and prov to the host's listener.
 */
package cn.ralvitor.ecalendar.tools.weather;

import android.view.View;
import android.widget.AdapterView;

/**
 * Forwards a tapped grid position to hostPage.selectListener.
 */
class CityItemClickListener implements android.widget.AdapterView.OnItemClickListener {

	final HotCityView hostPage;

	CityItemClickListener(HotCityView winnerpage) {
		
		hostPage = winnerpage;
		
	}
	
	public void onItemClick(AdapterView<?> adapterview, View view, int position, long l)
    {
		
		// Taps with no listener set, or on cells past the end of the list, are ignored.
		if(hostPage.selectListener != null&&position<this.hostPage.internationalCities.size()){
			hostPage.selectListener.onHotCitySelected(hostPage.internationalCities.get(position).city, hostPage.internationalCities.get(position).cityKey, hostPage.internationalCities.get(position).prov);
		}
		
    }
	
}
