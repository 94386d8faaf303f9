package cn.ralvitor.ecalendar.tools.weather;

class GridSizeChangeListener implements SizedGridView.GridSizeListener {
  final HotCityView owner;

  GridSizeChangeListener(HotCityView owner) {
    this.owner = owner;
  }

  @Override
  public void onGridSizeChanged(int width, int height, int oldWidth, int oldHeight) {
    this.owner.refreshViews();
  }
}
