/*
 * Rebuilds the host HotCityView's lists through refreshLists whenever the observed grid's size
 * changes.
 */
package cn.ralvitor.ecalendar.tools.weather;

class GridSizeChangedListener implements SizedGridView.OnSizeChangedListener {

	final HotCityView hostPage;

	GridSizeChangedListener(HotCityView hotCityView) {
		
		hostPage = hotCityView;
		
	}

	public void onSizeChanged(int w, int h, int oldw, int oldh) {
		
		hostPage.refreshLists();
		
	}

}
