package cn.ralvitor.ecalendar.tools.weather;

class GridSizeChangedListener implements SizedGridView.OnGridSizeChangedListener {

	final HotCityView hostPage;

	GridSizeChangedListener(HotCityView hotCityView) {
		
		hostPage = hotCityView;
		
	}

	/**
	 * Every size change of the grid rebuilds the host's views.
	 */
	public void onGridSizeChanged(int w, int h, int oldw, int oldh) {
		
		hostPage.refreshViews();
		
	}

}
